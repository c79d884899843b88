/*
 * Logs in with the phone number handed over in the intent plus a typed password, validating the
 * password locally before requesting device-info permission and calling presenter.login with
 * device identifiers and a longitude,latitude string. Results come back in two steps: saveProfile
 * receives uid and token, keeps them and requests the user profile through the presenter's engine.
 * savePersonInfo then fills any missing uid or token from those kept values, writes the profile to
 * preferences and opens the main screen. Other buttons clear or reveal the password, or switch to
 * VerificationCodeActivity with loginKind 604, or 606 when set-password was tapped.
 */
package app.zc.com.personal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import app.zc.com.base.BaseAbstractApplication;
import app.zc.com.base.BaseModel;
import app.zc.com.base.inter.OnPermissionRequestListener;
import app.zc.com.base.model.UserInfoModel;
import app.zc.com.base.mvp.BaseMvpAppCompatActivity;
import app.zc.com.base.utils.PermissionUtil;
import app.zc.com.base.utils.PrefsUtil;
import app.zc.com.base.utils.VerificationUtil;
import app.zc.com.commons.event.CommonEvent;
import app.zc.com.commons.event.LocationEvent;
import app.zc.com.commons.utils.DeviceInfoUtils;
import app.zc.com.commons.utils.GDAMapUtil;
import app.zc.com.commons.utils.StringUtil;
import app.zc.com.commons.views.LoadingProgressDialog;
import app.zc.com.commons.views.toasts.UIToast;
import app.zc.com.personal.contract.PassLoginContract;
import app.zc.com.personal.engine.PersonalEngine;
import app.zc.com.personal.presenter.PassLoginPresenterImpl;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import de.greenrobot.event.EventBus;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import net.qiujuer.genius.ui.widget.Button;

/**
 * 密码登录
 */

@Route(path = "/personalCenter/passLoginActivity")
public class PassLoginActivity extends BaseMvpAppCompatActivity<PassLoginContract.PassLoginPresenter,
        PassLoginContract.PassLoginView> implements PassLoginContract.PassLoginView, View.OnClickListener{

    /**
     * Fragment tag for the loading dialog.
     */
    private final String tag = PassLoginActivity.class.getSimpleName();
    private Boolean readPhoneState = false;
    private Boolean internet = readPhoneState;
    /**
     * 密码编辑框
     */
    private EditText mPassLoginEditText;
    /**
     * 清除
     */
    private ImageView mPassLoginClean;
    /**
     * 密码隐藏显示
     */
    private RadioButton mPassLoginHidePass;
    /**
     * 密码登录
     */
    private Button mPassLoginButton;
    /**
     * 设置密码
     */
    private Button mPassLoginSetPassword;
    /**
     * 验证码登录
     */
    private Button mPassLoginVerificationCodeLogin;
    /**
     * 密码输入栏
     */
    private RelativeLayout mPassLoginRelativeLayout;
    /**
     * 手机号码
     */
    private String phone;
    /**
     * UserInfo
     */
    private UserInfoModel userInfoModel;
    /**
     * LoadingDialog
     */
    private LoadingProgressDialog loadingProgressDialog;
    /**
     * 当前定位信息(经纬度)
     */
    private LocationEvent cacheLocation;
    /**
     * 获取验证码方式 默认为604
     */
    private int loginKind = 604;
    /**
     * 是否隐藏密码
     */
    private boolean hidePassword = true;


    @Override
    public int getRootLayoutId() {
        return R.layout.activity_pass_login;
    }

    @Override
    public void initBarView() {
        // The toolbar back button is made visible and routed to onClick, where it finishes the
        // activity.
        setStatusBarColor(R.color.res_md_white);
        mResToolBarLeftButton.setVisibility(View.VISIBLE);
        mResToolBarLeftButtonIcon.setVisibility(View.VISIBLE);
        mResToolBarLeftButton.setOnClickListener(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Runs before phone is read, so the userPhone extra is used only when phone is still empty
        // afterwards.
        ARouter.getInstance().inject(this);
        mPassLoginEditText = findViewById(R.id.passLoginEditText);
        mPassLoginClean = findViewById(R.id.passLoginClean);
        mPassLoginHidePass = findViewById(R.id.passLoginHidePass);
        mPassLoginRelativeLayout = findViewById(R.id.passLoginRelativeLayout);
        mPassLoginButton = findViewById(R.id.passLoginButton);
        mPassLoginSetPassword = findViewById(R.id.passLoginSetPassword);
        mPassLoginVerificationCodeLogin = findViewById(R.id.passLoginVerificationCodeLogin);
        mPassLoginClean.setOnClickListener(this);
        mPassLoginHidePass.setOnClickListener(this);
        mPassLoginButton.setOnClickListener(this);
        mPassLoginSetPassword.setOnClickListener(this);
        mPassLoginVerificationCodeLogin.setOnClickListener(this);
        mPassLoginRelativeLayout.setOnClickListener(this);
        // If the extra is absent phone stays null and is passed on as-is to login and
        // goToVerificationCode.
        if (StringUtil.isEmpty(phone)){
            phone = getIntent().getStringExtra("userPhone");
        }
        // Read once; login falls back to a fixed coordinate string when no cached location exists.
        cacheLocation = GDAMapUtil.getInstance().init(this).getCacheLocation();
    }

    @Override
    public PassLoginContract.PassLoginPresenter initPresenter() {
        presenter = new PassLoginPresenterImpl();
        return presenter;
    }
    private void login(){
        // Trimmed before checking, so an all-blank entry counts as empty and gets the not-empty
        // toast rather than the format toast.
        final String password = mPassLoginEditText.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            UIToast.showStyleToast(PassLoginActivity.this, getString(R.string.res_password_not_empty));
        }else {
            //判断密码合法性
            boolean passWordCheck = VerificationUtil.isPasswordChecked(password);
            // Only a password accepted by VerificationUtil reaches the permission request and the
            // network login.
            if (!passWordCheck) {
                UIToast.showToast(PassLoginActivity.this, getText(R.string.res_please_input_right_password));
            } else {
                String latAndLon;
                // Longitude comes first, as in LoginTypeActivity; longitude 120.1 and latitude
                // 30.2 give "120.1,30.2".
                if(cacheLocation != null){
                    latAndLon = StringUtil.format("%s,%s",cacheLocation.getLongitude(), cacheLocation.getLatitude());
                }else {
                    latAndLon = "116.405205,39.900378";
                }
                String finalLatAndLon = latAndLon;
                PermissionUtil.getInstance()
                        .init(PassLoginActivity.this)
                        .checkPermissions(new OnPermissionRequestListener() {
                            @Override
                            public void OnPermissionRequestSuccess(int[] grantResults) {
                                // Device identifiers are read only after the permission request
                                // succeeds.
                                presenter.login(phone, password,
                                        DeviceInfoUtils.getMacAddress(getApplicationContext()),
                                        DeviceInfoUtils.getIMEI(getApplicationContext()),
                                        DeviceInfoUtils.getIMSI(getApplicationContext()),
                                        finalLatAndLon);
                            }

                            // A refusal still logs in, so a valid password is not dropped because
                            // of permissions.
                            @Override
                            public void OnPermissionRequestFailed(int[] grantResults, Map<Integer, List<String>> permissionString) {
                                //拒绝权限时使用默认设备信息
                                presenter.login(phone, password, "00:00:00:00:00:00",
                                        "111111111111111;111111111111111",
                                        "00", finalLatAndLon);
                            }
                        },102)
                        .requestDeviceInfo();

            }
        }
    }
    /**
     * Ids are checked with independent ifs; each view has one id, so at most one branch runs.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.resToolBarLeftButton) {
            this.finish();
        }
        //设置新密码
        if(viewId == R.id.passLoginSetPassword){
            // loginKind changes only here; the code-login button below sends the initial 604
            // unless this branch ran first.
            loginKind = 606;
            goToVerificationCode();
        }
        //密码登录
        if(viewId == R.id.passLoginButton){
            login();
        }
        //清除
        if(viewId == R.id.passLoginClean){
            mPassLoginEditText.setText("");
        }
        //是否隐藏密码
        if(viewId == R.id.passLoginHidePass){
            // hidePassword true means the field is masked; a tap switches to plain text, ticks the
            // radio button and puts the cursor at the end, and the next tap masks again and
            // unticks.
            if (hidePassword) {
                mPassLoginEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                mPassLoginEditText.setSelection(mPassLoginEditText.getText().length());
                mPassLoginHidePass.setChecked(true);
                hidePassword = false;
            } else {
                mPassLoginEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                mPassLoginHidePass.setChecked(false);
                hidePassword = true;
            }
        }
        //验证码登录
        if (viewId == R.id.passLoginVerificationCodeLogin){
            goToVerificationCode();
        }
    }
    @Override
    public void saveProfile(int uid, String avatar, String userPhone, String token) {
        // The loading dialog is closed before the profile request starts.
        hideLoading();
        // uid and token are kept in inherited fields so savePersonInfo can fill them into the
        // profile when the profile reply lacks them.
        if (StringUtil.isNotEmpty(String.valueOf(uid)) && StringUtil.isNotEmpty(token)) {
            this.uid = String.valueOf(uid);
            this.token = token;
            //获取个人中心(用户中心)
            ((PersonalEngine) presenter.engine()).requestUserInfo(String.valueOf(uid), token);
        }else {
            UIToast.showToast(PassLoginActivity.this, getText(R.string.res_let_service_fly_a_moment));
        }
    }
    @Override
    public void savePersonInfo(UserInfoModel userInfoModel) {
        this.userInfoModel = userInfoModel;
        // Missing uid or token in the profile reply are filled from the values saveProfile kept,
        // so updateUserInfo can write them.
        if (StringUtil.isEmpty(this.userInfoModel.getUid())){
            this.userInfoModel.setUid(uid);
        }
        if (StringUtil.isEmpty(this.userInfoModel.getToken())){
            this.userInfoModel.setToken(token);
        }
        updateUserInfo();
    }

    /**
     * 保存用户数据
     */
    private void updateUserInfo() {
        //首次登入
        PrefsUtil.setInt(getBaseContext(),"firstRun", 1);
        // Same keys and rules as LoginTypeActivity.updateUserInfo: profile fields always written,
        // vipKind only for non-zero memberStatus, token and uid only when non-empty.
        PrefsUtil.setString(getBaseContext(),"avatar", userInfoModel.getAvatar());
        PrefsUtil.setString(getBaseContext(),"userPhone", userInfoModel.getUserPhone());
        PrefsUtil.setString(getBaseContext(),"nickName", userInfoModel.getUsername());
        PrefsUtil.setInt(getBaseContext(),"sex", userInfoModel.getUserGender());
        PrefsUtil.setString(getBaseContext(),"birthday", userInfoModel.getBirthday());
        PrefsUtil.setString(getBaseContext(),"idCard", userInfoModel.getIdCardNumber());
        if (userInfoModel.getMemberStatus() == 0){
            PrefsUtil.setBoolean(getBaseContext(),"vip", false);
        }else {
            PrefsUtil.setBoolean(getBaseContext(),"vip", true);
            PrefsUtil.setInt(getBaseContext(),"vipKind", userInfoModel.getLevel());
        }
        if (!StringUtil.isEmpty(userInfoModel.getToken())){
            PrefsUtil.setString(getBaseContext(),"token", userInfoModel.getToken());
        }
        if (!StringUtil.isEmpty(userInfoModel.getUid())){
            PrefsUtil.setString(getBaseContext(),"uid", userInfoModel.getUid());
        }
        goToMain();

    }
    @Override
    public void showLoading() {
        super.showLoading();
        // A new dialog is created on each call, and hideLoading dismisses only the most recently
        // created one.
        loadingProgressDialog = new LoadingProgressDialog();
        loadingProgressDialog.show(getSupportFragmentManager(), tag);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        if (loadingProgressDialog != null){
            loadingProgressDialog.dismiss();
        }
    }
    /**
     * 跳转到主页
     */
    private void goToMain() {

        // Opens the main route only when no tracked activity has simple name MainActivity, then
        // posts 2062 so LoginTypeActivity, if still registered, finishes too.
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
        EventBus.getDefault().post(new CommonEvent<>(2062));
        finish();
    }
    /**
     * 跳转到验证码界面
     */
    private void goToVerificationCode() {
        //跳转到验证码界面
        Intent intent = new Intent(PassLoginActivity.this, VerificationCodeActivity.class);
        // Phone and loginKind travel as extras, and this screen is finished so returning from
        // VerificationCodeActivity does not land here again.
        intent.putExtra("userPhone",phone);
        intent.putExtra("loginKind", loginKind);
        startActivity(intent);
        finish();
    }
    @Override
    public void onErrorCode(BaseModel model) {
        // The base class handles the error first; status 400 additionally shows the
        // account-or-password error toast.
        super.onErrorCode(model);
        if(model.getStatus() == 400){
            UIToast.showToast(PassLoginActivity.this, getText(R.string.res_account_or_password_error));
        }
    }
}
