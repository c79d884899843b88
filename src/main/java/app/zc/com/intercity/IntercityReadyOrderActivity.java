/*
 * Drives the intercity booking screen from route to payment. The route comes either from injected
 * address extras or, for a re-order, from reOrderModel. The user picks a run in the time dialog,
 * then either a passenger count, priced by requestPoolCarPrice, or a car type, priced by
 * requestIntercityCarTypeAndPrice. Presenter callbacks named result* write shared fields such as
 * carRunsId, chooseTime, charterCarId, contractPrice, standardPrice, intercityOverflowPrice and
 * couponId, and commonOrder later reads them. An order goes through a notice dialog, a duplicate
 * check, submission and a bottom-sheet payment, and EventBus events carry the pay outcome that
 * leads to the order details screen.
 */
package app.zc.com.intercity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import app.zc.com.base.inter.OnNegativeClickListener;
import app.zc.com.base.inter.OnPermissionRequestListener;
import app.zc.com.base.inter.OnPositiveClickListener;
import app.zc.com.base.model.AliModel;
import app.zc.com.base.model.CommonCouponModel;
import app.zc.com.base.model.IntercityCarTypeModel;
import app.zc.com.base.model.IntercityCheckIdenticalModel;
import app.zc.com.base.model.IntercityCouponModel;
import app.zc.com.base.model.IntercityDefaultCarTypeModel;
import app.zc.com.base.model.IntercityNoticeModel;
import app.zc.com.base.model.IntercityReOrderModel;
import app.zc.com.base.model.IntercitySubmitOrderModel;
import app.zc.com.base.model.IntercityTimeModel;
import app.zc.com.base.model.OrderPriceModel;
import app.zc.com.base.model.WeiChatModel;
import app.zc.com.base.mvp.BaseMvpAppCompatActivity;
import app.zc.com.base.utils.ParamsUtils;
import app.zc.com.base.utils.PermissionUtil;
import app.zc.com.base.utils.PrefsUtil;
import app.zc.com.base.utils.VerificationUtil;
import app.zc.com.commons.entity.AddressModel;
import app.zc.com.commons.entity.ServiceNotificationMessage;
import app.zc.com.commons.event.CommonEvent;
import app.zc.com.commons.event.LocationEvent;
import app.zc.com.commons.event.MessageEvent;
import app.zc.com.commons.event.PayEvent;
import app.zc.com.commons.utils.DateUtil;
import app.zc.com.commons.utils.GDAMapUtil;
import app.zc.com.commons.utils.LogUtils;
import app.zc.com.commons.utils.NumberOperateUtil;
import app.zc.com.commons.utils.StringUtil;
import app.zc.com.commons.views.CommonChoosePassengerCountDialog;
import app.zc.com.commons.views.CommonDialog;
import app.zc.com.commons.views.LoadingProgressDialog;
import app.zc.com.commons.views.toasts.UIToast;
import app.zc.com.intercity.adapters.ViewPagerAdapter;
import app.zc.com.intercity.contract.IntercityReadyOrderContract;
import app.zc.com.intercity.entity.IntercityOrderNoticeModel;
import app.zc.com.intercity.inter.OnTripItemClickListener;
import app.zc.com.intercity.interfaces.ChooseCharterListener;
import app.zc.com.intercity.presenter.IntercityReadyOrderPresenterImpl;
import app.zc.com.intercity.view.ChooseCharteredBarDialog;
import app.zc.com.intercity.view.IntercityChooseTimeDialog;
import app.zc.com.intercity.view.IntercityOrderNoticeDialog;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

@Route(path = "/intercity/IntercityReadyOrderActivity")
public class IntercityReadyOrderActivity extends BaseMvpAppCompatActivity<IntercityReadyOrderContract.IntercityReadyOrderPresenter, IntercityReadyOrderContract.IntercityReadyOrderView> implements ViewPager.OnPageChangeListener, View.OnClickListener, IntercityReadyOrderContract.IntercityReadyOrderView, ChooseCharterListener {

    /**
     * Also serves as the fragment tag when the loading dialog is shown.
     */
    private static final String TAG = IntercityReadyOrderActivity.class.getSimpleName();
    ViewPager intercityVP;
    TextView intercityStartAddressTv;
    TextView intercityEndAddressTv;
    LinearLayout chooseStartTimeLL;
    LinearLayout intercityPassengerLL;
    Button intercityReadyOrderStartTimeButton;
    Button intercityReadyOrderPassengerNumButton;
    Button intercityCallBn;
    ImageView intercityShowPriceDetailIv;
    ScrollView intercitySV;
    Button intercityHelpCallBn;
    ImageView intercityHelpCallIv;
    ViewStub intercityPriceDetailVS;
    EditText intercityPhoneEt;
    EditText intercityRemarksEt;
    LinearLayout intercityCityPriceLL;
    TextView intercityCityPriceTv;
    TextView intercityCouponPriceTv;
    ImageView intercityCarTypeIv;
    TextView intercityCarTypeTv;
    ImageView intercityCarTypeRightIv;
    TextView intercityHintTv;
    View intercityCarTypeView;
    private Button resToolBarLeftButtonIcon;

    private LoadingProgressDialog loadingProgressDialog;

    private IntercitySubmitOrderModel submitOrderModel;
    private ServiceNotificationMessage notificationMessage;
    private MessageEvent messageEvent;
    private IntercityOrderNoticeDialog noticeDialog;
    /**
     * Filled by ARouter.inject in initView. Whenever reOrderModel is null, the start and end
     * models are dereferenced without checks, so a fresh order must be launched with both of them.
     */
    @Autowired
    public AddressModel startAddressModel;
    @Autowired
    public AddressModel endAddressModel;
    @Autowired
    public AddressModel locationAddressModel;
    /**
     * When true, the screen prices by car type through the view pager and hides the passenger row.
     * The time dialog receives this value as its contract flag, and it is reassigned from
     * reOrderModel.isContract() or after a charter pick.
     */
    @Autowired
    public boolean isPool;
    /**
     * A non-null value means a re-order: route, time, run id and coupon come from this model
     * instead of from the address extras.
     */
    @Autowired
    public IntercityReOrderModel reOrderModel;
    private IntercityCarTypeModel intercityCarTypeModel;
    /**
     * Run picked in the time dialog. carRunsId is sent with every price, notice, duplicate-check
     * and order request.
     */
    private IntercityTimeModel.Runs carRuns;
    /**
     * Car type id sent with the order. It stays 0 until the default car type, a re-order model, a
     * pager page or setPrice assigns it.
     */
    private int charterCarId = 0;
    private int carRunsId;
    /**
     * Departure time in the form "yyyy-MM-dd HH:mm", built from the run's date and start time. It
     * stays empty until a run is chosen or a re-order restores it.
     */
    private String chooseTime = "";
    private ChooseCharteredBarDialog chooseCharteredBarDialog;
    /**
     * Cleared and refilled in place, so it keeps the reference that was handed to the pager
     * adapter and the charter dialog.
     */
    private List<IntercityCarTypeModel> carTypeModels = new ArrayList<>();
    private ViewPagerAdapter carTypeAdapter;
    /**
     * Both values are sent with the order. contractPrice comes from the selected car type's total
     * price. standardPrice comes from the pool unit price or from the car type's standard price.
     */
    private int contractPrice = 0;
    private int standardPrice = 0;
    /**
     * Flipped by the detail icon in onClick and tells whether the next tap expands or collapses
     * the panel.
     */
    private boolean isShowPriceDetail;
    /**
     * Stays null until initPriceDetail inflates the ViewStub. The detail TextViews below are null
     * before that, so every writer calls initPriceDetail first.
     */
    private View stubView;
    private ConstraintLayout intercityDetailCL;
    /**
     * Natural height of the detail panel, measured once after inflation and used as the target of
     * the expand animation.
     */
    private int height;
    private TextView intercityBasePriceTv;
    private TextView intercityPassengersNumTv;
    private TextView intercityCouponTv;
    private TextView intercityNightPriceTv;
    private LinearLayout intercityPassengerNumLL;
    /**
     * Both values go into every pay request, with useCoupon as a 0 or 1 flag. showPayDialog resets
     * them from the submitted order, and coupon events and repricing results update them.
     */
    private int couponId = 0;
    private int useCoupon = 0;
    /**
     * Overflow fee taken from the latest price result or car type. commonOrder sends it as a
     * whole-number amount.
     */
    private int intercityOverflowPrice;
    private BottomSheetDialog payDialog;
    private TextView intercityPayPriceTv;
    private net.qiujuer.genius.ui.widget.Button intercityPayCouponPriceBn;
    private TextView intercityPayWalletStateTv;
    private RadioButton intercityPayWalletStateRb;
    private LinearLayout intercityPayAliLl;
    private RadioButton intercityPayAliRb;
    private LinearLayout intercityPayWeChatLl;
    private RadioButton intercityPayWeChatRb;
    private Button intercityPayBn;
    private List<IntercityOrderNoticeModel> noticeModels = new ArrayList<>();
    /**
     * Listens on the contact phone field only.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The stored phone is read on every edit, so the comparison always uses the current
            // preference value.
            String phone = PrefsUtil.getString(IntercityReadyOrderActivity.this, "userPhone");
            // Any text other than the stored userPhone shows intercityHintTv, and matching text
            // hides it again.
            if (!s.toString().equals(phone)) {
                intercityHintTv.setVisibility(View.VISIBLE);
            } else {
                intercityHintTv.setVisibility(View.GONE);
            }

        }
    };
    private RadioButton intercityPayGivingRadioButton;
    /**
     * Mirrors the gift radio's checked state through its change listener. The row click in
     * payClick uses it to flip the radio to the opposite state.
     */
    private boolean isUseGiftsMoney;
    /**
     * Shared by every clickable view in the pay sheet. The id tests are independent ifs, and each
     * view matches at most one of them.
     */
    View.OnClickListener payClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            //余额支付
            if (view.getId() == R.id.intercityPayWalletLl || view.getId() == R.id.intercityPayWalletStateRb) {
                // Checking one method unchecks the other two by hand, so the confirm branch below
                // sees one checked method in most states.
                intercityPayWalletStateRb.setChecked(true);
                intercityPayAliRb.setChecked(false);
                intercityPayWeChatRb.setChecked(false);
            }
            //支付宝支付
            if (view.getId() == R.id.intercityPayAliLl || view.getId() == R.id.intercityPayAliRb) {
                intercityPayWalletStateRb.setChecked(false);
                intercityPayAliRb.setChecked(true);
                intercityPayWeChatRb.setChecked(false);
            }
            //微信支付
            if (view.getId() == R.id.intercityPayWeChatLl || view.getId() == R.id.intercityPayWeChatRb) {
                intercityPayWalletStateRb.setChecked(false);
                intercityPayAliRb.setChecked(false);
                intercityPayWeChatRb.setChecked(true);
            }
            // Sends the request for the checked method, then hides the sheet. hide keeps payDialog
            // referenced, and onDestroy later dismisses it.
            if (view.getId() == R.id.intercityPayBn) {//支付确定按钮
                //余额支付
                if (intercityPayWalletStateRb.isChecked()) {
                    intercityBalancePay();
                }
                //支付宝支付
                if (intercityPayAliRb.isChecked()) {
                    intercityAliPay();
                }
                //微信支付
                if (intercityPayWeChatRb.isChecked()) {
                    intercityWeChatPay();
                }
                if (payDialog != null) {
                    payDialog.hide();
                }
            }
            //去订单详情界面
            if (view.getId() == R.id.intercityPayDeleteIv) {
                goToOrderDetail();
            }
            //优惠券礼金
            if (view.getId() == R.id.intercityPayCouponPriceBn) {
                // The coupon button does nothing until an order exists, because the order id and
                // amount below come from it.
                if(submitOrderModel == null)return;
                // Fills the location when none is known. A cached location is used if present.
                // Otherwise location permission is requested, and a granted request posts event
                // 2003, which receiveLocationEvent stores. Navigation below runs at once and does
                // not wait for that event.
                if (locationAddressModel == null) {
                    if (GDAMapUtil.getInstance().init(IntercityReadyOrderActivity.this).getCacheLocation() == null) {//定位为空
                        PermissionUtil.getInstance().init(this).checkPermissions(new OnPermissionRequestListener() {
                            @Override
                            public void OnPermissionRequestSuccess(int[] permissions) {
                                //获取定位
                                EventBus.getDefault().post(new CommonEvent(2003));
                            }

                            @Override
                            public void OnPermissionRequestFailed(int[] permissions, Map<Integer, List<String>> deniedPermissionMap) {

                            }
                        }, 101).requestLocation();
                    } else {
                        locationAddressModel = new AddressModel();
                        locationAddressModel.setLocationEvent(GDAMapUtil.getInstance().init(IntercityReadyOrderActivity.this).getCacheLocation());
                    }
                }
                // orderAmount is need_price times 100, truncated to int, so 12.5 becomes 1250. The
                // coupon chosen on that screen comes back as event 2040 in receiveCouponEvent.
                ARouter.getInstance()
                        .build("/wallet/walletPickupCouponsActivity")
                        .withInt("orderKind", 3)
                        .withInt("orderId", submitOrderModel == null ? 0 : submitOrderModel.getCommon_id())
                        .withInt("orderAmount", submitOrderModel == null ? 0 : Double.valueOf(submitOrderModel.getNeed_price() * 100).intValue())
                        .withParcelable("locationAddressModel", locationAddressModel)
                        .navigation();
            }

            // Flips the gift radio. Its own change listener then updates isUseGiftsMoney and
            // requests repricing through couponPrice.
            if (view.getId() == R.id.intercityPayGivingRadioButtonLayout) {
                if (isUseGiftsMoney) {
                    intercityPayGivingRadioButton.setChecked(false);
                } else {
                    intercityPayGivingRadioButton.setChecked(true);
                }
            }
        }
    };

    @Override
    public IntercityReadyOrderContract.IntercityReadyOrderPresenter initPresenter() {
        // Kept in the base class's presenter field, which every request method in this class
        // calls.
        presenter = new IntercityReadyOrderPresenterImpl();
        return presenter;
    }

    @Override
    public void initBarView() {
        setStatusBarColor(R.color.res_md_white);
        mResToolBarCommonTitle.setVisibility(View.VISIBLE);
        mResToolBarCommonTitle.setText(R.string.res_waiting_for_departure);
        mResToolBarLeftButton.setVisibility(View.VISIBLE);
        mResToolBarLeftButton.setOnClickListener(this);
    }

    @Override
    public void showLoading() {
        // One LoadingProgressDialog instance is reused across calls. If it is still added, it is
        // removed first, because showing an already added DialogFragment throws
        // IllegalStateException. commitAllowingStateLoss lets the removal run even after the
        // activity state was saved.
        super.showLoading();
        if (loadingProgressDialog == null) {
            loadingProgressDialog = new LoadingProgressDialog();
        }
        if (loadingProgressDialog.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(loadingProgressDialog).commitAllowingStateLoss();
        }
        loadingProgressDialog.show(getSupportFragmentManager(), TAG);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Dismissing is guarded because hideLoading can come before any showLoading call.
        if (loadingProgressDialog != null) {
            loadingProgressDialog.dismiss();
        }
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_intercity_ready_order;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // inject must run before any branch reads the @Autowired fields. Registration is guarded
        // because EventBus throws when one subscriber registers twice.
        super.initView(savedInstanceState);
        ARouter.getInstance().inject(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // All view fields must be bound before either branch below touches them.
        initViewById();
        // Fresh order. The time dialog opens at once, and its item click continues the flow.
        if (reOrderModel == null) {
            intercityStartAddressTv.setText(startAddressModel.getLocationEvent().getAddress());
            intercityEndAddressTv.setText(endAddressModel.getLocationEvent().getAddress());
            showIntercityChooseTimeDialog();
            // Per-person mode shows the passenger row and the single car-type card, and requests
            // the default car type for that card.
            if (!isPool) {
                intercityPassengerLL.setVisibility(View.VISIBLE);
                intercityCarTypeView.setVisibility(View.VISIBLE);
                intercityVP.setVisibility(View.GONE);
                defaultCarType();
            } else {
                intercityPassengerLL.setVisibility(View.GONE);
                intercityCarTypeView.setVisibility(View.GONE);
                intercityVP.setVisibility(View.VISIBLE);
                // The adapter is bound to carTypeModels, which stays empty until
                // resultIntercityCarTypeAndPrice fills it after a run is picked.
                carTypeAdapter = new ViewPagerAdapter(this, carTypeModels);
                intercityVP.setPageMargin(getResources().getDimensionPixelSize(R.dimen.res_dp_10));
                intercityVP.setOffscreenPageLimit(3);
                intercityVP.setAdapter(carTypeAdapter);
                intercityVP.setCurrentItem(0);
                intercityVP.addOnPageChangeListener(this);
            }
        } else {//重新下单
            // Re-order. The current location is filled the same way as for the coupon button in
            // payClick.
            if (locationAddressModel == null) {
                if (GDAMapUtil.getInstance().init(IntercityReadyOrderActivity.this).getCacheLocation() == null) {//定位为空
                    PermissionUtil.getInstance().init(this).checkPermissions(new OnPermissionRequestListener() {
                        @Override
                        public void OnPermissionRequestSuccess(int[] permissions) {
                            //获取定位
                            EventBus.getDefault().post(new CommonEvent(2003));
                        }

                        @Override
                        public void OnPermissionRequestFailed(int[] permissions, Map<Integer, List<String>> deniedPermissionMap) {

                        }
                    }, 101).requestLocation();
                } else {
                    locationAddressModel = new AddressModel();
                    locationAddressModel.setLocationEvent(GDAMapUtil.getInstance().init(IntercityReadyOrderActivity.this).getCacheLocation());
                }
            }

            charterCarId = reOrderModel.getCharterCarId();

            intercityStartAddressTv.setText(reOrderModel.getStartName());
            intercityEndAddressTv.setText(reOrderModel.getArriveName());
            // The first element of compareTime chooses the label: "0", "1" or "2" give today,
            // tomorrow or the day after with the hour and minute. An empty value shows the full
            // date, and any other value leaves the button text unchanged.
            String[] strings = DateUtil.compareTime(reOrderModel.getStartTime());
            String date = DateUtil.parseDateToStr(reOrderModel.getStartTime(), "MM月dd日");
            if (StringUtil.isEmpty(strings[0])) {
                intercityReadyOrderStartTimeButton.setText(DateUtil.parseDateToStr(reOrderModel.getStartTime(), "yyyy-MM-dd HH:mm") + " ");
            } else if ("0".equals(strings[0])) {
                intercityReadyOrderStartTimeButton.setText(date + "(今天) " + DateUtil.stampToHourAndMinute(reOrderModel.getStartTime()) + "");
            } else if ("1".equals(strings[0])) {
                intercityReadyOrderStartTimeButton.setText(date + "(明天) " + DateUtil.stampToHourAndMinute(reOrderModel.getStartTime()) + "");
            } else if ("2".equals(strings[0])) {
                intercityReadyOrderStartTimeButton.setText(date + "(后天) " + DateUtil.stampToHourAndMinute(reOrderModel.getStartTime()) + "");
            }

            // Restored in the same format that the time dialog builds, so commonOrder and the
            // price requests get the same shape either way.
            chooseTime = DateUtil.parseDateToStr(reOrderModel.getStartTime(), "yyyy-MM-dd HH:mm");
            carRunsId = reOrderModel.getBanciId();
            couponId = reOrderModel.getCouponId();
            // Must come before the writes to intercityCouponTv and the other detail views, which
            // exist only after the stub is inflated.
            initPriceDetail();//展开view
            intercityCouponTv.setText(String.format("%.2f", reOrderModel.getCouponPrice()) + "元");
            intercityNightPriceTv.setText(String.format("%.2f", NumberOperateUtil.returnMoneyDouble(reOrderModel.getOverflowPrice())) + "元");

            intercityCarTypeView.setVisibility(View.VISIBLE);
            intercityVP.setVisibility(View.GONE);
            // Contract re-order. The car types for the stored run are reloaded. isPoolToSpecial is
            // still true at this point, so resultIntercityCarTypeAndPrice will take the first type
            // and call setPrice.
            if (reOrderModel.isContract()) {
                isPool = true;
                loadCarTypeAndPrice(reOrderModel.getBanciId());
                intercityPassengerLL.setVisibility(View.GONE);
                intercityBasePriceTv.setText(String.format("%.2f", reOrderModel.getNeedPrice()) + "元");
                intercityPassengerNumLL.setVisibility(View.GONE);
                intercityCarTypeTv.setText(reOrderModel.getModelName());
            } else {
                // Per-person re-order. The label is rebuilt in the "<n>人乘车" form, which readyOrder
                // and commonOrder parse by its first character.
                isPool = false;
                intercityPassengerLL.setVisibility(View.VISIBLE);
                intercityReadyOrderPassengerNumButton.setText(reOrderModel.getPassengerNumber() + "人乘车");
                intercityBasePriceTv.setText(String.format("%.2f", reOrderModel.getNeedPrice()) + "元/人");
                intercityPassengersNumTv.setVisibility(View.VISIBLE);
                intercityCarTypeTv.setText("点击升级城际包车");
            }
            // Builds the pager adapter even though the pager is hidden, so later notify calls and
            // charter picks have an adapter.
            setViewPagerData(0);
            // The time dialog is offered again so the user can keep or change the run restored
            // above.
            showIntercityChooseTimeDialog();
            Glide.with(this).load(reOrderModel.getCarImg()).dontAnimate().into(intercityCarTypeIv);
            intercityPhoneEt.setText(reOrderModel.getContactNumber());
            intercityRemarksEt.setText(reOrderModel.getRemarks());
            intercityCityPriceTv.setText(String.format("%.2f", reOrderModel.getNeedPrice()));
            // Uses the stored coupon amount. A positive value shows the deducted sum, and zero or
            // less shows the no-coupon text.
            if (reOrderModel.getCouponPrice() > 0) {
                intercityCouponPriceTv.setText("优惠券已抵扣" + (String.format("%.2f", reOrderModel.getCouponPrice())) + "元");
            } else {
                intercityCouponPriceTv.setText("暂无可用优惠券");
            }
            intercityCityPriceLL.setVisibility(View.VISIBLE);
        }
        // The watcher is attached before the setText below, so the hint visibility is worked out
        // for the stored phone. The stored userPhone also replaces any contact number that the
        // re-order branch set.
        intercityPhoneEt.addTextChangedListener(textWatcher);
        intercityPhoneEt.setText(PrefsUtil.getString(this, "userPhone"));
    }

    /**
     * The adapter is built only on the first call, and position applies only then. Later calls
     * just refresh the pages from carTypeModels.
     */
    private void setViewPagerData(int position) {
        if (carTypeAdapter == null) {
            carTypeAdapter = new ViewPagerAdapter(this, carTypeModels);
            intercityVP.setPageMargin(getResources().getDimensionPixelSize(R.dimen.res_dp_10));
            intercityVP.setOffscreenPageLimit(3);
            intercityVP.setAdapter(carTypeAdapter);
            intercityVP.setCurrentItem(position);
            intercityVP.addOnPageChangeListener(this);
        }
        carTypeAdapter.notifyDataSetChanged();
    }

    /**
     * Binds every view field used later and routes the clickable views to onClick. It must run
     * before any other method touches these fields.
     */
    private void initViewById() {
        intercityVP = (ViewPager) findViewById(R.id.intercityVP);
        intercityStartAddressTv = (TextView) findViewById(R.id.intercityStartAddressTv);
        intercityEndAddressTv = (TextView) findViewById(R.id.intercityEndAddressTv);
        chooseStartTimeLL = (LinearLayout) findViewById(R.id.chooseStartTimeLL);
        intercityPassengerLL = (LinearLayout) findViewById(R.id.intercityPassengerLL);
        intercityReadyOrderStartTimeButton = (Button) findViewById(R.id.intercityReadyOrderStartTimeButton);
        intercityReadyOrderStartTimeButton.setOnClickListener(this);
        intercityReadyOrderPassengerNumButton = (Button) findViewById(R.id.intercityReadyOrderPassengerNumButton);
        intercityReadyOrderPassengerNumButton.setOnClickListener(this);
        intercityCallBn = (Button) findViewById(R.id.intercityCallBn);
        intercityCallBn.setOnClickListener(this);
        intercityShowPriceDetailIv = (ImageView) findViewById(R.id.intercityShowPriceDetailIv);
        intercityShowPriceDetailIv.setOnClickListener(this);
        intercitySV = (ScrollView) findViewById(R.id.intercitySV);
        intercityHelpCallBn = (Button) findViewById(R.id.intercityHelpCallBn);
        intercityHelpCallBn.setOnClickListener(this);
        intercityHelpCallIv = (ImageView) findViewById(R.id.intercityHelpCallIv);
        intercityHelpCallIv.setOnClickListener(this);
        intercityPriceDetailVS = (ViewStub) findViewById(R.id.intercityPriceDetailVS);
        intercityPhoneEt = (EditText) findViewById(R.id.intercityPhoneEt);
        intercityRemarksEt = (EditText) findViewById(R.id.intercityRemarksEt);
        intercityCityPriceLL = (LinearLayout) findViewById(R.id.intercityCityPriceLL);
        intercityCityPriceTv = (TextView) findViewById(R.id.intercityCityPriceTv);
        intercityCouponPriceTv = (TextView) findViewById(R.id.intercityCouponPriceTv);
        intercityCarTypeIv = (ImageView) findViewById(R.id.intercityCarTypeIv);
        intercityCarTypeTv = (TextView) findViewById(R.id.intercityCarTypeTv);
        intercityCarTypeRightIv = (ImageView) findViewById(R.id.intercityCarTypeRightIv);
        intercityCarTypeTv.setOnClickListener(this);
        intercityHintTv = (TextView) findViewById(R.id.intercityHintTv);
        intercityCarTypeView = findViewById(R.id.intercityCarTypeView);
        resToolBarLeftButtonIcon = (Button) findViewById(R.id.resToolBarLeftButton);
        resToolBarLeftButtonIcon.setOnClickListener(this);
    }

    /**
     * The result arrives in resultIntercityDefaultCarType.
     */
    private void defaultCarType() {//获取城际默认车型
        presenter.requestIntercityDefaultCarType(uid, token);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void receiveMessageEvent(CommonEvent<MessageEvent> event) {
        // Event 2041 with a ServiceNotificationMessage payload hides the pay sheet and moves to
        // order details. The order id is 0 if no order was submitted yet, and the activity then
        // finishes.
        if (event.getId() == 2041) {
            messageEvent = event.getData();
            notificationMessage = (ServiceNotificationMessage) messageEvent.getData();
            if (notificationMessage != null) {
                hidePayDialog();
                Intent intent = new Intent(IntercityReadyOrderActivity.this, IntercityOrderDetailsActivity.class);
                intent.putExtra("orderId", submitOrderModel == null ? 0 : submitOrderModel.getCommon_id());
                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * Unregisters so events stop reaching a destroyed activity, and dismisses the pay sheet if one
     * was built.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
        if (payDialog != null) {
            payDialog.dismiss();
        }
    }

    /**
     * Events 2003 and 2005 both overwrite the location. 2003 carrying a location creates the model
     * if needed; 2005 dereferences it, so it must already exist when that arrives.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void receiveLocationEvent(CommonEvent<LocationEvent> event) {
        switch (event.getId()) {
            case 2003:
                if (event.getData() != null) {
                    if (locationAddressModel == null) {
                        locationAddressModel = new AddressModel();
                    }
                    locationAddressModel.setLocationEvent(event.getData());
                }
                break;
            case 2005:
                locationAddressModel.setLocationEvent(event.getData());
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void receivePayEvent(PayEvent payEvent) {
        // Result codes follow the resource texts: 2009 is success, 2010 failure and 2011 cancel.
        // Other codes are ignored.
        switch (payEvent.getResultCode()) {
            case 2009:
                // Success needs submitOrderModel for the order id. Without it, only a retry toast
                // is shown and the screen stays open.
                if (submitOrderModel == null) {
                    UIToast.showToast(this, "网络波动异常，请稍后重试！");
                    return;
                }
                UIToast.showToast(this, getText(R.string.res_pay_success));
                Intent intent = new Intent(IntercityReadyOrderActivity.this, IntercityOrderDetailsActivity.class);
                intent.putExtra("orderId", submitOrderModel.getCommon_id());
                startActivity(intent);
                finish();
                break;
            case 2010:
                UIToast.showToast(this, getText(R.string.res_pay_failed));
                break;
            case 2011:
                UIToast.showToast(this, getText(R.string.res_pay_cancel));
                break;
        }
    }

    private void showIntercityChooseTimeDialog() {//显示城际选择时间dialog
        // Fresh orders pass "longitude,latitude" strings and location ids built from the address
        // models. Re-orders pass the stored local strings and area ids unchanged.
        IntercityChooseTimeDialog.Builder builder = new IntercityChooseTimeDialog.Builder();
        builder.uid(uid);
        builder.token(token);
        if (reOrderModel == null) {
            builder.startAddressLocal(startAddressModel.getLocationEvent().getLongitude() + "," + startAddressModel.getLocationEvent().getLatitude());
            builder.endAddressLocal(endAddressModel.getLocationEvent().getLongitude() + "," + endAddressModel.getLocationEvent().getLatitude());
            builder.startAddressLocalId(startAddressModel.getLocationEvent().getLocationId());
            builder.endAddressLocalId(endAddressModel.getLocationEvent().getLocationId());
            builder.setIsContract(isPool);
        } else {
            builder.startAddressLocal(reOrderModel.getStartLocal());
            builder.endAddressLocal(reOrderModel.getArriveLocal());
            builder.startAddressLocalId(reOrderModel.getStartAreaId());
            builder.endAddressLocalId(reOrderModel.getEndAreaId());
            builder.setIsContract(reOrderModel.isContract());
        }
        final IntercityChooseTimeDialog dialog = builder.build();
        dialog.setOnTripItemClickListener(new OnTripItemClickListener() {
            @Override
            public void onTripItemClick(IntercityChooseTimeDialog chooseTimeDialog, IntercityTimeModel model, IntercityTimeModel.Runs runs) {
                // The run id picked here is reused by every later price, notice, duplicate-check
                // and order request.
                carRuns = runs;
                carRunsId = carRuns.getId();
                LogUtils.d(TAG, runs.getStart_time());
                // Joins the run's "yyyy-MM-dd" date with its start time, giving the same pattern
                // that a re-order restores.
                chooseTime = model.getDate() + " " + carRuns.getStart_time();//出发时间 年-月-日 时：分
                Date date = DateUtil.parseStrToDate(model.getDate(), "yyyy-MM-dd");
                // The date is compared by its timestamp in seconds, and the first element picks
                // the same today, tomorrow or day-after labels as in initView.
                String[] strings = DateUtil.compareTime(DateUtil.stampDateToSecond(date));
                String dateStr = DateUtil.parseDateToStr(date, "MM月dd日");
                if (StringUtil.isEmpty(strings[0])) {
                    intercityReadyOrderStartTimeButton.setText(model.getDate() + " " + runs.getStart_time());
                } else if ("0".equals(strings[0])) {
                    intercityReadyOrderStartTimeButton.setText(dateStr + "(今天) " + runs.getStart_time());
                } else if ("1".equals(strings[0])) {
                    intercityReadyOrderStartTimeButton.setText(dateStr + "(明天) " + runs.getStart_time());
                } else if ("2".equals(strings[0])) {
                    intercityReadyOrderStartTimeButton.setText(dateStr + "(后天) " + runs.getStart_time());
                }

                chooseTimeDialog.dismiss();
                // Contract mode goes straight to car-type pricing for this run. Per-person mode
                // first asks for a passenger count, whose selection triggers readyOrder.
                if (isPool) {
                    loadCarTypeAndPrice(carRunsId);
                } else {
                    showChoosePassengerCountDialog();
                }
            }
        });
        dialog.show(getSupportFragmentManager(), IntercityChooseTimeDialog.class.getSimpleName());
    }

    private void showChoosePassengerCountDialog() {
        // Use Builder create CommonChoosePassengerCountDialog
        CommonChoosePassengerCountDialog.Builder builder = new CommonChoosePassengerCountDialog.Builder();
        // By default hint text is visible, if you want to set hint text disappears
        // you can call hideHint() method.
        // If you want to disable some elements on dialog, you can call disable(List<Integer> indices)
        // to pass the indices that should be disabled.
        builder.displaySmallTitle();
        // The items at indices 0, 1 and 2 are disabled before the dialog is built.
        builder.hideHint();
        List<Integer> disable = new ArrayList<>();
        disable.add(0);
        disable.add(1);
        disable.add(2);
        builder.disable(disable);
        CommonChoosePassengerCountDialog dialog = builder.build();

        dialog.setOnItemSelectListener(new CommonChoosePassengerCountDialog.OnItemSelectListener() {
            @Override
            public void onItemSelected(int seat, boolean disable) {
                // The label written here is read back by readyOrder and commonOrder, which take
                // its first character as the count. Selecting at once requests a new price.
                intercityReadyOrderPassengerNumButton.setText(String.valueOf(seat) + "人乘车");
                readyOrder();

            }
        });
        if (!dialog.isVisible()) {
            dialog.show(getSupportFragmentManager(), IntercityOrderActivity.class.getSimpleName());
        }
    }

    /**
     * A ViewStub can be inflated only once, so the null check on stubView makes this method safe
     * to call from every price writer. The height is measured right after inflation, while the
     * panel's content is already in place.
     */
    private void initPriceDetail() {
        if (stubView == null) {
            stubView = intercityPriceDetailVS.inflate();
            intercityDetailCL = (ConstraintLayout) stubView.findViewById(R.id.intercityDetailCL);
            intercityBasePriceTv = (TextView) stubView.findViewById(R.id.intercityBasePriceTv);
            intercityPassengersNumTv = (TextView) stubView.findViewById(R.id.intercityPassengersNumTv);
            intercityCouponTv = (TextView) stubView.findViewById(R.id.intercityCouponTv);
            intercityNightPriceTv = (TextView) stubView.findViewById(R.id.intercityNightPriceTv);
            intercityPassengerNumLL = (LinearLayout) stubView.findViewById(R.id.intercityPassengerNumLL);

            height = getTimeLayoutHeight(intercityDetailCL);
        }

    }

    private boolean isOrder() {
        // The button still showing its placeholder text means no run has been chosen.
        if (intercityReadyOrderStartTimeButton.getText().toString().trim().equals("出发时间")) {
            UIToast.showToast(this, "请选择出发时间！");
            return false;
        }
        // The passenger check runs only in per-person mode. It also ensures that commonOrder's
        // integer parse of the label sees a digit.
        if (!isPool) {
            if (intercityReadyOrderPassengerNumButton.getText().toString().trim().equals("乘车人数")) {
                UIToast.showToast(this, "请选择乘车人数！");
                return false;
            }
        }
        String phoneStr = intercityPhoneEt.getText().toString().trim();
        // Checks run in order, and the first one that fails shows its toast and returns false.
        if (TextUtils.isEmpty(phoneStr)) {
            UIToast.showToast(IntercityReadyOrderActivity.this, "请输入乘车人联系方式！");
            return false;
        }

        //判断手机号是否有效
        if (!VerificationUtil.isPhone(phoneStr)) {
            UIToast.showToast(IntercityReadyOrderActivity.this, "请输入正确的乘车人联系方式！");
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 2 matches the contact pick started in requestPermissionReadContracts. A
        // cancelled pick returns null data and is ignored.
        if (requestCode == 2) {
            if (data == null) {
                return;
            }
            //如果返回数据
            Uri uri = data.getData();
            //返回一个包含数据所对应的 URI，而这个 URI 即是查询这个联系人的地址
            String phone = "";
            try {
                // Any exception here, including from a null array returned by getPhoneContacts,
                // ends in the permission toast below.
                String[] contact = getPhoneContacts(uri);
                if ((contact[1] != null) && (contact[1].length() > 1)) {
                    // Spaces are stripped from the number, so "555 0100" becomes "5550100" in the
                    // phone field.
                    phone = contact[1].replace(" ", "");
                    intercityPhoneEt.setText(phone);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "请到手机设置里开通示例应用通讯录权限，即可导入!", Toast.LENGTH_SHORT).show();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /*读取通讯录信息*/
    private String[] getPhoneContacts(Uri uri) {
        ContentResolver resolver = getContentResolver();
        String[] contact = new String[2];
        Cursor cursor = resolver.query(uri, null, null,
                null, null);
        if (cursor != null) {
            Cursor phone = null;
            try {
                cursor.moveToFirst();
                contact[0] = cursor.getString(cursor.
                        getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                //获得联系人的ID号
                String contactId = cursor.getString(cursor.getColumnIndex(
                        ContactsContract.Contacts._ID));
                // The contact id is joined into the selection string, and only the first matching
                // phone row is read.
                phone = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                                + "=" + contactId, null, null);
                if (phone != null) {
                    phone.moveToFirst();
                    contact[1] = "" + phone.getString(phone.getColumnIndex(
                            ContactsContract.CommonDataKinds.Phone.NUMBER));
                }
                return contact;
            } finally {
                cursor.close();
                if (phone != null) {
                    phone.close();
                }
            }
        } else {
            return null;
        }
    }

    /**
     * The result arrives in resultIntercityCarTypeAndPrice.
     */
    private void loadCarTypeAndPrice(int carRunsId) {
        presenter.requestIntercityCarTypeAndPrice(uid, token, carRunsId);
    }

    @Override
    public void resultIntercityCarTypeAndPrice(List<IntercityCarTypeModel> carTypeModelList) {
        // Refilled in place so the adapter and dialog references stay valid.
        carTypeModels.clear();
        carTypeModels.addAll(carTypeModelList);
        if (carTypeModels.size() > 0) {
            // Per-person mode shows the charter dialog, built only once and reused with the same
            // list. Contract mode shows the pager with the new pages instead.
            if (!isPool) {
                if (chooseCharteredBarDialog == null) {
                    chooseCharteredBarDialog = new ChooseCharteredBarDialog();
                    chooseCharteredBarDialog.setCarTypeModelList(carTypeModels);
                    chooseCharteredBarDialog.setChooseCharterListener(this);
                }
                chooseCharteredBarDialog.show(getSupportFragmentManager(), IntercityReadyOrderActivity.class.getSimpleName());
            } else {
                intercityVP.setVisibility(View.VISIBLE);
                intercityCarTypeView.setVisibility(View.GONE);
                if (carTypeAdapter != null) {
                    carTypeAdapter.notifyDataSetChanged();
                }
            }
            // isPoolToSpecial starts true and is cleared by a car-type tap or a charter pick.
            // While it is true, the first car type is taken as the selection and priced at once.
            if (isPoolToSpecial) {
                intercityCarTypeModel = carTypeModels.get(0);
                setPrice();
            }
        } else {
            // An empty list hides the pager and the price row and brings back the single car-type
            // card.
            intercityVP.setVisibility(View.GONE);
            intercityCarTypeView.setVisibility(View.VISIBLE);
            intercityCityPriceLL.setVisibility(View.GONE);
        }
    }

    /**
     * Sends only the first character of the passenger label as the count, so "3人乘车" sends "3".
     * Counts are therefore single digits.
     */
    private void readyOrder() {
        //拼团计价 乘车人数
        String passengerStr = intercityReadyOrderPassengerNumButton.getText().toString().trim();
        if (reOrderModel == null) {

            // The route comes from the address models for a fresh order or from reOrderModel for a
            // re-order, in the same shapes that commonOrder uses.
            presenter.requestPoolCarPrice(uid, token,
                    startAddressModel.getLocationEvent().getLongitude() + "," + startAddressModel.getLocationEvent().getLatitude(),
                    endAddressModel.getLocationEvent().getLongitude() + "," + endAddressModel.getLocationEvent().getLatitude(),
                    startAddressModel.getLocationEvent().getLocationId(), endAddressModel.getLocationEvent().getLocationId(),
                    chooseTime, carRunsId, passengerStr.substring(0, 1));
        } else {
            presenter.requestPoolCarPrice(uid, token, reOrderModel.getStartLocal(), reOrderModel.getArriveLocal(),
                    reOrderModel.getStartAreaId(), reOrderModel.getEndAreaId(),
                    chooseTime, carRunsId, passengerStr.substring(0, 1));
        }
    }

    @Override
    public void resultPoolCarPrice(OrderPriceModel priceModel) {
        // The price row shows the final price, and the detail panel shows the unit price per
        // person, the coupon and the overflow fee.
        if (priceModel != null) {
            intercityCityPriceLL.setVisibility(View.VISIBLE);
            intercityCityPriceTv.setText(String.format("%.2f", NumberOperateUtil.returnMoneyDouble(priceModel.getFinallyPrice())));
            if (priceModel.getCouponPrice() > 0) {
                intercityCouponPriceTv.setText("优惠券已抵扣" + (String.format("%.2f", NumberOperateUtil.returnMoneyDouble(priceModel.getCouponPrice()))) + "元");
            } else {
                intercityCouponPriceTv.setText("暂无优惠券可用");
            }

            initPriceDetail();
            intercityBasePriceTv.setText(String.format("%.2f", NumberOperateUtil.returnMoneyDouble(priceModel.getUnitPrice())) + "元/人");
            // The unit price becomes standardPrice, and the overflow fee is kept for the order.
            standardPrice = priceModel.getUnitPrice();
            if (isPool) {
                intercityPassengerNumLL.setVisibility(View.GONE);
            } else {
                intercityPassengerNumLL.setVisibility(View.VISIBLE);
                intercityPassengersNumTv.setText(priceModel.getPassengerNumber() + "人");
            }
            intercityCouponTv.setText(String.format("%.2f", NumberOperateUtil.returnMoneyDouble(priceModel.getCouponPrice())) + "元");
            intercityNightPriceTv.setText(String.format("%.2f", NumberOperateUtil.returnMoneyDouble(priceModel.getOverflowPrice())) + "元");
            intercityOverflowPrice = priceModel.getOverflowPrice();
        } else {
            // With no price, the row is hidden only while the detail panel is visible.
            if (intercityDetailCL != null && intercityDetailCL.getVisibility() == View.VISIBLE) {
                intercityCityPriceLL.setVisibility(View.GONE);
            }
        }
    }

    private void passengerNotice() {
        // The fixed second argument 2 is sent as given. The notice arrives in
        // resultPassengerNotice.
        presenter.requestPassengerNotice(uid, token, carRunsId, 2);
    }

    @SuppressLint("MissingPermission")
    private void commonOrder(boolean isRequestCheckIdenticalOrder) {
        // Device ids stay "0" unless ParamsUtils.checkPermissions passes. That check is the reason
        // for the lint suppression on this method.
        String imeiStr = "0";//手机串号
        String imsiStr = "0";
        //动态权限
        if (ParamsUtils.checkPermissions(IntercityReadyOrderActivity.this)) {
            imeiStr = ParamsUtils.getTelephonyManager(IntercityReadyOrderActivity.this).getDeviceId();   //获取手机串号
            imsiStr = ParamsUtils.getTelephonyManager(IntercityReadyOrderActivity.this).getSubscriberId();    //获取sim卡
        }

        String startCode = "";
        String startLocal = "";
        String startAddress = "";
        int startLocationId = 0;
        String endCode = "";
        String endAddress = "";
        String endLocal = "";
        int endLocationId = 0;

        // Start and end data come from the address models for a fresh order, or from reOrderModel
        // for a re-order.
        if (reOrderModel == null) {
            startCode = startAddressModel.getLocationEvent().getAdCode();
            startLocal = startAddressModel.getLocationEvent().getLongitude() + "," + startAddressModel.getLocationEvent().getLatitude();
            startAddress = startAddressModel.getLocationEvent().getAddress();
            startLocationId = startAddressModel.getLocationEvent().getLocationId();

            endCode = endAddressModel.getLocationEvent().getAdCode();
            endAddress = endAddressModel.getLocationEvent().getAddress();
            endLocal = endAddressModel.getLocationEvent().getLongitude() + "," + endAddressModel.getLocationEvent().getLatitude();
            endLocationId = endAddressModel.getLocationEvent().getLocationId();
        } else {
            startCode = reOrderModel.getStartCode();
            startLocal = reOrderModel.getStartLocal();
            startAddress = reOrderModel.getStartName();
            startLocationId = reOrderModel.getStartAreaId();

            endCode = reOrderModel.getArriveCode();
            endAddress = reOrderModel.getArriveName();
            endLocal = reOrderModel.getArriveLocal();
            endLocationId = reOrderModel.getEndAreaId();
        }

        int needPriceDou = Double.valueOf(intercityOverflowPrice).intValue();//分 溢出总费用
        //联系人电话
        String contactNumber = intercityPhoneEt.getText().toString().trim();
        String mac = ParamsUtils.getAdresseMAC(IntercityReadyOrderActivity.this);//Mac地址
        //定位
        String lonAndLatStr = "";
        // The current location is optional. When it is unknown, the location string, code and
        // address go out empty.
        if (locationAddressModel != null) {
            lonAndLatStr = locationAddressModel.getLocationEvent().getLongitude() + "," + locationAddressModel.getLocationEvent().getLatitude();
        }
        String remarksStr = intercityRemarksEt.getText().toString().trim();
        String passenger = intercityReadyOrderPassengerNumButton.getText().toString().trim();
        int pooledNum = 0;
        // pooledNum is parsed only in per-person mode, where isOrder has already confirmed that a
        // count was chosen. "2人乘车" gives 2, and contract mode sends 0.
        if (!isPool) {
            pooledNum = Integer.valueOf(passenger.substring(0, 1));
        }

        // Called first with true from the notice dialog. resultCheckIdenticalOrder then calls
        // again with false to submit the real order.
        if (isRequestCheckIdenticalOrder) {
            presenter.requestCheckIdenticalOrder(uid, token,
                    carRunsId, startAddress, endAddress, contactNumber, chooseTime);
        } else {
            presenter.requestIntercityOrder(uid, token, contactNumber,
                    carRunsId, "", imeiStr, imsiStr, mac,
                    chooseTime, locationAddressModel != null ? locationAddressModel.getLocationEvent().getAdCode() : "", lonAndLatStr,
                    locationAddressModel != null ? locationAddressModel.getLocationEvent().getAddress() : "", startCode, startLocal,
                    startAddress, endCode, endAddress, endLocal,
                    startLocationId, endLocationId, needPriceDou,
                    isPool, pooledNum, contractPrice, standardPrice,
                    charterCarId, remarksStr);
        }
    }

    @Override
    public void resultIntercityOrder(IntercitySubmitOrderModel submitOrderModel) {
        // A null result is ignored. Otherwise the order is stored, because the pay, coupon and
        // navigation code all read its id.
        if (submitOrderModel == null) return;
        this.submitOrderModel = submitOrderModel;
        showPayDialog(this.submitOrderModel);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        //这里是城际的选择价格逻辑
        final IntercityCarTypeModel intercityCarTypeModel = carTypeModels.get(position);
        if (intercityCityPriceLL.getVisibility() == View.GONE) {
            intercityCityPriceLL.setVisibility(View.VISIBLE);
        }
        this.intercityCarTypeModel = intercityCarTypeModel;
        couponId = this.intercityCarTypeModel.getCouponId();
        initPriceDetail();
        intercityOverflowPrice = this.intercityCarTypeModel.getOverflowPrice();
        intercityCityPriceTv.setText(String.format("%.2f", NumberOperateUtil.returnMoneyDouble(this.intercityCarTypeModel.getTotalPrice())));
        contractPrice = this.intercityCarTypeModel.getTotalPrice();
        charterCarId = this.intercityCarTypeModel.getId();
        if (this.intercityCarTypeModel.getCouponPrice() > 0) {
            intercityCouponPriceTv.setText("优惠券可抵扣" + String.format("%1$.2f", NumberOperateUtil.returnMoneyDouble(this.intercityCarTypeModel.getCouponPrice())) + "元");
        } else {
            intercityCouponPriceTv.setText("暂无优惠券可用");
        }
        // In contract mode the base price shows the car type's total price with no per-person
        // unit, and the passenger row is hidden.
        intercityBasePriceTv.setText(String.format("%.2f", NumberOperateUtil.returnMoneyDouble(this.intercityCarTypeModel.getTotalPrice())) + "元");
        intercityPassengerNumLL.setVisibility(View.GONE);
        intercityCouponTv.setText(String.format("%.2f", NumberOperateUtil.returnMoneyDouble(this.intercityCarTypeModel.getCouponPrice())) + "元");
        intercityNightPriceTv.setText(String.format("%.2f", NumberOperateUtil.returnMoneyDouble(this.intercityCarTypeModel.getOverflowPrice())) + "元");
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View view) {
        // Every id check is an independent if. A view matches at most one of them, and some
        // branches return early.
        if (view.getId() == R.id.intercityHelpCallBn || view.getId() == R.id.intercityHelpCallIv) {
            requestPermissionReadContracts();
        }
        if (view.getId() == R.id.intercityReadyOrderStartTimeButton) {
            showIntercityChooseTimeDialog();
        }
        //展开明细
        if (view.getId() == R.id.intercityShowPriceDetailIv) {
            // Inflating first ensures that intercityDetailCL and height exist before the animation
            // starts.
            initPriceDetail();
            if (!isShowPriceDetail) {
                // Expands from height 0 to the measured height. The panel is made visible right
                // after the animator starts.
                setShowAnimator(intercityDetailCL, 0, height, true);
                isShowPriceDetail = true;
                intercityDetailCL.setVisibility(View.VISIBLE);
                // On each layout pass during the expansion, the scroll view scrolls to the bottom.
                // The listener removes itself once the panel is collapsed again or has reached its
                // full height.
                intercitySV.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        intercitySV.post(new Runnable() {
                            public void run() {
                                intercitySV.fullScroll(ScrollView.FOCUS_DOWN);//滑到底部
                            }
                        });
                        if (!isShowPriceDetail || intercityDetailCL.getLayoutParams().height == height) {
                            intercitySV.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                    }
                });
            } else {
                // Collapses to 0, and setShowAnimator hides the panel when the animation ends.
                setShowAnimator(intercityDetailCL, height, 0, false);
                isShowPriceDetail = false;
            }
        }
        if (view.getId() == R.id.intercityReadyOrderPassengerNumButton) {
            // A passenger count is allowed only after a run is chosen, because readyOrder needs
            // carRunsId and chooseTime.
            if (intercityReadyOrderStartTimeButton.getText().toString().trim().equals("出发时间")) {
                UIToast.showToast(this, "请先选择出发时间");
                return;
            }
            showChoosePassengerCountDialog();
        }
        if (view.getId() == R.id.intercityCallBn) {
            // Validation comes first. After that the notice dialog, the duplicate check and order
            // submission run in that order.
            if (!isOrder()) return;
            passengerNotice();
        }
        if (view.getId() == R.id.resToolBarLeftButton) {
            finish();
        }
        if (view.getId() == R.id.intercityCarTypeTv) {
            // Clearing isPoolToSpecial stops resultIntercityCarTypeAndPrice from picking the first
            // type, so the user picks a type in the charter dialog instead.
            isPoolToSpecial = false;
            if (intercityReadyOrderStartTimeButton.getText().toString().trim().equals("出发时间")) {
                UIToast.showToast(this, "请选择出发时间！");
                return;
            }
            loadCarTypeAndPrice(carRunsId);
        }
    }

    private void requestPermissionReadContracts() {
        // After permission is granted, the system contact picker opens with request code 2, which
        // onActivityResult handles. A denial does nothing.
        PermissionUtil.getInstance().init(IntercityReadyOrderActivity.this).checkPermissions(new OnPermissionRequestListener() {
            @Override
            public void OnPermissionRequestSuccess(int[] permissions) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_PICK);
                intent.setData(ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(intent, 2);//请求码
            }

            @Override
            public void OnPermissionRequestFailed(int[] permissions, Map<Integer, List<String>> deniedPermissionMap) {

            }
        }, 107).requestReadContracts();
    }

    @Override
    public void resultIntercityDefaultCarType(IntercityDefaultCarTypeModel carTypeModel) {
        // The result only sets the card image and charterCarId. A null result leaves both as they
        // were.
        if (carTypeModel == null) return;
        intercityCarTypeView.setVisibility(View.VISIBLE);
        Glide.with(this).load(carTypeModel.getCarImg()).dontAnimate().into(intercityCarTypeIv);
        charterCarId = carTypeModel.getId();
    }

    @Override
    public void resultPassengerNotice(IntercityNoticeModel model) {
        if (model == null) return;
        // The key is split on ";" into numbered notices, so "a;b" gives ids 0 and 1 with positions
        // 1 and 2.
        String[] notices = model.getKey().split(";");
        noticeModels.clear();
        for (int i = 0; i < notices.length; i++) {
            IntercityOrderNoticeModel noticeModel = new IntercityOrderNoticeModel();
            noticeModel.setId(i);
            noticeModel.setPosition(i + 1);
            noticeModel.setContent(notices[i]);
            noticeModels.add(noticeModel);
        }
        // The dialog is built once with noticeModels, and that list is refilled above before each
        // show. Its confirm click starts the duplicate check through commonOrder(true).
        if (noticeDialog == null) {
            noticeDialog = new IntercityOrderNoticeDialog(this, R.style.ResPermissionDialog, noticeModels, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    commonOrder(true);
                    noticeDialog.dismiss();
                }
            });
        }
        noticeDialog.show();
    }

    private void showPayDialog(IntercitySubmitOrderModel submitOrderModel) {
        // Any earlier sheet is dismissed, and a new sheet is built for the given order. The sheet
        // cannot be cancelled by back or by touching outside it.
        if (payDialog != null) {
            payDialog.dismiss();
        }
        payDialog = new BottomSheetDialog(this);
        payDialog.setCancelable(false);// 默认可以取消
        payDialog.setCanceledOnTouchOutside(false);// 默认可以通过点击外部取消
        // Clears the field only if it still points at the dismissed dialog. This way an old sheet
        // dismissed above cannot null out the new one assigned after it.
        payDialog.setOnDismissListener(dialog -> {
            if (payDialog == dialog) {
                payDialog = null;
            }
        });

        final View subView = LayoutInflater.from(this).inflate(R.layout.intercity_pay_layout, null);
        intercityPayPriceTv = (TextView) subView.findViewById(R.id.intercityPayPriceTv);
        intercityPayPriceTv.setText(String.format("%.2f", submitOrderModel.getNeed_price()));

        TextView intercityPayTitleTv = (TextView) subView.findViewById(R.id.intercityPayTitleTv);
        //优惠券
        intercityPayCouponPriceBn = (net.qiujuer.genius.ui.widget.Button) subView.findViewById(R.id.intercityPayCouponPriceBn);
        intercityPayCouponPriceBn.setOnClickListener(payClick);
        ConstraintLayout discountConstraintLayout = (ConstraintLayout) subView.findViewById(R.id.discountConstraintLayout);
        discountConstraintLayout.setOnClickListener(payClick);

        intercityPayGivingRadioButton = (RadioButton) subView.findViewById(R.id.intercityPayGivingRadioButton);
        intercityPayGivingRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                isUseGiftsMoney = b;
                if (b) {
                    couponPrice(0, 0, true);
                } else {
                    couponPrice(0, 0, false);
                }
            }
        });
        //优惠礼金
        net.qiujuer.genius.ui.widget.ImageView intercityPayGivingIcon = (net.qiujuer.genius.ui.widget.ImageView) subView.findViewById(R.id.intercityPayGivingIcon);
        net.qiujuer.genius.ui.widget.TextView intercityPayGivingLabel = (net.qiujuer.genius.ui.widget.TextView) subView.findViewById(R.id.intercityPayGivingLabel);
        net.qiujuer.genius.ui.widget.TextView intercityPayGiving = (net.qiujuer.genius.ui.widget.TextView) subView.findViewById(R.id.intercityPayGiving);
        RelativeLayout intercityPayGivingRadioButtonLayout = (RelativeLayout) subView.findViewById(R.id.intercityPayGivingRadioButtonLayout);
        intercityPayGivingRadioButtonLayout.setOnClickListener(payClick);
        // The gift row appears only when the order carries gift money, shown with two decimals.
        if (submitOrderModel.getGiftsMoney() > 0) {
            intercityPayGivingIcon.setVisibility(View.VISIBLE);
            intercityPayGivingLabel.setVisibility(View.VISIBLE);
            intercityPayGiving.setVisibility(View.VISIBLE);
            intercityPayGiving.setText("¥" + String.format("%.2f", NumberOperateUtil.returnMoneyDouble(submitOrderModel.getGiftsMoney())));
            intercityPayGivingRadioButtonLayout.setVisibility(View.VISIBLE);
        } else {
            intercityPayGivingIcon.setVisibility(View.GONE);
            intercityPayGivingLabel.setVisibility(View.GONE);
            intercityPayGiving.setVisibility(View.GONE);
            intercityPayGivingRadioButtonLayout.setVisibility(View.GONE);
        }

        // Coupon state is reset from the order. A positive coupon price takes the order's coupon
        // id with useCoupon 1, and otherwise both are 0.
        if (submitOrderModel.getCoupon_price() > 0) {
            couponId = submitOrderModel.getCouponId();
            useCoupon = 1;
            intercityPayCouponPriceBn.setText("优惠券已抵扣" + String.format("%.2f", submitOrderModel.getCoupon_price()) + "元");
        } else {
            couponId = 0;
            useCoupon = 0;
            intercityPayCouponPriceBn.setText("暂无可用优惠券");
        }


        LinearLayout intercityPayWalletLl = (LinearLayout) subView.findViewById(R.id.intercityPayWalletLl);
        intercityPayWalletLl.setOnClickListener(payClick);
        TextView intercityPayWalletTv = (TextView) subView.findViewById(R.id.intercityPayWalletTv);
        intercityPayWalletStateTv = (TextView) subView.findViewById(R.id.intercityPayWalletStateTv);
        intercityPayWalletStateRb = (RadioButton) subView.findViewById(R.id.intercityPayWalletStateRb);
        intercityPayWalletStateRb.setOnClickListener(payClick);

        //支付宝支付
        intercityPayAliRb = (RadioButton) subView.findViewById(R.id.intercityPayAliRb);
        intercityPayAliLl = (LinearLayout) subView.findViewById(R.id.intercityPayAliLl);
        intercityPayAliLl.setOnClickListener(payClick);
        intercityPayAliRb.setOnClickListener(payClick);
        //微信支付
        intercityPayWeChatRb = (RadioButton) subView.findViewById(R.id.intercityPayWeChatRb);
        intercityPayWeChatRb.setOnClickListener(payClick);
        intercityPayBn = (Button) subView.findViewById(R.id.intercityPayBn);
        intercityPayWeChatLl = (LinearLayout) subView.findViewById(R.id.intercityPayWeChatLl);
        intercityPayWeChatLl.setOnClickListener(payClick);
        intercityPayBn.setOnClickListener(payClick);


        intercityPayPriceTv.setText(String.format("%.2f", submitOrderModel.getNeed_price()));
        intercityPayTitleTv.setText("行程支付");
        intercityPayWalletTv.setText("剩余：¥" + String.format("%.2f", submitOrderModel.getUser_wallet()));
        //分
        int userWalletMoney = (int) Math.round(submitOrderModel.getUser_wallet().doubleValue() * 100);
        intercityPayBn.setText("在线支付" + String.format("%.2f", submitOrderModel.getNeed_price()) + "元");
        // A zero amount leaves only the wallet option: it is checked, and the other two methods
        // are hidden and made unclickable.
        if (submitOrderModel.getNeed_price() == 0) {
            intercityPayWalletStateRb.setVisibility(View.VISIBLE);
            intercityPayWalletStateRb.setChecked(true);

            intercityPayAliRb.setVisibility(View.GONE);
            intercityPayAliLl.setClickable(false);

            intercityPayWeChatRb.setVisibility(View.GONE);
            intercityPayWeChatLl.setClickable(false);
        } else {
            // The wallet is preselected only if it is positive and at least the amount. A wallet
            // of 2000 covers a need_price of 12.5, which gives 1250. Otherwise the text says
            // "余额不足", the wallet radio is hidden and the second method is checked.
            if (userWalletMoney > 0 && !(userWalletMoney < submitOrderModel.getNeed_price() * 100)) {//钱够
                intercityPayWalletStateRb.setChecked(true);
                intercityPayAliRb.setChecked(false);
                intercityPayWeChatRb.setChecked(false);

                intercityPayWalletStateTv.setVisibility(View.GONE);
                intercityPayWalletStateRb.setVisibility(View.VISIBLE);
            } else {
                intercityPayWalletStateTv.setText("余额不足");
                intercityPayWalletStateTv.setVisibility(View.VISIBLE);
                intercityPayWalletStateRb.setVisibility(View.GONE);
                intercityPayAliRb.setChecked(true);
            }
        }

        intercityPayBn.setText("在线支付" + String.format("%.2f", submitOrderModel.getNeed_price()) + "元");
        ImageView intercityPayDeleteIv = (ImageView) subView.findViewById(R.id.intercityPayDeleteIv);
        intercityPayDeleteIv.setOnClickListener(payClick);
        payDialog.setContentView(subView);
        if (!payDialog.isShowing()) {
            payDialog.show();
        }
    }

    /**
     * Hiding keeps the dialog object, so onDestroy can still dismiss it.
     */
    private void hidePayDialog() {
        if (payDialog != null) {
            payDialog.hide();
        }
    }

    private void intercityAliPay() {
        // Payment types 1, 3 and 2 go to the ali, balance and WeChat requests. Each is skipped if
        // the sheet was never built, which the gift radio being null shows.
        if (null != intercityPayGivingRadioButton) {
            presenter.requestIntercityAliPay(uid, token, 1,
                    submitOrderModel.getCommon_id(), couponId, useCoupon, intercityPayGivingRadioButton.isChecked());
        }
    }

    private void intercityBalancePay() {
        if (null != intercityPayGivingRadioButton) {
            presenter.requestIntercityBalancePay(uid, token, 3,
                    submitOrderModel.getCommon_id(), couponId, useCoupon, intercityPayGivingRadioButton.isChecked());
        }
    }

    private void intercityWeChatPay() {
        if (null != intercityPayGivingRadioButton) {
            presenter.requestIntercityWeCahtPay(uid, token, 2,
                    submitOrderModel.getCommon_id(), couponId, useCoupon, intercityPayGivingRadioButton.isChecked());
        }
    }

    @Override
    public void resultIntercityWeCahtPay(WeiChatModel chatModel) {
        // Opens the WeChat entry screen with the returned model. The outcome comes back as a
        // PayEvent.
        if (chatModel == null) return;
        ARouter.getInstance()
                .build("/wallet/wxapi/wXEntryActivity")
                .withParcelable("WEI_CHAT_TOP_UP", chatModel)
                .navigation();
    }

    @Override
    public void resultIntercityAliPay(AliModel aliModel) {
        // Opens the Ali pay screen with the SDK order string. The outcome comes back as a
        // PayEvent.
        if (aliModel == null) return;
        ARouter.getInstance().build("/wallet/aliPayActivity").withString("orderInfo", aliModel.getSdk()).navigation();
    }

    @Override
    public void resultIntercityBalancePay(String resultCode) {
        // Goes to order details whatever the returned code is.
        goToOrderDetail();
    }

    private void goToOrderDetail() {
        // Needs submitOrderModel to be set, which holds once resultIntercityOrder has run.
        Intent intent = new Intent(IntercityReadyOrderActivity.this, IntercityOrderDetailsActivity.class);
        intent.putExtra("orderId", submitOrderModel.getCommon_id());
        startActivity(intent);
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void receiveCouponEvent(CommonEvent event) {
        // Event 2040 carries the picked coupon, or null for none. A picked coupon sets useCoupon
        // to 1 and unchecks the gift radio, and that uncheck fires its own reprice only if the
        // radio was checked. The coupon price is then requested with that coupon.
        if (event.getId() == 2040) {
            if (event.getData() != null) {
                CommonCouponModel couponModel = (CommonCouponModel) event.getData();
                couponId = couponModel.getCouponId();//优惠券id
                useCoupon = 1;
                if (null != intercityPayGivingRadioButton) {
                    intercityPayGivingRadioButton.setChecked(false);
                }
                couponPrice(useCoupon, couponModel.getCouponId(), false);
            } else {
                // With no coupon, useCoupon drops to 0 and the price is requested with coupon id
                // 0.
                useCoupon = 0;
                couponPrice(useCoupon, 0, false);
            }
        }
    }

    /**
     * tag is the use-coupon flag sent to the presenter. The gift radio listener calls this with 0,
     * 0, so a gift toggle reprices without a coupon. The result arrives in
     * resultIntercityChooseCouponPrice.
     */
    private void couponPrice(int tag, int couponId, boolean isUseGiftsMoney) {
        presenter.requestIntercityChooseCouponPrice(uid, token,
                submitOrderModel.getCommon_id(), tag, couponId, isUseGiftsMoney);
    }

    @Override
    public void resultIntercityChooseCouponPrice(IntercityCouponModel couponPriceModel) {
        if (couponPriceModel == null) {
            return;
        }
        // Takes the coupon id from the server, and a null id becomes 0.
        couponId = couponPriceModel.getCouponId() == null ? 0 : couponPriceModel.getCouponId();

        // The sheet is updated only if it was built, which a non-null price text shows.
        if (intercityPayPriceTv != null) {
            intercityPayPriceTv.setText(String.format("%.2f", NumberOperateUtil.returnMoneyDouble(couponPriceModel.getNeedPrice())));
            if (couponPriceModel.getCouponPrice() <= 0) {
                intercityPayCouponPriceBn.setText("不使用");
            } else {
                intercityPayCouponPriceBn.setText("优惠券已抵扣" + (String.format("%.2f", NumberOperateUtil.returnMoneyDouble(couponPriceModel.getCouponPrice()))) + "元");
            }
            intercityPayBn.setText("在线支付" + String.format("%.2f", NumberOperateUtil.returnMoneyDouble(couponPriceModel.getNeedPrice())) + "元");

            // Wallet times 100, rounded, so 30.00 gives 3000. That covers a needPrice of 2500 and
            // preselects the wallet. A zero wallet always goes to the second method.
            int walletMoney = (int) Math.round(couponPriceModel.getWalletMoney() * 100);
            if (couponPriceModel.getNeedPrice() == 0) {
                intercityPayWalletStateRb.setVisibility(View.VISIBLE);
                intercityPayWalletStateRb.setChecked(true);
                intercityPayAliRb.setChecked(false);
                intercityPayWeChatRb.setChecked(false);

                intercityPayAliRb.setVisibility(View.GONE);
                intercityPayAliLl.setClickable(false);

                intercityPayWeChatRb.setVisibility(View.GONE);
                intercityPayWeChatLl.setClickable(false);
            } else {
                if (walletMoney > 0 && walletMoney >= couponPriceModel.getNeedPrice()) {//钱够
                    intercityPayWalletStateRb.setChecked(true);
                    intercityPayAliRb.setChecked(false);
                    intercityPayWeChatRb.setChecked(false);
                    intercityPayWeChatRb.setVisibility(View.VISIBLE);
                    intercityPayWalletStateTv.setVisibility(View.GONE);
                    intercityPayAliRb.setVisibility(View.VISIBLE);
                    intercityPayWalletStateRb.setVisibility(View.VISIBLE);
                } else {
                    intercityPayWalletStateTv.setText("余额不足");
                    intercityPayWalletStateTv.setVisibility(View.VISIBLE);
                    intercityPayWalletStateRb.setVisibility(View.GONE);
                    intercityPayWalletStateRb.setChecked(false);
                    intercityPayWeChatRb.setChecked(false);
                    intercityPayAliRb.setVisibility(View.VISIBLE);
                    intercityPayWeChatRb.setVisibility(View.VISIBLE);
                    intercityPayAliRb.setChecked(true);
                }
                // Both other methods are clickable again after a zero-amount state turned them
                // off.
                intercityPayAliLl.setClickable(true);
                intercityPayWeChatLl.setClickable(true);
            }
        }
    }

    private void setPrice() {
        // Applies intercityCarTypeModel to the price row, the detail panel and the order fields.
        // The caller must set intercityCarTypeModel first.
        intercityCityPriceLL.setVisibility(View.VISIBLE);
        charterCarId = intercityCarTypeModel.getId();
        intercityOverflowPrice = intercityCarTypeModel.getOverflowPrice();
        // The row shows the car type's need price, and contractPrice stores its total price.
        intercityCityPriceTv.setText(String.format("%.2f", NumberOperateUtil.returnMoneyDouble(intercityCarTypeModel.getNeedPrice())));
        contractPrice = intercityCarTypeModel.getTotalPrice();
        couponId = carTypeModels.get(0).getCouponId();
        if (intercityCarTypeModel.getCouponPrice() > 0) {
            intercityCouponPriceTv.setText("优惠券已抵扣" + (String.format("%.2f", NumberOperateUtil.returnMoneyDouble(intercityCarTypeModel.getCouponPrice()))) + "元");
        } else {
            intercityCouponPriceTv.setText("暂无优惠券可用");
        }
        initPriceDetail();
        intercityBasePriceTv.setText(String.format("%.2f", NumberOperateUtil.returnMoneyDouble(intercityCarTypeModel.getStandardPrice())) + "元");
        standardPrice = intercityCarTypeModel.getStandardPrice();
        intercityPassengerNumLL.setVisibility(View.GONE);
        intercityCouponTv.setText(String.format("%.2f", NumberOperateUtil.returnMoneyDouble(intercityCarTypeModel.getCouponPrice())) + "元");
        intercityNightPriceTv.setText(String.format("%.2f", NumberOperateUtil.returnMoneyDouble(intercityCarTypeModel.getOverflowPrice())) + "元");
    }

    @Override
    public void resultCheckIdenticalOrder(IntercityCheckIdenticalModel identicalModel) {
        if (identicalModel == null) {
            return;
        }
        // true means a booking already exists in that period. The user must confirm before
        // commonOrder(false) submits, and otherwise the order is submitted at once.
        if (identicalModel.getData()) {
            CommonDialog commonDialog = CommonDialog.getInstance().init(this);
            commonDialog.dismiss();
            commonDialog.setContent("该时间段已有预约订单，是否继续下单？")
                    .setTitle(
                            getResources().
                                    getString(R.string.res_like_warm_and_prompt_without_colon))
                    .setOnPositiveClickListener("继续下单", new OnPositiveClickListener<CommonDialog>() {
                        @Override
                        public void onClick(CommonDialog dialog, View v) {
                            dialog.dismiss();
                            commonOrder(false);
                        }
                    }).setOnNegativeClickListener(R.string.res_cancel, new OnNegativeClickListener<CommonDialog>() {
                @Override
                public void onClick(CommonDialog dialog, View v) {
                    dialog.dismiss();
                }
            }).show();
        } else {
            commonOrder(false);
        }
    }

    /**
     * Declared here but used by resultIntercityCarTypeAndPrice. It starts true so that the first
     * car-type result auto-selects its first entry.
     */
    private boolean isPoolToSpecial = true;//现场接单切换城际包车

    @Override
    public void OnChooseCharterListener(IntercityCarTypeModel intercityCarTypeModel) {
        // A charter pick switches to contract mode. It prices the chosen type and shows the pager
        // at the dialog's position, which setViewPagerData applies only when it first builds the
        // adapter.
        if (intercityCarTypeModel != null) {
            isPool = true;
            isPoolToSpecial = false;
            this.intercityCarTypeModel = intercityCarTypeModel;
            setPrice();
            intercityPassengerLL.setVisibility(View.GONE);
            intercityVP.setVisibility(View.VISIBLE);
            intercityCarTypeView.setVisibility(View.GONE);
            setViewPagerData(chooseCharteredBarDialog.position);
        }
    }

    private int getTimeLayoutHeight(View view) {
        // Measures with UNSPECIFIED in both directions, so the panel's natural height is returned
        // even before it has been laid out.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int finalHeight = view.getMeasuredHeight();
        return finalHeight;
    }

    /**
     * Animates the view's layout height from start to end over 300 ms. checkState false marks a
     * collapse, and the panel is set to GONE when that animation ends.
     */
    private void setShowAnimator(final View view, int start,
                                 int end, final boolean checkState) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(start, end);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (Integer) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = value;
                view.setLayoutParams(layoutParams);
            }
        });
        if (!checkState) {
            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {

                    if (intercityDetailCL != null)
                        intercityDetailCL.setVisibility(View.GONE);
                }
            });
        }
        valueAnimator.setDuration(300);
        valueAnimator.start();
    }
}
