/*
 * Lets a user set or reset the login password for a phone number by confirming an SMS or voice
 * verification code. A shared TextWatcher on the phone, code and password fields reruns
 * checkButtonStatus after every edit, and that method enables or disables both the submit button
 * and the get-code button. Tapping get-code asks the presenter for an SMS code and starts a
 * 60-second countdown that keeps the button disabled until onFinish. Submit passes phone, password
 * and code to presenter.forgetPass. The presenter answers through the view callbacks at the end of
 * the class, where success clears the stored login and opens PhoneLoginActivity.
 */
package app.zc.com.personal;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import app.zc.com.base.model.VerificationCodeLoginModel;
import app.zc.com.base.mvp.BaseMvpAppCompatActivity;
import app.zc.com.base.utils.VerificationUtil;
import app.zc.com.commons.utils.StringUtil;
import app.zc.com.commons.views.BaseDialog;
import app.zc.com.commons.views.LoadingProgressDialog;
import app.zc.com.commons.views.toasts.UIToast;
import app.zc.com.personal.contract.PersonalResetPasswordContract;
import app.zc.com.personal.presenter.PersonalResetPasswordPresenterImpl;

/**
 * 登录
 * <p>
 * 当前Activity目前即支持输入新的手机号设置新密码，也支持重置旧手机号的登录密码
 */
public class SettingLoginPasswordActivity extends BaseMvpAppCompatActivity<PersonalResetPasswordContract.PersonalResetPasswordPresenter, PersonalResetPasswordContract.PersonalResetPasswordView>
        implements PersonalResetPasswordContract.PersonalResetPasswordView, View.OnClickListener {
    /**
     * One-shot flag: the first valid phone number turns the code button green and enables it. It
     * is set back to true only when an invalid number disables an enabled button, so after a
     * request the button is re-enabled only by the countdown's onFinish, and typing during the
     * countdown does not re-enable it.
     */
    private static final String TAG = "SettingLoginPasswordActivity";
    private EditText mPhoneLoginCodeEditText;
    private RadioButton mSetPassWordHidePass;
    private ImageView mPhoneLoginClean;
    /**
     * 手机号输入框
     */
    private EditText mPhoneLoginEditText;
    private Button mPhoneLoginButton;
    private ImageView mSetPassWordCleanPass;
    private EditText mSetPassWordCleanPassEditText;
    /**
     * 获取验证码按钮
     */
    private TextView mLoginVerificationTime;
    /**
     * 语音验证码按钮
     */
    private TextView mSetPassWordCodeTextView;
    /**
     * 是否隐藏密码，默认隐藏
     */
    private boolean hidePassword = true;
    /**
     * Read from the "loginKind" intent extra, 0 when the extra is absent.
     */
    private int loginKind;
    /**
     * Phone number passed in the "userPhone" extra; when non-empty it pre-fills the phone field.
     */
    private String userPhone;
    /**
     * Created on the first showLoading call and reused by later calls.
     */
    private LoadingProgressDialog loadingProgressDialog;
    /**
     * Voice-code confirmation dialog, built on the first voice tap and reused afterwards.
     */
    private BaseDialog voiceBaseDialog;
    /**
     * Kept so that onDestroy can cancel a countdown that is still running.
     */
    private CountDownTimer mCountDownTimer;


    public int getRootLayoutId() {
        return R.layout.activity_setting_login_password;
    }

    @Override
    public void initBarView() {
        setStatusBarColor(R.color.res_md_white);
        // The back button is routed through onClick, which finishes the activity.
        mResToolBarLeftButton.setVisibility(View.VISIBLE);
        mResToolBarLeftButton.setOnClickListener(this);

    }

    @Override
    public void showLoading() {
        super.showLoading();
        if (loadingProgressDialog ==null){
            loadingProgressDialog = new LoadingProgressDialog();
        }
        // If the same dialog instance is still attached, it is removed first so that show does not
        // add it a second time.
        if (loadingProgressDialog.isAdded()){
            getSupportFragmentManager().beginTransaction().remove(loadingProgressDialog).commitAllowingStateLoss();
        }
        loadingProgressDialog.show(getSupportFragmentManager(),TAG);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        if (loadingProgressDialog !=null){
            loadingProgressDialog.dismiss();
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Both extras are optional: loginKind falls back to 0, and userPhone may be null, which
        // the prefill check below handles.
        if (getIntent() != null) {
            loginKind = getIntent().getIntExtra("loginKind", 0);
            userPhone = getIntent().getStringExtra("userPhone");
        }
        // This must run before the prefill. The field has to exist, and the watcher has to be
        // attached already, so that setText triggers checkButtonStatus and a valid saved number
        // enables the get-code button at once.
        initFindById();
        if (!StringUtil.isEmpty(userPhone) && userPhone.length() > 0) {
            mPhoneLoginEditText.setText(userPhone);
        }
    }

    private void initFindById() {
        mPhoneLoginClean = findViewById(R.id.phoneLoginClean);
        mPhoneLoginClean.setOnClickListener(this);
        mPhoneLoginEditText = findViewById(R.id.phoneLoginEditText);
        // The phone, code and password fields all share one watcher, so an edit to any of them
        // re-evaluates both buttons.
        mPhoneLoginEditText.addTextChangedListener(textWatcher);
        mLoginVerificationTime = findViewById(R.id.loginVerificationTime);
        mLoginVerificationTime.setOnClickListener(this);
        mSetPassWordCleanPass = findViewById(R.id.setPassWordCleanPass);
        mSetPassWordCleanPass.setOnClickListener(this);
        mSetPassWordCleanPassEditText = findViewById(R.id.setPassWordCleanPassEditText);
        mSetPassWordCleanPassEditText.addTextChangedListener(textWatcher);
        mSetPassWordHidePass = findViewById(R.id.setPassWordHidePass);
        mSetPassWordHidePass.setOnClickListener(this);
        mSetPassWordCodeTextView = findViewById(R.id.setPassWordCodeTextView);
        mSetPassWordCodeTextView.setOnClickListener(this);
        mPhoneLoginCodeEditText = findViewById(R.id.phoneLoginCodeEditText);
        mPhoneLoginCodeEditText.addTextChangedListener(textWatcher);
        mPhoneLoginButton = findViewById(R.id.phoneLoginButton);
        mPhoneLoginButton.setOnClickListener(this);
    }

    @Override
    public PersonalResetPasswordContract.PersonalResetPasswordPresenter initPresenter() {
        presenter = new PersonalResetPasswordPresenterImpl();
        return presenter;
    }

    /**
     * Only afterTextChanged acts; it re-checks the buttons once the edit has been applied to the
     * text.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            checkButtonStatus();
        }

    };
    private boolean isEnabled = true;

    /**
     * Submit is enabled only when all three inputs pass. Example: a valid phone, a password that
     * isPasswordChecked accepts and code "1234" enable it, while code "123" keeps it disabled. An
     * invalid phone disables both buttons regardless of the other fields.
     */
    private void checkButtonStatus() {
        //判断手机号是否有输入，并且手机号格式是否正确
        String phoneString = mPhoneLoginEditText.getText().toString().trim();
        boolean isPhonePass = false;
        if (!StringUtil.isEmpty(phoneString) && VerificationUtil.isPhone(phoneString)) {
            isPhonePass = true;
        }
        if (isPhonePass) {
            //判断验证码是否有填写
            String verificationCode = mPhoneLoginCodeEditText.getText().toString().trim();
            String pass = mSetPassWordCleanPassEditText.getText().toString().trim();
            boolean isPassWordPass = false;
            if (!StringUtil.isEmpty(pass) && VerificationUtil.isPasswordChecked(pass)) {
                isPassWordPass = true;
            }

            //验证码至少四位
            if (!StringUtil.isEmpty(verificationCode) && verificationCode.length() >= 4) {
                if (isPassWordPass) {
                    mPhoneLoginButton.setEnabled(true);
                } else {
                    mPhoneLoginButton.setEnabled(false);
                }
            } else {
                mPhoneLoginButton.setEnabled(false);
            }
            if (isEnabled) {
                mLoginVerificationTime.setTextColor(getResources().getColor(R.color.res_md_green_A800));
                mLoginVerificationTime.setEnabled(true);
                isEnabled = false;
            }

        } else {
            mPhoneLoginButton.setEnabled(false);
            // The flag is re-armed only if the code button is enabled right now. A button disabled
            // by a running countdown leaves it false, so fixing the number later cannot bypass the
            // countdown.
            isEnabled = isEnabled || mLoginVerificationTime.isEnabled();
            mLoginVerificationTime.setTextColor(getResources().getColor(R.color.res_md_grey_1320));
            mLoginVerificationTime.setEnabled(false);
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each view has its own id, so at most one of these independent checks matches per click.
        if (id == R.id.resToolBarLeftButton) {
            this.finish();

        }
        if (id == R.id.phoneLoginClean) {
            mPhoneLoginEditText.setText("");

        }

        if (id == R.id.loginVerificationTime) {
            // An invalid or empty number only shows a toast; no request is sent and no countdown
            // starts.
            if (verificationPhone()) {
                loadMsgCode();
                startCountDown();
                // The button is disabled straight away, so a second tap before the request returns
                // cannot start another request or countdown.
                mLoginVerificationTime.setEnabled(false);
            }
        }
        if (id == R.id.setPassWordCleanPass) {
            mSetPassWordCleanPassEditText.setText("");

        }
        if (id == R.id.setPassWordHidePass) {
            if (hidePassword) {
                //显示
                mSetPassWordCleanPassEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                // Switching the transformation method can move the cursor, so the selection is put
                // back at the end of the text.
                mSetPassWordCleanPassEditText.setSelection(mSetPassWordCleanPassEditText.getText().length());
                mSetPassWordHidePass.setChecked(true);
                hidePassword = false;
            } else {
                mSetPassWordCleanPassEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                mSetPassWordCleanPassEditText.setSelection(mSetPassWordCleanPassEditText.getText().length());
                mSetPassWordHidePass.setChecked(false);
                hidePassword = true;
            }

        }
        if (id == R.id.setPassWordCodeTextView) {
            if (verificationPhone()) {
                // The dialog is built lazily on the first voice tap that passes the phone check.
                // Its button listeners read the field, so they dismiss this same instance later.
                if (voiceBaseDialog == null) {
                    voiceBaseDialog = new BaseDialog.Builder(this).view(R.layout.voice_dialog_view).style(R.style.resDialogStyle)
                            .addViewOnclick(R.id.voiceCancelButton, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    voiceBaseDialog.dismiss();
                                }
                            }).addViewOnclick(R.id.voiceSubmitButton, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //调用语音验证码
                                    loadVoiceMsgCode();
                                    // The voice request is sent before the dismiss. Cancel only
                                    // dismisses and sends nothing.
                                    voiceBaseDialog.dismiss();
                                }
                            }).build();
                }
                voiceBaseDialog.show();
            }


        }
        if (id == R.id.phoneLoginButton) {
            //调用校验验证码，请求网络数据
            resetPass();
        }
    }

    private void loadMsgCode() {
        //请求短信验证码
        presenter.requestVerificationCode(mPhoneLoginEditText.getText().toString().trim());
    }

    private void loadVoiceMsgCode() {
        //请求语音验证码
        presenter.voiceMsgCode(mPhoneLoginEditText.getText().toString().trim());
    }

    private void resetPass() {
        //调用重置密码接口，请求网络数据
        presenter.forgetPass(mPhoneLoginEditText.getText().toString().trim(), mSetPassWordCleanPassEditText.getText().toString().trim(), mPhoneLoginCodeEditText.getText().toString().trim());
    }

    private boolean verificationPhone() {
        // An empty or whitespace-only number gets the "input phone number" toast and a false
        // result.
        if (StringUtil.isEmpty(mPhoneLoginEditText.getText().toString().trim())) {
            UIToast.showToast(this, getResources().getString(R.string.res_input_phone_number));
            return false;
        } else {
            //判断手机号是否正确
            if (VerificationUtil.checkPhone(this, mPhoneLoginEditText.getText().toString().trim())) {
                return true;
            } else {
                UIToast.showToast(this, getResources().getString(R.string.res_please_input_right_phone));
                return false;
            }
        }
    }

    private void startCountDown() {
        // Counts 60 s in 1 s ticks. The reference is kept so the timer is cancelled in onDestroy.
        mCountDownTimer = new CountDownTimer(60000L, 1000L) {
            @Override
            public void onFinish() {
                // Once the countdown ends, the button text goes back to the get-code label and the
                // button is green and enabled again, without needing a new edit.
                this.cancel();
                mLoginVerificationTime.setText(R.string.res_get_verification_code);
                mLoginVerificationTime.setTextColor(getResources().getColor(R.color.res_md_green_A800));
                mLoginVerificationTime.setEnabled(true);
                // The voice-code option is made visible when the SMS wait is over.
                mSetPassWordCodeTextView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Remaining time is shown in whole seconds by integer division; for example, 42700
                // ms left is shown as 42.
                mLoginVerificationTime.setText(String.format(getText(R.string.res_input_verification_code_time_hint).toString(), millisUntilFinished / 1000L));
            }
        };
        mCountDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before super.onDestroy so that no tick or finish callback touches
        // the views of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }


    @Override
    public void displayResetPassword(String code) {

    }

    @Override
    public void resultForgetPass(VerificationCodeLoginModel verificationCodeLoginModel) {
        UIToast.showToast(this, getText(R.string.res_reset_password_success_please_login_again));
        // The stored uid, token and ad code are cleared before switching to the login screen, so
        // the user must sign in with the new password.
        clearUidAndTokenAndAdCode();
        startActivity(new Intent(this, PhoneLoginActivity.class));
        this.finish();
    }

    /**
     * 获取验证码监听
     */
    @Override
    public void saveProfile(VerificationCodeLoginModel verificationCodeLoginModel) {
        UIToast.showToast(this, getText(R.string.res_get_verification_code_suc));
        //获取验证码成功以后
        mLoginVerificationTime.setEnabled(false);
    }

    /**
     * 获取语音验证码监听
     */
    @Override
    public void resultVoiceMsgCode(String code) {
        UIToast.showToast(this, getResources().getString(R.string.res_get_verification_code_suc));

    }

    /**
     * 接口请求异常回调监听
     */
    @Override
    public void resultError(String msg) {
        // A null or empty error message produces no toast.
        if (msg != null && msg.length() > 0) {
            UIToast.showToast(this, msg);
        }

    }

}
