/*
 * Sets a new password for a phone number after a verification code has already been obtained on an
 * earlier screen. The phone, code and login kind come in as intent extras. A TextWatcher enables
 * the submit button and stores the text as password whenever the input passes isPasswordChecked. A
 * click re-validates the password and asks the presenter to reset it. On success the stored login
 * is cleared and PhoneLoginActivity is opened; on error the user sees a failure toast and the
 * screen closes.
 */
package app.zc.com.personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import app.zc.com.base.BaseModel;
import app.zc.com.base.model.ResetPasswordModel;
import app.zc.com.base.mvp.BaseMvpAppCompatActivity;
import app.zc.com.base.utils.VerificationUtil;
import app.zc.com.commons.views.toasts.UIToast;
import app.zc.com.personal.contract.SettingPasswordContract;
import app.zc.com.personal.presenter.SettingPasswordPresenterImpl;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;

import net.qiujuer.genius.ui.widget.Button;

public class SettingPasswordActivity extends BaseMvpAppCompatActivity<SettingPasswordContract.SettingPasswordPresenter, SettingPasswordContract.SettingPasswordView> implements
        SettingPasswordContract.SettingPasswordView, View.OnClickListener {
    private EditText setPassWordEditText;
    private RadioButton setPassWordHidePass;
    private ImageView setPassWordImageView;
    /**
     * Holds the last input that passed isPasswordChecked. It is not cleared when later text fails
     * the check.
     */
    private String password;
    private Button setPassWordButton;
    /**是否隐藏密码，默认隐藏*/
    private boolean hidePassword = true;

    /**
     * These three fields are filled first by ARouter injection and then reassigned from the intent
     * in initView.
     */
    @Autowired
    public int verificationCode;
    @Autowired
    public String phone;
    @Autowired
    public int loginKind;



    public int getRootLayoutId() {
        return R.layout.activity_setting_password;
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
        // inject runs before the view setup. The direct intent reads below then overwrite the
        // injected values.
        ARouter.getInstance().inject(this);
        setPassWordImageView = this.findViewById(R.id.setPassWordImageView);
        setPassWordEditText = (EditText) findViewById(R.id.setPassWordEditText);
        setPassWordHidePass = (RadioButton) findViewById(R.id.setPassWordHidePass);
        setPassWordButton = (Button) findViewById(R.id.setPassWordButton);
        setPassWordEditText.addTextChangedListener(textWatcher);
        setPassWordButton.setOnClickListener(this);
        setPassWordHidePass.setOnClickListener(this);
        if(getIntent() != null){
            // The phone is taken from the "userPhone" extra and is null when that extra is absent.
            phone = getIntent().getStringExtra("userPhone");
            // loginKind defaults to 606 when the extra is missing, and verificationCode defaults
            // to 0.
            loginKind= getIntent().getIntExtra("loginKind",606);
            verificationCode = getIntent().getIntExtra("verificationCode",0);
        }
    }

    @Override
    public SettingPasswordContract.SettingPasswordPresenter initPresenter() {
        presenter = new SettingPasswordPresenterImpl();
        return presenter;
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The check runs on the untrimmed text. Each passing edit replaces password, and a
            // failing edit only disables the button.
            if (VerificationUtil.isPasswordChecked(editable.toString())) {
                setPassWordButton.setEnabled(true);
                //输入框输入复核成功，添加密码
                password = editable.toString();
            } else {
                setPassWordButton.setEnabled(false);
            }
        }

    };

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.resToolBarLeftButton) {
            this.finish();

        } else if (id == R.id.setPassWordHidePass) {
            if (hidePassword) {
                //显示密码
                setPassWordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                setPassWordEditText.setSelection(setPassWordEditText.getText().length());
                setPassWordHidePass.setChecked(true);
                hidePassword = false;
            } else {
                //隐藏密码
                setPassWordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                setPassWordHidePass.setChecked(false);
                hidePassword = true;
            }

        } else if (id == R.id.setPassWordButton) {
            // The stored password is validated again at click time, and a failing value gets a
            // toast explaining the required format.
            if (!VerificationUtil.isPasswordChecked(password)) {
                UIToast.showToast(getBaseContext(), getText(R.string.res_input_pass_should_include_number_and_character_and_more_than_eight_length));
                return;
            }
            // A code of 0, which is also the default when no extra is given, means no reset
            // request is sent.
            if (verificationCode != 0) {
                presenter.requestResetPassword(password, verificationCode, phone);
            }
        }
    }

    @Override
    public void displayResetPassword(ResetPasswordModel resetPasswordModel) {
        UIToast.showToast(this, getText(R.string.res_reset_password_success_please_login_again));
        // After a successful reset the old session data is cleared, and the login screen is opened
        // before this one finishes.
        clearUidAndTokenAndAdCode();
        //密码设置成功重新登录，跳转到登录页
        startActivity(new Intent(this, PhoneLoginActivity.class));
        this.finish();
    }

    @Override
    public void onErrorCode(BaseModel model) {
        super.onErrorCode(model);
        // Any error code from the presenter ends this screen after the toast, so the user has to
        // start the flow again.
        UIToast.showToast(this, getText(R.string.res_reset_password_fail_please_retry_later));
        this.finish();
    }
}
