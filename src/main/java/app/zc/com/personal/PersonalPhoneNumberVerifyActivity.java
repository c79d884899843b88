/*
 * Confirms a bank card binding by SMS code. On open it requests a code for the phone in the
 * "keepPhone" extra and runs a 60-second resend countdown. On submit it sends the typed code to
 * the presenter, together with the card details from the "addCardModel" extra. When the presenter
 * answers through displayAuthBankCard, the card's auth flag and number are saved to preferences
 * and the card info screen opens with the result. The timer is cancelled in onDestroy so its
 * callbacks stop updating the button once the activity is gone.
 */
package app.zc.com.personal;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;

import app.zc.com.base.model.AddCardModel;
import app.zc.com.base.model.AuthBankCardModel;
import app.zc.com.base.mvp.BaseMvpAppCompatActivity;
import app.zc.com.base.utils.PrefsUtil;
import app.zc.com.commons.utils.StringUtil;
import app.zc.com.commons.views.toasts.UIToast;
import app.zc.com.personal.contract.PersonalPhoneNumberVerifyContract;
import app.zc.com.personal.presenter.PersonalPhoneNumberVerifyPresenterImpl;

import net.qiujuer.genius.ui.widget.Button;
import net.qiujuer.genius.ui.widget.EditText;

public class PersonalPhoneNumberVerifyActivity extends BaseMvpAppCompatActivity<PersonalPhoneNumberVerifyContract.PersonalPhoneNumberVerifyPresenter, PersonalPhoneNumberVerifyContract.PersonalPhoneNumberVerifyView> implements PersonalPhoneNumberVerifyContract.PersonalPhoneNumberVerifyView, View.OnClickListener {

    private EditText personalPhoneNumberVerifyVerificationCode;
    private Button personalPhoneNumberVerifyResendButton;
    private Button personalPhoneNumberVerifySubmitButton;

    /**
     * Holds the card details read from the intent in sendVerificationCode and used by
     * authBankCard. It is null if the extra is missing.
     */
    private AddCardModel addCardModel;

    private String keepPhone;
    private String verificationCode;

    /**
     * Holds only the most recent countdown, which onDestroy cancels.
     */
    private CountDownTimer countDownTimer;

    private TextWatcher verificationCodeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Keeps verificationCode equal to the trimmed input, so submit checks this field
            // rather than the widget.
            verificationCode = editable.toString().trim();
        }
    };

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_personal_phone_number_verify;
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
        personalPhoneNumberVerifyVerificationCode = (EditText) findViewById(R.id.personalPhoneNumberVerifyVerificationCode);
        personalPhoneNumberVerifyResendButton = (Button) findViewById(R.id.personalPhoneNumberVerifyResendButton);
        personalPhoneNumberVerifyResendButton.setOnClickListener(this);
        personalPhoneNumberVerifySubmitButton = (Button) findViewById(R.id.personalPhoneNumberVerifySubmitButton);
        personalPhoneNumberVerifySubmitButton.setOnClickListener(this);

        // The code is requested and the countdown started as soon as the views are built, before
        // any click.
        sendVerificationCode();
        starCountDown();
        personalPhoneNumberVerifyVerificationCode.addTextChangedListener(verificationCodeWatcher);
    }

    @Override
    public PersonalPhoneNumberVerifyContract.PersonalPhoneNumberVerifyPresenter initPresenter() {
        presenter = new PersonalPhoneNumberVerifyPresenterImpl();
        return presenter;
    }

    /**
     * 获取验证码
     */
    private void sendVerificationCode() {
        // Re-reads the intent extras on each call, so a resend uses the same phone and card as the
        // first request. uid and token are not declared here and come from the base class.
        keepPhone = getIntent().getStringExtra("keepPhone");
        addCardModel = getIntent().getParcelableExtra("addCardModel");
        presenter.requestVerificationCode(uid, token, keepPhone);
    }

    /**
     * 开始倒计时
     */
    private void starCountDown() {
        // The resend button stays unclickable during the countdown, and onFinish makes it
        // clickable again.
        personalPhoneNumberVerifyResendButton.setClickable(false);
        // Runs 60000 ms in total with a tick every 1000 ms. For example, millisUntilFinished of
        // 45300 divides to 45 seconds on the label.
        countDownTimer = new CountDownTimer(60000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Fills the seconds left into the resource format string and parses the result as
                // HTML, so the format may carry markup.
                personalPhoneNumberVerifyResendButton.setText(Html.fromHtml(String.format(getText(R.string.res_after_some_seconds_resend_format).toString(), (millisUntilFinished / 1000))));
            }

            @Override
            public void onFinish() {
                personalPhoneNumberVerifyResendButton.setText(R.string.res_get_verification_code);
                personalPhoneNumberVerifyResendButton.setClickable(true);
            }
        };
        countDownTimer.start();
    }

    /**
     * 添加银行卡操作
     */
    private void authBankCard() {
        // Passes uid, token, the typed code and the phone, then six fields of addCardModel in this
        // order.
        presenter.requestAuthBankCard(uid, token, verificationCode, keepPhone, addCardModel.getRealName(), addCardModel.getBankCard(), addCardModel.getCardType(), addCardModel.getBankNum(), addCardModel.getBankAddr(), addCardModel.getAddress());
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.resToolBarLeftButton) {
            finish();
        } else if (id == R.id.personalPhoneNumberVerifyResendButton) {
            // Requests a new code and restarts the countdown, which blocks the button for another
            // 60 seconds.
            sendVerificationCode();
            starCountDown();
        } else if (id == R.id.personalPhoneNumberVerifySubmitButton) {
            if (StringUtil.isNotEmpty(verificationCode)) {
                authBankCard();
            } else {
                UIToast.showToast(this, getText(R.string.res_input_verification_code));
            }
        }
    }

    private void goToDisplayBankCardInfo(AuthBankCardModel model) {
        // Does nothing on a null result, which leaves this screen open.
        if (model != null) {
            Intent intent = new Intent(this, PersonalBankCardInfoActivity.class);
            intent.putExtra("authBankCardModel", model);
            startActivity(intent);
            // Finishing here means going back from the card info screen skips this verification
            // step.
            finish();
        }
    }

    @Override
    public void displayAuthBankCard(AuthBankCardModel model) {
        // Records the card as authenticated with the value 1 and saves its number before showing
        // it.
        PrefsUtil.setInt(this, "bankCardAuth", 1);
        PrefsUtil.setString(this, "bankCardNumber", model.getBankNum());
        goToDisplayBankCardInfo(model);
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        // After the base handling, also shows the error text as a toast.
        UIToast.showToast(this, msg);
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
