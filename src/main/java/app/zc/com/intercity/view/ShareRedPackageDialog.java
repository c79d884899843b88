/*
 * Dialog that shows an activity image loaded from a RedPackageModel and offers sharing a web link
 * to a WeChat chat or to WeChat Moments through the Umeng share SDK. onCreate binds the buttons
 * and, only when a model was supplied, builds the UMWeb (link, thumbnail, title, description) that
 * both share buttons send. Each share first asks PermissionUtil for album permission, and only a
 * success callback starts the ShareAction, whose outcome shareListener reports as a toast. With a
 * null model the share buttons show a toast and stop, so the unbuilt UMWeb is never used.
 */
package app.zc.com.intercity.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import app.zc.com.base.inter.OnPermissionRequestListener;
import app.zc.com.base.model.RedPackageModel;
import app.zc.com.base.utils.PermissionUtil;
import app.zc.com.commons.views.toasts.UIToast;
import app.zc.com.intercity.R;

import com.bumptech.glide.Glide;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.List;
import java.util.Map;

/**
 * description：红包分享弹窗
 */
public class ShareRedPackageDialog extends AlertDialog implements View.OnClickListener {

    private ImageView baseShareCancelIv, shareBgIv;
    private Button baseShareWeChatBn, baseShareFriendBn;
    private Context mContext;
    /**
     * Built in onCreate and left null when no model was supplied.
     */
    private UMWeb web;
    private RedPackageModel redPackageModel;

    /**
     * The context is later cast to Activity for ShareAction, so it must be an Activity for sharing
     * to work.
     */
    public ShareRedPackageDialog(Context context, int themeResId, RedPackageModel redPackageModel) {
        super(context, themeResId);
        this.redPackageModel = redPackageModel;
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_share_layout);
        //点击空白处Dialog是否消失
        setCanceledOnTouchOutside(true);
        //是否点击返回键关闭
        setCancelable(true);

        baseShareCancelIv = findViewById(R.id.baseShareCancelIv);
        baseShareCancelIv.setOnClickListener(this);
        baseShareWeChatBn = findViewById(R.id.baseShareWeChatBn);
        baseShareWeChatBn.setOnClickListener(this);
        baseShareFriendBn = findViewById(R.id.baseShareFriendBn);
        baseShareFriendBn.setOnClickListener(this);
        shareBgIv = findViewById(R.id.shareBgIv);
        shareBgIv.setOnClickListener(this);
        // The buttons are already bound above, so a null model still gives a working dialog whose
        // share buttons only show a toast.
        if (redPackageModel == null) return;
        // The activity image replaces the bundled background once Glide finishes loading it.
        Glide.with(mContext).load(redPackageModel.getActivityInfo().getActivityUrl()).placeholder(R.mipmap.res_share_red_package_bg).into(shareBgIv);
        UMImage thumb = new UMImage(mContext, redPackageModel.getActivityInfo().getShareImg());
        web = new UMWeb(redPackageModel.getActivityInfo().getShareLink());
        web.setThumb(thumb);
        web.setTitle(redPackageModel.getActivityInfo().getShareTitle());
        web.setDescription(redPackageModel.getActivityInfo().getShareDesc());
    }

    @Override
    public void onClick(View v) {

        int i = v.getId();
        if (i == R.id.baseShareCancelIv) {
            // Dismissing does not return, but the ids differ, so no share branch below runs for
            // this tap.
            dismiss();
        }


        if (i == R.id.baseShareWeChatBn) {
            // Guards against using the web object, which onCreate never built for a null model.
            if (redPackageModel == null) {
                UIToast.showToast(mContext, "网络波动异常，请稍后分享！");
                return;
            }
            // Sharing starts only in the success callback; a denied permission runs the empty
            // failure callback and nothing is shared.
            PermissionUtil.getInstance().init(this).checkPermissions(new OnPermissionRequestListener() {
                @Override
                public void OnPermissionRequestSuccess(int[] requestCode) {

                    new ShareAction((Activity) mContext).setPlatform(SHARE_MEDIA.WEIXIN)//传入平台
                            .withMedia(web)//分享内容
                            .setCallback(shareListener)//回调监听器
                            .share();
                }

                @Override
                public void OnPermissionRequestFailed(int[] requestCode, Map<Integer, List<String>> deniedMap) {

                }
            }, 104).requestAlbumPermission();
        }


        // Same flow as the chat button, but the platform is WEIXIN_CIRCLE instead of WEIXIN.
        if (i == R.id.baseShareFriendBn) {
            if (redPackageModel == null) {
                UIToast.showToast(mContext, "网络波动异常，请稍后分享！");
                return;
            }
            PermissionUtil.getInstance().init(this).checkPermissions(new OnPermissionRequestListener() {
                @Override
                public void OnPermissionRequestSuccess(int[] requestCode) {
                    new ShareAction((Activity) mContext)
                            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .withMedia(web)
                            .setCallback(shareListener).share();
                }

                @Override
                public void OnPermissionRequestFailed(int[] requestCode, Map<Integer, List<String>> deniedMap) {

                }
            }, 104).requestAlbumPermission();

        }
    }

    /**
     * Shared by both share buttons; each outcome is reported with a long toast, and start only
     * writes the platform name to the log.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Log.e("platform", share_media.getName());
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(mContext, "分享成功了", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(mContext, "分享失败了", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(mContext, "取消分享了", Toast.LENGTH_LONG).show();
        }
    };
}
