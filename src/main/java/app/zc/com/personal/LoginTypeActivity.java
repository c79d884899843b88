/*
 * Shows the entry login screen, where the user picks phone or WeChat login, both gated on an
 * agreement checkbox that can also be ticked through a lazily built confirmation dialog. WeChat
 * login runs the social SDK's OAuth, then loadWxUserInfo builds a longitude,latitude string and,
 * after a device-info permission request, hands token, openid, location and device identifiers to
 * the presenter. The presenter's answer comes back in resultLoginByWechat. A returning user's
 * profile is written to preferences and the main screen is opened, while a new user is sent to
 * phone binding. The activity registers for bus events in initView and unregisters in onDestroy,
 * and besides storing location updates it finishes itself on the event id that goToMain posts.
 */
package app.zc.com.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zc.com.base.BaseAbstractApplication;
import app.zc.com.base.inter.OnPermissionRequestListener;
import app.zc.com.base.model.LoginTypeModel;
import app.zc.com.base.mvp.BaseMvpAppCompatActivity;
import app.zc.com.base.utils.PermissionUtil;
import app.zc.com.base.utils.PrefsUtil;
import app.zc.com.commons.entity.AddressModel;
import app.zc.com.commons.event.CommonEvent;
import app.zc.com.commons.event.LocationEvent;
import app.zc.com.commons.utils.DeviceInfoUtils;
import app.zc.com.commons.utils.GDAMapUtil;
import app.zc.com.commons.utils.StringUtil;
import app.zc.com.commons.views.BaseDialog;
import app.zc.com.commons.views.LoadingProgressDialog;
import app.zc.com.commons.views.toasts.UIToast;
import app.zc.com.personal.contract.LoginTypeContract;
import app.zc.com.personal.presenter.LoginTypePresenterlmpl;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * 登录欢迎界面
 * 用户协议界面
 */
@Route(path = "/personalCenter/LoginTypeActivity")
public class LoginTypeActivity extends BaseMvpAppCompatActivity<LoginTypeContract.LoginTypePresenter,
        LoginTypeContract.LoginTypeView> implements LoginTypeContract.LoginTypeView, View.OnClickListener {

    /**
     * Used as the fragment tag when showing the loading dialog.
     */
    private static final String TAG = LoginTypeActivity.class.getSimpleName();
    //电话登录 微信登录 协议
    private ImageView mLoginPhoneButton;
    private LinearLayout mLoginWeChatLinearLayout;
    //协议选中状态
    private TextView mLoginWelcomeAgreeTextView;
    private CheckBox loginWelcomeAgreeCheck;
    private LinearLayout mLoginWelcomeAgreeCheckLinearLayout;
    //状态栏
    private View mViewStatusBar;
    //LoadingDialog
    private LoadingProgressDialog loadingProgressDialog;
    /**
     * Read once from the map helper in initView; when present it takes precedence over
     * locationAddressModel in loadWxUserInfo, so later location events only matter if this was
     * null.
     */
    private LocationEvent cacheLocation;
    /**
     * Built on first need by showUserAgreementDialog and then reused; onDestroy dismisses it and
     * clears the reference.
     */
    private BaseDialog agreeDialog;
    //保存当前定位信息
    private AddressModel locationAddressModel = new AddressModel();
    /**
     * 获取微信授权信息
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // The OAuth result map is read only when non-null; a missing key yields null, which is
            // passed on to loadWxUserInfo unchanged.
            if (data != null) {
                String accessToken = data.get("access_token");
                String openId = data.get("openid");
                //获取微信用户信息
                loadWxUserInfo(accessToken, openId);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Failure and cancel only show a toast and leave the agreement state and screen as
            // they are, so the user can tap the WeChat entry again.
            UIToast.showToast(LoginTypeActivity.this, getResources().getString(R.string.res_phone_wx_auth));
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            UIToast.showToast(LoginTypeActivity.this, getResources().getString(R.string.res_phone_wx_auth_cancel));
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }
    };

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_login_type;
    }

    @Override
    public void initBarView() {
        //通过改变状态栏字体颜色来设置界面状态栏背景
        setStatusBarHide(true);
        setDarkStatusBarFont(true);
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        registerEventBus();
        // findView must run before setStatusBarViewHeight, which reads mViewStatusBar, and
        // registerEventBus here is balanced by unregisterEventBus in onDestroy.
        findView();
        setStatusBarViewHeight();
        cacheLocation = GDAMapUtil.getInstance().init(this).getCacheLocation();
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // A single dialog instance is reused; if it is still attached from an earlier call it is
        // removed first so show() does not add a fragment that is already added, and
        // commitAllowingStateLoss lets the removal go through even after state has been saved.
        if (loadingProgressDialog == null){
            loadingProgressDialog = new LoadingProgressDialog();
        }
        if (loadingProgressDialog.isAdded()){
            getSupportFragmentManager().beginTransaction().remove(loadingProgressDialog).commitAllowingStateLoss();
        }
        loadingProgressDialog.show(getSupportFragmentManager(), TAG);

    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        if (loadingProgressDialog != null){
            loadingProgressDialog.dismiss();
        }
    }

    //接收定位后接口
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void receiveLocationEvent(CommonEvent event) {
        // Id 2003 carries a LocationEvent payload, cast here and stored for loadWxUserInfo to use
        // when no cached location exists.
        if (event.getId() == 2003) {
            locationAddressModel.setLocationEvent((LocationEvent) event.getData());
        }

        // Id 2062 is the event goToMain posts; receiving it closes this screen, including when
        // another login screen such as PassLoginActivity completes a login.
        if (event.getId() == 2062){
            this.finish();
        }
    }
    /**
     * 获取微信用户的更多信息
     */
    private void loadWxUserInfo(final String accessToken, final String openId) {
        // Location source in order: cached location, then the last bus-delivered location, then
        // "0.0,0.0". Each form puts longitude first, so longitude 120.1 and latitude 30.2 yield
        // "120.1,30.2".
        String latAndLon;
        if(cacheLocation != null){
            latAndLon = StringUtil.format("%s,%s",cacheLocation.getLongitude(), cacheLocation.getLatitude());
        }else {
            if (locationAddressModel.getLocationEvent() == null){
                latAndLon = "0.0,0.0";
            }else {
                latAndLon = "" + locationAddressModel.getLocationEvent().getLongitude() + "," + locationAddressModel.getLocationEvent().getLatitude();
            }
        }
        // Copied into an effectively final local so the anonymous listener below can capture it.
        String finalLatAndLon = latAndLon;
        PermissionUtil.getInstance()
                .init(this)
                .checkPermissions(new OnPermissionRequestListener() {
                    @Override
                    public void OnPermissionRequestSuccess(int[] grantResults) {
                        // MAC, IMEI and IMSI are read from the device only after the permission
                        // request succeeds.
                        presenter.loginByWechat(accessToken,openId, finalLatAndLon, DeviceInfoUtils.getMacAddress(getApplicationContext()),
                                DeviceInfoUtils.getIMEI(getApplicationContext()), DeviceInfoUtils.getIMSI(getApplicationContext()));
                    }

                    // Refusal does not block the login; it still goes to the presenter with fixed
                    // identifier strings.
                    @Override
                    public void OnPermissionRequestFailed(int[] grantResults, Map<Integer, List<String>> permissionString) {
                        //拒绝权限时使用默认设备信息
                        presenter.loginByWechat(accessToken,openId, finalLatAndLon, "00:00:00:00:00:00",
                                "111111111111111;111111111111111",
                                "00");
                    }
                },102)
                .requestDeviceInfo();

    }

    /**
     * 绑定button控件到视图
     */
    private void findView() {
        // Only the two login entries, the agreement text and the checkbox row get this activity as
        // click listener; the checkbox itself gets none here, and ticking through the row is
        // handled in onClick.
        mLoginPhoneButton = findViewById(R.id.loginPhoneButton);
        mLoginPhoneButton.setOnClickListener(this);
        mLoginWeChatLinearLayout = findViewById(R.id.loginWeChatLinearLayout);
        mLoginWeChatLinearLayout.setOnClickListener(this);
        mLoginWelcomeAgreeTextView = findViewById(R.id.loginWelcomeAgreeTextView);
        loginWelcomeAgreeCheck = findViewById(R.id.loginWelcomeAgreeCheck);
        mLoginWelcomeAgreeCheckLinearLayout = findViewById(R.id.loginWelcomeAgreeCheckLinearLayout);
        mLoginWelcomeAgreeTextView.setOnClickListener(this);
        mLoginWelcomeAgreeCheckLinearLayout.setOnClickListener(this);
        mViewStatusBar = findViewById(R.id.viewStatusBar);
    }

    @Override
    public LoginTypeContract.LoginTypePresenter initPresenter() {
        // Stored in the inherited presenter field as well as returned, because loadWxUserInfo
        // calls it directly.
        presenter = new LoginTypePresenterlmpl();
        return presenter;
    }

    private void showUserAgreementDialog() {
        // All four handlers are attached once at build time; the two link views open the same
        // agreement page in the web activity.
        if (agreeDialog == null) {
            agreeDialog = new BaseDialog.Builder(this)
                    .view(R.layout.res_login_agree_dialog_view)
                    .style(R.style.resDialogStyle)
                    .addViewOnclick(R.id.agreePersonalPrivacyTextView, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ARouter.getInstance()
                                    .build("/web/WebActivityActivity")
                                    .withString("webTitle", "")
                                    .withInt("webKind", 902)
                                    .withString("webUrl", "https://devm.rides.example/api/other/use_agreement")
                                    .navigation();
                        }
                    })
                    .addViewOnclick(R.id.agreeUserTextView, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ARouter.getInstance()
                                    .build("/web/WebActivityActivity")
                                    .withString("webTitle", "")
                                    .withInt("webKind", 902)
                                    .withString("webUrl", "https://devm.rides.example/api/other/use_agreement")
                                    .navigation();
                        }
                    })
                    .addViewOnclick(R.id.voiceCancelButton, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancel unticks and confirm ticks the checkbox; neither starts a
                            // login, so after confirming the user must tap the login entry again.
                            loginWelcomeAgreeCheck.setChecked(false);
                            agreeDialog.dismiss();
                        }
                    })
                    .addViewOnclick(R.id.voiceSubmitButton, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loginWelcomeAgreeCheck.setChecked(true);
                            agreeDialog.dismiss();
                        }
                    })
                    .build();
        }
        // Shown on every call, whether just built or reused.
        agreeDialog.show();
    }

    @Override
    public void onClick(View v) {
        // The ids are tested with separate ifs rather than else-if; a view has one id, so at most
        // one branch runs.
        int viewId = v.getId();
        //手机号登录
        if(viewId == R.id.loginPhoneButton){
            // With the agreement ticked, phone login opens PhoneLoginActivity directly; otherwise
            // the agreement dialog is shown instead of logging in.
            if (loginWelcomeAgreeCheck.isChecked()){
                startActivity(new Intent(LoginTypeActivity.this, PhoneLoginActivity.class));
            }else {
                showUserAgreementDialog();
            }
        }
        if (viewId == R.id.loginWeChatLinearLayout){
            if (loginWelcomeAgreeCheck.isChecked()){
                // Starts WeChat OAuth; its outcome arrives in authListener.
                UMShareAPI.get(LoginTypeActivity.this).doOauthVerify(LoginTypeActivity.this, SHARE_MEDIA.WEIXIN, authListener);
            }else {
                showUserAgreementDialog();
            }
        }
        //选择同意协议
        if (viewId == R.id.loginWelcomeAgreeCheckLinearLayout){
            // Tapping the row toggles the checkbox either way.
            if (loginWelcomeAgreeCheck.isChecked()){
                loginWelcomeAgreeCheck.setChecked(false);
            }else {
                loginWelcomeAgreeCheck.setChecked(true);
            }
        }
        //查看协议
        if (viewId == R.id.loginWelcomeAgreeTextView){
            //前往用户协议页面
            goToLegalInformation();
        }
    }

    /**
     * 前往用户协议
     */
    private void goToLegalInformation() {
        // Unlike the dialog links, this opens the agreement through the /web/WebContentActivity
        // route and passes no title.
        ARouter.getInstance()
                .build("/web/WebContentActivity")
                .withInt("webKind", 902)
                .withString("webUrl", "https://devm.rides.example/api/other/use_agreement")
                .navigation();
    }

    @Override
    public void resultLoginByWechat(LoginTypeModel loginTypeModel) {
        // A null model is ignored without feedback; errors reach the user through
        // loginByWechatError instead.
        if (loginTypeModel != null){
            //重新登录
            if (loginTypeModel.getAlreadyLogin()){
                updateUserInfo(loginTypeModel);
            }else {
                //微信登录成功跳转到绑定手机号码页面
                Intent intent = new Intent(LoginTypeActivity.this, BindPhoneActivity.class);
                // The whole model is passed as an intent extra, so LoginTypeModel has to be
                // Serializable or Parcelable for this call to compile.
                intent.putExtra("loginTypeModel", loginTypeModel);
                startActivity(intent);
            }
        }
    }

    //状态栏高度
    void setStatusBarViewHeight(){
        // The cast requires the status-bar view's parent to be a LinearLayout; sizing it to the
        // status bar height keeps content below the hidden bar.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mViewStatusBar.getLayoutParams();
        layoutParams.height = getStatusBarHeightNew();
        mViewStatusBar.setLayoutParams(layoutParams);
    }
    /**
     * 保存用户数据
     */
    private void updateUserInfo(LoginTypeModel loginTypeModel) {

        // Profile fields are written unconditionally, replacing stored ones, while token and uid
        // below are written only when non-empty so earlier values survive an empty reply.
        PrefsUtil.setInt(getBaseContext(),"firstRun", 1);
        PrefsUtil.setString(getBaseContext(),"avatar", loginTypeModel.getAvatar());
        PrefsUtil.setString(getBaseContext(),"userPhone", loginTypeModel.getUserPhone());
        PrefsUtil.setString(getBaseContext(),"nickName", loginTypeModel.getUsername());
        PrefsUtil.setInt(getBaseContext(),"sex", loginTypeModel.getUserGender());
        PrefsUtil.setString(getBaseContext(),"birthday", loginTypeModel.getBirthday());
        PrefsUtil.setString(getBaseContext(),"idCard", loginTypeModel.getIdCardNumber());
        // memberStatus 0 stores vip false and leaves any earlier vipKind untouched; any other
        // value stores vip true and the level as vipKind.
        if (loginTypeModel.getMemberStatus() == 0){
            PrefsUtil.setBoolean(getBaseContext(),"vip", false);
        }else {
            PrefsUtil.setBoolean(getBaseContext(),"vip", true);
            PrefsUtil.setInt(getBaseContext(),"vipKind", loginTypeModel.getLevel());
        }
        if (!StringUtil.isEmpty(loginTypeModel.getToken())){
            PrefsUtil.setString(getBaseContext(),"token", loginTypeModel.getToken());
        }
        if (!StringUtil.isEmpty(loginTypeModel.getUid())){
            PrefsUtil.setString(getBaseContext(),"uid", loginTypeModel.getUid());
        }
        //跳转到主页面
        goToMain();

    }
    /**
     * 跳转到主页
     */
    private void goToMain() {

        // Scans every activity the application tracks; the main route is opened only when no
        // activity with simple name MainActivity is alive, so an existing one is not duplicated.
        Collection<Activity> temp = ((BaseAbstractApplication) getApplication()).getActivities();
        boolean isLaunch = true;
        for (Activity activity : temp) {
            if (activity.getClass().getSimpleName().equals("MainActivity")) {
                isLaunch = false;
                break;
            }
        }
        if (isLaunch) {
            ARouter.getInstance()
                    .build("/app/mainActivity")
                    .navigation();
        }
        // Posting 2062 before finishing lets every subscriber that finishes on that id, including
        // receiveLocationEvent here, close as well.
        EventBus.getDefault().post(new CommonEvent<>(2062));
        finish();
    }
    @Override
    public void loginByWechatError(String message) {
        // Null or empty messages show nothing.
        if (message != null && message.length() > 0){
            UIToast.showToast(LoginTypeActivity.this, message);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances registerEventBus from initView; the dialog is dismissed so it does not outlive
        // the window.
        unregisterEventBus();
        if (agreeDialog != null) {
            agreeDialog.dismiss();
            agreeDialog = null;
        }
    }
}
