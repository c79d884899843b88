/*
 * Runs the long-distance hitch driver home page: whenever the page is shown or resumed while
 * visible, it reads the cached location and asks the presenter for the driver's approval state,
 * and the presenter answers through the display callbacks below. Only approval state "1" reveals
 * the scrolling content and triggers the banner, pending-stroke, city/intercity order and
 * common-route loads; the other states show the approval panel instead. Location and notification
 * events arriving over EventBus update the start-address text, attach or detach the tab listener
 * and reload pending strokes. Clicks lead to the approval screen, the pending-stroke activity or
 * the address chooser, through ARouter or an Intent.
 */
package app.zc.com.hitch;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zc.com.base.model.ActivityModel;
import app.zc.com.base.model.ApproveModel;
import app.zc.com.base.model.DriverPendingStrokeModel;
import app.zc.com.base.model.HitchCommonRouteModel;
import app.zc.com.base.model.HitchDiscoveryOrderModel;
import app.zc.com.base.mvp.BaseMvpLazyFragment;
import app.zc.com.base.utils.PrefsUtil;
import app.zc.com.commons.entity.AddressModel;
import app.zc.com.commons.entity.ServiceNotificationMessage;
import app.zc.com.commons.event.CommonEvent;
import app.zc.com.commons.event.LocationEvent;
import app.zc.com.commons.event.MessageEvent;
import app.zc.com.commons.factory.UserKindFactory;
import app.zc.com.commons.transformation.RoundedCornersTransformation;
import app.zc.com.commons.utils.GDAMapUtil;
import app.zc.com.commons.utils.StringUtil;
import app.zc.com.commons.views.toasts.UIToast;
import app.zc.com.hitch.contract.HitchDriverHomeContract;
import app.zc.com.hitch.engine.HitchEngine;
import app.zc.com.hitch.entity.CommonRoute;
import app.zc.com.hitch.entity.DiscoveryOrder;
import app.zc.com.hitch.presenter.HitchDriverHomePresenterImpl;
import app.zc.com.hitch.view.HitchCommonRouteView;
import app.zc.com.hitch.view.HitchDiscoveryView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import net.qiujuer.genius.ui.widget.Button;

/**
 * 远途顺风车司机首页
 */

public class HitchDriverHomeFragment extends BaseMvpLazyFragment<HitchDriverHomeContract.HitchDriverHomePresenter, HitchDriverHomeContract.HitchDriverHomeView> implements HitchDriverHomeContract.HitchDriverHomeView, View.OnClickListener {

    private final String tag = HitchDriverHomeFragment.class.getSimpleName();
    private RelativeLayout hitchDriverHomeApproveLayout;
    private ImageView mHitchApproveStateIcon;
    private TextView mHitchApproveState;
    private TextView mHitchApproveStateSmall;

    private ConstraintLayout mHitchApproveStateLayout;
    private ImageView mHitchApproveImage;
    private NestedScrollView mHitchDriverHomeScrollView;

    private TextView mPendingStrokeItemTextView;
    private LinearLayout hitchDriverHomePendingLayout;
    private Button mHitchApproveButton;
    private Button commonPendingStrokeItemButton;

    private BGABanner commonBanner;
    private LinearLayout commonBannerLayout;
    private TabLayout commonChooseStartAndEndTabLayout;

    /**
     * Sent to the address chooser as "addressKind"; onClick sets it to 2002 for the start field
     * and 2003 for the end field just before navigating.
     */
    private int addressKind = 2002;

    /**
     * Switched between 2004 and 2005 by the tab listener, following whichever tab was last
     * selected.
     */
    private int locationKind = 2004;
    /**
     * Fixed at 2006 and handed to the route request (through UserKindFactory), the discovery view,
     * the route view and the address chooser.
     */
    private int userKind = 2006;

    private TextView commonChooseStartAndEndChooseTime;
    private LinearLayout commonChooseStartAndEndChooseTimeLayout;
    private TextView commonChooseStartAndEndStart;
    private TextView commonChooseStartAndEndEnd;

    /**
     * Latest result of GDAMapUtil's cached location; initLocation, goToPendingStroke and
     * goToChooseAddress each read it again rather than trusting an earlier read.
     */
    private LocationEvent cacheLocation;
    /**
     * Filled only by location event 2039. Until then goToChooseAddress ignores clicks and the tab
     * listener leaves the start text alone.
     */
    private AddressModel startAddressModel = new AddressModel();
    /**
     * Current position used by the order, pending-stroke and route screens. initLocation
     * overwrites it whenever a cached location exists, while the navigation methods fill it only
     * if it is still empty. It must hold a location before city/intercity orders are requested.
     */
    private AddressModel locationAddressModel = new AddressModel();

    /**
     * Rewrites the start text for the selected tab: tab 0 shows the bare address, tab 1 shows city
     * name plus address through res_city_black_address_format. Event 2039 attaches it and events
     * 2002 and 2004 remove it, so switching tabs while locating or after a failure cannot replace
     * the status text.
     */
    private TabLayout.OnTabSelectedListener selectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Positions follow the order of addTab in initTabLayout: res_city_side is 0 and
            // res_city_cross is 1.
            switch (tab.getPosition()) {
                case 0:
                    locationKind = 2004;
                    if (startAddressModel.getLocationEvent() != null) {
                        commonChooseStartAndEndStart.setText(startAddressModel.getLocationEvent().getAddress());
                    }
                    break;
                case 1:
                    locationKind = 2005;
                    if (startAddressModel.getLocationEvent() != null) {
                        commonChooseStartAndEndStart.setText(StringUtil.format(getString(R.string.res_city_black_address_format), startAddressModel.getLocationEvent().getCityName(), startAddressModel.getLocationEvent().getAddress()));
                    }
                    break;
                default:

                    break;
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    private HitchDiscoveryView hitchDriverHomeDiscoveryView;
    private HitchCommonRouteView hitchDriverHomeCommonRouteView;
    private SmartRefreshLayout hitchDriverHomeRefreshLayout;
    /**
     * Raw status string from the last displayApproveState. It is forwarded unchanged as
     * "approveState" when the approval button opens the car-owner approval screen.
     */
    private String approveState;

    /**
     * Reloaded from the "JPushStatus" preference at the start of every click. goToChooseAddress
     * navigates only when it equals 1 and otherwise shows a toast.
     */
    private int jPushStatus;

    /**
     * Told the raw status string on every approval response, before the UI switches on it.
     */
    private OnApproveStatusChangeListener onApproveStatusChangeListener;

    public void setOnApproveStatusChangeListener(OnApproveStatusChangeListener onApproveStatusChangeListener) {
        this.onApproveStatusChangeListener = onApproveStatusChangeListener;
    }

    public static HitchDriverHomeFragment newInstance() {
        return new HitchDriverHomeFragment();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_hitch_driver_home;
    }

    /**
     * Binds the views and registers this fragment as click listener for the approval button, the
     * pending-stroke button and both address fields. The tabs are built last and get no listener
     * here; one is attached only when a location arrives.
     */
    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        hitchDriverHomeRefreshLayout = view.findViewById(R.id.hitchDriverHomeRefreshLayout);
        // Each pull posts CommonEvent 2070 and rechecks approval when logged in. The spinner is
        // stopped later by displayApproveState or by location events 2039 and 2004, not here.
        hitchDriverHomeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            EventBus.getDefault().post(new CommonEvent<>(2070));
            if (StringUtil.isNotEmpty(uid) && StringUtil.isNotEmpty(token)) {
                hitchDriverHomeCommonRouteView.setUid(uid);
                hitchDriverHomeCommonRouteView.setToken(token);
                checkApproveStatus();
            }
        });
        mHitchDriverHomeScrollView = view.findViewById(R.id.hitchDriverHomeScrollView);
        mHitchApproveStateIcon = view.findViewById(R.id.hitchApproveStateIcon);
        mHitchApproveState = view.findViewById(R.id.hitchApproveState);
        mHitchApproveStateSmall = view.findViewById(R.id.hitchApproveStateSmall);
        mHitchApproveImage = view.findViewById(R.id.hitchApproveImage);

        mHitchApproveButton = view.findViewById(R.id.hitchApproveButton);
        hitchDriverHomeApproveLayout = view.findViewById(R.id.hitchDriverHomeApproveLayout);
        mHitchApproveButton.setOnClickListener(this);

        mPendingStrokeItemTextView = view.findViewById(R.id.pendingStrokeItemTextView);
        hitchDriverHomePendingLayout = view.findViewById(R.id.hitchDriverHomePendingLayout);
        commonPendingStrokeItemButton = view.findViewById(R.id.commonPendingStrokeItemButton);
        commonPendingStrokeItemButton.setOnClickListener(this);

        commonChooseStartAndEndTabLayout = view.findViewById(R.id.commonChooseStartAndEndTabLayout);
        commonChooseStartAndEndChooseTime = view.findViewById(R.id.commonChooseStartAndEndChooseTime);
        commonChooseStartAndEndChooseTimeLayout = view.findViewById(R.id.commonChooseStartAndEndChooseTimeLayout);
        commonChooseStartAndEndStart = view.findViewById(R.id.commonChooseStartAndEndStart);
        commonChooseStartAndEndEnd = view.findViewById(R.id.commonChooseStartAndEndEnd);

        commonChooseStartAndEndStart.setOnClickListener(this);
        commonChooseStartAndEndEnd.setOnClickListener(this);

        commonBanner = view.findViewById(R.id.commonBanner);
        commonBannerLayout = view.findViewById(R.id.commonBannerLayout);

        hitchDriverHomeDiscoveryView = view.findViewById(R.id.hitchDriverHomeDiscoveryView);
        hitchDriverHomeCommonRouteView = view.findViewById(R.id.hitchDriverHomeCommonRouteView);

        initTabLayout();
    }

    @Override
    public HitchDriverHomeContract.HitchDriverHomePresenter initPresenter() {
        // Stored in the inherited presenter field as well as returned, because later calls read
        // that field directly.
        presenter = new HitchDriverHomePresenterImpl();
        return presenter;
    }


    /**
     * Repeats the visible-page work when returning from another activity, but only if this page is
     * the one the user sees. Credentials go to the route view before the approval check so it
     * already has them once approval starts the route load.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isViewVisibleToUser()) {
            initLocation();
            if (StringUtil.isNotEmpty(uid) && StringUtil.isNotEmpty(token)) {
                hitchDriverHomeCommonRouteView.setUid(uid);
                hitchDriverHomeCommonRouteView.setToken(token);
                checkApproveStatus();
            }
        }
    }

    @Override
    public void initLazyData() {
        // The first show of the page does the same work as every later one.
        doOnUserVisibleView();
    }

    /**
     * Registers for EventBus every time the page becomes visible. doOnUserInvisibleView and
     * onDestroy unregister, so events reach the fragment only while it is shown.
     */
    @Override
    public void doOnUserVisibleView() {
        registerEventBus();
        if (isViewVisibleToUser()) {
            initLocation();
            if (StringUtil.isNotEmpty(uid) && StringUtil.isNotEmpty(token)) {
                hitchDriverHomeCommonRouteView.setUid(uid);
                hitchDriverHomeCommonRouteView.setToken(token);
                checkApproveStatus();
            }
        }
    }

    @Override
    public void doOnUserInvisibleView() {
        unregisterEventBus();
    }

    /**
     * Without an attached activity, or when the cache is empty, the previous locationAddressModel
     * is kept unchanged.
     */
    private void initLocation() {
        if (getActivity() != null) {
            cacheLocation = GDAMapUtil.getInstance().init(getActivity()).getCacheLocation();
            if (cacheLocation != null) {

                locationAddressModel.setLocationEvent(cacheLocation);
            }
        }
    }

    /**
     * The order of addTab fixes the positions that selectedListener switches on.
     */
    private void initTabLayout() {
        TabLayout.Tab tab1 = commonChooseStartAndEndTabLayout.newTab();
        TabLayout.Tab tab2 = commonChooseStartAndEndTabLayout.newTab();

        tab1.setText(R.string.res_city_side);
        tab2.setText(R.string.res_city_cross);

        commonChooseStartAndEndTabLayout.addTab(tab1);
        commonChooseStartAndEndTabLayout.addTab(tab2);
    }

    /**
     * Sends a request only when uid and token are both non-empty and a presenter exists. Missing
     * credentials show the unregistered panel at once, with no network call.
     */
    private void checkApproveStatus() {
        //根据审核状态展示不同的UI
        if (!StringUtil.isEmpty(uid) && !StringUtil.isEmpty(token)) {
            if (presenter != null) {
                presenter.requestApproveState(uid,token);
            }
        }else {
            displayApproveUnRegister();
        }
    }

    /**
     * Hides the pending panel and resets orderId to -1 before asking, so an old count is not shown
     * while the request runs. displayDriverPendingStroke shows the panel again only for a positive
     * count.
     */
    private void loadPendingStroke() {
        if (!StringUtil.isEmpty(uid) && !StringUtil.isEmpty(token)) {
            hidePendingLayout();
            if (presenter != null) {
                orderId = -1;
                presenter.requestDriverPendingStroke(uid, token);
            }
        }
    }

    /**
     * Goes straight to the engine behind the presenter, casting it to HitchEngine, with the user
     * kind resolved from userKind. Events 2039 and approval state "1" both trigger it.
     */
    private void loadCommonRoute() {
        if (!StringUtil.isEmpty(uid) && !StringUtil.isEmpty(token)) {
            HitchEngine engine = (HitchEngine) presenter.engine();
            engine.requestRoutes(uid, token, UserKindFactory.getInstance().getHitchUser().getKind(userKind));
        }
    }

    /**
     * Needs a located position as well as credentials. Before the first cached location exists, no
     * order counts are requested.
     */
    private void loadCityOrderAndIntercityOrder() {
        if (!StringUtil.isEmpty(uid) && !StringUtil.isEmpty(token)&&locationAddressModel.getLocationEvent()!=null) {
            presenter.requestCityAndIntercityOrder(uid, token, locationAddressModel);
        }
    }

    /**
     * Reads the cache again and does nothing if it is empty. An already set locationAddressModel
     * is kept and passed to HitchPendingStrokeActivity under "locationAddressModel".
     */
    private void goToPendingStroke() {
        cacheLocation = GDAMapUtil.getInstance().init(getContext()).getCacheLocation();
        if (cacheLocation != null) {
            if (locationAddressModel.getLocationEvent() == null) {
                locationAddressModel.setLocationEvent(cacheLocation);
            }
            Intent intent = new Intent(getContext(), HitchPendingStrokeActivity.class);

            intent.putExtra("locationAddressModel", locationAddressModel);
            startActivity(intent);
        }

    }

    /**
     * Stops the refresh spinner, stores the status in preferences under "approveState" as an int,
     * so the status must be a numeric string, then notifies the listener before switching. For
     * example, "3" with reason "photo unclear" shows the fail panel with that text in orange, and
     * an unlisted status changes only the stored value.
     */
    @Override
    public void displayApproveState(ApproveModel approveModel) {
        hitchDriverHomeRefreshLayout.finishRefresh();
        approveState = approveModel.getAuthStatus();
        PrefsUtil.setInt(getContext(), "approveState", Integer.parseInt(approveState));

        if (onApproveStatusChangeListener != null) {
            onApproveStatusChangeListener.onApproveStatusChanged(approveState);
        }

        switch (approveModel.getAuthStatus()) {
            case "0"://未认证
                displayApproveUnRegister();
                break;
            case "2"://审核中
                displayApproving();
                break;
            case "1"://认证成功
                // The approval panel goes INVISIBLE, keeping its space, and the content scroll
                // view becomes visible. Event 2069 is posted before the four loads start, and
                // those loads run in the order written.
                hitchDriverHomeApproveLayout.setVisibility(View.INVISIBLE);
                mHitchDriverHomeScrollView.setVisibility(View.VISIBLE);
                EventBus.getDefault().post(new CommonEvent<>(2069));
                presenter.requestActivityInfo(uid, token);
                loadPendingStroke();
                loadCityOrderAndIntercityOrder();
                loadCommonRoute();
                break;
            case "3"://认证失败
                displayApproveFail(approveModel.getReason());
                break;
            default:
                break;
        }
    }

    private void showPendingLayout() {
        hitchDriverHomePendingLayout.setVisibility(View.VISIBLE);
    }

    private void hidePendingLayout() {
        hitchDriverHomePendingLayout.setVisibility(View.GONE);
    }

    /**
     * A null or non-positive count hides the panel. For example, a count of 3 sets orderStatus to
     * 2, shows the panel and formats res_unfinished_order with 3.
     */
    @Override
    public void displayDriverPendingStroke(DriverPendingStrokeModel driverPendingStrokeModel) {
        if (driverPendingStrokeModel.getUnFinishOrderCount() != null && driverPendingStrokeModel.getUnFinishOrderCount() > 0) {
            orderStatus = 2;
            hitchDriverHomePendingLayout.setVisibility(View.VISIBLE);
            mPendingStrokeItemTextView.setText(String.format(getResources().getString(R.string.res_unfinished_order), driverPendingStrokeModel.getUnFinishOrderCount() == null ? 0 : driverPendingStrokeModel.getUnFinishOrderCount()));
        } else {
            hitchDriverHomePendingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * An empty list hides the banner. Otherwise the adapter and click delegate are replaced on
     * each call, and the banner auto-plays, taking 1000 ms per page change and advancing every
     * 2000 ms.
     */
    @Override
    public void displayActivityBanner(List<ActivityModel> activityModels) {
        if (activityModels.size() > 0) {
            commonBanner.setAdapter((BGABanner.Adapter<ImageView, ActivityModel>) (banner, itemView, model, position) -> {
                // The banner can bind items after the fragment detaches, and Glide then has no
                // context to load into.
                if (getContext() != null) {
                    Glide.with(getContext())
                            .load(model.getActivityImg())
                            .centerInside()
                            .transform(new RoundedCornersTransformation(getResources().getDimensionPixelSize(R.dimen.res_dp_100), 0))
                            .into(itemView);
                }
            });

            // Opens the web screen with webKind 902 and the tapped item's activity URL.
            commonBanner.setDelegate((banner, itemView, model, position) ->
                    ARouter.getInstance().build("/web/WebContentActivity")
                            .withInt("webKind", 902)
                            .withString("webUrl", ((ActivityModel) model).getActivityUrl()).navigation());

            commonBanner.setAutoPlayAble(true);
            commonBanner.setPageChangeDuration(1000);
            commonBanner.setAutoPlayInterval(2000);
            commonBanner.setData(activityModels, null);
            commonBanner.setVisibility(View.VISIBLE);
        } else {
            commonBanner.setVisibility(View.GONE);
        }
    }

    /**
     * orderId is reset to -1 by loadPendingStroke and handed to the discovery view. orderStatus
     * becomes 2 when unfinished orders exist.
     */
    private int orderStatus = -1;
    private int orderId = -1;

    //城际城内订单数量
    @Override
    public void displayCityAndIntercityOrder(HitchDiscoveryOrderModel discovery) {
        // Turns each inside area into a city order and each inter area into an intercity order,
        // each one holding the area's order count and an AddressModel whose address is the area
        // name and whose adCode is the area code. For example, inside with one area of 5 orders
        // and an empty inter list gives one city entry and an empty intercity list.
        List<DiscoveryOrder> discoveryCityOrders = new ArrayList<>();
        List<DiscoveryOrder> discoveryInterCityOrders = new ArrayList<>();
        if (discovery != null) {
            List<HitchDiscoveryOrderModel.InterBean> interBeans = discovery.getInter();
            List<HitchDiscoveryOrderModel.InsideBean> insideBeans = discovery.getInside();
            // Both lists are read without null checks, so the model must supply them. When both
            // are empty, or the model is null, the discovery view keeps whatever it showed before.
            if (interBeans.size() > 0 || insideBeans.size() > 0) {


                if (insideBeans.size() > 0) {
                    for (int i = 0; i < insideBeans.size(); i++) {
                        AddressModel addressModel = new AddressModel();
                        LocationEvent locationEvent = new LocationEvent();
                        locationEvent.setAddress(insideBeans.get(i).getAreaName());
                        locationEvent.setAdCode(insideBeans.get(i).getAreaCode());
                        addressModel.setLocationEvent(locationEvent);
                        discoveryCityOrders.add(new DiscoveryOrder(insideBeans.get(i).getOrderCount(), addressModel));
                    }
                }
                if (interBeans.size() > 0) {
                    for (int i = 0; i < interBeans.size(); i++) {
                        AddressModel addressModel = new AddressModel();
                        LocationEvent locationEvent = new LocationEvent();
                        locationEvent.setAddress(interBeans.get(i).getAreaName());
                        locationEvent.setAdCode(interBeans.get(i).getAreaCode());
                        addressModel.setLocationEvent(locationEvent);
                        discoveryInterCityOrders.add(new DiscoveryOrder(interBeans.get(i).getOrderCount(), addressModel));
                    }
                }
                // The view receives userKind, the current position, both lists and orderId
                // together each time.
                hitchDriverHomeDiscoveryView.setUserKind(userKind);
                hitchDriverHomeDiscoveryView.setLocationAddressModel(locationAddressModel);
                hitchDriverHomeDiscoveryView.setDiscoveryCityOrders(discoveryCityOrders);
                hitchDriverHomeDiscoveryView.setDiscoveryInterCityOrders(discoveryInterCityOrders);
                hitchDriverHomeDiscoveryView.setOrderId(orderId);
            }
        }

    }

    /**
     * Only switches visibility, so icon and texts keep whatever a previous approving or failed
     * state put there.
     */
    private void displayApproveUnRegister() {
        mHitchDriverHomeScrollView.setVisibility(View.INVISIBLE);
        hitchDriverHomeApproveLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the approving icon and texts in black, and hides both the image and the action button,
     * leaving nothing to press while approval is pending.
     */
    private void displayApproving() {
        mHitchDriverHomeScrollView.setVisibility(View.INVISIBLE);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.res_approving);
        mHitchApproveStateIcon.setVisibility(View.VISIBLE);
        mHitchApproveStateIcon.setImageBitmap(bitmap);

        mHitchApproveState.setVisibility(View.VISIBLE);
        mHitchApproveState.setText(getText(R.string.res_approve_car_owner_approving));
        if (getContext() != null) {
            mHitchApproveState.setTextColor(ContextCompat.getColor(getContext(), R.color.res_md_black));
        }

        mHitchApproveStateSmall.setVisibility(View.VISIBLE);
        mHitchApproveStateSmall.setText(getText(R.string.res_approve_car_owner_approving_small_hint));

        mHitchApproveImage.setVisibility(View.INVISIBLE);
        mHitchApproveButton.setVisibility(View.INVISIBLE);
    }

    /**
     * With an empty reason only the content is hidden and the panel keeps its earlier contents.
     * With a reason, the text shows in orange and the button is relabelled
     * res_modify_approve_info, so it reopens the approval screen.
     */
    private void displayApproveFail(String reason) {
        mHitchDriverHomeScrollView.setVisibility(View.INVISIBLE);
        if (!TextUtils.isEmpty(reason)) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.res_approve_fail);
            mHitchApproveStateIcon.setVisibility(View.VISIBLE);
            mHitchApproveStateIcon.setImageBitmap(bitmap);

            mHitchApproveState.setVisibility(View.VISIBLE);
            mHitchApproveState.setText(getText(R.string.res_approve_car_owner_un_pass));

            mHitchApproveStateSmall.setVisibility(View.VISIBLE);
            mHitchApproveStateSmall.setText(reason);
            if (getContext() != null) {
                mHitchApproveStateSmall.setTextColor(ContextCompat.getColor(getContext(), R.color.res_md_orange_600));
            }
            mHitchApproveImage.setVisibility(View.INVISIBLE);
            mHitchApproveButton.setVisibility(View.VISIBLE);
            mHitchApproveButton.setText(getText(R.string.res_modify_approve_info));

        }
    }

    /**
     * Event 2002 means locating has started: the listener is removed and a placeholder is shown.
     * Event 2039 carries the found location, stores it as the start, ends the refresh
     * successfully, reattaches the listener and loads routes. Event 2004 ends the refresh as
     * failed, detaches the listener and shows the failure text.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void recevieLocationEvent(CommonEvent<LocationEvent> event) {
        switch (event.getId()) {
            case 2002:
                commonChooseStartAndEndTabLayout.removeOnTabSelectedListener(selectedListener);
                commonChooseStartAndEndStart.setText(R.string.res_getting_current_location);
                break;
            case 2039:
                hitchDriverHomeRefreshLayout.finishRefresh(true);
                LocationEvent locationEvent = event.getData();
                startAddressModel.setLocationEvent(locationEvent);
                commonChooseStartAndEndStart.setText(locationEvent.getAddress());
                commonChooseStartAndEndTabLayout.addOnTabSelectedListener(selectedListener);
                loadCommonRoute();
                break;
            case 2004:
                hitchDriverHomeRefreshLayout.finishRefresh(false);
                commonChooseStartAndEndTabLayout.removeOnTabSelectedListener(selectedListener);
                commonChooseStartAndEndStart.setText(R.string.res_getting_get_on_address_failed);
                break;
            default:

                break;
        }
    }

    /**
     * For event 2041 the payload must be a ServiceNotificationMessage. Its content is checked
     * against three strings (passenger paid, order grabbed, passenger on board), and any match
     * reloads pending strokes.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void receiveMessageEvent(CommonEvent<MessageEvent> event) {
        switch (event.getId()) {
            case 2041:
                MessageEvent messageEvent = event.getData();
                if (((ServiceNotificationMessage) messageEvent.getData()).notificationContent.contains(getString(R.string.res_passenger_have_paid))) {
                    loadPendingStroke();
                } else if (((ServiceNotificationMessage) messageEvent.getData()).notificationContent.contains(getString(R.string.res_grab_order_success))) {
                    loadPendingStroke();
                } else if (((ServiceNotificationMessage) messageEvent.getData()).notificationContent.contains(getString(R.string.res_passenger_have_get_on))) {
                    loadPendingStroke();
                }
                break;
            default:
                break;
        }
    }

    private void goToLogin() {
        ARouter.getInstance().build("/personalCenter/LoginTypeActivity").navigation();
    }

    /**
     * Gates are checked in order: a start location must exist, or the click is ignored; the user
     * must be logged in, or the login screen opens; jPushStatus must be 1, or a toast appears; the
     * activity must be attached and the cache non-empty. Finally the start text must not be the
     * placeholder.
     */
    void goToChooseAddress() {
        if (startAddressModel.getLocationEvent() != null) {
            if (StringUtil.isEmpty(uid) || StringUtil.isEmpty(token)) {
                goToLogin();
            } else {
                if (jPushStatus == 1) {
                    if (getActivity() != null) {
                        cacheLocation = GDAMapUtil.getInstance().init(getActivity()).getCacheLocation();
                        if (cacheLocation != null) {
                            if (locationAddressModel.getLocationEvent() == null) {
                                locationAddressModel.setLocationEvent(cacheLocation);
                            }
                            // The placeholder is the text event 2002 writes, so a match means
                            // locating has not finished and a weak-GPS toast is shown instead of
                            // navigating.
                            if (commonChooseStartAndEndStart.getText().equals(getText(R.string.res_getting_current_location))) {
                                if (getActivity() != null) {
                                    UIToast.showToast(getActivity(), getText(R.string.res_gps_signal_is_weak_please_outside_try_again));
                                }
                            } else {
                                // takeKind 1 and the current addressKind tell the chooser which
                                // field is being edited, and both address models go along.
                                ARouter.getInstance().build("/takeTaxi/takeChooseAddressActivity")
                                        .withInt("takeKind", 1)
                                        .withInt("addressKind", addressKind)
                                        .withInt("userKind", userKind)
                                        .withParcelable("addressModel", startAddressModel)
                                        .withParcelable("locationAddressModel", locationAddressModel)
                                        .navigation();
                            }


                        }

                    }

                } else {
                    if (getContext() != null) {
                        UIToast.showToast(getContext(), getText(R.string.res_push_service_init_failed_please_restart_app));
                    }
                }

            }
        }
    }

    /**
     * When detached, the earlier jPushStatus value stays in use.
     */
    private void checkJPushStatus() {
        if (getContext() != null) {
            jPushStatus = PrefsUtil.getInt(getContext(), "JPushStatus");
        }
    }

    @Override
    public void onClick(View v) {
        // jPushStatus is refreshed before any branch so goToChooseAddress checks the value stored
        // now. addressKind is set before that call, which reads it.
        int id = v.getId();
        checkJPushStatus();

        if (id == R.id.hitchApproveButton) {
            if (StringUtil.isNotEmpty(uid) && StringUtil.isNotEmpty(token)) {
                ARouter.getInstance().build("/personalCenter/personalApproveCarOwnerActivity").withString("approveState", approveState).navigation();
            } else {
                goToLogin();
            }
        } else if (id == R.id.commonPendingStrokeItemButton) {
            goToPendingStroke();
        } else if (id == R.id.commonChooseStartAndEndStart) {
            addressKind = 2002;
            goToChooseAddress();
        } else if (id == R.id.commonChooseStartAndEndEnd) {
            addressKind = 2003;
            goToChooseAddress();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }

    //常用路线
    @Override
    public void displayRoutes(List<HitchCommonRouteModel> data) {
        // Builds one CommonRoute per model. Each location string is split on the res_comma
        // separator, with the first part parsed as longitude and the second as latitude, so both
        // must be numeric. An empty list still reaches the view and replaces its routes with none.
        List<CommonRoute> mRoutes = new ArrayList<>();
        if (data.size()>0){
            for (int i =0;i<data.size();i++){
                CommonRoute route = new CommonRoute();
                AddressModel startLocationAddressModel = new AddressModel();
                LocationEvent startLocationEvent = new LocationEvent();

                AddressModel endLocationAddressModel = new AddressModel();
                LocationEvent endLocationEvent = new LocationEvent();

                route.setTime(data.get(i).getStartTime());
                route.setLabel(data.get(i).getLabel());
                startLocationEvent.setCityName(data.get(i).getStartCityName());
                startLocationEvent.setDistrict(data.get(i).getStartAreaName());
                startLocationEvent.setAddress(data.get(i).getStartLocalName());
                startLocationEvent.setAdCode(data.get(i).getStartAdcode());
                startLocationEvent.setLongitude(Double.parseDouble(data.get(i).getStartLocal().split(getString(R.string.res_comma))[0]));
                startLocationEvent.setLatitude(Double.parseDouble(data.get(i).getStartLocal().split(getString(R.string.res_comma))[1]));
                startLocationAddressModel.setLocationEvent(startLocationEvent);

                endLocationEvent.setCityName(data.get(i).getArriveCityName());
                endLocationEvent.setDistrict(data.get(i).getArriveAreaName());
                endLocationEvent.setAddress( data.get(i).getArriveLocalName());
                endLocationEvent.setAdCode( data.get(i).getArriveAdcode());
                endLocationEvent.setLongitude(Double.parseDouble( data.get(i).getArriveLocal().split(getString(R.string.res_comma))[0]));
                endLocationEvent.setLatitude(Double.parseDouble( data.get(i).getArriveLocal().split(getString(R.string.res_comma))[1]));
                endLocationAddressModel.setLocationEvent(endLocationEvent);

                route.setStartLocationAddressModel(startLocationAddressModel);
                route.setEndLocationAddressModel(endLocationAddressModel);
                mRoutes.add(route);
            }
        }

        // The route view also gets the current position, userKind and takeKind 1 on every call.
        hitchDriverHomeCommonRouteView.setCommonRoutes(mRoutes);
        hitchDriverHomeCommonRouteView.setLocationAddressModel(locationAddressModel);
        hitchDriverHomeCommonRouteView.setUserKind(userKind);
        hitchDriverHomeCommonRouteView.setTakeKind(1);
    }

    @Override
    public void displayCancelResult(String data) {

    }

    /**
     * Receives the same raw status string stored in approveState, such as "0" through "3".
     */
    protected interface OnApproveStatusChangeListener {
        void onApproveStatusChanged(String approveStatus);
    }
}
