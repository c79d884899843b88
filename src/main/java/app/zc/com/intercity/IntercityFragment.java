/*
 * Drives the intercity trip entry screen. It has a carpool/charter tab pair, pickup and
 * destination buttons, a locate button, a safety-center button and a banner for unfinished orders.
 * When the view is built, locationAddressModel is seeded from GDAMapUtil's cached location;
 * startAddressModel is filled by bus events with id 2039, or later from the same cache. Bus
 * registration follows the lazy-load and visibility callbacks, and each resume asks the presenter
 * for unfinished orders, whose reply or error code shows or hides the banner. Clicks route through
 * ARouter to the city chooser, the login page or the safety center, gated by login state and a
 * stored JPush status.
 */
package app.zc.com.intercity;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zc.com.base.BaseModel;
import app.zc.com.base.model.UnfinishedOrderModel;
import app.zc.com.base.mvp.BaseMvpLazyFragment;
import app.zc.com.base.utils.PrefsUtil;
import app.zc.com.commons.entity.AddressModel;
import app.zc.com.commons.event.CommonEvent;
import app.zc.com.commons.event.LocationEvent;
import app.zc.com.commons.factory.OrderFactory;
import app.zc.com.commons.inter.Order;
import app.zc.com.commons.utils.GDAMapUtil;
import app.zc.com.commons.utils.StringUtil;
import app.zc.com.commons.views.toasts.UIToast;
import app.zc.com.intercity.contract.IntercityContract;
import app.zc.com.intercity.presenter.IntercityPresenterImpl;

import com.alibaba.android.arouter.launcher.ARouter;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import net.qiujuer.genius.ui.widget.Button;
import net.qiujuer.genius.ui.widget.ImageView;

public class IntercityFragment extends BaseMvpLazyFragment<IntercityContract.IntercityPresenter, IntercityContract.IntercityView>
        implements IntercityContract.IntercityView, View.OnClickListener {

    private final String TAG = IntercityFragment.class.getSimpleName();
    private Button mCommonSafeCenterButton;
    private ImageView mIntercityLocation;
    private Button mIntercityStrokeItemButton;
    private TextView mPendingStrokeItemTextView;
    private RelativeLayout mIntercityBottomPendingLayout;
    private ConstraintLayout mPendingStrokeItemLayout;
    private Button mIntercityAddressStartLocationButton;
    private LinearLayout mIntercityBottomLayout;

    /**
     * Order shown in the pending banner, or null when none was reported or the reply lacked a
     * start or arrival name; read by the pending-order and safety-center clicks.
     */
    private UnfinishedOrderModel intercityUnfinishedOrderModel;

    /**
     * Refreshed from GDAMapUtil before each navigation, so a value read in initView is not relied
     * on later.
     */
    private LocationEvent cacheLocationEvent;
    /**
     * The user's current position; each code path sets its location event only while it is still
     * empty, so the first known location is kept.
     */
    private AddressModel locationAddressModel = new AddressModel();
    /**
     * Pickup point sent to the chooser and safety center; event 2039 overwrites its location,
     * while the cache only fills it when empty.
     */
    private AddressModel startAddressModel = new AddressModel();

    /**
     * Reread from preferences at the start of every click; only the value 1 lets the city chooser
     * or the safety center open, and it starts at 0.
     */
    private int jPushStatus;
    private Button mIntercityAddressEndLocationButton;
    /**
     * Tab position 0 holds "拼车" and position 1 "包车"; goToChooseCity reads the selected position.
     */
    private TabLayout intercityIsPollTb;

    public static IntercityFragment newInstance() {
        return new IntercityFragment();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_intercity;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        mCommonSafeCenterButton = (Button) view.findViewById(R.id.commonSafeCenterButton);
        mCommonSafeCenterButton.setOnClickListener(this);
        mIntercityLocation = (ImageView) view.findViewById(R.id.intercityLocation);
        mIntercityLocation.setOnClickListener(this);
        mIntercityStrokeItemButton = (Button) view.findViewById(R.id.commonPendingStrokeItemButton);
        mIntercityStrokeItemButton.setOnClickListener(this);
        mPendingStrokeItemTextView = (TextView) view.findViewById(R.id.pendingStrokeItemTextView);
        mPendingStrokeItemLayout = (ConstraintLayout) view.findViewById(R.id.pendingStrokeItemLayout);
        mIntercityBottomPendingLayout = (RelativeLayout) view.findViewById(R.id.intercityBottomPendingLayout);
        mIntercityBottomPendingLayout.setOnClickListener(this);
        mIntercityAddressStartLocationButton = (Button) view.findViewById(R.id.intercityAddressStartLocationButton);
        mIntercityAddressStartLocationButton.setOnClickListener(this);
        mIntercityAddressEndLocationButton = (Button) view.findViewById(R.id.intercityAddressEndLocationButton);
        mIntercityAddressEndLocationButton.setOnClickListener(this);
        mIntercityBottomLayout = (LinearLayout) view.findViewById(R.id.intercityBottomLayout);
        intercityIsPollTb = (TabLayout) view.findViewById(R.id.intercityIsPollTb);
        //设置标题
        setTabLayoutPoolTitle();
        //获取缓存的定位
        cacheLocationEvent = GDAMapUtil.getInstance().init(getActivity()).getCacheLocation();
        // Skipped when a location is already present, so a restored model is not replaced by the
        // cache.
        if (cacheLocationEvent != null && locationAddressModel.getLocationEvent() == null) {
            locationAddressModel.setLocationEvent(cacheLocationEvent);
        }
    }

    //2002：上车点，2003：目的地
    private int addressKind = 2003;
    /**
     * takeKind stays 4 and is sent to the chooser; addressKind is overwritten by every pickup or
     * destination click before goToChooseCity reads it.
     */
    private int takeKind = 4;


    @Override
    public IntercityContract.IntercityPresenter initPresenter() {
        presenter = new IntercityPresenterImpl();
        return presenter;
    }

    @Override
    public void initLazyData() {
        super.initLazyData();
        // Registration comes before the post so that any event sent in answer to 2069 can reach
        // receiveEvent.
        registerEventBus();
        EventBus.getDefault().post(new CommonEvent(2069));
    }

    @Override
    public void doOnUserVisibleView() {
        // Paired with doOnUserInvisibleView, so receiveEvent only updates the button while the
        // page is shown.
        registerEventBus();
    }

    @Override
    public void doOnUserInvisibleView() {
        unregisterEventBus();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the banner is refreshed each time the fragment returns to the
        // foreground.
        loadUnfinishedOrder();
    }

    /**
     * 是否有未完成订单
     */
    private void loadUnfinishedOrder() {
        // Quietly skips the request for a logged-out user or before initPresenter has run; the
        // last argument is a fixed 3.
        if (StringUtil.isEmpty(uid) || StringUtil.isEmpty(token)) {
            return;
        }
        if (presenter == null) {
            return;
        }
        presenter.requestUnfinishedOrder(uid, token, 3);
    }

    /**
     * Delivered on the main thread because it writes to a view; ids other than 2039, 2002 and 2004
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void receiveEvent(CommonEvent<LocationEvent> event) {
        if (event.getId() == 2039) {
            LocationEvent locationEvent = event.getData();
            // The event data is read without a null check; its address replaces the button text
            // and the "getting location" placeholder.
            startAddressModel.setLocationEvent(locationEvent);
            mIntercityAddressStartLocationButton.setText(locationEvent.getAddress());
        } else if (event.getId() == 2002) {
            mIntercityAddressStartLocationButton.setText(getString(R.string.res_getting_current_location));
        } else if (event.getId() == 2004) {
            mIntercityAddressStartLocationButton.setText(R.string.res_getting_get_on_address_failed);
        }
    }

    /**
     * 跳转到选择城市页面
     */
    private void goToChooseCity() {
        // Checks run in order: context, cached location, filling the empty models, login, JPush
        // status, then the locating-text check. A missing cache or a JPush status other than 1
        // returns with no message.
        if (getContext() == null) {
            return;
        }
        cacheLocationEvent = GDAMapUtil.getInstance().init(getContext()).getCacheLocation();
        if (cacheLocationEvent == null) {
            return;
        }
        if (locationAddressModel.getLocationEvent() == null) {
            locationAddressModel.setLocationEvent(cacheLocationEvent);
        }
        if (startAddressModel.getLocationEvent() == null) {
            startAddressModel.setLocationEvent(cacheLocationEvent);
        }
        if (StringUtil.isEmpty(uid) || StringUtil.isEmpty(token)) {
            //未登录用户跳转到登录页面
            goToLogin();
            return;
        }
        if (jPushStatus != 1) {
            return;
        }
        if (cacheLocationEvent == null) {
            if (getContext() != null) {
                UIToast.showToast(getContext(), getText(R.string.res_push_service_init_failed_please_restart_app));
            }
            return;
        }
        if (locationAddressModel.getLocationEvent() == null) {
            locationAddressModel.setLocationEvent(cacheLocationEvent);
        }
        // Compares the button's current text with the placeholder set by the locate click. For
        // example, after tapping locate and before event 2039 or 2004 arrives, the text is still
        // the placeholder, so a weak-GPS toast is shown instead of navigating.
        if (mIntercityAddressStartLocationButton.getText().equals(getText(R.string.res_getting_current_location))) {
            if (getActivity() != null) {
                UIToast.showToast(getActivity(), getText(R.string.res_gps_signal_is_weak_please_outside_try_again));
            }
        } else {
            // isPool is true for every tab except position 0, so the second tab sends true and the
            // first false.
            ARouter.getInstance().build("/takeTaxi/takeTaxiChooseCityActivity")
                    .withInt("takeKind", takeKind)
                    .withInt("addressKind", addressKind)
                    .withBoolean("isPool", intercityIsPollTb.getSelectedTabPosition() != 0)
                    .withInt("userKind", 2007)
                    .withParcelable("addressModel", startAddressModel)
                    .withParcelable("locationAddressModel", locationAddressModel)
                    .navigation();
        }
    }

    /**
     * 跳转到登录页面
     */
    private void goToLogin() {
        // Pre-fills the login page with the phone number stored under "userPhone".
        ARouter.getInstance().build("/personalCenter/LoginTypeActivity")
                .withString("phone", PrefsUtil.getString(getContext(), "userPhone"))
                .navigation();
    }

    /**
     * 检测jpush注册成功
     */
    private void checkJPushStatus() {
        if (getContext() != null) {
            // When the fragment is detached the previous status is kept.
            jPushStatus = PrefsUtil.getInt(getContext(), "JPushStatus");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Status is refreshed before any branch below reads it.
        checkJPushStatus();

        if (id == R.id.intercityLocation) {
            // Sets the placeholder text that goToChooseCity checks for, then posts 2070; the text
            // stays until receiveEvent replaces it.
            mIntercityAddressStartLocationButton.setText(getString(R.string.res_getting_current_location));//更新上车点文字
            EventBus.getDefault().post(new CommonEvent(2070));
        } else if (id == R.id.intercityAddressStartLocationButton) {
            // addressKind must be set before goToChooseCity, which passes it to the chooser.
            addressKind = 2002;
            goToChooseCity();
        } else if (id == R.id.intercityAddressEndLocationButton) {
            addressKind = 2003;
            goToChooseCity();
        }

        //待完成订单点击
        if (id == R.id.commonPendingStrokeItemButton) {
            if (intercityUnfinishedOrderModel != null) {
                // A count above one opens the list screen. A null count or a count of one opens
                // the single order's details by its commonId, for example a count of 3 leads to
                // NotFinishedActivity and a count of 1 to IntercityOrderDetailsActivity.
                if (intercityUnfinishedOrderModel.getUnFinishOrderCount() != null && intercityUnfinishedOrderModel.getUnFinishOrderCount() > 1) {
                    startActivity(new Intent(getActivity(), NotFinishedActivity.class));
                } else {
                    Intent intent = new Intent(getActivity(), IntercityOrderDetailsActivity.class);
                    intent.putExtra("orderId", intercityUnfinishedOrderModel.getCommonId());
                    startActivity(intent);
                }
            }
        }
        if (id == R.id.commonSafeCenterButton) {
            // Safety-center path; it differs from goToChooseCity in that a JPush status other than
            // 1 shows a toast before returning.
            cacheLocationEvent = GDAMapUtil.getInstance().init(getContext()).getCacheLocation();
            if (cacheLocationEvent == null) {
                return;
            }
            if (startAddressModel.getLocationEvent() == null) {
                startAddressModel.setLocationEvent(cacheLocationEvent);
            }
            if (locationAddressModel.getLocationEvent() == null) {
                locationAddressModel.setLocationEvent(cacheLocationEvent);
            }
            if (StringUtil.isEmpty(uid) || StringUtil.isEmpty(token)) {
                //未登录用户跳转到登录页面
                goToLogin();
                return;
            }
            if (jPushStatus != 1) {
                if (getContext() != null) {
                    UIToast.showToast(getContext(), getText(R.string.res_push_service_init_failed_please_restart_app));
                }
                return;
            }
            //安全中心
            Order order = OrderFactory.getInstance().getCityOrder();
            int status;
            if (intercityUnfinishedOrderModel == null) {
                // With no pending order the status passed on comes from getStatus(0).
                status = order.getStatus(0);
            } else {
                status = order.getStatus(intercityUnfinishedOrderModel.getOrderStatus());
            }
            // Without a pending order, orderId falls back to 0 and the driver and car fields fall
            // back to empty strings.
            ARouter.getInstance().build("/personalCenter/PersonalSafeCenterActivity")
                    .withInt("takeKind", 4)
                    .withInt("orderId", intercityUnfinishedOrderModel != null ? intercityUnfinishedOrderModel.getCommonId() : 0)
                    .withInt("orderStatus", status)
                    .withString("driverName", intercityUnfinishedOrderModel == null ? "" : intercityUnfinishedOrderModel.getDriverName())
                    .withString("carPlate", intercityUnfinishedOrderModel == null ? "" : intercityUnfinishedOrderModel.getCarPlate())
                    .withString("carModel", intercityUnfinishedOrderModel == null ? "" : intercityUnfinishedOrderModel.getCarBrand())
                    .withParcelable("addressModel", startAddressModel)
                    .withParcelable("locationAddressModel", locationAddressModel)
                    .navigation();
        }
    }

    @Override
    public void displayUnfinishedOrder(UnfinishedOrderModel unfinishedOrderModel) {
        // An order without both a start and an arrival name counts as no order. The banner is
        // hidden and the stored order is cleared.
        if (StringUtil.isEmpty(unfinishedOrderModel.getStartName()) || StringUtil.isEmpty(unfinishedOrderModel.getArriveName())) {
            this.intercityUnfinishedOrderModel = null;
            mIntercityBottomPendingLayout.setVisibility(View.GONE);
            return;
        }
        this.intercityUnfinishedOrderModel = unfinishedOrderModel;
        mIntercityBottomPendingLayout.setVisibility(View.VISIBLE);
        // A null count is formatted as 0 into the unfinished-order string.
        mPendingStrokeItemTextView.setText(String.format(getResources().getString(R.string.res_unfinished_order), this.intercityUnfinishedOrderModel.getUnFinishOrderCount() == null ? 0 : this.intercityUnfinishedOrderModel.getUnFinishOrderCount()));
    }

    @Override
    public void onErrorCode(BaseModel baseModel) {
        super.onErrorCode(baseModel);
        // Hides the banner on any error code but leaves intercityUnfinishedOrderModel as it was,
        // so the pending and safety-center clicks still see the old order.
        mIntercityBottomPendingLayout.setVisibility(View.GONE);
    }

    /**
     * 设置拼车包车标签
     */
    private void setTabLayoutPoolTitle() {
//      只用添加第一次，初始化的时候添加
        if (intercityIsPollTb.getTabCount() == 0) {
            // Tab order fixes the positions: the first tab added becomes position 0.
            TabLayout.Tab tab1 = intercityIsPollTb.newTab();
            TabLayout.Tab tab2 = intercityIsPollTb.newTab();
            tab1.setText("拼车");
            tab2.setText("包车");
            intercityIsPollTb.addTab(tab1);
            intercityIsPollTb.addTab(tab2);
        }
    }
}
