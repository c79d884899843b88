/*
 * Shows the account security screen: the stored phone number with its middle digits hidden, plus
 * buttons that route to the certification center, password reset and phone-number change. The
 * number is read from preferences when the screen is created and again on every resume. Changing
 * the number first asks the presenter for the status of any pending change request, and
 * displayChangePhoneResult then routes either to the change form or to the result page.
 */
package app.zc.com.set;

import android.os.Bundle;
import android.view.View;

import app.zc.com.base.model.CheckApplyPhoneStatus;
import app.zc.com.base.mvp.BaseMvpAppCompatActivity;
import app.zc.com.base.utils.PrefsUtil;
import app.zc.com.commons.utils.RegexUtils;
import app.zc.com.commons.utils.StringUtil;
import app.zc.com.set.contract.SetAccountSecurityContract;
import app.zc.com.set.presenter.SetAccountSecurityPresenterImpl;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;

import net.qiujuer.genius.ui.widget.Button;
import net.qiujuer.genius.ui.widget.TextView;

public class SetAccountSecurityActivity
        extends BaseMvpAppCompatActivity<SetAccountSecurityContract.SetAccountSecurityPresenter, SetAccountSecurityContract.SetAccountSecurityView>
        implements SetAccountSecurityContract.SetAccountSecurityView, View.OnClickListener{

    private Button setAuthCenterButton, setAccountSecurityResetPassButton, setAccountSecurityChangeNumberButton,
            setAccountSecurityUnregisterButton;
    private TextView setAccountSecurityMobileTail;
    /**
     * Filled from the launching Intent by ARouter injection in initView, but displayMobile then
     * overwrites it with the stored userPhone value, so the label always reflects preferences.
     */
    @Autowired(name = "phone")
    public String phone;

    @Override
    public void initBarView() {
        setStatusBarColor(R.color.res_md_white);
        mResToolBarLeftButton.setVisibility(View.VISIBLE);
        mResToolBarLeftButtonIcon.setVisibility(View.VISIBLE);
        mResToolBarLeftButton.setOnClickListener(this);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_set_account_security;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // Copies route extras into the annotated fields;
        // SetAccountSecurityActivity$$ARouter$$Autowired holds the mapping.
        ARouter.getInstance().inject(this);

        setAuthCenterButton = findViewById(R.id.setAuthCenterButton);
        setAuthCenterButton.setOnClickListener(this);

        setAccountSecurityResetPassButton = findViewById(R.id.setAccountSecurityResetPassButton);
        setAccountSecurityResetPassButton.setOnClickListener(this);

        setAccountSecurityChangeNumberButton = findViewById(R.id.setAccountSecurityChangeNumberButton);
        setAccountSecurityChangeNumberButton.setOnClickListener(this);

        setAccountSecurityMobileTail = findViewById(R.id.setAccountSecurityMobileTail);
        setAccountSecurityUnregisterButton = findViewById(R.id.setAccountSecurityUnregisterButton);

        displayMobile();

    }

    @Override
    public SetAccountSecurityContract.SetAccountSecurityPresenter initPresenter() {

        presenter = new SetAccountSecurityPresenterImpl();
        return presenter;

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reading again on resume makes the label show a number that was changed on another screen
        // once the user comes back.
        displayMobile();
    }

    private void displayMobile() {
        phone = PrefsUtil.getString(getBaseContext(), "userPhone");
        // An empty or missing stored number shows the masked default mobile resource instead of a
        // blank label.
        if(StringUtil.isEmpty(phone)) {
            setAccountSecurityMobileTail.setText(RegexUtils.hidePhoneNumberCenter(getString(R.string.res_default_mobile)));
        } else {
            setAccountSecurityMobileTail.setText(RegexUtils.hidePhoneNumberCenter(phone));
        }
    }

    private void goToChangeTelephone() {
        ARouter.getInstance().build(
                "/personalCenter/PersonalChangeMobileActivity")
                .navigation();
    }

    private void goToChangePhoneResult() {
        ARouter.getInstance().build(
                "/personalCenter/PersonalChangePhoneResultActivity")
                .navigation();
    }

    @Override
    public void displayChangePhoneResult(CheckApplyPhoneStatus status) {
        // A check result of 2 opens the change-mobile form. Every other value, including any code
        // this screen does not name, shows the request-result page.
        if(status.getPhoneCheckResult() == 2) {
            goToChangeTelephone();
        } else {
            goToChangePhoneResult();
        }
    }

    private void checkApplyChangePhoneStatus() {
        // uid and token are fields of the base activity, and the reply comes back through
        // displayChangePhoneResult.
        presenter.requestChangePhoneResult(uid, token);
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();

        if (id == R.id.resToolBarLeftButton) {

            // Left button in top
            finish();

        } else if (id == R.id.setAuthCenterButton) {

            // Certification Center
            ARouter.getInstance().build(
                    "/personalCenter/PersonalAuthCenterActivity")
                    .navigation();

        } else if (id == R.id.setAccountSecurityResetPassButton) {

            // reset  PassWord
            ARouter.getInstance().build(
                    "/personalCenter/PersonalResetPasswordActivity")
                    .navigation();

        } else if (id == R.id.setAccountSecurityChangeNumberButton) {

            // Change phone number
            checkApplyChangePhoneStatus();

        } else if (id == R.id.setAccountSecurityUnregisterButton) {

            // Logout

        }

    }
}
