/*
 * Drives a phone-number login screen that switches between a verification-code form and a password
 * form, and also offers WeChat authorization. Clicks validate the input locally, then hand
 * requests to the presenter, which answers through view callbacks such as saveProfile,
 * savePersonInfo and resultLoginByWechat. A code login yields a uid and token that trigger a
 * profile request; that profile, or a linked WeChat result, goes through updateUserInfo into
 * preferences, and goToMain then opens the main screen if needed and closes this one. loginKind is
 * the mode switch shared by init, onClick and checkButtonStatus, and location comes from the map
 * cache at startup or from an EventBus event.
 */
package app.zc.com.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import app.zc.com.base.BaseAbstractApplication;
import app.zc.com.base.inter.OnPermissionRequestListener;
import app.zc.com.base.model.LoginTypeModel;
import app.zc.com.base.model.UserInfoModel;
import app.zc.com.base.model.VerificationCodeLoginModel;
import app.zc.com.base.mvp.BaseMvpAppCompatActivity;
import app.zc.com.base.utils.PermissionUtil;
import app.zc.com.base.utils.PrefsUtil;
import app.zc.com.base.utils.VerificationUtil;
import app.zc.com.commons.entity.AddressModel;
import app.zc.com.commons.event.CommonEvent;
import app.zc.com.commons.event.LocationEvent;
import app.zc.com.commons.utils.DeviceInfoUtils;
import app.zc.com.commons.utils.GDAMapUtil;
import app.zc.com.commons.utils.StringUtil;
import app.zc.com.commons.views.BaseDialog;
import app.zc.com.commons.views.LoadingProgressDialog;
import app.zc.com.commons.views.toasts.UIToast;
import app.zc.com.personal.contract.PhoneLoginContract;
import app.zc.com.personal.presenter.PhoneLoginPresenterImpl;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;
import java.util.Map;

/**
 * Registered with ARouter under this path so it can be opened by path; callers may pass an int
 * "loginKind" extra, which initView injects.
 */
@Route(path = "/personalCenter/phoneLoginActivity")
public class PhoneLoginActivity extends BaseMvpAppCompatActivity<PhoneLoginContract.PhoneLoginPresenter, PhoneLoginContract.PhoneLoginView>
        implements PhoneLoginContract.PhoneLoginView, View.OnClickListener {
    private static final String TAG = "PhoneLoginActivity";

    /**
     * Mode switch read throughout: 604 selects the code rules and 601 the password rules, and init
     * also accepts 600. Overwritten from the Intent during initView, and flipped between 604 and
     * 601 by the mode button.
     */
    @Autowired
    public int loginKind = 604; //登录方式;默认是验证码登录方式

    /**
     * True while the password field masks its text; kept in step with the radio button by the eye
     * toggle and reset to true whenever the password form is opened.
     */
    private boolean hidePassword = true;
    private EditText mPhoneLoginEditText;
    private Button mPhoneLoginButton;

    private LinearLayout mPhoneLoginCodeLinearLayout;
    private TextView mLoginVerificationTime;
    private LinearLayout mLoginVoiceCodeLinearLayout;
    private EditText mPhoneLoginCodeEditText;
    private TextView mLoginVoiceCodeTextView;

    private LinearLayout mPhoneLoginPassLinearLayout;
    private EditText mPhoneLoginPassEditText;
    private TextView mLoginForgetPassTextView;
    private RadioButton mSetPassWordHidePass;

    private Button mPhoneLoginPassLogin;
    private ImageView mPhoneLoginClean;
    private ImageView mWeChatLoginImageView;

    /**
     * Filled only by the event with id 2003; code login passes this object to the presenter as is,
     * so before any such event it is the freshly constructed model.
     */
    private AddressModel locationAddressModel = new AddressModel(); //定位全部信息
    /**
     * Read once at the end of initView and may be null, in which case password and WeChat logins
     * use other coordinate strings.
     */
    private LocationEvent cacheLocation; //缓存信息
    private LoadingProgressDialog loadingProgressDialog;
    /**
     * Set by savePersonInfo or created by resultLoginByWechat, then written to preferences by
     * updateUserInfo.
     */
    private UserInfoModel userInfoModel;
    /**
     * Built on the first voice-code click and reused afterwards.
     */
    private BaseDialog voiceBaseDialog;
    /**
     * At most one timer runs: startCountDown cancels the previous one, and onDestroy cancels it so
     * no tick touches the views of a finished activity.
     */
    private CountDownTimer countDownTimer;

    /**
     * Shows the toolbar's back button and routes its click into onClick, where it finishes the
     * activity.
     */
    @Override
    public void initBarView() {
        setStatusBarColor(R.color.res_md_white);
        mResToolBarLeftButton.setVisibility(View.VISIBLE);
        mResToolBarLeftButton.setOnClickListener(this);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_phone_login;
    }

    /**
     * Wires every view to this activity's click handler. The phone field gets its own watcher that
     * re-arms the send-code button, while the code and password fields share one that only
     * rechecks the login button.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Needed so receiveLocationEvent gets location and close events.
        registerEventBus();
        // Must run before init, which switches on loginKind; without it the field keeps its
        // default 604.
        ARouter.getInstance().inject(this);

        mPhoneLoginEditText = (EditText) findViewById(R.id.phoneLoginEditText);
        mPhoneLoginEditText.addTextChangedListener(phoneTextWatcher);
        mPhoneLoginClean = (ImageView) findViewById(R.id.phoneLoginClean);
        mPhoneLoginButton = (Button) findViewById(R.id.phoneLoginButton);

        mPhoneLoginPassLogin = (Button) findViewById(R.id.phoneLoginPassLogin);

        mPhoneLoginCodeLinearLayout = (LinearLayout) findViewById(R.id.phoneLoginCodeLinearLayout);
        mPhoneLoginPassLinearLayout = (LinearLayout) findViewById(R.id.phoneLoginPassLinearLayout);
        mLoginVerificationTime = (TextView) findViewById(R.id.loginVerificationTime);
        mLoginVoiceCodeLinearLayout = (LinearLayout) findViewById(R.id.loginVoiceCodeLinearLayout);

        mPhoneLoginCodeEditText = (EditText) findViewById(R.id.phoneLoginCodeEditText);
        mPhoneLoginCodeEditText.addTextChangedListener(textWatcher);

        mSetPassWordHidePass = (RadioButton) findViewById(R.id.setPassWordHidePass);
        mPhoneLoginPassEditText = (EditText) findViewById(R.id.phoneLoginPassEditText);
        mPhoneLoginPassEditText.addTextChangedListener(textWatcher);

        mLoginVoiceCodeTextView = (TextView) findViewById(R.id.loginVoiceCodeTextView);
        mLoginForgetPassTextView = (TextView) findViewById(R.id.loginForgetPassTextView);
        mWeChatLoginImageView = (ImageView) findViewById(R.id.weChatLoginImageView);

        mLoginVerificationTime.setOnClickListener(this);
        mPhoneLoginClean.setOnClickListener(this);
        mPhoneLoginButton.setOnClickListener(this);
        mPhoneLoginPassLogin.setOnClickListener(this);
        mSetPassWordHidePass.setOnClickListener(this);
        mLoginVoiceCodeTextView.setOnClickListener(this);
        mLoginForgetPassTextView.setOnClickListener(this);
        mWeChatLoginImageView.setOnClickListener(this);

        // init only changes the mode button's text and, for 601, prefills the phone; it does not
        // change which form is visible.
        init();
        // May yield null if the map utility holds no cached location.
        cacheLocation = GDAMapUtil.getInstance().init(this).getCacheLocation();
    }

    /**
     * Reuses one dialog instance. If it is still attached from an earlier show it is removed
     * first, because showing an already-added fragment fails; commitAllowingStateLoss lets that
     * removal go through even after state has been saved.
     */
    @Override
    public void showLoading() {
        super.showLoading();
        if (loadingProgressDialog == null) {
            loadingProgressDialog = new LoadingProgressDialog();
        }
        if (loadingProgressDialog.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(loadingProgressDialog).commitAllowingStateLoss();
        }
        loadingProgressDialog.show(getSupportFragmentManager(), TAG);
    }

    /**
     * Leaves the dialog alone if showLoading never created it.
     */
    @Override
    public void hideLoading() {
        super.hideLoading();
        if (loadingProgressDialog != null) {
            loadingProgressDialog.dismiss();
        }
    }

    /**
     * 初始数据
     */
    private void init() {
        // Any loginKind other than 600, 601 and 604 leaves the button text as the layout set it.
        // For 601 the phone field is prefilled from the "PHONE" extra only when that extra is
        // non-empty.
        switch (loginKind) {
            case 600:
                mPhoneLoginPassLogin.setText(R.string.res_password_login);
                break;
            case 601: //密码登录
                String phone = getIntent().getStringExtra("PHONE");
                if (!TextUtils.isEmpty(phone)) {
                    mPhoneLoginEditText.setText(phone);
                }
                mPhoneLoginPassLogin.setText(R.string.res_verification_login);
                break;
            case 604: //验证码登录
                mPhoneLoginPassLogin.setText(R.string.res_password_login);
                break;
        }
    }

    /**
     * One handler for every clickable view, dispatched by view id; the ids differ, so each click
     * acts in one branch.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.resToolBarLeftButton) {
            finish();
        }

        if (id == R.id.phoneLoginClean) {
            mPhoneLoginEditText.setText("");
        } else if (id == R.id.phoneLoginButton) {
            String userPhone = mPhoneLoginEditText.getText().toString().trim();
            // loginKind is tested first and && short-circuits, so only the active mode's
            // validators run and at most one toast appears: the phone is checked before the code
            // or password.
            if (loginKind == 604 && verificationPhone() && verificationCode()) {
                String code = mPhoneLoginCodeEditText.getText().toString().trim();
                presenter.requestVerificationCodeLogin(userPhone, code, locationAddressModel);
            }

            if (loginKind == 601 && verificationPhone() && verificationPass()) {
                String userPass = mPhoneLoginPassEditText.getText().toString().trim();
                //定位地址
                String local = cacheLocation != null
                        ? StringUtil.format("%s,%s", cacheLocation.getLongitude(), cacheLocation.getLatitude())
                        : "116.405205,39.900378";
                // Device identifiers are read only if the permission request succeeds; on denial
                // the login still goes ahead with fixed literal identifiers, so password login
                // does not stop at a refused permission.
                PermissionUtil.getInstance()
                        .init(this)
                        .checkPermissions(new OnPermissionRequestListener() {
                            @Override
                            public void OnPermissionRequestSuccess(int[] grantResult) {
                                passLogin(userPhone, userPass,
                                        DeviceInfoUtils.getMacAddress(getApplicationContext()),
                                        DeviceInfoUtils.getIMEI(getApplicationContext()),
                                        DeviceInfoUtils.getIMSI(getApplicationContext()), local);
                            }

                            @Override
                            public void OnPermissionRequestFailed(int[] grantResult, Map<Integer, List<String>> deniedMap) {
                                passLogin(userPhone, userPass, "00:00:00:00:00:00", "111111111111111;111111111111111", "00",
                                        local);
                            }
                        }, 102)
                        .requestDeviceInfo();
            }

        } else if (id == R.id.phoneLoginPassLogin) {
            // Any mode other than 604, including 600, switches to 604. Entering password mode
            // hides the code and voice-code rows, shows the forget-password link and re-masks the
            // password with the eye toggle reset. Leaving it restores the code row but leaves the
            // voice-code row hidden until a countdown finishes.
            if (loginKind == 604) {
                loginKind = 601;
                mPhoneLoginPassLogin.setText(R.string.res_verification_login);
                mPhoneLoginCodeLinearLayout.setVisibility(View.GONE);
                mPhoneLoginPassLinearLayout.setVisibility(View.VISIBLE);
                mLoginForgetPassTextView.setVisibility(View.VISIBLE);
                mLoginVoiceCodeLinearLayout.setVisibility(View.GONE);
                mPhoneLoginPassEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                // Changing the transformation method moves the cursor, so it is put back at the
                // end of the text.
                mPhoneLoginPassEditText.setSelection(mPhoneLoginPassEditText.getText().length());
                mSetPassWordHidePass.setChecked(false);
                hidePassword = true;
            } else {
                loginKind = 604;
                mPhoneLoginPassLogin.setText(R.string.res_password_login);
                mPhoneLoginCodeLinearLayout.setVisibility(View.VISIBLE);
                mPhoneLoginPassLinearLayout.setVisibility(View.GONE);
                mLoginForgetPassTextView.setVisibility(View.GONE);
            }
            // Each mode has its own enable rule, so the login button is re-evaluated right after
            // the switch.
            checkButtonStatus();
        }

        // The send-code button is disabled at once and the countdown started, so repeated taps
        // cannot request another code until onFinish re-enables it; nothing here waits for the
        // presenter's reply.
        if (id == R.id.loginVerificationTime && verificationPhone()) {
            loadMsgCode();
            mLoginVerificationTime.setEnabled(false); //按钮设置不可用

            startCountDown(); //开启倒计时
        }

        if (id == R.id.loginVoiceCodeTextView && verificationPhone()) {

            // Built once: confirm requests a voice code and dismisses, cancel only dismisses.
            if (voiceBaseDialog == null) {
                voiceBaseDialog = new BaseDialog.Builder(this)
                        .view(R.layout.voice_dialog_view)
                        .style(R.style.resDialogStyle)
                        .addViewOnclick(R.id.voiceCancelButton, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                voiceBaseDialog.dismiss();
                            }
                        })
                        .addViewOnclick(R.id.voiceSubmitButton, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                loadVoiceMsgCode();
                                voiceBaseDialog.dismiss();
                            }
                        })
                        .build();
            }
            voiceBaseDialog.show();
        }

        if (id == R.id.setPassWordHidePass) {
            // Keeps the radio button's checked state equal to !hidePassword, since a RadioButton
            // is not unchecked by tapping it again.
            if (hidePassword) {
                mPhoneLoginPassEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                mPhoneLoginPassEditText.setSelection(mPhoneLoginPassEditText.getText().length());
                mSetPassWordHidePass.setChecked(true);
                hidePassword = false;
            } else {
                mPhoneLoginPassEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                mPhoneLoginPassEditText.setSelection(mPhoneLoginPassEditText.getText().length());
                mSetPassWordHidePass.setChecked(false);
                hidePassword = true;
            }
        }

        // Opens the password-setting screen with loginKind 606 and the typed phone, which may be
        // empty because no validation runs here.
        if (id == R.id.loginForgetPassTextView) {
            String phoneNumber = mPhoneLoginEditText.getText().toString().trim();
            Intent intent = new Intent(this, SettingLoginPasswordActivity.class);
            intent.putExtra("loginKind", 606);
            intent.putExtra("userPhone", phoneNumber);
            startActivity(intent);
        }

        // The result comes back later through authListener.
        if (id == R.id.weChatLoginImageView) {
            //微信登录
            UMShareAPI.get(this).doOauthVerify(this, SHARE_MEDIA.WEIXIN, authListener);
        }
    }

    /**
     * Picks the location in priority order: cached location, then the one from event 2003, else
     * "0.0,0.0". Then, like password login, sends real device identifiers if the permission
     * request succeeds and fixed literals if it fails.
     */
    private void loadWxUserInfo(final String access_token, final String openId) {
        String local = "0.0,0.0";
        if (cacheLocation != null) { //定位地址
            local = StringUtil.format("%s,%s", cacheLocation.getLongitude(), cacheLocation.getLatitude());
        } else if (locationAddressModel.getLocationEvent() != null) {
            local = locationAddressModel.getLocationEvent().getLongitude() + "," + locationAddressModel.getLocationEvent().getLatitude();
        }

        // Copied into a final local because local is reassigned above and the anonymous listener
        // can only capture a final variable.
        final String finalLocal = local;
        PermissionUtil.getInstance()
                .init(this)
                .checkPermissions(new OnPermissionRequestListener() {
                    @Override
                    public void OnPermissionRequestSuccess(int[] grantResult) {
                        presenter.loginByWechat(access_token, openId, finalLocal,
                                DeviceInfoUtils.getMacAddress(getApplicationContext()),
                                DeviceInfoUtils.getIMEI(getApplicationContext()),
                                DeviceInfoUtils.getIMSI(getApplicationContext()));
                    }

                    @Override
                    public void OnPermissionRequestFailed(int[] grantResult, Map<Integer, List<String>> deniedMap) {
                        presenter.loginByWechat(access_token, openId,
                                finalLocal,
                                "00:00:00:00:00:00",
                                "111111111111111;111111111111111",
                                "00");
                    }
                }, 102)
                .requestDeviceInfo();
    }

    /**
     * 授权回调
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // A null map does nothing; a missing key passes null on to loadWxUserInfo.
            if (map != null) {
                String access_token = map.get("access_token");
                String openId = map.get("openid");
                loadWxUserInfo(access_token, openId);
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            UIToast.showToast(PhoneLoginActivity.this,
                    getResources().getString(R.string.res_phone_wx_auth));
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            UIToast.showToast(PhoneLoginActivity.this,
                    getResources().getString(R.string.res_phone_wx_auth_cancel));
        }
    };

    /**
     * 请求验证码
     */
    private void loadMsgCode() {
        // Sends the trimmed phone; the only caller checks it with verificationPhone first.
        presenter.requestVerificationCode(mPhoneLoginEditText.getText().toString().trim());
    }

    /**
     * 请求语音验证码
     */
    private void loadVoiceMsgCode() {
        presenter.voiceMsgCode(mPhoneLoginEditText.getText().toString().trim());
    }

    /**
     * 密码登录
     */
    private void passLogin(String userPhone, String userPass, String deviceNumber, String deviceIMEI,
                           String deviceIMSI, String location) {
        presenter.passLogin(userPhone, userPass, deviceNumber, deviceIMEI, deviceIMSI, location);
    }

    /**
     * 验证手机号码
     */
    private boolean verificationPhone() {
        // Rejects empty input, then any number VerificationUtil.checkPhone refuses, each with its
        // own toast. Button enabling uses isPhone instead, so the two checks are separate rules.
        if (StringUtil.isEmpty(mPhoneLoginEditText.getText().toString().trim())) {
            UIToast.showToast(this, getResources().getString(R.string.res_input_phone_number));
            return false;
        }
        if (!VerificationUtil.checkPhone(this, mPhoneLoginEditText.getText().toString().trim())) {
            UIToast.showToast(this, getResources().getString(R.string.res_please_input_right_phone));
            return false;
        }
        return true;
    }

    /**
     * 验证验证码
     */
    private boolean verificationCode() {
        // Requires at least 4 characters after trimming: "123" is rejected with the not-right
        // toast, while "1234" passes. checkButtonStatus applies the same length rule to enable the
        // login button.
        if (StringUtil.isEmpty(mPhoneLoginCodeEditText.getText().toString().trim())) {
            UIToast.showToast(this, getResources().getString(R.string.res_input_verification_code));
            return false;
        }
        if (mPhoneLoginCodeEditText.getText().toString().trim().length() < 4) {
            UIToast.showToast(this, getResources().getString(R.string.res_verification_code_not_right));
            return false;
        }
        return true;
    }

    /**
     * 验证密码
     */
    private boolean verificationPass() {
        // Empty passwords and those refused by isPasswordChecked fail, each with its own toast;
        // checkButtonStatus uses the same isPasswordChecked rule.
        if (StringUtil.isEmpty(mPhoneLoginPassEditText.getText().toString().trim())) {
            UIToast.showToast(this, getResources().getString(R.string.res_input_password));
            return false;
        }
        if (!VerificationUtil.isPasswordChecked(mPhoneLoginPassEditText.getText().toString().trim())) {
            UIToast.showToast(this, getResources().getString(R.string.res_please_set_an_8_16_digit_password));
            return false;
        }
        return true;
    }

    /**
     * Stores the new presenter in the inherited presenter field before returning it.
     */
    @Override
    public PhoneLoginContract.PhoneLoginPresenter initPresenter() {
        presenter = new PhoneLoginPresenterImpl();
        return presenter;
    }

    /**
     * 倒计时
     */
    private void startCountDown() {
        // Counts 60 seconds in 1-second ticks, each showing whole seconds left by integer
        // division, e.g. 45200 ms remaining shows 45. On finish the button is re-enabled in green,
        // the voice-code row appears as a second way to get a code, and the forget-password link
        // is hidden.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(60000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                mLoginVerificationTime.setText(String.format(getText(R.string.res_input_verification_code_time_hint).toString(), millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                mLoginVerificationTime.setText(R.string.res_get_verification_code);
                mLoginVerificationTime.setTextColor(getResources().getColor(R.color.res_md_green_A800));
                mLoginVerificationTime.setEnabled(true);
                mLoginVoiceCodeLinearLayout.setVisibility(View.VISIBLE);
                mLoginForgetPassTextView.setVisibility(View.GONE);
            }
        };
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Runs on the main thread. Id 2003 carries a LocationEvent stored for later logins; id 2062,
     * which goToMain posts, finishes this screen, so another open instance also closes after a
     * login.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void receiveLocationEvent(CommonEvent event) {
        if (event.getId() == 2003) {
            locationAddressModel.setLocationEvent((LocationEvent) event.getData());
        }
        if (event.getId() == 2062) {
            finish();
        }
    }

    /**
     * First step after a code login: copies uid and token into inherited fields and, only when
     * both are non-empty, requests the profile, whose reply arrives in savePersonInfo. A null
     * model is ignored.
     */
    @Override
    public void saveProfile(VerificationCodeLoginModel verificationCodeLoginModel) {
        if (verificationCodeLoginModel != null) {
            hideLoading();
            uid = String.valueOf(verificationCodeLoginModel.getUid());
            token = verificationCodeLoginModel.getToken();
            if (StringUtil.isNotEmpty(uid) && StringUtil.isNotEmpty(token)) {
                presenter.requestUserInfo(uid, token);
            } else {
                UIToast.showToast(this, getText(R.string.res_net_request_not_normal));
            }
        }
    }

    /**
     * Shows the message only when it is non-null and non-empty.
     */
    @Override
    public void saveErrorProfile(String error) {
        if (error != null && error.length() > 0) {
            UIToast.showToast(this, error);
        }
    }

    /**
     * Fills in uid and token from saveProfile when the profile reply lacks them, so preferences
     * get the credentials used for the request.
     */
    @Override
    public void savePersonInfo(UserInfoModel userInfoModel) {
        this.userInfoModel = userInfoModel;
        if (StringUtil.isEmpty(this.userInfoModel.getUid())) {
            this.userInfoModel.setUid(uid);
        }
        if (StringUtil.isEmpty(this.userInfoModel.getToken())) {
            this.userInfoModel.setToken(token);
        }
        updateUserInfo(userInfoModel);
    }

    @Override
    public void resultVoiceMsgCode(String data) {
        UIToast.showToast(this,
                getResources().getString(R.string.res_get_voice_code_suc));
    }

    /**
     * If getAlreadyLogin is true, the reply is copied field by field into userInfoModel, reusing
     * one set earlier if present, and saved. Otherwise BindPhoneActivity is opened with the whole
     * model as an extra and this screen stays open.
     */
    @Override
    public void resultLoginByWechat(LoginTypeModel loginTypeModel) {
        if (loginTypeModel != null) {
            if (loginTypeModel.getAlreadyLogin()) {
                if (userInfoModel == null) {
                    userInfoModel = new UserInfoModel();
                }
                userInfoModel.setAvatar(loginTypeModel.getAvatar());
                userInfoModel.setUsername(loginTypeModel.getUsername());
                userInfoModel.setUserPhone(loginTypeModel.getUserPhone());
                userInfoModel.setUserGender(loginTypeModel.getUserGender());
                userInfoModel.setBirthday(loginTypeModel.getBirthday());
                userInfoModel.setIdCardNumber(loginTypeModel.getIdCardNumber());
                userInfoModel.setMemberStatus(loginTypeModel.getMemberStatus());
                userInfoModel.setLevel(loginTypeModel.getLevel());
                userInfoModel.setUid(loginTypeModel.getUid());
                userInfoModel.setToken(loginTypeModel.getToken());
                userInfoModel.setUnionId(loginTypeModel.getUnionId());
                updateUserInfo(userInfoModel);
            } else {
                Intent intent = new Intent(this, BindPhoneActivity.class);
                intent.putExtra("loginTypeModel", loginTypeModel);
                startActivity(intent);
            }
        }
    }

    /**
     * 保存用户数据
     */
    private void updateUserInfo(UserInfoModel userInfoModel) {
        // Writes the profile to preferences under fixed keys. A member status of 0 stores vip
        // false and leaves any earlier vipKind in place; any other status stores vip true and the
        // level. Token and uid are written only when non-empty, so earlier values are kept
        // otherwise.
        PrefsUtil.setInt(getBaseContext(), "firstRun", 1);
        PrefsUtil.setString(getBaseContext(), "avatar", userInfoModel.getAvatar());
        PrefsUtil.setString(getBaseContext(), "userPhone", userInfoModel.getUserPhone());
        PrefsUtil.setString(getBaseContext(), "nickName", userInfoModel.getUsername());
        PrefsUtil.setInt(getBaseContext(), "sex", userInfoModel.getUserGender());
        PrefsUtil.setString(getBaseContext(), "birthday", userInfoModel.getBirthday());
        PrefsUtil.setString(getBaseContext(), "idCard", userInfoModel.getIdCardNumber());
        if (userInfoModel.getMemberStatus() == 0) {
            PrefsUtil.setBoolean(getBaseContext(), "vip", false);
        } else {
            PrefsUtil.setBoolean(getBaseContext(), "vip", true);
            PrefsUtil.setInt(getBaseContext(), "vipKind", userInfoModel.getLevel());
        }
        if (!StringUtil.isEmpty(userInfoModel.getToken())) {
            PrefsUtil.setString(getBaseContext(), "token", userInfoModel.getToken());
        }
        if (!StringUtil.isEmpty(userInfoModel.getUid())) {
            PrefsUtil.setString(getBaseContext(), "uid", userInfoModel.getUid());
        }

        goToMain();
    }

    /**
     * 跳转到主页面
     */
    private void goToMain() {
        // Scans the application's activity list by simple class name and starts MainActivity
        // through ARouter only when none is found, so no second instance is opened. Posts event
        // 2062, which this activity also receives, then finishes.
        boolean isCreated = true;
        for (Activity activity : ((BaseAbstractApplication) getApplication()).getActivities()) {
            if (activity.getClass().getSimpleName().equals("MainActivity")) {
                isCreated = false;
                break;
            }
        }
        //Activity不存在跳转到主界面
        if (isCreated) {
            ARouter.getInstance().build("/app/mainActivity").navigation();
        }
        EventBus.getDefault().post(new CommonEvent<String>(2062));
        finish();
    }

    /**
     * One-shot flag: the phone watcher sets it on each phone edit and checkButtonStatus clears it
     * after re-enabling the send-code button once for a valid phone. Code and password edits do
     * not set it, so they leave that button alone.
     */
    private boolean isEnabled = true;
    /**
     * Shared by the code and password fields; only afterTextChanged acts.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            checkButtonStatus();
        }
    };

    /**
     * Sets isEnabled before the check, so a phone edit can re-arm the send-code button.
     */
    TextWatcher phoneTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            isEnabled = true;
            checkButtonStatus();
        }
    };

    /**
     * 检查按钮的状态
     */
    private void checkButtonStatus() {

        // With a non-empty phone that isPhone accepts, the login button follows the active mode's
        // rule: a code of 4 or more characters for 604, isPasswordChecked for 601; any other
        // loginKind leaves it unchanged. An invalid phone greys out and disables both the
        // send-code and login buttons.
        String verification = mPhoneLoginEditText.getText().toString().trim();
        if (!StringUtil.isEmpty(verification)
                && VerificationUtil.isPhone(verification)) {

            if (loginKind == 604) { //验证码登录
                String code = mPhoneLoginCodeEditText.getText().toString().trim();
                if (!StringUtil.isEmpty(code) && code.length() >= 4) {
                    mPhoneLoginButton.setEnabled(true);
                } else {
                    mPhoneLoginButton.setEnabled(false);
                }
            }
            if (loginKind == 601) { //密码登录
                String pass = mPhoneLoginPassEditText.getText().toString().trim();
                if (!StringUtil.isEmpty(pass) && VerificationUtil.isPasswordChecked(pass)) {
                    mPhoneLoginButton.setEnabled(true);
                } else {
                    mPhoneLoginButton.setEnabled(false);
                }
            }

            // Runs only once per phone edit, so a later code or password edit cannot re-enable the
            // send-code button that a click disabled.
            if (isEnabled) {
                mLoginVerificationTime.setTextColor(getResources().getColor(R.color.res_md_green_A800));
                mLoginVerificationTime.setEnabled(true);
                isEnabled = false;
            }

        } else {
            mLoginVerificationTime.setTextColor(getResources().getColor(R.color.res_md_grey_1320));
            mLoginVerificationTime.setEnabled(false);
            mPhoneLoginButton.setEnabled(false);
        }
    }
}
