/*
 * Lets a passenger set up and publish a hitch ride. Route addresses arrive as routed extras, and
 * the departure time, passenger count, carpool choice and thank-you fee are picked through
 * dialogs. Each change to the count or the fee asks the presenter for a new price estimate. The
 * presenter answers through displayEstimatePrice, which caches the estimate and fills the carpool
 * or solo price rows, adding the locally held thank-you fee to each figure. Publishing runs a
 * permission check, gathers device identifiers and sends the order with the cached estimate; when
 * the presenter returns an order with a positive id, the screen hands that id to the order-taking
 * screen and closes.
 */
package app.zc.com.hitch;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zc.com.base.BaseModel;
import app.zc.com.base.inter.OnPermissionRequestListener;
import app.zc.com.base.model.HitchEstimatePriceModel;
import app.zc.com.base.model.HitchOrderModel;
import app.zc.com.base.mvp.BaseMvpAppCompatActivity;
import app.zc.com.base.utils.PermissionUtil;
import app.zc.com.commons.entity.AddressModel;
import app.zc.com.commons.entity.DeviceInfoModel;
import app.zc.com.commons.utils.DateUtil;
import app.zc.com.commons.utils.DeviceInfoUtils;
import app.zc.com.commons.utils.NumberOperateUtil;
import app.zc.com.commons.views.CommonChoosePassengerCountDialog;
import app.zc.com.commons.views.CommonChooseThankFeeDialog;
import app.zc.com.commons.views.CommonChooseTimeDialog;
import app.zc.com.commons.views.LoadingProgressDialog;
import app.zc.com.commons.views.toasts.UIToast;
import app.zc.com.hitch.contract.HitchPassengerPublishStrokeContract;
import app.zc.com.hitch.presenter.HitchPassengerPublishStrokePresenterImpl;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import me.nice.view.helper.DateHelper;

import net.qiujuer.genius.ui.widget.Button;

/**
 * 乘客发布行程
 */
@Route(path = "/hitch/HitchPassengerPublishStrokeActivity")
public class HitchPassengerPublishStrokeActivity extends BaseMvpAppCompatActivity<HitchPassengerPublishStrokeContract.HitchPassengerPublishStrokePresenter, HitchPassengerPublishStrokeContract.HitchPassengerPublishStrokeView> implements HitchPassengerPublishStrokeContract.HitchPassengerPublishStrokeView, View.OnClickListener {

    /**
     * Filled by ARouter.inject in initView from the route's extras, and null if the caller didn't
     * pass it. In that case displayStartAndEnd leaves the start label as it is. It is sent with
     * every estimate and order request.
     */
    @Autowired
    public AddressModel startAddressModel;

    /**
     * Injected the same way as the start address; shown in the end label and sent with each
     * estimate and order request.
     */
    @Autowired
    public AddressModel endAddressModel;

    /**
     * Not displayed on this screen; it is only forwarded with the order request and to the
     * order-taking screen.
     */
    @Autowired
    public AddressModel locationAddressModel;

    /**
     * Fragment tag used when the loading dialog is shown.
     */
    private String tag = HitchPassengerPublishStrokeActivity.class.getSimpleName();

    /**
     * Replaced on every showLoading, so hideLoading dismisses only the most recent dialog; null
     * until the first load.
     */
    private LoadingProgressDialog loadingProgressDialog;

    //行程起点位置
    private TextView hitchPassengerPublishStrokeStartLocation;
    //行程终点位置
    private TextView hitchPassengerPublishStrokeEndLocation;
    //发车时间
    private TextView hitchPassengerPublishStrokeTime;
    //出发时间Date
    private Date orderDate;
    //乘车人数
    private Button hitchPassengerPublishStrokeCarpoolCountButton;
    //乘车人数值
    private TextView hitchPassengerPublishStrokeCarpoolCount;
    //乘车方式
    private TextView hitchPassengerPublishStrokeCarpool;
    //是否拼车
    private boolean carpoolingCheck = true;
    //乘车人数值
    private int passengerCount = 1;
    //感谢费
    private Button hitchPassengerPublishStrokeThankFeeButton;
    //感谢费值
    private TextView hitchPassengerPublishStrokeThankFee;


    //意外险
    private Button commonSecurityButton;
    private TextView commonSecurityTitle;
    private TextView commonSecuritySmallTitle;

    //拼车价格
    private ConstraintLayout hitchPassengerPublishStrokeCarpoolPriceLayout;
    /**
     * Carpool row: the success price is orderPrice plus the thank-you fee and the failed price is
     * exclusivePrice plus the fee. Both are set in displayEstimatePrice.
     */
    private TextView hitchPassengerPublishStrokeCarpoolSuccessPriceLabel;
    private TextView hitchPassengerPublishStrokeCarpoolSuccessPrice;
    private TextView hitchPassengerPublishStrokeCarpoolSuccessPriceYuan;
    private TextView hitchPassengerPublishStrokeCarpoolFailedPriceLabel;
    private TextView hitchPassengerPublishStrokeCarpoolFailedPrice;
    private TextView hitchPassengerPublishStrokeCarpoolFailedPriceYuan;

    //专车价格
    private ConstraintLayout hitchPassengerPublishStrokePublishAlongPriceLayout;
    /**
     * Solo price, shown only when carpooling is off: exclusivePrice plus the thank-you fee.
     */
    private TextView hitchPassengerPublishStrokePublishAlongPrice;

    //发布按钮
    private Button hitchPassengerPublishStrokePublishButton;

    private RelativeLayout hitchPassengerPublishStrokeBottomLayout;

    /**
     * Holds the coupon and price-spread hints. It is set to GONE when the rider chooses to travel
     * alone, so the row collapses instead of leaving a gap.
     */
    private LinearLayout hitchPassengerPublishStrokePublishHintLayout;

    /**
     * Checked only when the estimate carries a positive coupon price.
     */
    private RadioButton hitchPassengerPublishStrokePublishHintCouponRadioButton;
    private TextView hitchPassengerPublishStrokePublishHintCoupon;

    /**
     * Checked only while carpooling and when the estimate's price spread is positive.
     */
    private RadioButton hitchPassengerPublishStrokePublishHintPriceSpreadRadioButton;
    private TextView hitchPassengerPublishStrokePublishHintPriceSpread;

    /**
     * Last estimate from the presenter, kept because createOrder sends it back with the order. It
     * stays null until the first answer, and a null answer also overwrites it.
     */
    private HitchEstimatePriceModel hitchEstimatePriceModel;

    /**
     * 修改的感谢费
     */
    private int modifiedThankFee = 0;
    /**
     * Server order id. It is set only by displayHitchOrder from a positive commonId and is then
     * passed to the next screen.
     */
    private int orderId = 0;


    @Override
    public int getRootLayoutId() {
        return R.layout.activity_hitch_passenger_publish_stroke;
    }

    @Override
    public void initBarView() {
        setStatusBarColor(R.color.res_md_white);
        mResToolBarLeftButtonIcon.setVisibility(View.VISIBLE);
        // The back arrow is handled in onClick, which finishes the activity.
        mResToolBarLeftButton.setOnClickListener(this);
        mResToolBarCommonTitle.setVisibility(View.VISIBLE);
        mResToolBarCommonTitle.setText(R.string.res_appointment_hitch);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Injection must run before displayStartAndEnd and initEstimatePrice below, because both
        // read the injected address fields.
        ARouter.getInstance().inject(this);

        hitchPassengerPublishStrokeStartLocation = findViewById(R.id.hitchPassengerPublishStrokeStartLocation);
        hitchPassengerPublishStrokeEndLocation = findViewById(R.id.hitchPassengerPublishStrokeEndLocation);
        hitchPassengerPublishStrokeTime = findViewById(R.id.hitchPassengerPublishStrokeTime);
        hitchPassengerPublishStrokeTime.setOnClickListener(this);

        hitchPassengerPublishStrokeCarpoolCountButton = findViewById(R.id.hitchPassengerPublishStrokeCarpoolCountButton);
        hitchPassengerPublishStrokeCarpoolCount = findViewById(R.id.hitchPassengerPublishStrokeCarpoolCount);
        hitchPassengerPublishStrokeCarpool = findViewById(R.id.hitchPassengerPublishStrokeCarpool);
        hitchPassengerPublishStrokeCarpoolCountButton.setOnClickListener(this);

        hitchPassengerPublishStrokeThankFeeButton = findViewById(R.id.hitchPassengerPublishStrokeThankFeeButton);
        hitchPassengerPublishStrokeThankFee = findViewById(R.id.hitchPassengerPublishStrokeThankFee);
        hitchPassengerPublishStrokeThankFeeButton.setOnClickListener(this);

        commonSecurityButton = findViewById(R.id.commonSecurityButton);
        commonSecurityTitle = findViewById(R.id.commonSecurityTitle);
        commonSecuritySmallTitle = findViewById(R.id.commonSecuritySmallTitle);
        commonSecurityButton.setOnClickListener(this);

        hitchPassengerPublishStrokeCarpoolSuccessPriceLabel = findViewById(R.id.hitchPassengerPublishStrokeCarpoolSuccessPriceLabel);
        hitchPassengerPublishStrokeCarpoolSuccessPrice = findViewById(R.id.hitchPassengerPublishStrokeCarpoolSuccessPrice);
        hitchPassengerPublishStrokeCarpoolSuccessPriceYuan = findViewById(R.id.hitchPassengerPublishStrokeCarpoolSuccessPriceYuan);
        hitchPassengerPublishStrokeCarpoolFailedPriceLabel = findViewById(R.id.hitchPassengerPublishStrokeCarpoolFailedPriceLabel);
        hitchPassengerPublishStrokeCarpoolFailedPrice = findViewById(R.id.hitchPassengerPublishStrokeCarpoolFailedPrice);
        hitchPassengerPublishStrokeCarpoolFailedPriceYuan = findViewById(R.id.hitchPassengerPublishStrokeCarpoolFailedPriceYuan);

        hitchPassengerPublishStrokePublishButton = findViewById(R.id.hitchPassengerPublishStrokePublishButton);
        hitchPassengerPublishStrokePublishButton.setOnClickListener(this);

        hitchPassengerPublishStrokeBottomLayout = findViewById(R.id.hitchPassengerPublishStrokeBottomLayout);
        hitchPassengerPublishStrokePublishHintLayout = findViewById(R.id.hitchPassengerPublishStrokePublishHintLayout);

        hitchPassengerPublishStrokeCarpoolPriceLayout = findViewById(R.id.hitchPassengerPublishStrokeCarpoolPriceLayout);
        hitchPassengerPublishStrokePublishAlongPriceLayout = findViewById(R.id.hitchPassengerPublishStrokePublishAlongPriceLayout);
        hitchPassengerPublishStrokePublishAlongPrice = findViewById(R.id.hitchPassengerPublishStrokePublishAlongPrice);

        hitchPassengerPublishStrokePublishHintCouponRadioButton = findViewById(R.id.hitchPassengerPublishStrokePublishHintCouponRadioButton);
        hitchPassengerPublishStrokePublishHintCoupon = findViewById(R.id.hitchPassengerPublishStrokePublishHintCoupon);
        hitchPassengerPublishStrokePublishHintPriceSpreadRadioButton = findViewById(R.id.hitchPassengerPublishStrokePublishHintPriceSpreadRadioButton);
        hitchPassengerPublishStrokePublishHintPriceSpread = findViewById(R.id.hitchPassengerPublishStrokePublishHintPriceSpread);

        // Overwritten a few lines down by initEstimatePrice with passengerCount, which starts at
        // 1.
        hitchPassengerPublishStrokeCarpoolCount.setText(getText(R.string.res_1));
        //显示起点和终点
        displayStartAndEnd();
        //显示出发时间
        displayTime();

        //初始化预估车费
        initEstimatePrice();
    }

    @Override
    public HitchPassengerPublishStrokeContract.HitchPassengerPublishStrokePresenter initPresenter() {
        // Stored in the base class's presenter field, which initEstimatePrice, the dialogs and
        // createOrder call into.
        presenter = new HitchPassengerPublishStrokePresenterImpl();
        return presenter;
    }

    /**
     * 显示起点和终点
     */
    private void displayStartAndEnd() {
        // Each label is set only when its model was passed in; otherwise the layout's own text
        // stays.
        if (startAddressModel != null) {
            hitchPassengerPublishStrokeStartLocation.setText(startAddressModel.getLocationEvent().getAddress());
        }
        if (endAddressModel != null) {
            hitchPassengerPublishStrokeEndLocation.setText(endAddressModel.getLocationEvent().getAddress());
        }
    }

    /**
     * 显示出发时间
     */
    private void displayTime() {
        // Starts from now and replaces only the minute field with DateHelper.getMinuteOf(now, 5);
        // the hour, date, seconds and milliseconds keep their current values. The label always
        // uses the "today" prefix. orderDate holds the same Date, so publishing without opening
        // the time dialog still sends a departure time.
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.MINUTE, DateHelper.getMinuteOf(date, 5));
        Date time = calendar.getTime();
        hitchPassengerPublishStrokeTime.setText(String.format("%s%s%s", getText(R.string.res_today), getText(R.string.res_backspace),
                DateUtil.parseDateToStr(time, "MM-dd HH:mm")));
        orderDate = time;
    }

    /**
     * 初始化预估车费
     */
    private void initEstimatePrice() {
        // Refreshes the count and carpool labels from the current fields, then asks for a new
        // estimate. The thank-you fee isn't part of the request; it is added locally in
        // displayEstimatePrice. Layout visibility is not changed here.
        hitchPassengerPublishStrokeCarpoolCount.setText(String.valueOf(passengerCount));
        hitchPassengerPublishStrokeCarpool.setText(carpoolingCheck ? R.string.res_some_people_carpooling_with_out_dot : R.string.res_some_people_alone_with_out_dot);
        presenter.requestEstimatePrice(uid, token, startAddressModel, endAddressModel, carpoolingCheck, passengerCount);
    }

    /**
     * 显示时间选择对话框
     */
    private void showChooseTimeDialog() {
        CommonChooseTimeDialog.Builder builder = new CommonChooseTimeDialog.Builder();
        builder.title(R.string.res_choose_departing_time);
        CommonChooseTimeDialog dialog = builder.Build(HitchPassengerPublishStrokeActivity.this);
        // The dialog supplies a title for the chosen day and the Date. The Date replaces
        // orderDate, which createOrder sends as the departure time. A time change does not request
        // a new estimate.
        dialog.setOnDateSelectedListener((timeTitle, orderDate) -> {
            dialog.dismiss();
            this.orderDate = orderDate;
            hitchPassengerPublishStrokeTime.setText(String.format("%s%s", timeTitle,
                    DateUtil.parseDateToStr(orderDate, "MM-dd HH:mm")));
        });
        dialog.show();
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // A new dialog is created on each call, and the field keeps only the latest one.
        loadingProgressDialog = new LoadingProgressDialog();
        loadingProgressDialog.setLoadingProgressContent(getString(R.string.res_loading));
        loadingProgressDialog.show(getSupportFragmentManager(), tag);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Guards against a hide that arrives before any show.
        if (loadingProgressDialog != null) {
            loadingProgressDialog.dismiss();
        }
    }

    /**
     * 显示乘车人数选择框
     */
    private void showChoosePassengerCountDialog() {
        CommonChoosePassengerCountDialog dialog = new CommonChoosePassengerCountDialog.Builder().build();
        dialog.setOnItemSelectListener((passengerCount, carpoolingCheck) -> {
            // The fields are updated before the request, so displayEstimatePrice picks the carpool
            // or solo branch that matches when the answer arrives. The price layouts swap with
            // INVISIBLE so the price area keeps its space, while the hint row uses GONE.
            this.carpoolingCheck = carpoolingCheck;
            this.passengerCount = passengerCount;
            hitchPassengerPublishStrokeCarpoolCount.setText(String.valueOf(passengerCount));
            if (carpoolingCheck) {
                hitchPassengerPublishStrokeCarpoolPriceLayout.setVisibility(View.VISIBLE);
                hitchPassengerPublishStrokePublishAlongPriceLayout.setVisibility(View.INVISIBLE);
                hitchPassengerPublishStrokePublishHintLayout.setVisibility(View.VISIBLE);
                hitchPassengerPublishStrokeCarpool.setText(R.string.res_some_people_carpooling_with_out_dot);
            } else {
                hitchPassengerPublishStrokeCarpoolPriceLayout.setVisibility(View.INVISIBLE);
                hitchPassengerPublishStrokePublishAlongPriceLayout.setVisibility(View.VISIBLE);
                hitchPassengerPublishStrokePublishHintLayout.setVisibility(View.GONE);
                hitchPassengerPublishStrokeCarpool.setText(R.string.res_some_people_alone_with_out_dot);
            }
            presenter.requestEstimatePrice(uid, token, startAddressModel, endAddressModel, this.carpoolingCheck, passengerCount);
        });
        dialog.show(getSupportFragmentManager(), CommonChoosePassengerCountDialog.class.getSimpleName());
    }

    private void createOrder() {
        // The order goes out only from the success callback, because the device identifiers are
        // read inside it. On failure the callback body is empty, so no order is requested.
        PermissionUtil.getInstance().init(this).checkPermissions(new OnPermissionRequestListener() {
            @Override
            public void OnPermissionRequestSuccess(int[] permissionResults) {
                DeviceInfoModel deviceInfo = new DeviceInfoModel();
                deviceInfo.setMAC(DeviceInfoUtils.getMacAddress(getBaseContext()));
                deviceInfo.setIMEI(DeviceInfoUtils.getIMEI(getBaseContext()));
                deviceInfo.setIMSI(DeviceInfoUtils.getIMSI(getBaseContext()));
                // Nothing is sent without a cached estimate. The inter flag is true only when
                // getIsInter equals 1. orderDate is the chosen departure time, and the final new
                // Date() is the moment of publishing.
                if (hitchEstimatePriceModel != null) {
                    presenter.requestCreateHitchOrder(uid, token, startAddressModel,
                            endAddressModel, locationAddressModel, carpoolingCheck, passengerCount,
                            deviceInfo, hitchEstimatePriceModel.getIsInter() == 1,
                            hitchEstimatePriceModel, modifiedThankFee, orderDate, new Date());
                }
            }

            @Override
            public void OnPermissionRequestFailed(int[] permissionResults, Map<Integer, List<String>> permissions) {
            }
        }, 102).requestDeviceInfo();
    }

    /**
     * 显示感谢费选择框
     */
    private void showThankFeeDialog() {
        CommonChooseThankFeeDialog dialog = CommonChooseThankFeeDialog.Builder.build();
        dialog.setOnThankFeeSelectListener(thankFee -> {
            // Scaled by 100 because the fee is added directly to the estimate's prices before
            // going through returnMoneyString. Picking 5 stores 500; with an orderPrice of 2000,
            // the carpool success label shows the formatted value of 2500.
            modifiedThankFee = thankFee * 100;
            hitchPassengerPublishStrokeThankFee.setText(NumberOperateUtil.returnMoneyString(modifiedThankFee));
            // Re-requests the estimate so that displayEstimatePrice redraws every price with the
            // new fee added.
            initEstimatePrice();
        });
        dialog.show(getSupportFragmentManager(), HitchPassengerTakeOrderActivity.class.getSimpleName());
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id; any other id is ignored.
        int viewId = v.getId();
        if (viewId == R.id.resToolBarLeftButton) {
            finish();
        } else if (viewId == R.id.hitchPassengerPublishStrokeTime) {
            showChooseTimeDialog();
        } else if (viewId == R.id.hitchPassengerPublishStrokeCarpoolCountButton) {
            showChoosePassengerCountDialog();
        } else if (viewId == R.id.hitchPassengerPublishStrokeThankFeeButton) {
            showThankFeeDialog();
        } else if (viewId == R.id.hitchPassengerPublishStrokePublishButton) {
            createOrder();
        } else if (viewId == R.id.commonSecurityButton) {
            // Opens the travel insurance page in the web screen through its ARouter path, passing
            // the kind, title and address as extras.
            ARouter.getInstance().build("/web/WebContentActivity")
                    .withInt("webKind", 902)
                    .withString("webTitle", getString(R.string.res_x_m_travel_insurance))
                    .withString("webUrl", "https://devm.travel.example/index/member/windsafe")
                    .navigation();
        }
    }

    @Override
    public void displayEstimatePrice(HitchEstimatePriceModel hitchEstimatePriceModel) {
        // Stored before the null check, so a null answer clears the cached estimate and blocks
        // publishing until a later estimate arrives.
        this.hitchEstimatePriceModel = hitchEstimatePriceModel;
        if (hitchEstimatePriceModel != null) {
            // The coupon hint text is filled in both branches. Only the radio state and the amount
            // differ, and the amount is zero when there is no positive coupon price.
            if (hitchEstimatePriceModel.getCouponPrice() > 0) {
                hitchPassengerPublishStrokePublishHintCouponRadioButton.setChecked(true);
                hitchPassengerPublishStrokePublishHintCoupon.setText(String.format(
                        getString(R.string.res_coupon_can_be_replace), NumberOperateUtil.returnMoneyDouble(hitchEstimatePriceModel.getCouponPrice())));
            } else {
                hitchPassengerPublishStrokePublishHintCouponRadioButton.setChecked(false);
                hitchPassengerPublishStrokePublishHintCoupon.setText(String.format(
                        getString(R.string.res_coupon_can_be_replace), NumberOperateUtil.returnMoneyDouble(0)));
            }

            // The branch follows the carpool choice at the moment the answer is shown, not the
            // choice at the time of the request.
            if (carpoolingCheck) {
                if (hitchEstimatePriceModel.getPriceSpread() > 0) {
                    hitchPassengerPublishStrokePublishHintPriceSpreadRadioButton.setChecked(true);
                    hitchPassengerPublishStrokePublishHintPriceSpread.setText(String.format(
                            getString(R.string.res_carpooling_success_hint), NumberOperateUtil.returnMoneyDouble(hitchEstimatePriceModel.getPriceSpread())));
                } else {
                    hitchPassengerPublishStrokePublishHintPriceSpreadRadioButton.setChecked(false);
                    hitchPassengerPublishStrokePublishHintPriceSpread.setText(String.format(
                            getString(R.string.res_carpooling_success_hint), NumberOperateUtil.returnMoneyDouble(0)));
                }
                hitchPassengerPublishStrokeCarpoolSuccessPriceLabel.setText(R.string.res_carpool_success_price);
                // Both carpool figures include modifiedThankFee. For example, an orderPrice of
                // 2000, an exclusivePrice of 3000 and a fee of 500 give 2500 and 3500 before
                // formatting.
                hitchPassengerPublishStrokeCarpoolSuccessPrice.setText(NumberOperateUtil.returnMoneyString(hitchEstimatePriceModel.getOrderPrice() + modifiedThankFee));
                hitchPassengerPublishStrokeCarpoolFailedPriceLabel.setText(R.string.res_carpool_failed);
                hitchPassengerPublishStrokeCarpoolFailedPrice.setText(NumberOperateUtil.returnMoneyString(hitchEstimatePriceModel.getExclusivePrice() + modifiedThankFee));
            } else {
                // The solo branch updates only the solo price, and the carpool labels keep their
                // last values.
                hitchPassengerPublishStrokePublishAlongPrice.setText(NumberOperateUtil.returnMoneyString(hitchEstimatePriceModel.getExclusivePrice() + modifiedThankFee));
            }
        }
    }

    private void goToHitchPassengerTakeOrder() {
        // Passes the current address and the orderId under these two keys. finish() removes this
        // screen, so going back doesn't return to the published form.
        Intent intent = new Intent(this, HitchPassengerTakeOrderActivity.class);
        intent.putExtra("locationAddressModel", locationAddressModel);
        intent.putExtra("orderId", orderId);
        startActivity(intent);
        finish();
    }

    @Override
    public void displayHitchOrder(HitchOrderModel hitchOrderModel) {
        // A null order or a non-positive commonId leaves the user on this screen with no message.
        if (hitchOrderModel != null && hitchOrderModel.getCommonId() > 0) {
            orderId = hitchOrderModel.getCommonId();
            goToHitchPassengerTakeOrder();
        }
    }

    @Override
    public void onErrorCode(BaseModel baseModel) {
        // Base handling runs first, then the server's message is shown as a toast.
        super.onErrorCode(baseModel);
        UIToast.showToast(this, baseModel.getMsg());
    }
}
