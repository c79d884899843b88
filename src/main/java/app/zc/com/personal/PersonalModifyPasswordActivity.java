/*
 * Collects a new password, sends it with a phone number and a verification code to the presenter
 * to reset the password, then stores the returned session values and goes back to the main screen.
 * The text watcher copies the trimmed input into newPassword, and submit reads that field rather
 * than the widget. The phone comes from the "userPhone" intent extra or, if that is empty, from
 * preferences. The verification code comes only from the intent. When the presenter calls
 * displayResetPassword, uid, token and avatar are saved, and goToMain then opens the main route if
 * needed, posts an event and closes this screen.
 */
package app.zc.com.personal;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.RadioButton;

import app.zc.com.base.BaseAbstractApplication;
import app.zc.com.base.model.ResetPasswordModel;
import app.zc.com.base.mvp.BaseMvpAppCompatActivity;
import app.zc.com.base.utils.PrefsUtil;
import app.zc.com.commons.event.CommonEvent;
import app.zc.com.commons.utils.StringUtil;
import app.zc.com.commons.views.toasts.UIToast;
import app.zc.com.personal.contract.PersonalModifyPasswordContract;
import app.zc.com.personal.presenter.PersonalModifyPasswordPresenterImpl;

import com.alibaba.android.arouter.launcher.ARouter;

import de.greenrobot.event.EventBus;

import net.qiujuer.genius.ui.widget.Button;
import net.qiujuer.genius.ui.widget.EditText;
import net.qiujuer.genius.ui.widget.ImageView;

public class PersonalModifyPasswordActivity extends
        BaseMvpAppCompatActivity<PersonalModifyPasswordContract.PersonalModifyPasswordPresenter, PersonalModifyPasswordContract.PersonalModifyPasswordView> implements
        PersonalModifyPasswordContract.PersonalModifyPasswordView, View.OnClickListener {
    private EditText personalModifyPasswordPassword;
    private ImageView personalModifyPasswordPasswordClean;
    private RadioButton personalModifyPasswordPasswordHide;
    private Button personalModifyPasswordSubmitButton;

    /**
     * These are the reset request parameters. phone and verificationCode are set once in initView,
     * and newPassword is set on every edit.
     */
    private String phone;
    private String verificationCode;
    private String newPassword;

    /**
     * Runs after each edit and stores the trimmed text, so a field holding only spaces gives an
     * empty newPassword.
     */
    private TextWatcher newPasswordWatcher = new TextWatcher() {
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

    /**
     * Tracks whether the field currently masks its text. It starts true, and each click on the
     * hide toggle flips it along with the transformation method and the radio button's checked
     * state.
     */
    private boolean hidePassword = true;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_personal_modify_password;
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
        personalModifyPasswordPassword = (EditText) findViewById(R.id.personalModifyPasswordPassword);
        personalModifyPasswordPasswordClean = (ImageView) findViewById(R.id.personalModifyPasswordPasswordClean);
        personalModifyPasswordPasswordHide = (RadioButton) findViewById(R.id.personalModifyPasswordPasswordHide);
        personalModifyPasswordSubmitButton = (Button) findViewById(R.id.personalModifyPasswordSubmitButton);

        personalModifyPasswordPasswordClean.setOnClickListener(this);
        personalModifyPasswordPasswordHide.setOnClickListener(this);
        personalModifyPasswordPassword.addTextChangedListener(newPasswordWatcher);
        personalModifyPasswordSubmitButton.setOnClickListener(this);

        // Prefers the phone passed in the intent. When that extra is missing or empty, it falls
        // back to the "userPhone" value saved in preferences.
        if (!StringUtil.isNotEmpty(getIntent().getStringExtra("userPhone"))) {
            phone = PrefsUtil.getString(PersonalModifyPasswordActivity.this, "userPhone");
        } else {
            phone = getIntent().getStringExtra("userPhone");
        }

        // This has no fallback: without the extra, verificationCode stays null and is passed to
        // the presenter as it is.
        verificationCode = getIntent().getStringExtra("verificationCode");
    }

    @Override
    public PersonalModifyPasswordContract.PersonalModifyPasswordPresenter initPresenter() {
        presenter = new PersonalModifyPasswordPresenterImpl();
        return presenter;
    }

    /**
     * 设置新密码
     */
    private void resetPassword() {
        // Arguments go in the order new password, verification code, phone. The presenter answers
        // through displayResetPassword.
        presenter.requestResetPassword(newPassword, verificationCode, phone);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.resToolBarLeftButton) {
            finish();
        } else if (id == R.id.personalModifyPasswordPasswordHide) {
            if (hidePassword) {
                personalModifyPasswordPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                // Puts the cursor at the end of the text that is now visible.
                personalModifyPasswordPassword.setSelection(personalModifyPasswordPassword.getText().length());
                personalModifyPasswordPasswordHide.setChecked(true);
                hidePassword = false;
            } else {
                personalModifyPasswordPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                personalModifyPasswordPasswordHide.setChecked(false);
                hidePassword = true;
            }
        } else if (id == R.id.personalModifyPasswordPasswordClean) {
            // Clearing the field fires the watcher, so newPassword becomes empty as well.
            personalModifyPasswordPassword.setText("");
        } else if (id == R.id.personalModifyPasswordSubmitButton) {
            // Because newPassword is trimmed, leading and trailing spaces are never sent.
            if (StringUtil.isNotEmpty(newPassword)) {
                resetPassword();
            } else {
                UIToast.showToast(this, getText(R.string.res_please_input_new_password));
            }
        }
    }

    @Override
    public void displayResetPassword(ResetPasswordModel model) {
        // Stores the session from the reset reply, with the numeric uid saved as a string.
        PrefsUtil.setString(this, "uid", String.valueOf(model.getUid()));
        PrefsUtil.setString(this, "token", model.getToken());
        PrefsUtil.setString(this, "avatar", model.getAvatar());

        goToMain();
    }

    private void goToMain() {
        BaseAbstractApplication application = (BaseAbstractApplication) getApplication();
        // true when no MainActivity is currently open
        boolean isExist = true;
        // Scans the application's tracked activities, matching on simple class name only.
        for (Activity activity : application.getActivities()) {
            if (activity.getClass().getSimpleName().equals("MainActivity")) {
                isExist = false;
                break;
            }
        }
        // Opens the main route only when no MainActivity was found, so a second one is not
        // started.
        if (isExist) {
            ARouter.getInstance().build("/app/mainActivity").navigation();
        }
        // Posts event id 2062 whether or not the main screen was just opened, then closes this
        // screen.
        EventBus.getDefault().post(new CommonEvent(2062));
        finish();
    }
}
