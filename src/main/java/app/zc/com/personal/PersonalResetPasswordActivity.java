/*
 * Lets a signed-in user change the password by typing the old and new one. Two text watchers keep
 * trimmed copies of both inputs, onClick checks them and hands them with the inherited uid and
 * token to the presenter, and the presenter answers through displayResetPassword or showError. On
 * success the stored credentials are cleared, the login route opens and every tracked activity
 * except the phone login screen is finished, so the user must sign in again. The forgot button
 * leaves for the verification-code screen instead.
 */
package app.zc.com.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.zc.com.base.BaseAbstractApplication;
import app.zc.com.base.model.VerificationCodeLoginModel;
import app.zc.com.base.mvp.BaseMvpAppCompatActivity;
import app.zc.com.base.utils.PrefsUtil;
import app.zc.com.base.utils.VerificationUtil;
import app.zc.com.commons.utils.StringUtil;
import app.zc.com.commons.views.toasts.UIToast;
import app.zc.com.personal.contract.PersonalResetPasswordContract;
import app.zc.com.personal.presenter.PersonalResetPasswordPresenterImpl;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import net.qiujuer.genius.ui.widget.Button;
import net.qiujuer.genius.ui.widget.EditText;

@Route(path = "/personalCenter/PersonalResetPasswordActivity")
public class PersonalResetPasswordActivity extends BaseMvpAppCompatActivity<PersonalResetPasswordContract.PersonalResetPasswordPresenter, PersonalResetPasswordContract.PersonalResetPasswordView> implements PersonalResetPasswordContract.PersonalResetPasswordView, View.OnClickListener {
    // ====== View ====== //
    private EditText personalResetPasswordOld;
    private EditText personalResetPasswordNew;
    private Button personalForgotButton;
    private Button personalResetPasswordSubmitButton;

    /**
     * Trimmed text of the two inputs, kept current by the watchers below; each stays null until
     * the user first edits the matching field.
     */
    private String oldPassWord;
    private String newPassword;

    @Override
    public void initBarView() {
        setStatusBarColor(R.color.res_md_white);
        mResToolBarLeftButtonIcon.setVisibility(View.VISIBLE);
        mResToolBarLeftButton.setVisibility(View.VISIBLE);
        // The toolbar back button shares this activity's onClick, which simply finishes the
        // screen.
        mResToolBarLeftButton.setOnClickListener(this);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_personal_reset_password;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        personalResetPasswordOld = findViewById(R.id.personalResetPasswordOld);
        personalResetPasswordNew = findViewById(R.id.personalResetPasswordNew);

        personalForgotButton = findViewById(R.id.personalForgotButton);
        personalResetPasswordSubmitButton = findViewById(R.id.personalResetPasswordSubmitButton);

        personalForgotButton.setOnClickListener(this);
        personalResetPasswordSubmitButton.setOnClickListener(this);
        // The watchers are field initializers, so they already exist when the base class calls
        // initView.
        personalResetPasswordOld.addTextChangedListener(oldPassWatcher);
        personalResetPasswordNew.addTextChangedListener(newPassWatcher);
    }

    @Override
    public PersonalResetPasswordContract.PersonalResetPasswordPresenter initPresenter() {
        presenter = new PersonalResetPasswordPresenterImpl();
        return presenter;
    }

    private TextWatcher oldPassWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Trimming drops leading and trailing spaces, so typing "  abc1 " stores "abc1".
            oldPassWord = editable.toString().trim();
        }
    };

    private TextWatcher newPassWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            newPassword = editable.toString().trim();
        }
    };

    private void resetPassword() {
        // uid and token come from the base activity; the reply arrives in displayResetPassword or
        // showError.
        presenter.requestResetPassword(uid, token, oldPassWord, newPassword);
    }

    @Override
    public void resultVoiceMsgCode(String result) {

    }

    @Override
    public void resultForgetPass(VerificationCodeLoginModel loginModel) {

    }

    @Override
    public void displayResetPassword(String result) {
        UIToast.showToast(this, getText(R.string.res_reset_password_success_please_login_again));
        // Credentials are cleared and firstRun is set before the login route opens, and only then
        // does the loop finish the remaining screens, this one included.
        clearUidAndTokenAndAdCode();
        PrefsUtil.setInt(this, "firstRun", 1);
        ARouter.getInstance().build("/personalCenter/phoneLoginActivity").navigation();
        for (Activity activity : ((BaseAbstractApplication) getApplication()).getActivities()) {
            // Matching by simple class name keeps any phone login screen already in the
            // application's list alive, whether it was just opened or was there before.
            if (!activity.getClass().getSimpleName().equals("PhoneLoginActivity")) {
                activity.finish();
            }
        }
    }

    private void goToResetPassword() {
        Intent intent = new Intent(this, VerificationCodeActivity.class);
        // The phone saved under userPhone travels with the fixed loginKind; finishing here means
        // going back from the code screen does not return to this form.
        intent.putExtra("loginKind", 606);
        intent.putExtra("phone", PrefsUtil.getString(this, "userPhone"));
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.resToolBarLeftButton) {
            finish();
        } else if (view.getId() == R.id.personalForgotButton) {
            goToResetPassword();
        } else if (view.getId() == R.id.personalResetPasswordSubmitButton) {
            // A request goes out only when both fields are non-empty and the new password passes
            // isPasswordChecked; if that check fails, this method sends nothing and shows no toast
            // of its own.
            if (StringUtil.isNotEmpty(oldPassWord) && StringUtil.isNotEmpty(newPassword)) {
                if (VerificationUtil.isPasswordChecked(newPassword)) {
                    resetPassword();
                }
            } else {
                // The old password is reported first, so with both fields empty only one toast
                // appears.
                if (StringUtil.isEmpty(oldPassWord)) {
                    UIToast.showToast(this, getText(R.string.res_please_input_old_password));
                } else if (StringUtil.isEmpty(newPassword)) {
                    UIToast.showToast(this, getText(R.string.res_please_input_new_password));
                }
            }
        }
    }

    @Override
    public void resultError(String error) {

    }

    @Override
    public void showError(String error) {
        // Errors from the presenter get the base handling first and are then shown to the user as
        // a toast with the raw message.
        super.showError(error);
        UIToast.showToast(this, error);
    }

    @Override
    public void saveProfile(VerificationCodeLoginModel loginModel) {

    }
}
