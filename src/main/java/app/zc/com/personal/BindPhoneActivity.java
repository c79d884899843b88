/*
 * Links a phone number to the third-party account passed in the intent extra "loginTypeModel". One
 * TextWatcher on both input fields runs checkBindStatus, which turns the code button and the bind
 * button on and off as the user types. Tapping the code button checks the number, asks the
 * presenter for a verification code and starts a 60-second countdown that keeps that button
 * disabled. Tapping bind checks both fields and builds a "longitude,latitude" string. It then
 * reads device identifiers behind a permission check and sends everything to the presenter. The
 * presenter answers through resultBindPhone, which stores the returned account data in preferences
 * and moves on to the main screen.
 */
package app.zc.com.personal;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.zc.com.base.BaseAbstractApplication;
import app.zc.com.base.inter.OnPermissionRequestListener;
import app.zc.com.base.model.LoginTypeModel;
import app.zc.com.base.model.WXBindModel;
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
import app.zc.com.commons.views.LoadingProgressDialog;
import app.zc.com.commons.views.toasts.UIToast;
import app.zc.com.personal.contract.BindPhoneContract;
import app.zc.com.personal.presenter.BindPhonePresenterlmpl;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;
import java.util.Map;

/**
 * ARouter opens this screen by this path. Callers must supply a LoginTypeModel under
 * "loginTypeModel", or tapping bind sends nothing.
 */
@Route(path = "/personalCenter/BindPhoneActivity")
public class BindPhoneActivity extends BaseMvpAppCompatActivity<BindPhoneContract.BindPhonePresenter, BindPhoneContract.BindPhoneView> implements BindPhoneContract.BindPhoneView, View.OnClickListener {

    private static final String TAG = "BindPhoneActivity";

    private ImageView mPhoneLoginClean;
    private EditText mPhoneLoginEditText;
    private TextView mLoginVerificationTime;
    private EditText mPhoneLoginCodeEditText;
    private Button mPhoneBindButton;
    private LoadingProgressDialog loadingProgressDialog;
    /**
     * Stays null when the intent has no such extra. Both permission callbacks in bindPhone check
     * it and skip the presenter call when it is null.
     */
    private LoginTypeModel loginTypeModel;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void initBarView() {
        setStatusBarColor(R.color.res_md_white);
        mResToolBarLeftButton.setVisibility(View.VISIBLE);
        mResToolBarLeftButton.setOnClickListener(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Registering here lets receiveLocationEvent get location events while the screen lives.
        // onDestroy unregisters it.
        registerEventBus();
        if (getIntent() != null) {
            loginTypeModel = getIntent().getParcelableExtra("loginTypeModel");
        }
        // The location is read once when the screen opens and may be null. In that case bindPhone
        // falls back to the latest location event, if one has arrived.
        cacheLocation = GDAMapUtil.getInstance().init(this).getCacheLocation();
        initFind();
    }

    @Override
    public void showLoading() {
        super.showLoading();
        if (loadingProgressDialog == null) {
            loadingProgressDialog = new LoadingProgressDialog();
        }
        // Calling show on a DialogFragment that is already added makes the fragment manager throw.
        // Removing it first lets repeated showLoading calls reuse the same instance.
        if (loadingProgressDialog.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(loadingProgressDialog).commitAllowingStateLoss();
        }
        loadingProgressDialog.show(getSupportFragmentManager(), TAG);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        if (loadingProgressDialog != null) {
            loadingProgressDialog.dismiss();
        }
    }

    private void initFind() {
        mPhoneLoginClean = findViewById(R.id.phoneLoginClean);
        mPhoneLoginClean.setOnClickListener(this);
        mPhoneLoginEditText = findViewById(R.id.phoneLoginEditText);
        // The same watcher is attached to both fields, so editing either one re-checks both
        // buttons.
        mPhoneLoginEditText.addTextChangedListener(textWatcher);
        mLoginVerificationTime = findViewById(R.id.loginVerificationTime);
        mLoginVerificationTime.setOnClickListener(this);
        mPhoneLoginCodeEditText = findViewById(R.id.phoneLoginCodeEditText);
        mPhoneLoginCodeEditText.addTextChangedListener(textWatcher);
        mPhoneBindButton = findViewById(R.id.phoneBindButton);
        mPhoneBindButton.setOnClickListener(this);
    }

    @Override
    public BindPhoneContract.BindPhonePresenter initPresenter() {
        presenter = new BindPhonePresenterlmpl();
        return presenter;
    }

    private LocationEvent cacheLocation;
    /**
     * This is created eagerly so receiveLocationEvent can store an event without a null check. Its
     * event stays null until an id-2003 event arrives.
     */
    private AddressModel locationAddressModel = new AddressModel();

    /**
     * 接受定位
     *
     * @param event 事件
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void receiveLocationEvent(CommonEvent event) {
        // Only id 2003 is handled. Its data is cast straight to LocationEvent, so any other
        // payload type under that id throws ClassCastException.
        if (event.getId() == 2003) {
            locationAddressModel.setLocationEvent((LocationEvent) event.getData());
        }
    }

    @Override
    public void onClick(View v) {
        // The ids are distinct, so only one of the following independent if blocks can match a
        // given view.
        int id = v.getId();
        if (id == R.id.resToolBarLeftButton) {
            finish();
        }
        if (id == R.id.phoneLoginClean) {
            mPhoneLoginEditText.setText("");
        }
        if (id == R.id.loginVerificationTime) {
            if (verificationPhone()) {
                // The button is disabled before the request so repeated taps can't ask for more
                // codes. Only the countdown's onFinish or checkBindStatus enables it again.
                mLoginVerificationTime.setEnabled(false);
                loadMsgCode();
                startCountDown();
            }
        }
        if (id == R.id.phoneBindButton) {
            if (verificationPhone() && verificationCode()) {
                bindPhone();
            }
        }
    }

    private void loadMsgCode() {
        presenter.requestVerificationCode(mPhoneLoginEditText.getText().toString().trim());
    }

    /**
     * 绑定手机号
     */
    private void bindPhone() {
        // The string is built longitude first. For example, an event with longitude 120.1 and
        // latitude 30.2 gives "120.1,30.2". With neither a cached location nor an event, "0.0,0.0"
        // is sent.
        final String local;
        if (cacheLocation != null) {
            local = StringUtil.format("%s,%s", cacheLocation.getLongitude(), cacheLocation.getLatitude());
        } else {
            final LocationEvent event = locationAddressModel.getLocationEvent();

            if (event == null) {
                local = "0.0,0.0";
            } else {
                local = event.getLongitude() + "," + event.getLatitude();
            }
        }
        // Both callbacks send the same phone, code, location and account fields. Only the three
        // device fields differ. The listener is registered with request code 102 before
        // requestDeviceInfo starts the check.
        PermissionUtil.getInstance().init(this).checkPermissions(new OnPermissionRequestListener() {
            @Override
            public void OnPermissionRequestSuccess(int[] grantResults) {
                if (loginTypeModel != null) {
                    presenter.requestBindPhone(mPhoneLoginEditText.getText().toString().trim(), local,
                            DeviceInfoUtils.getMacAddress(getApplicationContext()),
                            DeviceInfoUtils.getIMEI(getApplicationContext()),
                            DeviceInfoUtils.getIMSI(getApplicationContext()),
                            mPhoneLoginCodeEditText.getText().toString().trim(),
                            loginTypeModel.getOpenId(),
                            loginTypeModel.getWxNickName(),
                            loginTypeModel.getWxHeadImgUrl(),
                            loginTypeModel.getUnionId());
                }
            }

            @Override
            public void OnPermissionRequestFailed(int[] grantResults, Map<Integer, List<String>> deniedMap) {
                if (loginTypeModel != null) {
                    // When the permission is refused, fixed literal strings take the place of the
                    // MAC, IMEI and IMSI values read through DeviceInfoUtils.
                    presenter.requestBindPhone(mPhoneLoginEditText.getText().toString().trim(), local,
                            "00:00:00:00:00:00",
                            "111111111111111;111111111111111",
                            "00",
                            mPhoneLoginCodeEditText.getText().toString().trim(),
                            loginTypeModel.getOpenId(),
                            loginTypeModel.getWxNickName(),
                            loginTypeModel.getWxHeadImgUrl(),
                            loginTypeModel.getUnionId());
                }
            }

        }, 102).requestDeviceInfo();

    }

    private CountDownTimer countDownTimer;

    /**
     * 倒计时
     */
    private void startCountDown() {
        // The timer runs for 60000 ms and ticks every 1000 ms. Each tick shows the remaining whole
        // seconds, so l = 45300 displays 45.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long l) {
                mLoginVerificationTime.setText(String.format(getText(R.string.res_input_verification_code_time_hint).toString(), l / 1000));
            }

            @Override
            public void onFinish() {
                // Clearing the field marks that no countdown is running. checkBindStatus reads
                // this to decide whether an invalid number may reset isEnabled.
                countDownTimer = null;
                mLoginVerificationTime.setText(R.string.res_get_verification_code);
                mLoginVerificationTime.setTextColor(getResources().getColor(R.color.res_md_green_A800));
                mLoginVerificationTime.setEnabled(true);
            }
        }.start();
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            checkBindStatus();
        }
    };

    //首次输入有效手机号时启用获取验证码按钮
    private boolean isEnabled = true;

    /**
     * 设置绑定按钮响应
     */
    private void checkBindStatus() {
        // This runs after every edit of either field. A valid number enables bind only when the
        // code has at least four characters; an invalid or empty number greys out and disables
        // both buttons.
        String phone = mPhoneLoginEditText.getText().toString().trim();
        if (!StringUtil.isEmpty(phone) && VerificationUtil.isPhone(phone)) {
            String code = mPhoneLoginCodeEditText.getText().toString().trim();
            // This uses the same four-character minimum as verificationCode. A bind button enabled
            // here therefore also passes that check on click.
            if (!StringUtil.isEmpty(code) && code.length() >= 4) {
                mPhoneBindButton.setEnabled(true);
            } else {
                mPhoneBindButton.setEnabled(false);
            }
            // This runs once per valid number. Typing re-enables the code button only after the
            // number was invalid while no countdown ran, so a running countdown is not overridden.
            if (isEnabled) {
                mLoginVerificationTime.setTextColor(getResources().getColor(R.color.res_md_green_A800));
                mLoginVerificationTime.setEnabled(true);
                isEnabled = false;
            }
        } else {
            mLoginVerificationTime.setTextColor(getResources().getColor(R.color.res_md_grey_1320));
            mLoginVerificationTime.setEnabled(false);
            mPhoneBindButton.setEnabled(false);
            // During a countdown isEnabled stays false. The number becoming valid again then won't
            // re-enable the code button before onFinish does.
            if (countDownTimer == null) {
                isEnabled = true;
            }
        }
    }

    /**
     * 验证手机号
     */
    private boolean verificationPhone() {
        // The blank check runs first so the user sees the "enter a number" toast rather than the
        // "wrong format" one. The format check uses VerificationUtil.checkPhone, while
        // checkBindStatus uses isPhone.
        if (StringUtil.isEmpty(mPhoneLoginEditText.getText().toString().trim())) {
            UIToast.showToast(this, getResources().getString(R.string.res_input_phone_number));
            return false;
        } else if (!VerificationUtil.checkPhone(this, mPhoneLoginEditText.getText().toString().trim())) {
            UIToast.showToast(this, getResources().getString(R.string.res_please_input_right_phone));
            return false;
        } else {
            return true;
        }
    }


    /**
     * 验证验证码
     **/
    private boolean verificationCode() {
        // The checks run in order: a blank code and a code shorter than four characters each show
        // their own toast and return false.
        if (StringUtil.isEmpty(mPhoneLoginCodeEditText.getText().toString().trim())) {
            UIToast.showToast(this, getResources().getString(R.string.res_input_verification_code));
            return false;
        } else if (mPhoneLoginCodeEditText.getText().toString().trim().length() < 4) {
            UIToast.showToast(this, getResources().getString(R.string.res_verification_code_not_right));
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void resultVerificationCode(String model) {
        UIToast.showToast(this, getResources().getString(R.string.res_get_verification_code_suc));
    }

    @Override
    public void loginByWechatError(String error) {
        // A null or empty error string shows nothing.
        if (error != null && error.length() > 0) {
            UIToast.showToast(this, error);
        }
    }

    @Override
    public void resultBindPhone(WXBindModel model) {
        // A null result does nothing, so the screen stays open.
        if (model != null) {
            updateUserInfo(model);
        }
    }

    /**
     * 更新用户信息
     */
    private void updateUserInfo(WXBindModel model) {
        // The avatar and phone are always written, even when empty. The token and uid are written
        // only when non-empty, so earlier stored values survive an empty response.
        PrefsUtil.setInt(getBaseContext(), "firstRun", 1);
        PrefsUtil.setString(getBaseContext(), "avatar", model.getAvatar());
        PrefsUtil.setString(getBaseContext(), "userPhone", model.getUserPhone());
        if (!StringUtil.isEmpty(model.getToken())) {
            PrefsUtil.setString(getBaseContext(), "token", model.getToken());
        }
        if (!StringUtil.isEmpty(model.getUid())) {
            PrefsUtil.setString(getBaseContext(), "uid", model.getUid());
        }
        goToMain();
    }

    /**
     * 处理跳转主页逻辑
     */
    private void goToMain() {
        BaseAbstractApplication application = (BaseAbstractApplication) getApplication();
        boolean needCreate = true;
        // MainActivity is looked for by simple class name among the activities the application
        // tracks. A new one is opened through its route only when none is found.
        for (Activity activity : application.getActivities()) {
            if (activity.getClass().getSimpleName().equals("MainActivity")) {
                needCreate = false;
                break;
            }
        }
        if (needCreate) {
            ARouter.getInstance().build("/app/mainActivity").navigation();
        }
        // Event 2062 is posted whether or not a new main screen was opened. This screen then
        // finishes, so back navigation doesn't return to it.
        EventBus.getDefault().post(new CommonEvent<>(2062));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops later ticks from writing to the views of a destroyed activity. Setting
        // the field to null matches what onFinish does.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        unregisterEventBus();
    }
}
