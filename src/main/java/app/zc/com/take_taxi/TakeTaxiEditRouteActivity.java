/*
 * Screen for adding, editing or deleting a saved hitch route with its start, end, departure time,
 * passenger count and name. initView injects intent extras, sets the toolbar from routeKind (300
 * add, 200 edit, 400 delete) and pre-fills fields from the route model or the current location.
 * Start and end points come back as CommonEvent ids 2008 and 2009 after TakeChooseAddressActivity
 * is opened, so the event bus must stay registered from initView until onDestroy. While firstEnter
 * is true, onResume, the time picker and the passenger-count dialog chain into a guided sequence
 * that ends when a count is chosen. Save and delete go through the presenter, and each success
 * finishes the activity.
 */
package app.zc.com.take_taxi;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import app.zc.com.base.BaseModel;
import app.zc.com.base.BaseObserver;
import app.zc.com.base.model.HitchCommonRouteModel;
import app.zc.com.base.mvp.BaseMvpAppCompatActivity;
import app.zc.com.commons.entity.AddressModel;
import app.zc.com.commons.event.CommonEvent;
import app.zc.com.commons.event.LocationEvent;
import app.zc.com.commons.factory.UserKindFactory;
import app.zc.com.commons.views.CommonChooseHourMinuteDialog;
import app.zc.com.commons.views.CommonChoosePassengerCountDialog;
import app.zc.com.commons.views.toasts.UIToast;
import app.zc.com.take_taxi.contract.TakeTaxiEditRouteContract;
import app.zc.com.take_taxi.presenter.TakeTaxiEditRoutePresenterImpl;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import net.qiujuer.genius.ui.widget.Button;
import net.qiujuer.genius.ui.widget.EditText;
import net.qiujuer.genius.ui.widget.TextView;

/**
 * 选择起点目的地
 */
@Route(path = "/takeTaxi/TakeTaxiEditRouteActivity")
public class TakeTaxiEditRouteActivity extends BaseMvpAppCompatActivity<TakeTaxiEditRouteContract.TakeTaxiEditRoutePresenter, TakeTaxiEditRouteContract.TakeTaxiEditRouteView> implements TakeTaxiEditRouteContract.TakeTaxiEditRouteView, View.OnClickListener {

    private TextView takeTaxiEditRouteStartLocation;
    private TextView takeTaxiEditRouteEndLocation;
    private Button takeTaxiEditRouteChooseTimeButton;
    private TextView takeTaxiEditRouteTime;
    private Button takeTaxiEditRouteChoosePassengerCountButton;
    private TextView takeTaxiEditRoutePassengerCount;
    private EditText takeTaxiEditRouteRouteName;
    private Button takeTaxiEditRouteSaveButton;
    /**
     * Kept as a field so the dialog's own button listeners can dismiss the dialog built in the
     * same method.
     */
    private AlertDialog deleteDialog;

    @Autowired
    public int userKind;
    @Autowired
    public int takeKind;
    @Autowired
    public AddressModel startAddressModel;
    @Autowired
    public AddressModel endAddressModel;
    @Autowired
    public AddressModel locationAddressModel;

    /**
     * Not injected; only edit mode (200) reads it from the "hitchCommonRouteModel" extra, and
     * deleteRoute falls back to that same extra.
     */
    public HitchCommonRouteModel hitchCommonRouteModel;

    /**
     * The values handled here are 300 (add), 200 (edit) and 400 (delete); any other value keeps
     * the add title and shows no delete button.
     */
    @Autowired
    public int routeKind;//路线类型，暂时可以有3种，增加，修改，删除
    /**
     * Holds the chosen start and end points; in add mode, saving goes ahead only when both are
     * non-null.
     */
    private LocationEvent startLocationEvent;
    private LocationEvent endLocationEvent;

    /**
     * Starts at 1 and is replaced by the route model's count or by the passenger dialog's choice.
     */
    private int passengerCount = 1;
    /**
     * True only in the first pass of adding a route. While it is true, the time and count buttons
     * cannot be clicked, onResume opens the time picker, and choosing a time opens the count
     * dialog.
     */
    private boolean firstEnter = true;
    /**
     * The last chosen time. Saving reads the time text view instead, which is set to the same
     * string.
     */
    private String hourMinute;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_take_taxi_edit_route;
    }

    @Override
    public void initBarView() {
        setStatusBarColor(R.color.res_md_white);
        mResToolBarCommonTitle.setVisibility(View.VISIBLE);
        mResToolBarCommonTitle.setText(R.string.res_add_route);

        mResToolBarLeftButton.setVisibility(View.VISIBLE);
        mResToolBarLeftButton.setOnClickListener(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Must run before the switch because routeKind and the address models come from the
        // extras.
        ARouter.getInstance().inject(this);

        // Needed before any address pick returns, or reviveLocation never receives the chosen
        // points.
        registerEventBus();
        switch (routeKind) {
            case 300://增加路线
                mResToolBarCommonTitle.setText(R.string.res_add_route);
                break;
            case 200://编辑路线
                mResToolBarCommonTitle.setText(R.string.res_edit_route);
                if (getIntent() != null) {
                    // Only edit mode loads the stored route here; delete mode reads it later in
                    // deleteRoute.
                    hitchCommonRouteModel = getIntent().getParcelableExtra("hitchCommonRouteModel");
                }
                // An edited route already has a time and count, so the guided dialog sequence is
                // skipped and both buttons stay clickable.
                firstEnter = false;
                mResToolBarRightButton.setVisibility(View.VISIBLE);
                mResToolBarRightButton.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.res_md_green_A500));
                mResToolBarRightButton.setText(R.string.res_delete);
                mResToolBarRightButton.setOnClickListener(this);
                break;
            case 400://删除路线
                mResToolBarCommonTitle.setText(R.string.res_delete_route);
                mResToolBarRightButton.setVisibility(View.VISIBLE);
                mResToolBarRightButton.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.res_md_green_A500));
                mResToolBarRightButton.setText(R.string.res_delete);
                mResToolBarRightButton.setOnClickListener(this);
                break;
        }

        takeTaxiEditRouteStartLocation = findViewById(R.id.takeTaxiEditRouteStartLocation);
        takeTaxiEditRouteEndLocation = findViewById(R.id.takeTaxiEditRouteEndLocation);
        takeTaxiEditRouteStartLocation.setOnClickListener(this);
        takeTaxiEditRouteEndLocation.setOnClickListener(this);
        takeTaxiEditRouteChooseTimeButton = findViewById(R.id.takeTaxiEditRouteChooseTimeButton);
        takeTaxiEditRouteChooseTimeButton.setOnClickListener(this);
        takeTaxiEditRouteTime = findViewById(R.id.takeTaxiEditRouteTime);
        takeTaxiEditRouteChoosePassengerCountButton = findViewById(R.id.takeTaxiEditRouteChoosePassengerCountButton);
        takeTaxiEditRouteChoosePassengerCountButton.setOnClickListener(this);
        takeTaxiEditRoutePassengerCount = findViewById(R.id.takeTaxiEditRoutePassengerCount);
        takeTaxiEditRouteRouteName = findViewById(R.id.takeTaxiEditRouteRouteName);
        takeTaxiEditRouteSaveButton = findViewById(R.id.takeTaxiEditRouteSaveButton);
        takeTaxiEditRouteSaveButton.setOnClickListener(this);

        // The current location becomes the default start. startLocationEvent is set even when a
        // start model came in the intent, but a new start model is built only when there is
        // neither a start model nor a stored route.
        if (locationAddressModel != null) {
            startLocationEvent = locationAddressModel.getLocationEvent();
            if (startAddressModel == null && hitchCommonRouteModel == null) {
                startAddressModel = new AddressModel();
                startAddressModel.setLocationEvent(startLocationEvent);
            }
            takeTaxiEditRouteStartLocation.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.res_md_black));
            takeTaxiEditRouteStartLocation.setText(locationAddressModel.getLocationEvent().getAddress());
        }

        // For a stored route, its names replace the location text set above. Missing address
        // models are rebuilt from the route's fields.
        if (hitchCommonRouteModel != null) {
            takeTaxiEditRouteStartLocation.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.res_md_black));
            takeTaxiEditRouteStartLocation.setText(hitchCommonRouteModel.getStartLocalName());
            takeTaxiEditRouteEndLocation.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.res_md_black));
            takeTaxiEditRouteEndLocation.setText(hitchCommonRouteModel.getArriveLocalName());
            takeTaxiEditRouteTime.setText(hitchCommonRouteModel.getStartTime());
            passengerCount = hitchCommonRouteModel.getPeopleCount();
            takeTaxiEditRoutePassengerCount.setText(String.format(getString(R.string.res_some_passenger_format), passengerCount));
            takeTaxiEditRouteRouteName.setText(hitchCommonRouteModel.getLabel());

            if (startAddressModel == null) {
                startAddressModel = new AddressModel();
                startLocationEvent = new LocationEvent();
                startLocationEvent.setCityName(hitchCommonRouteModel.getStartCityName());
                startLocationEvent.setAddress(hitchCommonRouteModel.getStartLocalName());
                startLocationEvent.setDistrict(hitchCommonRouteModel.getStartAreaName());
                startLocationEvent.setAdCode(hitchCommonRouteModel.getStartAdcode());
                // The stored point is split on the res_comma string, with part 0 as longitude and
                // part 1 as latitude. A value with one part throws ArrayIndexOutOfBoundsException,
                // and a part that is not a number throws NumberFormatException.
                startLocationEvent.setLongitude(Double.parseDouble(hitchCommonRouteModel.getStartLocal().split(getString(R.string.res_comma))[0]));
                startLocationEvent.setLatitude(Double.parseDouble(hitchCommonRouteModel.getStartLocal().split(getString(R.string.res_comma))[1]));
                startAddressModel.setLocationEvent(startLocationEvent);
            }

            if (endAddressModel == null) {
                endAddressModel = new AddressModel();
                endLocationEvent = new LocationEvent();
                endLocationEvent.setCityName(hitchCommonRouteModel.getArriveCityName());
                endLocationEvent.setAddress(hitchCommonRouteModel.getArriveLocalName());
                endLocationEvent.setDistrict(hitchCommonRouteModel.getArriveAreaName());
                endLocationEvent.setAdCode(hitchCommonRouteModel.getArriveAdcode());
                endLocationEvent.setLongitude(Double.parseDouble(hitchCommonRouteModel.getArriveLocal().split(getString(R.string.res_comma))[0]));
                endLocationEvent.setLatitude(Double.parseDouble(hitchCommonRouteModel.getArriveLocal().split(getString(R.string.res_comma))[1]));
                endAddressModel.setLocationEvent(endLocationEvent);
            }
            // A loaded route already has every field, so saving is allowed without touching any
            // picker.
            takeTaxiEditRouteSaveButton.setEnabled(true);
        }

        // In a fresh add these buttons stay inert until the passenger dialog's listener makes them
        // clickable again.
        if (firstEnter) {
            takeTaxiEditRouteChooseTimeButton.setClickable(false);
            takeTaxiEditRouteChoosePassengerCountButton.setClickable(false);
        }

    }

    @Override
    public TakeTaxiEditRouteContract.TakeTaxiEditRoutePresenter initPresenter() {
        presenter = new TakeTaxiEditRoutePresenterImpl();
        return presenter;
    }

    /**
     * 弹出删除路线提示框
     */
    private void showDeleteRouteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(TakeTaxiEditRouteActivity.this);
        // Inflated with no parent, so the dialog's own window sizing below decides the width.
        View dialogView = LayoutInflater.from(getBaseContext()).inflate(R.layout.take_taxi_delete_route_dialog, null);
        Button takeTaxiDeleteRouteCancelButton = dialogView.findViewById(R.id.takeTaxiDeleteRouteCancelButton);
        Button takeTaxiDeleteRouteConfirmButton = dialogView.findViewById(R.id.takeTaxiDeleteRouteConfirmButton);
        takeTaxiDeleteRouteCancelButton.setOnClickListener(view -> {
            if (deleteDialog != null) {
                deleteDialog.dismiss();
            }
        });

        // Confirm closes the dialog before starting the delete request. Nothing asks again, and
        // success closes the screen.
        takeTaxiDeleteRouteConfirmButton.setOnClickListener(view -> {
            if (deleteDialog != null) {
                deleteDialog.dismiss();
            }
            deleteRoute();
        });

        builder.setView(dialogView);
        deleteDialog = builder.create();

        // Tapping outside cannot close it; only the two buttons can.
        deleteDialog.setCanceledOnTouchOutside(false);
        deleteDialog.show();

        // The window's attributes are changed after show() so they apply to the window that is
        // actually displayed.
        Window window = deleteDialog.getWindow();

        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getBaseContext(), R.color.res_g_default_base_transparent)));

            DisplayMetrics metrics = getResources().getDisplayMetrics();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            // This overrides the WRAP_CONTENT set on the line above: the width becomes 80% of the
            // screen, so a 1080-pixel-wide screen gives 864.
            lp.width = (int) (metrics.widthPixels * 0.8);
            deleteDialog.getWindow().setAttributes(lp);
        }
    }

    /**
     * 选择乘客人数
     */
    private void showChoosePassengerCountDialog() {
        CommonChoosePassengerCountDialog.Builder passengerCountBuilder = new CommonChoosePassengerCountDialog.Builder();
        passengerCountBuilder.displaySmallTitle();
        passengerCountBuilder.hideHint();
        CommonChoosePassengerCountDialog passengerCountDialog = passengerCountBuilder.build();
        // The second lambda argument is ignored. Choosing a count ends the guided first pass,
        // enables saving and makes both picker buttons clickable again.
        passengerCountDialog.setOnItemSelectListener((passengerCount, isBac) -> {
            this.passengerCount = passengerCount;
            takeTaxiEditRoutePassengerCount.setText(String.format(getString(R.string.res_some_passenger_format), this.passengerCount));
            firstEnter = false;
            takeTaxiEditRouteSaveButton.setEnabled(true);
            takeTaxiEditRouteChooseTimeButton.setClickable(true);
            takeTaxiEditRouteChoosePassengerCountButton.setClickable(true);
        });
        passengerCountDialog.show(getSupportFragmentManager(),TakeTaxiEditRouteActivity.class.getSimpleName());
    }

    /**
     * 选择时间
     */
    private void showChooseHourAndMinuteDialog() {
        CommonChooseHourMinuteDialog.Builder builder = new CommonChooseHourMinuteDialog.Builder();
        builder.setTitleRes(R.string.res_choose_departing_time);
        // The picker closes itself before the text is updated. During the first pass it leads
        // straight into the passenger-count dialog.
        builder.setOnHourAndMinuteSelectListener((dialog, hourMap) -> {
            dialog.dismiss();
            hourMinute = hourMap;
            takeTaxiEditRouteTime.setText(hourMinute);
            if (firstEnter) {
                showChoosePassengerCountDialog();
            }
        });
        builder.build().show(getSupportFragmentManager(),TakeTaxiEditRouteActivity.class.getSimpleName());
    }

    /**
     * 接收选择的起点、终点
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void reviveLocation(CommonEvent commonEvent) {
        // Ids 2008 and 2009 match the addressKind values that onClick sends to the address picker,
        // and other ids are ignored. The data is cast to LocationEvent, so any other payload would
        // throw ClassCastException.
        switch (commonEvent.getId()) {
            case 2008://起点
                startLocationEvent = (LocationEvent) commonEvent.getData();
                takeTaxiEditRouteStartLocation.setText(startLocationEvent.getAddress());
                if (startAddressModel == null) {
                    startAddressModel = new AddressModel();
                }

                startAddressModel.setLocationEvent(startLocationEvent);
                break;
            case 2009://终点
                endLocationEvent = (LocationEvent) commonEvent.getData();
                if (endAddressModel == null) {
                    endAddressModel = new AddressModel();
                }
                endAddressModel.setLocationEvent(endLocationEvent);
                takeTaxiEditRouteEndLocation.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.res_md_black));
                takeTaxiEditRouteEndLocation.setText(endLocationEvent.getAddress());
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every return to the screen, including returns from the address picker, so
        // the time picker reopens each time until firstEnter is cleared. It never opens before an
        // end point exists.
        if (firstEnter && endAddressModel != null) {
            showChooseHourAndMinuteDialog();
        }
    }

    /**
     * 增加路线
     */
    private void addRoute() {
        // The time and name are read from the views at save time. The user kind is mapped through
        // the hitch user of UserKindFactory. Success closes the screen, and onError does nothing;
        // failure toasts come from onErrorCode.
        presenter.requestAddRoute(uid, token, startAddressModel, endAddressModel, takeTaxiEditRouteTime.getText().toString(),
                takeTaxiEditRouteRouteName.getText().toString(), UserKindFactory.getInstance().getHitchUser().getKind(userKind),
                passengerCount, new BaseObserver<Object>(presenter.getView()) {
                    @Override
                    public void onSuccess(Object data) {
                        finish();
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
    }

    /**
     * 更新路线
     */
    private void updateRoute() {
        // Called only when onClick has found a non-null hitchCommonRouteModel, whose way id
        // identifies the route to replace.
        presenter.requestUpdate(uid, token, hitchCommonRouteModel.getWayId(), startAddressModel, endAddressModel,
                takeTaxiEditRouteTime.getText().toString(), takeTaxiEditRouteRouteName.getText().toString(),
                UserKindFactory.getInstance().getHitchUser().getKind(userKind), passengerCount, new BaseObserver<Object>(presenter.getView()) {
                    @Override
                    public void onSuccess(Object data) {
                        finish();
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
    }

    /**
     * 删除路线
     */
    private void deleteRoute() {
        // Delete mode (400) never loads the route in initView, so the intent extra is read here.
        // If both are null, getWayId throws NullPointerException.
        HitchCommonRouteModel route = hitchCommonRouteModel != null ? hitchCommonRouteModel : getIntent().getParcelableExtra("hitchCommonRouteModel");
        presenter.requestDeleteRoute(uid, token, route.getWayId(), new BaseObserver<Object>(presenter.getView()) {
            @Override
            public void onSuccess(Object data) {
                finish();
            }

            @Override
            public void onError(String msg) {

            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.resToolBarLeftButton:
                finish();
                break;

            case R.id.resToolBarRightButton:
                //右上角的删除 先 Dialog 确认
                showDeleteRouteDialog();
                break;
            // 选择起点
            case R.id.takeTaxiEditRouteStartLocation:
                // The start and end buttons open the same picker and differ only in addressKind.
                // Both send the current location as addressModel, and the picked point comes back
                // through the event bus rather than an activity result.
                Intent intent = new Intent(this, TakeChooseAddressActivity.class);
                intent.putExtra("addressKind", 2008);
                intent.putExtra("addressModel", locationAddressModel);
                intent.putExtra("locationAddressModel", locationAddressModel);
                startActivity(intent);
                break;
            // 选择终点
            case R.id.takeTaxiEditRouteEndLocation:
                Intent intent1 = new Intent(this, TakeChooseAddressActivity.class);
                intent1.putExtra("addressKind", 2009);
                intent1.putExtra("addressModel", locationAddressModel);
                intent1.putExtra("locationAddressModel", locationAddressModel);
                startActivity(intent1);
                break;
            // 选择出发时间
            case R.id.takeTaxiEditRouteChooseTimeButton:
                showChooseHourAndMinuteDialog();
                break;
            // 选择乘车人数
            case R.id.takeTaxiEditRouteChoosePassengerCountButton:
                showChoosePassengerCountDialog();
                break;
            // 右下角的保存按钮
            case R.id.takeTaxiEditRouteSaveButton:
                switch (routeKind) {
                    case 300://增加路线
                        // startLocationEvent is usually set from the current location in initView,
                        // so in practice the end point is the one that may still be missing.
                        if (startLocationEvent != null && endLocationEvent != null) {
                            addRoute();
                        }
                        break;
                    case 200://编辑路线
                        // In delete mode (400) the save button does nothing.
                        if (hitchCommonRouteModel != null) {
                            updateRoute();
                        }
                        break;
                }
                break;
        }
    }

    @Override
    public void onErrorCode(BaseModel baseModel) {
        super.onErrorCode(baseModel);

        // Only add and edit failures show a toast; delete failures show nothing here.
        switch (routeKind) {
            case 300://增加路线
                UIToast.showToast(getBaseContext(), getString(R.string.res_add_failed));
                break;
            case 200://编辑路线
                UIToast.showToast(getBaseContext(), getString(R.string.res_modify_failed));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so events stop reaching a destroyed screen.
        unregisterEventBus();
    }
}
