/*
 * Shows the user's invite rewards and member trip counts and lets them spread an invite link
 * through WeChat friends, QQ, WeChat Moments or a face-to-face QR code dialog. initView finds the
 * views and asks the presenter for both stats and share content; the presenter answers through
 * displayGeneralizeData and displayShareContent, and the second caches the content and builds the
 * shareable web link. A share click works only once that link exists; it then requests album
 * permission, and the share starts only in the granted callback. The QR dialog needs only the uid,
 * and its save button renders the dialog layout into the gallery. onActivityResult hands results
 * back to the share SDK.
 */
package app.zc.com.web;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import app.zc.com.base.inter.OnPermissionRequestListener;
import app.zc.com.base.model.InviteFriendModel;
import app.zc.com.base.model.SharedModel;
import app.zc.com.base.mvp.BaseMvpAppCompatActivity;
import app.zc.com.base.utils.PermissionUtil;
import app.zc.com.commons.utils.CreateDCode;
import app.zc.com.commons.utils.NumberOperateUtil;
import app.zc.com.commons.utils.StringUtil;
import app.zc.com.commons.utils.ViewUtils;
import app.zc.com.commons.views.toasts.UIToast;
import app.zc.com.web.contract.GeneralizeContract;
import app.zc.com.web.presenter.GeneralizePresenterImpl;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.zxing.WriterException;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.List;
import java.util.Map;

import net.qiujuer.genius.ui.widget.ImageView;

/**
 * 推广页面
 */
public class GeneralizeActivity extends BaseMvpAppCompatActivity<GeneralizeContract.GeneralizePresenter, GeneralizeContract.GeneralizeView>
        implements GeneralizeContract.GeneralizeView, View.OnClickListener {

    // 面对面邀请乘客布局
    private ConstraintLayout webInvitePassengerLayout;
    /**
     * Display-only stats views filled by displayGeneralizeData; they get no click listener.
     */
    private TextView generalizeCouponCountTv;
    private TextView generalizeInviteCountTv;
    private TextView generalizeInviteCountTv1;
    private TextView generalizeRuleTv;
    private TextView generalizeMyBrokerageTv;
    /**
     * Share and navigation views; each is routed by id through onClick.
     */
    private TextView generalizeWeChatShareTv;
    private TextView generalizeQqShareTv;
    private TextView generalizeWeChatFriendTv;
    private TextView generalizeWeiCodeTv;
    private TextView generalizeInviteRecordTv;

    /**
     * Rebuilt on every face-to-face click; the save button dismisses whichever dialog is current.
     */
    private AlertDialog passengerDialog;
    /**
     * Set only by displayShareContent with non-null content; once set, loadShareContentData sends
     * no further request.
     */
    private SharedModel share;
    /**
     * Share link built from share; stays null until content arrives, and each share branch returns
     * early while it is null.
     */
    private UMWeb web;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_generalize;
    }

    @Override
    public GeneralizeContract.GeneralizePresenter initPresenter() {
        // Stored in the inherited field as well as returned, because the load methods call
        // presenter directly.
        presenter = new GeneralizePresenterImpl();
        return presenter;
    }

    @Override
    public void initBarView() {
        setStatusBarColor(R.color.res_md_white);
        mResToolBarCommonTitle.setVisibility(View.VISIBLE);
        mResToolBarCommonTitle.setText(R.string.res_invite_friend);
        mResToolBarLeftButton.setVisibility(View.VISIBLE);
        // The back button uses the shared onClick, whose first branch finishes the activity.
        mResToolBarLeftButton.setOnClickListener(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Views must be found before the requests go out, since the display callbacks write into
        // them.
        initFindView();
        loadGeneralizeData();
        loadShareContentData();
    }

    /**
     * 请求推广数据
     */
    private void loadGeneralizeData() {
        presenter.requestGeneralizeData(uid, token);
    }

    /**
     * 请求分享内容数据
     */
    private void loadShareContentData() {
        // Share clicks call this too, so a new request is sent only while no content has been
        // cached. A share click does nothing while web is still null.
        if (share == null) {
            presenter.requestShareContent(uid, token);
        }
    }

    /**
     * 初始化控件
     */
    private void initFindView() {
        generalizeCouponCountTv = findViewById(R.id.generalizeCouponCountTv);
        generalizeInviteCountTv = findViewById(R.id.generalizeInviteCountTv);
        generalizeInviteCountTv1 = findViewById(R.id.generalizeInviteCountTv1);
        generalizeRuleTv = findViewById(R.id.generalizeRuleTv);
        generalizeRuleTv.setOnClickListener(this);
        generalizeMyBrokerageTv = findViewById(R.id.generalizeMyBrokerageTv);
        generalizeMyBrokerageTv.setOnClickListener(this);
        generalizeWeChatShareTv = findViewById(R.id.generalizeWeChatShareTv);
        generalizeWeChatShareTv.setOnClickListener(this);
        generalizeQqShareTv = findViewById(R.id.generalizeQqShareTv);
        generalizeQqShareTv.setOnClickListener(this);
        generalizeWeChatFriendTv = findViewById(R.id.generalizeWeChatFriendTv);
        generalizeWeChatFriendTv.setOnClickListener(this);
        generalizeWeiCodeTv = findViewById(R.id.generalizeWeiCodeTv);
        generalizeWeiCodeTv.setOnClickListener(this);
        generalizeInviteRecordTv = findViewById(R.id.generalizeInviteRecordTv);
        generalizeInviteRecordTv.setOnClickListener(this);
    }

    /**
     * 显示推广数据
     *
     * @param inviteFriendModel 数据信息
     */
    @Override
    public void displayGeneralizeData(InviteFriendModel inviteFriendModel) {
        // The amount is formatted by NumberOperateUtil and Html.fromHtml renders the font tag, so
        // only the number shows in red.
        generalizeCouponCountTv.setText(Html.fromHtml("累计获得<font color='#FF0000'>" + NumberOperateUtil.returnMoneyDouble(inviteFriendModel.getSumMoney()) + "</font>元奖励"));
        // Each member line shows a member count and a trip count, both colored orange by the font
        // tags.
        generalizeInviteCountTv.setText(Html.fromHtml("钻石会员<font color='#ff4e00'>" + inviteFriendModel.getDiamondNumber() + "</font>人完成出行<font color='#ff4e00'>" + inviteFriendModel.getDiamondOrderCount() + "</font>次"));
        generalizeInviteCountTv1.setText(Html.fromHtml("黄金会员<font color='#ff4e00'>" + inviteFriendModel.getColdNumber() + "</font>人完成出行<font color='#ff4e00'>" + inviteFriendModel.getColdOrderCount() + "</font>次"));
    }

    /**
     * 显示分享内容
     *
     * @param share 分享的数据信息
     */
    @Override
    public void displayShareContent(SharedModel share) {
        // A null response is ignored, keeping any share and web built earlier.
        if (share == null) return;
        this.share = share;
        if (share != null) {
            UMImage image = new UMImage(this, share.getImgurl());
            // The uid is appended directly to the link, so a link ending in "?uid=" with uid 42
            // gives one ending in "?uid=42".
            web = new UMWeb(share.getLink() + uid);
            web.setThumb(image);
            web.setTitle(share.getTitle());
            web.setDescription(share.getDesc());
        }
    }

    @Override
    public void onClick(View v) {
        // The branches are separate ifs without returns; each id matches at most one of them.
        int viewId = v.getId();
        if (viewId == R.id.resToolBarLeftButton) {
            this.finish();
        }

        if (viewId == R.id.generalizeRuleTv) {
            // 推广规则内容
            ARouter.getInstance()
                    .build("/web/WebContentActivity")
                    .withInt("webKind", 903)
                    .withString("webUrl", "https://devm.ride-app.example/index/member/gonglue")
                    .navigation();
        }

        if (viewId == R.id.generalizeMyBrokerageTv) {
            // 我的佣金
            ARouter.getInstance()
                    .build("/web/WebContentActivity")
                    .withInt("webKind", 902)
                    .withString("webUrl", StringUtil.format
                            ("https://devh5.ride-app.example/myWallet/bonus.html?uid=%s&token=%s&pageNum=1&pageSize=10", uid, token))
                    .navigation();
        }

        if (viewId == R.id.generalizeInviteRecordTv) {
            // 邀请记录
            ARouter.getInstance()
                    .build("/web/WebContentActivity")
                    .withInt("webKind", 903)
                    .withString("webUrl", "https://devm.ride-app.example/api/Invite/index.html?uid=" + uid)
                    .navigation();
        }

        if (viewId == R.id.generalizeWeChatShareTv) {
            // 微信好友分享
            loadShareContentData();
            if (web == null) {
                return;
            }
            // The share runs only inside the granted callback, after the album permission check
            // with request code 104.
            PermissionUtil.getInstance().
                    init(this).
                    checkPermissions(new OnPermissionRequestListener() {
                        @Override
                        public void OnPermissionRequestSuccess(int[] grantResults) {
                            // Shares the link card to WeChat friends; shareListener reports start,
                            // result, error or cancel.
                            new ShareAction(GeneralizeActivity.this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web).setCallback(shareListener).share();
                        }

                        @Override
                        public void OnPermissionRequestFailed(int[] grantResults, Map<Integer, List<String>> refusePermissionMap) {

                        }
                    }, 104).requestAlbumPermission();
        }

        if (viewId == R.id.generalizeQqShareTv) {
            // QQ好友分享
            loadShareContentData();
            if (web == null) {
                return;
            }
            PermissionUtil.getInstance().
                    init(this).
                    checkPermissions(new OnPermissionRequestListener() {
                        @Override
                        public void OnPermissionRequestSuccess(int[] grantResults) {
                            new ShareAction(GeneralizeActivity.this).setPlatform(SHARE_MEDIA.QQ).withMedia(web)
                                    .setCallback(shareListener).share();
                        }

                        @Override
                        public void OnPermissionRequestFailed(int[] grantResults, Map<Integer, List<String>> refusePermissionMap) {

                        }
                    }, 104).requestAlbumPermission();
        }

        if (viewId == R.id.generalizeWeChatFriendTv) {
            // 微信朋友圈分享
            loadShareContentData();
            if (web == null) {
                return;
            }
            PermissionUtil.getInstance().
                    init(this).
                    checkPermissions(new OnPermissionRequestListener() {
                        @Override
                        public void OnPermissionRequestSuccess(int[] grantResults) {
                            new ShareAction(GeneralizeActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web)
                                    .setCallback(shareListener).share();
                        }

                        @Override
                        public void OnPermissionRequestFailed(int[] grantResults, Map<Integer, List<String>> refusePermissionMap) {

                        }
                    }, 104).requestAlbumPermission();
        }

        if (viewId == R.id.generalizeWeiCodeTv) {
            // 面对面邀请
            loadShareContentData();
            sharePassengerFaceToFace();
        }

    }

    /**
     * Builds and shows a dialog holding a QR code of the registration page for this uid, plus a
     * button that saves the dialog as an image.
     */
    private void sharePassengerFaceToFace() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View inflate = LayoutInflater.from(this).inflate(R.layout.web_invite_passenger_dialog, null);
        // Kept in a field because requestAlbumPermission renders it to a bitmap after the dialog
        // is gone.
        webInvitePassengerLayout = inflate.findViewById(R.id.webInvitePassengerLayout);
        ImageView webInvitePassengerQrCode = inflate.findViewById(R.id.webInvitePassengerQrCode);
        Button webInvitePassengerSaveButton = inflate.findViewById(R.id.webInvitePassengerSaveButton);
        webInvitePassengerSaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The permission request starts before the dismiss; the save itself happens later
                // in the granted callback.
                requestAlbumPermission();
                passengerDialog.dismiss();
            }
        });

        // The QR code encodes the registration page address with the uid appended.
        String inviteUrl = "https://devm.ride-app.example/index/FrActive/user_register.html?uid=" + uid;
        try {
            // Drawn black on white with a side of the 320dp dimension converted to pixels.
            webInvitePassengerQrCode.setImageBitmap(CreateDCode.CreateQRCode(inviteUrl, getResources().getDimensionPixelSize(R.dimen.res_dp_320), Color.BLACK, Color.WHITE));
        } catch (WriterException e) {
            // On a WriterException the trace is printed and the dialog still shows, without a
            // code.
            e.printStackTrace();
        }

        builder.setView(inflate);
        passengerDialog = builder.create();
        // A ColorDrawable of 0 is fully transparent, so only the inflated layout's own background
        // is visible.
        passengerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        passengerDialog.show();
    }

    /**
     * 请求相册保存图片的权限
     */
    private void requestAlbumPermission() {
        // On grant, webInvitePassengerLayout is drawn to a bitmap and saved to the gallery; the
        // boolean result picks the success or failure toast.
        PermissionUtil.getInstance().
                init(this).
                checkPermissions(new OnPermissionRequestListener() {
                    @Override
                    public void OnPermissionRequestSuccess(int[] grantResults) {
                        if (ViewUtils.saveImageToGallery(GeneralizeActivity.this, ViewUtils.createViewBitmap(webInvitePassengerLayout))) {
                            UIToast.showStyleToast(GeneralizeActivity.this, getString(R.string.res_save_success));
                        } else {
                            UIToast.showStyleToast(GeneralizeActivity.this, getString(R.string.res_save_fail));
                        }
                    }

                    @Override
                    public void OnPermissionRequestFailed(int[] grantResults, Map<Integer, List<String>> refusePermissionMap) {

                    }
                }, 104).requestAlbumPermission();
    }

    /**
     * Shared by all three share branches; results show as long toasts and the start event logs the
     * platform name.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Log.e("platform", platform.getName());
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(GeneralizeActivity.this, "分享成功了", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(GeneralizeActivity.this, "分享失败了", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(GeneralizeActivity.this, "取消分享了", Toast.LENGTH_LONG).show();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to the share SDK so it receives the outcome from the app it
        // opened.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
