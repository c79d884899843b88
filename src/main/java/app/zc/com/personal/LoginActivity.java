/*
 * An older phone-entry screen, marked deprecated. The login button checks that the typed number is
 * non-empty and passes RegexUtils.checkMobile, then asks the presenter whether it is registered.
 * The presenter replies through checkResult, which may open PhoneLoginActivity. Other buttons
 * clear the field, close the screen, or switch to PassLoginActivity.
 */
package app.zc.com.personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.zc.com.base.BaseModel;
import app.zc.com.base.mvp.BaseMvpAppCompatActivity;
import app.zc.com.commons.utils.RegexUtils;
import app.zc.com.commons.views.toasts.UIToast;
import app.zc.com.personal.contract.LoginContract;
import app.zc.com.personal.presenter.LoginPresenterImpl;

import com.alibaba.android.arouter.facade.annotation.Route;

@Deprecated
@Route(path = "/personalCenter/loginActivity")
public class LoginActivity extends BaseMvpAppCompatActivity<LoginContract.LoginPresenter, LoginContract.LoginView> implements LoginContract.LoginView, View.OnClickListener {

    private EditText mLoginEditText;
    private ImageView mLoginClean;
    private Button mLoginButton;
    private LinearLayout mLoginAttention;
    private Button mLoginPassLogin;
    private RelativeLayout mLoginRelativeLayout;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initBarView() {
        setStatusBarColor(R.color.res_md_white);
        mResToolBarLeftButton.setVisibility(View.VISIBLE);
        mResToolBarLeftButtonIcon.setVisibility(View.VISIBLE);
        mResToolBarLeftButton.setOnClickListener(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mLoginEditText = findViewById(R.id.loginEditText);
        mLoginClean = findViewById(R.id.loginClean);
        mLoginRelativeLayout = findViewById(R.id.loginRelativeLayout);
        mLoginButton = findViewById(R.id.loginButton);
        mLoginAttention = findViewById(R.id.loginAttention);
        mLoginPassLogin = findViewById(R.id.loginPassLogin);
        mLoginAttention.setOnClickListener(this);
        mLoginButton.setOnClickListener(this);
        mLoginPassLogin.setOnClickListener(this);
        mLoginClean.setOnClickListener(this);
    }

    @Override
    public LoginContract.LoginPresenter initPresenter() {
        presenter = new LoginPresenterImpl();
        return presenter;
    }

    @Override
    public void onClick(View v) {
        // The trimmed number is read on every click, although only the login branch uses it.
        String phone = mLoginEditText.getText().toString().trim();
        // This compares the view reference, while the other branches compare view ids.
        if (v == mResToolBarLeftButton) {
            this.finish();
        } else if (v.getId() == R.id.loginAttention) {

        } else if (v.getId() == R.id.loginClean) {
            mLoginEditText.setText("");
        } else if (v.getId() == R.id.loginPassLogin) {
            // Finishing after the switch means back from the password screen doesn't return here.
            startActivity(new Intent(this, PassLoginActivity.class));
            this.finish();
        } else if (v.getId() == R.id.loginButton) {
            // An empty number and a badly formatted one each get their own toast. Only a number
            // that passes RegexUtils.checkMobile reaches the presenter.
            if (TextUtils.isEmpty(phone)) {
                UIToast.showStyleToast(this, getText(R.string.res_input_phone_number));
            } else if (RegexUtils.checkMobile(phone)) {
                presenter.checkRegister(phone);
            } else {
                UIToast.showStyleToast(this, getText(R.string.res_please_input_right_phone));
            }
        }
    }

    @Override
    public void checkResult(int result) {
        // Results 1 and 2 both open PhoneLoginActivity without finishing this screen. Any other
        // value does nothing.
        switch (result) {
            case 1:
                startActivity(new Intent(this, PhoneLoginActivity.class));
                break;
            case 2:
                startActivity(new Intent(this, PhoneLoginActivity.class));
            default:
                break;
        }
    }

    @Override
    public void onErrorCode(BaseModel errror) {
        // Errors go only to the base class handling; this screen adds nothing of its own.
        super.onErrorCode(errror);
    }

}
