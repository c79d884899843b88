/* Stand-in for the Umeng share SDK (not served on Maven here): builds and performs one share. There is no
 * share target here, so a share with media "succeeds" locally: the listener gets onStart then onResult on the
 * main thread; one with no media has nothing to send and fails (onError). */
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ContextUtil;
import com.umeng.socialize.utils.ShareBoardlistener;

/**
 * Chain: new ShareAction(activity).setPlatform(p).withMedia(web).setCallback(l).share(), or
 * setDisplayList(...).setShareboardclickCallback(...).open() to let the user pick a platform.
 */
public class ShareAction {
    private static final String TAG = "ShareAction";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Activity activity;
    private SHARE_MEDIA platform;
    private BaseMediaObject media;
    private String text;
    private String subject;
    private UMShareListener callback;
    private SHARE_MEDIA[] displayList;
    private ShareBoardlistener boardListener;
    private AlertDialog board;

    public ShareAction(Activity activity) {
        this.activity = activity;
        ContextUtil.setContext(activity);
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        this.displayList = list;
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        this.boardListener = listener;
        return this;
    }

    /**
     * Performs the share on the chosen platform. Without a platform or media the listener gets onError.
     */
    public void share() {
        final SHARE_MEDIA target = platform;
        final boolean nothing = media == null;
        final UMShareListener l = callback;
        Log.d(TAG, "share to " + target + ": " + describe());
        MAIN.post(() -> {
            if (l == null) {
                return;
            }
            l.onStart(target);
            if (target == null) {
                l.onError(null, new IllegalStateException("no platform set"));
            } else if (nothing) {
                l.onError(target, new IllegalStateException("nothing to share"));
            } else {
                l.onResult(target);
            }
        });
    }

    /**
     * Opens a share board listing the display list; picking an entry calls the board listener, or,
     * without one, shares on that platform with this action's media and callback.
     */
    public void open() {
        final SHARE_MEDIA[] list = displayList != null && displayList.length > 0
                ? displayList.clone()
                : new SHARE_MEDIA[]{SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE};
        MAIN.post(() -> {
            if (activity == null || activity.isFinishing()) {
                return;
            }
            String[] labels = new String[list.length];
            for (int i = 0; i < list.length; i++) {
                labels[i] = list[i].getShowWord();
            }
            board = new AlertDialog.Builder(activity)
                    .setItems(labels, (dialog, which) -> {
                        dialog.dismiss();
                        SHARE_MEDIA picked = list[which];
                        if (boardListener != null) {
                            boardListener.onclick(new SnsPlatform(picked), picked);
                        } else {
                            setPlatform(picked).share();
                        }
                    })
                    .create();
            board.show();
        });
    }

    private String describe() {
        StringBuilder sb = new StringBuilder();
        if (subject != null) {
            sb.append(subject).append(' ');
        }
        if (text != null) {
            sb.append(text).append(' ');
        }
        if (media != null) {
            if (media.getTitle() != null) {
                sb.append(media.getTitle()).append(' ');
            }
            sb.append(media.toUrl());
        }
        return sb.toString().trim();
    }
}
