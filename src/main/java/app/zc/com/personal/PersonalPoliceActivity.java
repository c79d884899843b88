/*
 * Shows a one-key police call screen for an order. It fills its fields from ARouter extras,
 * displays the user's current address and a summary of the order, and enables the call button only
 * when both are known. If no location came in, it posts event 2005 and waits for a CommonEvent
 * with id 2003 carrying a LocationEvent, which then fills in the address. Tapping the button opens
 * a confirmation dialog, and confirming sends uid, token, a "longitude,latitude" string, takeKind
 * and orderId to the presenter. The presenter's result message is shown as a toast, and the
 * EventBus registration made in initView is undone in onDestroy.
 */
package app.zc.com.personal;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.zc.com.base.mvp.BaseMvpAppCompatActivity;
import app.zc.com.commons.entity.AddressModel;
import app.zc.com.commons.event.CommonEvent;
import app.zc.com.commons.event.LocationEvent;
import app.zc.com.commons.views.CommonDialog;
import app.zc.com.commons.views.toasts.UIToast;
import app.zc.com.personal.contract.PersonalPoliceContract;
import app.zc.com.personal.presenter.PersonalPolicePresenterImpl;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import net.qiujuer.genius.ui.widget.Button;

public class PersonalPoliceActivity extends BaseMvpAppCompatActivity<PersonalPoliceContract.PersonalPolicePresenter, PersonalPoliceContract.PersonalPoliceView> implements PersonalPoliceContract.PersonalPoliceView, View.OnClickListener {

    /**
     * These fields are filled from intent extras by ARouter inject in initView. Int fields keep
     * their defaults when an extra is absent.
     */
    @Autowired
    public int takeKind;
    @Autowired
    public int userKind = 2007;
    @Autowired
    public int orderId;
    @Autowired
    public int orderStatus;
    @Autowired
    public String driverName;
    @Autowired
    public String carPlate;
    @Autowired
    public String carModel;
    @Autowired
    public AddressModel addressModel;
    @Autowired
    public AddressModel locationAddressModel;

    private Button mPersonalPoliceButton;
    private TextView mPersonalPoliceLocationAddress;
    private TextView mPersonalPoliceOrderEndAddress;

    /**
     * checkPolice enables the button only when both flags are true, and neither flag is ever set
     * back to false.
     */
    private boolean hasLocation = false;
    private boolean hasOrderLocation = false;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_personal_police;
    }

    @Override
    public void initBarView() {
        setStatusBarColor(R.color.res_md_white);
        mResToolBarLeftButton.setOnClickListener(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Must run before the fields are used below, because it fills them from the intent.
        ARouter.getInstance().inject(this);

        mPersonalPoliceButton = (Button) findViewById(R.id.personalPoliceButton);
        mPersonalPoliceLocationAddress = (TextView) findViewById(R.id.personalPoliceLocationAddress);
        mPersonalPoliceOrderEndAddress = (TextView) findViewById(R.id.personalPoliceOrderEndAddress);

        mPersonalPoliceButton.setOnClickListener(this);

        // Registered before initLocationInfo, so a reply to the request posted there can reach
        // receiveEvent.
        registerEventBus();

        if (addressModel == null) {
            addressModel = getIntent().getParcelableExtra("addressModel");
        }

        if (locationAddressModel == null) {
            locationAddressModel = getIntent().getParcelableExtra("locationAddressModel");
        }

        initLocationInfo();
        displayOrderInfo();
    }

    @Override
    public PersonalPoliceContract.PersonalPolicePresenter initPresenter() {
        presenter = new PersonalPolicePresenterImpl();
        return presenter;
    }

    /**
     * 自身位置
     */
    private void initLocationInfo() {
        // Runs on open and again from receiveEvent. A non-null model here means a location is
        // available to show.
        if (locationAddressModel != null) {
            hasLocation = true;
            checkPolice();
            mPersonalPoliceLocationAddress.setTextColor(ContextCompat.getColor(this, R.color.res_md_black));
            mPersonalPoliceLocationAddress.setText(locationAddressModel.getLocationEvent().getAddressDetail());
        } else {
            // Creates an empty model so that receiveEvent can set a LocationEvent on it, then
            // posts event 2005.
            locationAddressModel = new AddressModel();
            EventBus.getDefault().post(new CommonEvent(2005));
        }
    }

    /**
     * 订单信息
     */
    private void displayOrderInfo() {
        // For takeKind 2, for example, this builds the fast label, two res_backspace strings, the
        // plate, a line break, the car model, two more res_backspace strings and the driver name.
        // Other takeKind values get no leading label.
        StringBuilder message = new StringBuilder();
        switch (takeKind) {
            case 1:
                message.append(getString(R.string.res_hitch));
                break;
            case 2:
                message.append(getString(R.string.res_fast));
                break;
            case 4:
                message.append(getString(R.string.res_intercity));
                break;
        }
        message.append(getString(R.string.res_backspace)).append(getString(R.string.res_backspace)).append(carPlate)
                .append(getString(R.string.res_change_line)).append(carModel).append(getString(R.string.res_backspace)).append(getString(R.string.res_backspace)).append(driverName);

        // Only these order statuses show the summary and mark the order as known. Any other status
        // leaves the text empty, and checkPolice never enables the button.
        switch (orderStatus) {
            case 16:
            case 17:
            case 18:
            case 30:
            case 20:
            case 40:
                mPersonalPoliceOrderEndAddress.setTextColor(ContextCompat.getColor(this, R.color.res_md_black));
                mPersonalPoliceOrderEndAddress.setText(message);
                hasOrderLocation = true;
                checkPolice();
                break;
        }
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
    }

    @Override
    public void disPlayOneKeyPoliceResult(String message) {
        UIToast.showToast(this, message);
    }

    /**
     * 展示弹出层
     */
    private void showPoliceDialog() {
        CommonDialog.getInstance().init(this)
                .setTitle(getString(R.string.res_one_key_call_police))
                .setContent(getString(R.string.res_police_hint))
                .setContentColor(ContextCompat.getColor(this, R.color.res_md_red_800))
                .setOnPositiveClickListener(R.string.res_i_want_to_police, (dialog, view) -> {
                    // Checks the displayed text rather than the flags. Either empty field gives a
                    // toast instead of sending the request.
                    if (TextUtils.isEmpty(mPersonalPoliceLocationAddress.getText())) {
                        UIToast.showToast(getBaseContext(), getText(R.string.res_can_not_location_you));
                    } else {
                        if (TextUtils.isEmpty(mPersonalPoliceOrderEndAddress.getText())) {
                            UIToast.showToast(getBaseContext(), getText(R.string.res_there_is_not_order_in_detailing));
                        } else {
                            // The location goes as longitude then latitude, joined by a comma, for
                            // example "116.4,39.9".
                            presenter.requestOneKeyPolice(uid, token, locationAddressModel.getLocationEvent().getLongitude() + "," + locationAddressModel.getLocationEvent().getLatitude(), takeKind, orderId);
                        }
                    }
                    // The dialog closes after every confirm, whether or not the request was sent.
                    dialog.dismiss();
                })
                .setOnNegativeClickListener(R.string.res_hand_slipped, (dialog, view) -> {
                    dialog.dismiss();
                })
                .show();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.resToolBarLeftButton) {
            finish();
        } else if (id == R.id.personalPoliceButton) {
            showPoliceDialog();
        }
    }

    private void checkPolice() {
        // Only enables the button. Nothing in this class disables it again.
        if (hasLocation && hasOrderLocation) {
            mPersonalPoliceButton.setEnabled(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void receiveEvent(CommonEvent commonEvent) {
        // Only id 2003 is handled. Its data is cast to LocationEvent and stored before the address
        // view is refreshed.
        switch (commonEvent.getId()) {
            case 2003:
                locationAddressModel.setLocationEvent((LocationEvent) commonEvent.getData());
                initLocationInfo();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters after the base teardown, balancing the registerEventBus call in initView.
        super.onDestroy();
        unregisterEventBus();
    }
}
