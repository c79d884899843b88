/*
 * Runs the fast-car booking panel: the user picks "now" or a booked time, the pickup address is
 * updated from location events, and clicks route through ARouter to address choice, pending trip,
 * safety center or login. The visibility callbacks pair EventBus registration with posting socket
 * connect and disconnect events, guarded by connectSocket. Each onResume resets the pending-order
 * state and asks the presenter again, whose displayUnfinishedOrder callback fills orderId,
 * orderStatus and driver details. The click handlers read that shared state: a nonzero orderId
 * blocks new address choice, and the address, trip and safety screens need uid, token, a stored
 * push status of 1 and a cached location.
 */
package app.zc.com.fast;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zc.com.base.model.UnfinishedOrderModel;
import app.zc.com.base.mvp.BaseMvpLazyFragment;
import app.zc.com.base.utils.PrefsUtil;
import app.zc.com.commons.entity.AddressModel;
import app.zc.com.commons.event.CommonEvent;
import app.zc.com.commons.event.LocationEvent;
import app.zc.com.commons.event.MessageEvent;
import app.zc.com.commons.factory.OrderFactory;
import app.zc.com.commons.utils.DateUtil;
import app.zc.com.commons.utils.GDAMapUtil;
import app.zc.com.commons.utils.LogUtils;
import app.zc.com.commons.utils.StringUtil;
import app.zc.com.commons.views.CommonChooseTimeDialog;
import app.zc.com.commons.views.toasts.UIToast;
import app.zc.com.fast.contract.FastContract;
import app.zc.com.fast.presenter.FastPresenterImpl;

import com.alibaba.android.arouter.launcher.ARouter;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.Date;

import net.qiujuer.genius.ui.widget.Button;
import net.qiujuer.genius.ui.widget.ImageView;

public class FastFragment extends BaseMvpLazyFragment<FastContract.FastPresenter, FastContract.FastView>
        implements FastContract.FastView, View.OnClickListener {

    /**
     * Log tag for the lifecycle messages written through LogUtils.
     */
    private final static String tag = "FastFragment";

    /**
     * 安全保障界面
     */
    private Button fastCommonSafeCenterButton;

    /**
     * 定位箭头
     */
    private ImageView fastLocation;

    /**
     * Bottom bar for an unfinished order; hidden again on every resume until displayPendingTrip
     * accepts an order.
     */
    private RelativeLayout fastBottomPendingLayout;

    private Button commonPendingTripItemButton;
    /**
     * 现在出发还是预约
     */
    private TabLayout fastAddressTabLayout;
    /**
     * Row holding the booked-time button; shown only while a tab other than the first is selected.
     */
    private LinearLayout fastAddressTimeLayout;
    /**
     * Its text also acts as state: while it still reads the choose-appointment prompt, the
     * end-address click treats no time as chosen.
     */
    private Button fastAddressTimeButton;
    /**
     * 出发地、发生地等提示语
     */
    private TextView fastAddressStartLocationPoiHint;
    /**
     * 出发地
     */
    private Button fastAddressStartLocationButton;
    /**
     * 目的地
     */
    private Button fastAddressEndLocationButton;

    /**
     * 进行中行程提示
     */
    private TextView mPendingStrokeItemTextView;
    /**
     * 出发地地址
     */
    private AddressModel startAddressModel = new AddressModel();
    /**
     * 定位位置
     */
    private AddressModel locationAddressModel = new AddressModel();
    /**
     * 选择出发地：2002， 选择目的地：2003
     */
    private int addressKind = 2002;
    /**
     * 出行类型
     */
    private int takeKind = 2;
    /**
     * 是否为现在出发TAG
     */
    private boolean current = true;
    /**
     * 再次定位缓存
     */
    private LocationEvent cacheLocation;
    /**
     * JPush状态
     */
    private int jPushStatus;
    /**
     * 是否已连接附近司机socket
     */
    private boolean connectSocket;
    /**
     * Departure time handed to address choice: today when leaving now, otherwise the dialog's
     * pick.
     */
    private Date orderDate;
    private MessageEvent socketMessage;

    /**
     * Zero means no pending order; only displayPendingTrip sets it nonzero, and every resume puts
     * it back to zero until the presenter replies.
     */
    private int orderId;
    /**
     * 订单状态
     */
    private int orderStatus;
    /**
     * Driver details copied from the unfinished order and passed to the safety center screen; null
     * until an order arrives.
     */
    public String driverName;
    public String carPlate;
    public String carModel;

    public static FastFragment newInstance() {
        FastFragment fragment = new FastFragment();
        return fragment;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_fast;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // Binds views and click listeners, builds the tabs, then seeds locationAddressModel from
        // the GDAMapUtil cache; an event already set is kept, so the model holds the first known
        // fix.
        fastCommonSafeCenterButton = view.findViewById(R.id.commonSafeCenterButton);
        fastCommonSafeCenterButton.setOnClickListener(this);
        //定位箭头
        fastLocation = view.findViewById(R.id.fastLocation);
        fastLocation.setOnClickListener(this);
        fastBottomPendingLayout = view.findViewById(R.id.fastBottomPendingLayout);
        commonPendingTripItemButton = view.findViewById(R.id.commonPendingTripItemButton);
        commonPendingTripItemButton.setOnClickListener(this);
        fastAddressTabLayout = view.findViewById(R.id.fastAddressTabLayout);
        fastAddressTimeLayout = view.findViewById(R.id.fastAddressTimeLayout);
        fastAddressTimeButton = view.findViewById(R.id.fastAddressTimeButton);
        fastAddressStartLocationPoiHint = view.findViewById(R.id.fastAddressStartLocationPoiHint);
        fastAddressStartLocationButton = view.findViewById(R.id.fastAddressStartLocationButton);
        fastAddressEndLocationButton = view.findViewById(R.id.fastAddressEndLocationButton);
        fastAddressTimeButton.setOnClickListener(this);
        fastAddressStartLocationButton.setOnClickListener(this);
        fastAddressEndLocationButton.setOnClickListener(this);
        mPendingStrokeItemTextView = view.findViewById(R.id.pendingStrokeItemTextView);
        initAddressTab();
        //用缓存定位初始化定位地址
        cacheLocation = GDAMapUtil.getInstance()
                .init(getActivity())
                .getCacheLocation();
        if (cacheLocation != null && locationAddressModel.getLocationEvent() == null) {
            locationAddressModel.setLocationEvent(cacheLocation);
        }
    }

    @Override
    public FastContract.FastPresenter initPresenter() {
        presenter = new FastPresenterImpl();
        return presenter;
    }

    @Override
    public void initLazyData() {
        // Registration comes before posting id 2069 and the socket events, so events posted
        // afterwards can reach receiveLocationEvent.
        super.initLazyData();
        LogUtils.d(tag, "initLazyData  " + getActivity());
        registerEventBus();
        EventBus.getDefault().post(new CommonEvent<>(2069));
        connectNearDriverSocket();
    }

    @Override
    public void doOnUserVisibleView() {
        // Runs each time the fragment becomes visible; connectSocket stops the socket events being
        // posted a second time when this follows initLazyData.
        LogUtils.d(tag, "doOnUserVisibleView  " + getActivity());
        registerEventBus();
        connectNearDriverSocket();
    }

    @Override
    public void doOnUserInvisibleView() {
        // Disconnects before unregistering, the reverse of the visible path.
        LogUtils.d(tag, "doOnUserInvisibleView  " + getActivity());
        disconnectNearDriverSocket();
        unregisterEventBus();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checks for an unfinished order on every resume, so the pending bar and orderId follow
        // the server state.
        checkFastCarUnfinishedOrder();
        LogUtils.d(tag, "onResume  " + getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }

    /**
     * Posts ids 2051 and then 2029, both carrying the same MessageEvent with the socket URL, and
     * sets connectSocket; while it stays true, further calls post nothing.
     */
    private void connectNearDriverSocket() {
        if (!connectSocket) {
            socketMessage = new MessageEvent();
            socketMessage.setUrl("ws://socket.example/ws/nearDriver?id=0");
            EventBus.getDefault().post(new CommonEvent<>(2051
                    , socketMessage));
            EventBus.getDefault().post(new CommonEvent<>(2029
                    , socketMessage));
            connectSocket = true;
        }
    }

    private void disconnectNearDriverSocket() {
        // Clears the flag before posting id 2032, so a later connect posts again; nothing is
        // posted if no connection was flagged.
        if (connectSocket) {
            connectSocket = false;
            EventBus.getDefault().post(new CommonEvent<>(2032));
        }
    }

    /**
     * 现在出发还是预约
     */
    private void initAddressTab() {
        //生成Tab 页
        TabLayout.Tab mNowStartTabItem = fastAddressTabLayout.newTab();
        TabLayout.Tab mAppointmentStartTabItem = fastAddressTabLayout.newTab();
        mNowStartTabItem.setText(R.string.res_now);
        mAppointmentStartTabItem.setText(R.string.res_appointment);
        // Tabs are added only to an empty layout, with the first one selected. The listener is
        // attached afterwards, so this initial selection does not run onTabSelected; current
        // already starts true to match.
        if (fastAddressTabLayout.getTabCount() == 0) {
            fastAddressTabLayout.addTab(mNowStartTabItem, true);
            fastAddressTabLayout.addTab(mAppointmentStartTabItem, false);
        }
        fastAddressTabLayout.addOnTabSelectedListener(tabSelectedListener);
    }

    private TabLayout.BaseOnTabSelectedListener tabSelectedListener = new TabLayout.BaseOnTabSelectedListener<TabLayout.Tab>() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Position 0 means leave now: current becomes true and the time row hides. Any other
            // position shows the row and resets the button to the grey prompt text, which the
            // end-address click reads as no time chosen. getContext is checked because it returns
            // null once the fragment is detached.
            current = tab.getPosition() == 0;
            if (current) {
                hideTimeLayout();
            } else {
                showTimeLayout();
                fastAddressTimeButton.setText(R.string.res_choose_appointment_time);
                if (getContext() != null) {
                    fastAddressTimeButton.setTextColor(ContextCompat.getColor(getContext(), R.color.res_md_blueGrey_70));
                }
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    private void showTimeLayout() {
        fastAddressTimeLayout.setVisibility(View.VISIBLE);
    }

    private void hideTimeLayout() {
        fastAddressTimeLayout.setVisibility(View.GONE);
    }

    /**
     * 地址监听更新
     *
     * @param event 位置信息
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void receiveLocationEvent(CommonEvent<LocationEvent> event) {
        //定位成功后更新ui
        if (event.getId() == 2039) {
            // Id 2039 carries a resolved place, which becomes the pickup in startAddressModel and
            // the button text; replacing the "getting location" text ends the wait that
            // goToChooseAddress checks. A POI result shows the hint and uses 28/58 dp padding
            // instead of 40/40.
            LocationEvent mEvent = event.getData();
            startAddressModel.setLocationEvent(mEvent);
            if (mEvent.isPoi()) {
                fastAddressStartLocationPoiHint.setVisibility(View.VISIBLE);
                fastAddressStartLocationButton.setPadding(0, getResources().getDimensionPixelSize(R.dimen.res_dp_28)
                        , 0, getResources().getDimensionPixelSize(R.dimen.res_dp_58));
            } else {
                fastAddressStartLocationPoiHint.setVisibility(View.GONE);
                fastAddressStartLocationButton.setPadding(0, getResources().getDimensionPixelSize(R.dimen.res_dp_40)
                        , 0, getResources().getDimensionPixelSize(R.dimen.res_dp_40));
            }
            Log.e("选的位置--->>>", mEvent.getAddress());
            fastAddressStartLocationButton.setText(mEvent.getAddress());
        } else if (event.getId() == 2002) {
            // Id 2002 puts back the "getting location" text; goToChooseAddress refuses to navigate
            // until a 2039 event replaces it.
            fastAddressStartLocationButton.setText(getString(R.string.res_getting_current_location));
        } else if (event.getId() == 2004) {
            // Id 2004 shows the failure text, which does not block address choice because only the
            // "getting location" text is compared.
            fastAddressStartLocationButton.setText(R.string.res_getting_get_on_address_failed);
        }
    }

    private void showChooseTimeDialog() {
        // The dialog title follows current; the time button sits in the row that is shown only
        // when current is false.
        CommonChooseTimeDialog.Builder mBuilder = new CommonChooseTimeDialog.Builder();
        //根据出发类型设置标题
        if (current) {
            mBuilder.title(R.string.res_choose_departing_time);
        } else {
            mBuilder.title(R.string.res_choose_appointment_time);
        }
        CommonChooseTimeDialog dialog = mBuilder.Build(getContext());
        //选择时间回调
        dialog.setOnDateSelectedListener((dateString, trustDate) -> {
            // orderDate is assigned before the check, so a rejected pick still replaces it. A pick
            // not after DateUtil.getToday() only shows a toast and leaves the dialog open for
            // another choice.
            orderDate = trustDate;
            if (orderDate.after(DateUtil.getToday())) {
                if (getContext() != null) {
                    fastAddressTimeButton.setTextColor(ContextCompat.getColor(getContext(), R.color.res_md_black));
                    // Joins five parts in order: the dialog's date string, the separator string,
                    // the hour and minute of the chosen time, the separator again and the
                    // departure label.
                    fastAddressTimeButton.setText(String.format("%s%s%s%s%s"
                            , dateString
                            , getString(R.string.res_backspace)
                            , DateUtil.stampToHourAndMinuteUseMillisecond(trustDate.getTime())
                            , getString(R.string.res_backspace)
                            , getString(R.string.res_departure)));
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
            } else {
                if (getContext() != null) {
                    UIToast.showToast(getContext()
                            , getString(R.string.res_please_choose_departing_time_again));
                }
            }
        });
        //显示dialog
        dialog.show();
    }

    private void showPendingTripLayout() {
        fastBottomPendingLayout.setVisibility(View.VISIBLE);
    }

    private void hidePendingTripLayout() {
        fastBottomPendingLayout.setVisibility(View.GONE);
    }

    private void displayPendingTrip(int orderId) {
        // Only the mapped statuses 0, 16, 17, 18, 30 and 40 count as pending. For example, a
        // mapped status of 16 stores the order id and shows the bar, while a mapped status of 50
        // leaves orderId at the 0 set on resume, so the address buttons stay open.
        switch (orderStatus) {
            case 0:
            case 16:
            case 17:
            case 18:
            case 30:
            case 40:
                this.orderId = orderId;
                showPendingTripLayout();
                break;
        }
    }

    /**
     * 查询是否有未完成的闪行订单
     */
    private void checkFastCarUnfinishedOrder() {
        // Clears the previous order state first, so when there is no login or no presenter the
        // fragment shows no pending trip.
        orderId = 0;
        orderStatus = -1;
        hidePendingTripLayout();
        if (!StringUtil.isEmpty(uid)
                && !StringUtil.isEmpty(token)
                && presenter != null) {
            // The result comes back asynchronously through displayUnfinishedOrder.
            presenter.requestUnfinishedOrder(uid, token, 1);
        }
    }

    @Override
    public void displayUnfinishedOrder(UnfinishedOrderModel unfinishedOrderModel) {
        // A null model changes nothing, so the zero orderId and -1 status from the resume reset
        // stay in place.
        if (unfinishedOrderModel != null) {
            driverName = unfinishedOrderModel.getDriverName();
            carPlate = unfinishedOrderModel.getCarPlate();
            // carModel is the car color, the decollator string and the brand, joined in that
            // order.
            carModel = unfinishedOrderModel.getCarColor()
                    + getString(R.string.res_decollator)
                    + unfinishedOrderModel.getCarBrand();
            // A commonId of 0 means no order: the driver fields are still filled, but orderStatus
            // stays -1 and the bar stays hidden.
            if (unfinishedOrderModel.getCommonId() != 0) {
                // The raw order status is mapped through OrderFactory's fast-order table before
                // displayPendingTrip compares it with its list.
                orderStatus = OrderFactory.getInstance()
                        .getFastOrder().getStatus(unfinishedOrderModel.getOrderStatus());
                displayPendingTrip(unfinishedOrderModel.getCommonId());
            }
        }
    }

    private void goToLogin() {
        // Opens the login type screen with the phone number stored under "userPhone" already
        // filled in.
        ARouter.getInstance()
                .build("/personalCenter/LoginTypeActivity")
                .withString("phone", PrefsUtil.getString(getContext(), "userPhone"))
                .navigation();
    }

    /**
     * 检测极光推送是否启动成功
     */
    private void checkJPushStatus() {
        //检测极光推送是否启动成功
        if (getContext() != null) {
            // Re-read on each click; without a context the previous value stays.
            jPushStatus = PrefsUtil.getInt(getContext(), "JPushStatus");
        }
    }

    /**
     * 跳转选择地址，未登录时跳转登录
     */
    private void goToChooseAddress() {
        // Without uid or token this goes to login. With them it also needs a push status of 1
        // (otherwise a restart toast) and a cached location; a null cache ends the call with no
        // message.
        if (!StringUtil.isEmpty(uid)
                && !StringUtil.isEmpty(token)) {
            //检测极光推送是否启动成功
            if (jPushStatus == 1) {
                //防空指针异常
                cacheLocation = GDAMapUtil.getInstance()
                        .init(getContext())
                        .getCacheLocation();
                if (cacheLocation != null) {
                    if (locationAddressModel.getLocationEvent() == null) {
                        locationAddressModel.setLocationEvent(cacheLocation);
                    }
                    // While the pickup text still reads "getting current location", only the
                    // weak-signal toast is shown and no screen opens.
                    if (fastAddressStartLocationButton.getText().equals(getText(R.string.res_getting_current_location))) {
                        if (getActivity() != null) {
                            UIToast.showToast(getActivity(), getText(R.string.res_gps_signal_is_weak_please_outside_try_again));
                        }
                    } else {
                        // The extras carry addressKind (2002 for pickup, 2003 for destination),
                        // userKind 2007, the order id, the departure date, the chosen pickup, the
                        // device location, takeKind and the now-or-booked flag.
                        ARouter.getInstance()
                                .build("/takeTaxi/takeChooseAddressActivity")
                                .withInt("addressKind", addressKind)
                                .withInt("userKind"
                                        , 2007)
                                .withInt("orderId", orderId)
                                .withSerializable("orderDate", orderDate)
                                .withParcelable("addressModel", startAddressModel)
                                .withParcelable("locationAddressModel", locationAddressModel)
                                .withInt("takeKind", takeKind)
                                .withBoolean("current", current)
                                .navigation();
                    }
                }
            } else {
                if (getActivity() != null) {
                    UIToast.showToast(getActivity()
                            , getText(R.string.res_push_service_init_failed_please_restart_app));
                }
            }
        } else {
            goToLogin();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Refreshes jPushStatus before any branch, so the push checks use the stored value as of
        // this click.
        checkJPushStatus();
        if (id == R.id.fastLocation) {
            //定位
            fastAddressStartLocationButton.setText(getString(R.string.res_getting_current_location));
            EventBus.getDefault().post(new CommonEvent<>(2070));
        } else if (id == R.id.fastAddressTimeButton) {
            //预约时间
            showChooseTimeDialog();
        } else if (id == R.id.fastAddressStartLocationButton) {
            //选择地址
            addressKind = 2002;
            // A nonzero orderId means a trip is already open, so a toast is shown instead of
            // starting a new address choice.
            if (orderId == 0) {
                goToChooseAddress();
            } else {
                if (getContext() != null) {
                    UIToast.showToast(getContext()
                            , getString(R.string.res_there_is_unfinished_order));
                }
            }
        } else if (id == R.id.fastAddressEndLocationButton) {
            //选择地址
            addressKind = 2003;
            if (orderId == 0) {
                if (current) {
                    // Leaving now sets the departure to DateUtil.getToday() on every destination
                    // click.
                    orderDate = DateUtil.getToday();
                    goToChooseAddress();
                } else {
                    // For a booked trip the destination needs a time first: while the button still
                    // shows the prompt, the toast repeats that prompt.
                    if (fastAddressTimeButton.getText().equals(getText(R.string.res_choose_appointment_time))) {
                        if (getContext() != null) {
                            UIToast.showToast(getContext(), getText(R.string.res_choose_appointment_time));
                        }
                    } else {
                        goToChooseAddress();
                    }
                }
            } else {
                if (getContext() != null) {
                    UIToast.showToast(getContext()
                            , getString(R.string.res_there_is_unfinished_order));
                }
            }
        } else if (id == R.id.commonPendingTripItemButton) {
            //进行中的订单详情
            cacheLocation = GDAMapUtil.getInstance()
                    .init(getContext())
                    .getCacheLocation();
            // A null cached location makes this click do nothing. Otherwise the device location is
            // filled if empty, then the login and push checks decide between the trip screen and a
            // toast or login.
            if (cacheLocation != null) {
                if (locationAddressModel.getLocationEvent() == null) {
                    locationAddressModel.setLocationEvent(cacheLocation);
                }
                if (!StringUtil.isEmpty(uid)
                        && !StringUtil.isEmpty(token)) {
                    //检测极光推送是否启动成功
                    if (jPushStatus == 1) {
                        ARouter.getInstance()
                                .build("/fast/FastStrokeActivity")
                                .withInt("orderId", orderId)
                                .withParcelable("locationAddressModel", locationAddressModel)
                                .navigation();
                    } else {
                        if (getContext() != null) {
                            UIToast.showToast(getContext()
                                    , getText(R.string.res_push_service_init_failed_please_restart_app));
                        }
                    }
                } else {
                    goToLogin();
                }
            }
        } else if (id == R.id.commonSafeCenterButton) {
            //防空指针异常
            cacheLocation = GDAMapUtil.getInstance()
                    .init(getContext())
                    .getCacheLocation();
            // Fills empty pickup and device location from the cache, then passes the order and
            // driver state to the safety center; without an order these are 0, -1 and null names.
            if (cacheLocation != null) {
                if (startAddressModel.getLocationEvent() == null) {
                    startAddressModel.setLocationEvent(cacheLocation);
                }
                if (locationAddressModel.getLocationEvent() == null) {
                    locationAddressModel.setLocationEvent(cacheLocation);
                }
                if (!StringUtil.isEmpty(uid
                ) && !StringUtil.isEmpty(token)) {
                    //检测极光推送是否启动成功
                    if (jPushStatus == 1) {
                        ARouter.getInstance()
                                .build("/personalCenter/PersonalSafeCenterActivity")
                                .withInt("takeKind", takeKind)
                                .withInt("orderId", orderId)
                                .withInt("orderStatus", orderStatus)
                                .withString("driverName", driverName)
                                .withString("carPlate", carPlate)
                                .withString("carModel", carModel)
                                .withParcelable("startAddress", startAddressModel)
                                .withParcelable("locationAddressModel", locationAddressModel)
                                .navigation();
                    } else {
                        if (getContext() != null) {
                            UIToast.showToast(getContext()
                                    , getText(R.string.res_push_service_init_failed_please_restart_app));
                        }
                    }
                } else {
                    goToLogin();
                }
            }
        }
    }
}
