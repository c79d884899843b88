/*
 * Screen that sends an SMS verification code to a phone number, shows a 60-second resend
 * countdown, and then acts on the code the user types according to loginKind. In initView the
 * router injection runs first, then raw intent extras fill any fields it left empty, and only then
 * is a code requested. When the code input reports a number, 604 sends a code login, while 606 and
 * 607 send a code check. Presenter callbacks pick up from there. The login path stores uid and
 * token, fetches user info, saves it to preferences and opens the main screen. The check paths
 * open the password screen or return a result with code 607. loginKind, phone, uid, token and
 * valid are shared by all these callbacks.
 */
package app.zc.com.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import app.zc.com.base.BaseAbstractApplication;
import app.zc.com.base.BaseModel;
import app.zc.com.base.model.UserInfoModel;
import app.zc.com.base.model.VerificationCodeLoginModel;
import app.zc.com.base.mvp.BaseMvpAppCompatActivity;
import app.zc.com.base.utils.PrefsUtil;
import app.zc.com.commons.entity.AddressModel;
import app.zc.com.commons.event.CommonEvent;
import app.zc.com.commons.event.LocationEvent;
import app.zc.com.commons.utils.StringUtil;
import app.zc.com.commons.views.EditViewLineStyle;
import app.zc.com.commons.views.LoadingProgressDialog;
import app.zc.com.commons.views.toasts.UIToast;
import app.zc.com.personal.contract.VerificationCodeContract;
import app.zc.com.personal.engine.PersonalEngine;
import app.zc.com.personal.presenter.VerificationCodePresenterImpl;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.Iterator;

import net.qiujuer.genius.ui.widget.Button;

@Route(path = "/personalCenter/VerificationCodeActivity")
public class VerificationCodeActivity extends BaseMvpAppCompatActivity<VerificationCodeContract.VerificationCodePresenter,
        VerificationCodeContract.VerificationCodeView> implements VerificationCodeContract.VerificationCodeView, View.OnClickListener {
    /**
     * Used as the fragment tag when the loading dialog is shown.
     */
    private final String tag = VerificationCodeActivity.class.getSimpleName();
    private EditViewLineStyle mLoginVerificationEditView;
    private TextView mLoginVerificationTime;
    private Button mLoginVerificationPassLogin;
    @Autowired
    public String phone;
    @Autowired
    public int loginKind = 604;
    @Autowired
    public AddressModel locationAddressModel;
    private LoadingProgressDialog loadingProgressDialog;
    private String verificationCode;
    /**
     * Set true after a successful check or login and false on any error code; it is sent back in
     * the result intents.
     */
    private boolean valid = false;
    private UserInfoModel userInfoModel;
    private CountDownTimer countDownTimer;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_verification_code;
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
        registerEventBus();
        // Must run before the checks below, which only fall back to other extras when injection
        // left phone empty or loginKind at 604.
        ARouter.getInstance().inject(this);
        mLoginVerificationEditView = (EditViewLineStyle) findViewById(R.id.loginVerificationEditView);
        mLoginVerificationTime = (TextView) findViewById(R.id.loginVerificationTime);
        mLoginVerificationPassLogin = (Button) findViewById(R.id.loginVerificationPassLogin);
        mLoginVerificationTime.setOnClickListener(this);
        mLoginVerificationPassLogin.setOnClickListener(this);
        if (StringUtil.isEmpty(phone)) {
            // A phone passed under "userPhone" is accepted when "phone" was absent.
            phone = getIntent().getStringExtra("userPhone");
        }
        if (loginKind == 604) {
            loginKind = getIntent().getIntExtra("loginKind", 604);
        }
        // A code is requested only when a phone exists, but the countdown below starts either way.
        if(StringUtil.isNotEmpty(phone)) {
            presenter.requestVerificationCode(phone);
        }
        if(locationAddressModel == null) {
            // Guarantees an object, so receiveLocationEvent can call setLocationEvent and the code
            // login always receives an address.
            locationAddressModel = new AddressModel();
        }
        if (loginKind == 604) {
            mLoginVerificationPassLogin.setVisibility(View.VISIBLE);
        }
        starCountDown();
        // Resending stays disabled until the countdown's onFinish makes the label clickable again.
        mLoginVerificationTime.setClickable(false);
        mLoginVerificationEditView.init(getBaseContext());
        // Only the entered number is used. For any kind other than 604, 606 or 607 (such as 601),
        // typing a code does nothing.
        mLoginVerificationEditView.setOnEditTextListener((index, number) -> {
            switch (loginKind) {
                case 604:
                    presenter.requestVerificationCodeLogin(phone, number, locationAddressModel);
                    break;
                case 606:
                case 607:
                    presenter.checkVerificationCode(phone, number);
                    break;
            }

        });
    }


    @Override
    public VerificationCodeContract.VerificationCodePresenter initPresenter() {
        presenter = new VerificationCodePresenterImpl();
        return presenter;
    }

    /**
     * Replaces countDownTimer with a new 60-second timer that ticks once a second and starts it
     * immediately.
     */
    private void starCountDown() {
        countDownTimer = new CountDownTimer(60000L, 1000L) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds left come from integer division, e.g. 42500 ms gives 42.
                mLoginVerificationTime.setText(String.format(getText(R.string.res_input_verification_code_time_hint).toString(), millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // When time runs out, the label switches to the get-code text and becomes tappable
                // for a resend.
                mLoginVerificationTime.setText(R.string.res_get_verification_code);
                mLoginVerificationTime.setClickable(true);
            }

        }.start();
    }

    /**
     * Runs on the main thread. Only events with id 2003 are applied, and their data must be a
     * LocationEvent.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void receiveLocationEvent(CommonEvent event) {
        if (event.getId() == 2003) {
            locationAddressModel.setLocationEvent((LocationEvent) event.getData());
        }
    }

    @Override
    public void onClick(View view) {
        int vId = view.getId();
        if (vId == R.id.loginVerificationTime) {
            // A resend restarts the countdown and locks the label again, just as initView does.
            presenter.requestVerificationCode(phone);
            starCountDown();
            mLoginVerificationTime.setClickable(false);
        } else if (vId == R.id.loginVerificationPassLogin) {
            goToPassLogin();
        } else if (vId == R.id.resToolBarLeftButton) {
            finish();
        }
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // A new dialog is created on every call, and hideLoading dismisses only the most recent
        // one.
        loadingProgressDialog = new LoadingProgressDialog();
        loadingProgressDialog.show(getSupportFragmentManager(), tag);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        if (loadingProgressDialog != null) {
            loadingProgressDialog.dismiss();
        }
    }

    /**
     * For 607 the caller gets result 607 with valid false and this screen closes. For 606 and 604
     * a toast is shown and the user can type again.
     */
    @Override
    public void onErrorCode(BaseModel result) {
        super.onErrorCode(result);
        hideLoading();
        valid = false;
        if (loginKind == 607) {
            Intent intent = new Intent();
            intent.putExtra("PHONE", phone);
            intent.putExtra("valid", valid);
            setResult(607, intent);
            finish();
        } else if (loginKind == 606) {
            UIToast.showStyleToast(getBaseContext(), getText(R.string.res_verification_code_not_right));
        } else if (loginKind == 604){
            UIToast.showStyleToast(getBaseContext(), getText(R.string.res_login_failed));
        }
    }

    /**
     * Switches to password login, passing the phone under "PHONE" and loginKind 601.
     */
    private void goToPassLogin() {
        hideLoading();
        loginKind = 601;
        Intent intent = new Intent(this, PhoneLoginActivity.class);
        intent.putExtra("PHONE", phone);
        intent.putExtra("loginKind", loginKind);
        startActivity(intent);
        finish();
    }

    @Override
    public void saveProfile(VerificationCodeLoginModel data) {
        // A null result is ignored entirely.
        if(data != null) {
            hideLoading();
            // uid and token are kept in fields so savePersonInfo and displayCheckResult can reuse
            // them. The user-info request is made only when both are non-empty.
            uid = String.valueOf(data.getUid());
            token = data.getToken();
            if (StringUtil.isNotEmpty(uid) && StringUtil.isNotEmpty(token)) {
                ((PersonalEngine) presenter.engine()).requestUserInfo(uid, token);
                valid = true;
            } else {
                UIToast.showToast(this, getText(R.string.res_let_service_fly_a_moment));
            }
        }
    }

    @Override
    public void displayCheckResult(String checkResult) {
        // The string "0" means the code was rejected. Any other value is kept as the verified code
        // and passed on.
        if (!checkResult.equals("0")) {
            valid = true;
            verificationCode = checkResult;
            if (loginKind == 606) {
                Intent intent = new Intent(this, PersonalModifyPasswordActivity.class);
                intent.putExtra("userPhone", phone);
                intent.putExtra("valid", valid);
                intent.putExtra("verificationCode", verificationCode);
                startActivity(intent);
                finish();
            } else if (loginKind == 607) {
                Intent intent = new Intent(this, PersonalChangeMobileActivity.class);
                intent.putExtra("userPhone", phone);
                intent.putExtra("valid", valid);
                // The caller receives result code 607 with the phone and the valid flag.
                setResult(607, intent);
                finish();
            } else {
                // Without a uid or token from an earlier login, the user is sent to phone login.
                if (StringUtil.isEmpty(uid) || StringUtil.isEmpty(token)) {
                    startActivity(new Intent(this, PhoneLoginActivity.class));
                    finish();
                } else {
                    ((PersonalEngine) presenter.engine()).requestUserInfo(uid, token);
                }
            }
        } else {
            UIToast.showToast(getBaseContext(), getString(R.string.res_verification_code_not_right));
        }
    }

    @Override
    public void savePersonInfo(UserInfoModel userInfoModel) {
        this.userInfoModel = userInfoModel;
        if (loginKind == 604) {
            if (StringUtil.isEmpty(this.userInfoModel.getUid())) {
                this.userInfoModel.setUid(uid);
            }
            if (StringUtil.isEmpty(this.userInfoModel.getToken())) {
                this.userInfoModel.setToken(token);
            }
            updateUserInfo();
        } else if (loginKind == 607) {
            updateUserInfo();
            Intent intent = new Intent();
            intent.putExtra("PHONE", phone);
            intent.putExtra("valid", valid);
            setResult(607, intent);
            finish();
        }
    }

    /**
     * Persists the profile to preferences and then leaves for the main screen.
     */
    private void updateUserInfo() {
        PrefsUtil.setInt(getBaseContext(), "firstRun", 1);
        PrefsUtil.setString(getBaseContext(), "avatar", userInfoModel.getAvatar());
        PrefsUtil.setString(getBaseContext(), "userPhone", userInfoModel.getUserPhone());
        PrefsUtil.setString(getBaseContext(), "nickName", userInfoModel.getUsername());
        PrefsUtil.setInt(getBaseContext(), "sex", userInfoModel.getUserGender());
        PrefsUtil.setString(getBaseContext(), "birthday", userInfoModel.getBirthday());
        PrefsUtil.setString(getBaseContext(), "idCard", userInfoModel.getIdCardNumber());
        // vipKind is written only for members, so a non-member keeps whatever vipKind was stored
        // earlier.
        if (userInfoModel.getMemberStatus() == 0) {
            PrefsUtil.setBoolean(getBaseContext(), "vip", false);
        } else {
            PrefsUtil.setBoolean(getBaseContext(), "vip", true);
            PrefsUtil.setInt(getBaseContext(), "vipKind", userInfoModel.getLevel());
        }
        // Empty token or uid values are skipped, leaving previously stored values in place.
        if (!StringUtil.isEmpty(userInfoModel.getToken())) {
            PrefsUtil.setString(getBaseContext(), "token", userInfoModel.getToken());
        }
        if (!StringUtil.isEmpty(userInfoModel.getUid())) {
            PrefsUtil.setString(getBaseContext(), "uid", userInfoModel.getUid());
        }
        goToMain();
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        UIToast.showToast(getBaseContext(), msg);
    }

    /**
     * Scans the application's tracked activities by simple class name to decide whether the main
     * screen must be opened.
     */
    private void goToMain() {
        BaseAbstractApplication baseAbstractApplication = (BaseAbstractApplication) getApplication();
        boolean isCreate = true;
        Iterator<Activity> iterator = baseAbstractApplication.getActivities().iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getClass().getSimpleName().equals("MainActivity")) {
                isCreate = false;
                break;
            }
        }
        // Only open the main screen when it is not already in the activity stack
        if(isCreate) {
            ARouter.getInstance().build("/app/mainActivity").navigation();
        }
        // Event 2062 is posted whether or not a new main screen was launched.
        EventBus.getDefault().post(new CommonEvent<>(2062));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances registerEventBus in initView. Cancelling the timer stops ticks from updating
        // views of a destroyed screen.
        unregisterEventBus();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
