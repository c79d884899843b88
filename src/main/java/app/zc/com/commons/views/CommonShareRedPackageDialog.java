/*
 * A share dialog that collects a title, image, link and description through setter calls, builds
 * its view in onCreate, and on a tap of either share button dismisses itself and hands a web link
 * to the Umeng ShareAction for WeChat friends or moments. The dialog is its own click listener and
 * share callback, and shows a toast at start, success, error and cancel. Set the title before the
 * dialog is first shown and the share fields before a button is tapped. The construction context
 * is held weakly and must be an Activity for sharing.
 */
package app.zc.com.commons.views;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;

import app.zc.com.commons.R;
import app.zc.com.commons.views.toasts.UIToast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.lang.ref.WeakReference;

import net.qiujuer.genius.ui.widget.ImageView;
import net.qiujuer.genius.ui.widget.TextView;

//分享的弹窗
@SuppressWarnings("ALL")
public class CommonShareRedPackageDialog extends AlertDialog implements View.OnClickListener, UMShareListener {

    //分享的内容
    private String title;
    private String shareTitle;
    private String shareDescription;
    private String shareLink;
    private UMImage umImage;
    private UMWeb shareWeb;

    public void title(String title) {
        this.title = title;
    }

    //分享的图片
    public void shareImage(String url) {
        // The image object is built at call time from the URL, so a new URL needs another call.
        this.umImage = new UMImage(getContext(), url);
    }

    //分享的链接
    public void shareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    //标题
    public void shareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    //内容描述
    public void shareDescription(String shareDescription) {
        this.shareDescription = shareDescription;
    }

    /**
     * Holds the construction context weakly. When it has been cleared, onCreate sets no content
     * and goToShare shares nothing.
     */
    private WeakReference<Context> weakReference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (weakReference.get() != null) {
            // Inflated with no parent because setContentView below makes it the dialog's whole
            // content.
            rootView = LayoutInflater.from(weakReference.get()).inflate(R.layout.common_share_red_package_dialog, null);
            commonRedPackageBackground = rootView.findViewById(R.id.commonRedPackageBackground);
            commonRedPackageTitle = rootView.findViewById(R.id.commonRedPackageTitle);
            commonRedPackageWeiChat = rootView.findViewById(R.id.commonRedPackageWeiChat);
            commonRedPackageWeiChatMoments = rootView.findViewById(R.id.commonRedPackageWeiChatMoments);
            commonRedPackageCardView = rootView.findViewById(R.id.commonRedPackageCardView);
            commonRedPackageClose = rootView.findViewById(R.id.commonRedPackageClose);
            // The title is read only here, so title() must be called before the first show; later
            // calls don't update the label.
            commonRedPackageTitle.setText(title);
            commonRedPackageWeiChat.setOnClickListener(this);
            commonRedPackageWeiChatMoments.setOnClickListener(this);
            commonRedPackageClose.setOnClickListener(this);
            setContentView(rootView);
        }
    }

    private View rootView;
    private ImageView commonRedPackageBackground;
    private TextView commonRedPackageTitle;
    private ImageView commonRedPackageWeiChat;
    private ImageView commonRedPackageWeiChatMoments;
    private CardView commonRedPackageCardView;
    private ImageView commonRedPackageClose;

    /**
     * The public constructor always applies the ResPermissionDialog theme; the themed constructor
     * is private.
     */
    public CommonShareRedPackageDialog(@NonNull Context context) {
        this(context, R.style.ResPermissionDialog);
    }

    private CommonShareRedPackageDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        weakReference = new WeakReference<>(context);
    }

    //分享到微信好友
    private void shareToWeiChat() {
        goToShare(SHARE_MEDIA.WEIXIN);
    }

    //分享到微信朋友圈
    private void shareToWeiChatMoments() {
        goToShare(SHARE_MEDIA.WEIXIN_CIRCLE);
    }

    private void goToShare(SHARE_MEDIA share_media) {
        // A new UMWeb is built for each share from the current field values, so setter calls made
        // between shares apply to the next tap.
        shareWeb = new UMWeb(shareLink);
        shareWeb.setTitle(shareTitle);//标题
        shareWeb.setThumb(umImage);  //缩略图
        shareWeb.setDescription(shareDescription);//描述
        // ShareAction takes an Activity, so the context given at construction must be one, since
        // it is cast here.
        if (weakReference.get() != null) new ShareAction((Activity) weakReference.get()).setPlatform(share_media)
                .withMedia(shareWeb)
                .setCallback(this)
                .share();
    }


    @Override
    public void onClick(View view) {
        // Both share buttons dismiss before starting the share, so the dialog is gone when the
        // share screen opens; the close button only dismisses.
        int id = view.getId();
        if (id == R.id.commonRedPackageWeiChat) {//分享给微信好友
            dismiss();
            shareToWeiChat();
        } else if (id == R.id.commonRedPackageWeiChatMoments) { //分享给微信朋友圈
            dismiss();
            shareToWeiChatMoments();
        } else if (id == R.id.commonRedPackageClose) {//关闭
            dismiss();
        }
    }

    /**
     * The four share callbacks each show one toast built from a string resource through
     * getContext(), not the weak reference.
     */
    @Override
    public void onStart(SHARE_MEDIA share_media) {
        UIToast.showStyleToast(getContext(), getContext().getString(R.string.res_start_share));
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        UIToast.showStyleToast(getContext(), getContext().getString(R.string.res_share_success));
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        UIToast.showStyleToast(getContext(), getContext().getString(R.string.res_share_fail));
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        UIToast.showStyleToast(getContext(), getContext().getString(R.string.res_cancel_share));
    }

}
