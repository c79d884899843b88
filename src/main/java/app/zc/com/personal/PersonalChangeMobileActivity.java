/*
 * Lets the user request a change of phone number. Typing a number that passes
 * RegexUtils.checkMobile stores it and asks the presenter whether it is already registered. The
 * answer arrives in displayCheckMobileResult, which sets the hint and enables or disables the Next
 * button. The resend button requests a verification code and starts a 60-second countdown that
 * keeps it unclickable. Next submits the number, code and reason, and displayChangePhoneResult
 * then opens the result screen.
 */
package app.zc.com.personal;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;

import app.zc.com.base.mvp.BaseMvpAppCompatActivity;
import app.zc.com.commons.utils.RegexUtils;
import app.zc.com.commons.utils.StringUtil;
import app.zc.com.commons.views.toasts.UIToast;
import app.zc.com.personal.contract.PersonalChangeMobileContract;
import app.zc.com.personal.presenter.PersonalChangeMobilePresenterImpl;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import net.qiujuer.genius.ui.widget.Button;
import net.qiujuer.genius.ui.widget.EditText;
import net.qiujuer.genius.ui.widget.TextView;

@Route(path = "/personalCenter/PersonalChangeMobileActivity")
public class PersonalChangeMobileActivity extends
        BaseMvpAppCompatActivity<PersonalChangeMobileContract.PersonalChangeMobilePresenter, PersonalChangeMobileContract.PersonalChangeMobileView> implements
        PersonalChangeMobileContract.PersonalChangeMobileView,
        View.OnClickListener {

    private EditText personalChangeMobileTelPhone;
    private EditText personalChangeMobileVerificationCode;
    private Button personalChangeMobileResendButton;
    private EditText personalChangeMobileReason;
    private TextView personalChangeMobileHint;
    private Button personalChangeMobileNextButton;

    /**
     * Trimmed field values cached by the watchers; telephone holds only a number that passed
     * RegexUtils.checkMobile, otherwise null.
     */
    private String telephone;
    private String verificationCode;
    private String reason;

    /**
     * Kept so that onDestroy can cancel the running countdown.
     */
    private CountDownTimer mCountDownTimer;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_personal_change_mobile;
    }

    @Override
    public void initBarView() {
        setStatusBarColor(R.color.res_md_white);
        mResToolBarLeftButtonIcon.setVisibility(View.VISIBLE);
        mResToolBarLeftButton.setVisibility(View.VISIBLE);
        mResToolBarLeftButton.setOnClickListener(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Injects any ARouter autowired fields, since this activity is reached through the route
        // above.
        ARouter.getInstance().inject(this);

        personalChangeMobileTelPhone = findViewById(R.id.personalChangeMobileTelPhone);
        personalChangeMobileTelPhone.addTextChangedListener(telephoneWatcher);

        personalChangeMobileVerificationCode = findViewById(R.id.personalChangeMobileVerificationCode);
        personalChangeMobileVerificationCode.addTextChangedListener(verificationCodeWatcher);

        personalChangeMobileResendButton = findViewById(R.id.personalChangeMobileResendButton);
        personalChangeMobileResendButton.setOnClickListener(this);

        personalChangeMobileReason = findViewById(R.id.personalChangeMobileReason);
        personalChangeMobileReason.addTextChangedListener(reasonWatcher);

        personalChangeMobileHint = findViewById(R.id.personalChangeMobileHint);
        personalChangeMobileNextButton = findViewById(R.id.personalChangeMobileNextButton);
        personalChangeMobileNextButton.setOnClickListener(this);
    }

    @Override
    public PersonalChangeMobileContract.PersonalChangeMobilePresenter initPresenter() {
        presenter = new PersonalChangeMobilePresenterImpl();
        return presenter;
    }

    private TextWatcher telephoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Each edit that yields a valid number fires a new registration check, so the Next
            // button's state follows whichever reply reaches displayCheckMobileResult last.
            if (RegexUtils.checkMobile(s.toString().trim())) {
                telephone = s.toString().trim();
                presenter.requestCheckMobile(uid, token, telephone);

            } else {
                // telephone is cleared, so no earlier valid number is used while the text is
                // invalid.
                telephone = null;
                // Next stays disabled until a check reports the number is free, and the hint
                // returns to its grey prompt.
                personalChangeMobileNextButton.setEnabled(false);
                personalChangeMobileHint.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.res_md_grey_1320));
                personalChangeMobileHint.setText(R.string.res_please_ensure_new_tel_can_receive_message);
            }
        }
    };

    private TextWatcher verificationCodeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Stored even when empty; onClick does the empty check.
            verificationCode = s.toString().trim();
        }
    };

    private TextWatcher reasonWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            reason = s.toString().trim();
        }
    };

    /**
     * 验证码 1分钟后可重新发送按钮
     */
    private void starCountDown() {
        // Runs for 60 seconds with one-second ticks. Each tick writes the whole seconds left into
        // the HTML format string, so 59500 ms shows 59.
        mCountDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                personalChangeMobileResendButton.setText(Html.fromHtml(String.format(getText(R.string.res_after_some_seconds_resend_format).toString(), millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                // Restores the label and makes the button clickable again, after onClick turned
                // that off.
                personalChangeMobileResendButton.setText(R.string.res_get_verification_code);
                personalChangeMobileResendButton.setClickable(true);
            }
        }.start();
    }

    private void sendVerificationCode() {
        presenter.requestVerificationCode(uid, token, telephone);
    }

    /**
     * Sends the cached values as they are; onClick has already checked that all three are
     * non-empty.
     */
    private void submitModifyTelephone() {
        presenter.requestChangePhone(uid, token, telephone, verificationCode, reason);
    }

    /**
     * Opens the result screen and finishes this one, so Back does not return to the form.
     */
    @Override
    public void displayChangePhoneResult(String message) {
        Intent start = new Intent(this, PersonalChangePhoneResultActivity.class);
        startActivity(start);
        finish();
    }


    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.resToolBarLeftButton) {
            finish();
        } else if (viewId == R.id.personalChangeMobileNextButton) {
            //手机号 验证码 申请原因
            if (StringUtil.isNotEmpty(verificationCode) && StringUtil.isNotEmpty(telephone) && StringUtil.isNotEmpty(reason)) {
                submitModifyTelephone();
            } else if (StringUtil.isEmpty(verificationCode)) {
                UIToast.showToast(this, getText(R.string.res_input_verification_code));
            } else if (StringUtil.isEmpty(telephone)) {
                UIToast.showToast(this, getText(R.string.res_please_input_phone));
            } else if (StringUtil.isEmpty(reason)) {
                UIToast.showToast(this, getText(R.string.res_please_input_apply_reason));
            }
        } else if (viewId == R.id.personalChangeMobileResendButton) {
            //获取验证码
            if (StringUtil.isNotEmpty(telephone)) {
                sendVerificationCode();
                starCountDown();
                // Blocks repeat taps until the countdown's onFinish makes the button clickable
                // again.
                personalChangeMobileResendButton.setClickable(false);
            } else {
                UIToast.showToast(this, getText(R.string.res_please_input_phone));
            }
        }
    }

    @Override
    public void displayCheckMobileResult(int data) {
        // 1 means the number is already registered, so Next is disabled; any other value marks it
        // as usable and enables Next.
        if (data == 1) {
            personalChangeMobileHint.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.res_md_orange_700));
            personalChangeMobileHint.setText(R.string.res_the_number_is_registered);
            personalChangeMobileNextButton.setEnabled(false);

        } else {
            personalChangeMobileHint.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.res_md_green_A500));
            personalChangeMobileHint.setText(R.string.res_the_telephone_can_use);
            personalChangeMobileNextButton.setEnabled(true);
        }

    }

    @Override
    public void showError(String error) {
        super.showError(error);
        UIToast.showToast(this, error);
    }

    @Override
    protected void onDestroy() {
        // Cancels the timer so its callbacks stop touching views after the activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
