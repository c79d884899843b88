/*
 * Drives the passenger home screen for hitch rides: it binds start and end address fields, a
 * two-tab selector, a pending-trip banner and a common-route list, and fills them from the
 * presenter and from event-bus messages. When the page becomes visible, resumes or is pulled to
 * refresh, it re-reads the cached location and, for a logged-in user, hides the banner, clears
 * orderId and requests the unfinished order and the saved routes. The replies arrive in
 * displayUnfinishedOrder and displayRoutes, and the orderId set there decides whether tapping an
 * address field opens the chooser or shows a toast. Location results arrive as bus events that
 * update the start field and end the refresh spinner.
 */
package app.zc.com.hitch;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zc.com.base.model.HitchCommonRouteModel;
import app.zc.com.base.model.UnfinishedOrderModel;
import app.zc.com.base.mvp.BaseMvpLazyFragment;
import app.zc.com.base.utils.PrefsUtil;
import app.zc.com.commons.entity.AddressModel;
import app.zc.com.commons.entity.ServiceNotificationMessage;
import app.zc.com.commons.event.CommonEvent;
import app.zc.com.commons.event.LocationEvent;
import app.zc.com.commons.event.MessageEvent;
import app.zc.com.commons.factory.UserKindFactory;
import app.zc.com.commons.utils.GDAMapUtil;
import app.zc.com.commons.utils.LogUtils;
import app.zc.com.commons.utils.StringUtil;
import app.zc.com.commons.views.toasts.UIToast;
import app.zc.com.hitch.contract.HitchPassengerHomeContract;
import app.zc.com.hitch.engine.HitchEngine;
import app.zc.com.hitch.entity.CommonRoute;
import app.zc.com.hitch.presenter.HitchPassengerHomePresenterImpl;
import app.zc.com.hitch.view.HitchCommonRouteView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import net.qiujuer.genius.ui.widget.Button;
import net.qiujuer.genius.ui.widget.ImageView;

/**
 *
 * 顺风车乘客首页
 */

public class HitchPassengerHomeFragment extends BaseMvpLazyFragment<HitchPassengerHomeContract.HitchPassengerHomePresenter, HitchPassengerHomeContract.HitchPassengerHomeView> implements HitchPassengerHomeContract.HitchPassengerHomeView, View.OnClickListener {

    /**
     * Log tag shared by the lifecycle and notification logs.
     */
    private String tag = HitchPassengerHomeFragment.class.getSimpleName();

    //关注按钮
    private net.qiujuer.genius.ui.widget.Button commonAttentionButton;
    //关注图标
    private net.qiujuer.genius.ui.widget.ImageView commonAttentionIcon;
    //下拉刷新组件
    private SmartRefreshLayout hitchPassengerHomeRefreshLayout;

    //切换城乡及起终点布局
    private TabLayout commonChooseStartAndEndTabLayout;
    //起点地址
    private TextView commonChooseStartAndEndStart;
    //终点地址
    private TextView commonChooseStartAndEndEnd;
    //推荐时间
    private TextView commonChooseStartAndEndChooseTime;
    //推荐时间布局
    private LinearLayout commonChooseStartAndEndChooseTimeLayout;

    //未完成行程布局
    private LinearLayout hitchPassengerHomePendingStrokeLayout;
    //未完成行程个数
    private TextView mPendingStrokeItemTextView;
    //未完成行程条目布局
    private RelativeLayout pendingStrokeItemLayout;
    //未完成行程按钮
    private Button commonPendingStrokeItemButton;

    //常用路线
    private HitchCommonRouteView hitchPassengerHomeCommonRouteView;

    /**
     * Sent to the address chooser; onClick sets it to 2002 before opening the start picker and to
     * 2003 before opening the end picker.
     */
    private int addressKind = 2002;
    /**
     * Follows the selected tab: 2004 for position 0, the tab shown first, and 2005 for position 1.
     */
    private int locationKind = 2004;
    /**
     * Passed to the address chooser and the route view, and resolved through UserKindFactory when
     * routes are loaded; nothing in this class changes it.
     */
    private int userKind = 2007;

    //Jpush状态
    private int jPushStatus;

    //起点地址信息
    private AddressModel startAddressModel = new AddressModel();
    //定位地址信息
    private AddressModel locationAddressModel = new AddressModel();

    /**
     * Last location read from the GDAMapUtil cache; when it is null, the address models keep their
     * previous location event.
     */
    private LocationEvent cacheLocation;

    /**
     * Latest unfinished-order reply, read by the pending-trip button to pick which activity to
     * open; null until the first reply arrives.
     */
    private UnfinishedOrderModel unfinishedOrderModel;

    /**
     * Starts at -1, outside the 0..4 range that onClick tests, so the pending-trip button then
     * decides from unfinishedOrderModel.
     */
    private int orderStatus = -1;
    /**
     * Zero means no unfinished order is known. It is reset to 0 before each unfinished-order
     * request and set to the order's common id only when the reply has an arrive name; any
     * non-zero value blocks both address fields.
     */
    private int orderId = 0;

    /**
     * Builds the fragment without an arguments bundle; all state comes from the lifecycle
     * callbacks and the presenter.
     */
    public static HitchPassengerHomeFragment newInstance() {
        Log.d(HitchPassengerHomeFragment.class.getSimpleName(), "HitchPassengerHomeFragment初始化");
        return new HitchPassengerHomeFragment();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_hitch_passenger;
    }

    @Override
    public HitchPassengerHomeContract.HitchPassengerHomePresenter initPresenter() {
        // Stores the presenter in the inherited field before returning it, so the later presenter
        // null checks pass.
        presenter = new HitchPassengerHomePresenterImpl();
        return (HitchPassengerHomeContract.HitchPassengerHomePresenter) presenter;
    }

    @Override
    public void initView(View root, Bundle savedInstanceState) {
        super.initView(root, savedInstanceState);
        hitchPassengerHomeRefreshLayout = (SmartRefreshLayout) root.findViewById(R.id.hitchPassengerHomeRefreshLayout);
        hitchPassengerHomeRefreshLayout.setOnRefreshListener(hitchPassengerHomeOnRefreshListener);

        commonAttentionButton = (Button) root.findViewById(R.id.commonAttentionButton);
        commonAttentionIcon = (ImageView) root.findViewById(R.id.commonAttentionIcon);

        commonChooseStartAndEndTabLayout = (TabLayout) root.findViewById(R.id.commonChooseStartAndEndTabLayout);
        commonChooseStartAndEndStart = (TextView) root.findViewById(R.id.commonChooseStartAndEndStart);
        commonChooseStartAndEndEnd = (TextView) root.findViewById(R.id.commonChooseStartAndEndEnd);

        commonChooseStartAndEndStart.setOnClickListener(this);
        commonChooseStartAndEndEnd.setOnClickListener(this);

        mPendingStrokeItemTextView = (TextView) root.findViewById(R.id.pendingStrokeItemTextView);

        hitchPassengerHomePendingStrokeLayout = (LinearLayout) root.findViewById(R.id.hitchPassengerHomePendingStrokeLayout);
        commonPendingStrokeItemButton = (Button) root.findViewById(R.id.commonPendingStrokeItemButton);
        commonPendingStrokeItemButton.setOnClickListener(this);

        hitchPassengerHomeCommonRouteView = (HitchCommonRouteView) root.findViewById(R.id.hitchPassengerHomeCommonRouteView);

        initTabLayout();

        // The banner starts hidden and is shown only by displayUnfinishedOrder when the reply
        // names an arrive place.
        hidePendingStrokeLayout();
    }

    @Override
    public void doOnUserVisibleView() {
        super.doOnUserVisibleView();
        LogUtils.d(tag, " doOnUserVisibleView " + "" + getActivity());

        // Registering here and unregistering in doOnUserInvisibleView means the two @Subscribe
        // handlers run only while the page is shown.
        registerEventBus();
        initLocation();
        EventBus.getDefault().post(new CommonEvent<String>(2069));

        // This block also appears in initLazyData, onResume and the pull-to-refresh listener. It
        // needs a presenter and a non-empty uid and token; otherwise nothing is requested and the
        // banner and orderId keep their state.
        if (presenter != null && !StringUtil.isEmpty(uid) && !StringUtil.isEmpty(token)) {
            hitchPassengerHomeCommonRouteView.setUid(uid);
            hitchPassengerHomeCommonRouteView.setToken(token);
            hidePendingStrokeLayout();
            orderId = 0;
            // The order kind 4 is passed to the presenter unchanged; the reply is delivered to
            // displayUnfinishedOrder.
            presenter.requestUnfinishedOrder(uid, token, 4);
            loadCommonRoute();
        }
    }

    @Override
    public void doOnUserInvisibleView() {
        super.doOnUserInvisibleView();
        unregisterEventBus();
        LogUtils.d(tag, " doOnUserInvisibleView " + "" + getActivity());
    }

    @Override
    public void initLazyData() {
        super.initLazyData();
        LogUtils.d(tag, " initLazyData " + "" + getActivity());

        // Runs the same sequence as doOnUserVisibleView when the lazy data is first loaded.
        registerEventBus();
        initLocation();
        EventBus.getDefault().post(new CommonEvent<String>(2069));

        if (presenter != null && !StringUtil.isEmpty(uid) && !StringUtil.isEmpty(token)) {
            hitchPassengerHomeCommonRouteView.setUid(uid);
            hitchPassengerHomeCommonRouteView.setToken(token);
            hidePendingStrokeLayout();
            orderId = 0;
            presenter.requestUnfinishedOrder(uid, token, 4);
            loadCommonRoute();
        }
    }

    /**
     * Skipped without an activity. When the cache has no location, locationAddressModel keeps
     * whatever event it already holds.
     */
    private void initLocation() {
        if (getActivity() != null) {
            cacheLocation = GDAMapUtil.getInstance().init(getActivity()).getCacheLocation();
            if (cacheLocation != null) {
                locationAddressModel.setLocationEvent(cacheLocation);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads only while the page is reported visible, so resuming the host while another page
        // is shown sends no requests.
        if (isViewVisibleToUser()) {
            if (presenter != null && !StringUtil.isEmpty(uid) && !StringUtil.isEmpty(token)) {
                hitchPassengerHomeCommonRouteView.setUid(uid);
                hitchPassengerHomeCommonRouteView.setToken(token);
                hidePendingStrokeLayout();
                orderId = 0;
                presenter.requestUnfinishedOrder(uid, token, 4);
                loadCommonRoute();
            }
        }
    }

    /**
     * Tab 0 uses res_city_side and tab 1 uses res_city_cross; the selected listener maps these
     * positions to locationKind.
     */
    private void initTabLayout() {
        TabLayout.Tab tab1 = commonChooseStartAndEndTabLayout.newTab();
        TabLayout.Tab tab2 = commonChooseStartAndEndTabLayout.newTab();

        tab1.setText(R.string.res_city_side);
        tab2.setText(R.string.res_city_cross);

        commonChooseStartAndEndTabLayout.addTab(tab1);
        commonChooseStartAndEndTabLayout.addTab(tab2);

        commonChooseStartAndEndTabLayout.addOnTabSelectedListener(selectedListener);
    }

    /**
     * Sets the start text to the placeholder first. goToChooseAddress refuses to navigate while
     * that text is shown, until a 2039 location event replaces it. The spinner is stopped by the
     * 2039 or 2004 events in receiveLocationEvent.
     */
    private OnRefreshListener hitchPassengerHomeOnRefreshListener = refreshLayout -> {
        commonChooseStartAndEndStart.setText(getString(R.string.res_getting_current_location));
        EventBus.getDefault().post(new CommonEvent<Integer>(2070));
        initLocation();

        if (presenter != null && !StringUtil.isEmpty(uid) && !StringUtil.isEmpty(token)) {
            hitchPassengerHomeCommonRouteView.setUid(uid);
            hitchPassengerHomeCommonRouteView.setToken(token);
            hidePendingStrokeLayout();
            orderId = 0;
            presenter.requestUnfinishedOrder(uid, token, 4);
            loadCommonRoute();
        }
    };

    TabLayout.OnTabSelectedListener selectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Selecting position 1 sets locationKind to 2005 and rewrites the start text as city
            // plus address; selecting position 0 sets 2004 and shows the address alone. Without a
            // start location event, the text is left unchanged.
            int kind = tab.getPosition();
            switch (kind) {
                case 0:
                    locationKind = 2004;
                    if (startAddressModel.getLocationEvent() != null) {
                        commonChooseStartAndEndStart.setText(startAddressModel.getLocationEvent().getAddress());
                    }
                    break;
                case 1:
                    locationKind = 2005;
                    if (startAddressModel.getLocationEvent() != null) {
                        commonChooseStartAndEndStart.setText(StringUtil.format(getString(R.string.res_city_black_address_format),
                                startAddressModel.getLocationEvent().getCityName(), startAddressModel.getLocationEvent().getAddress()));
                    }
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

    /**
     * 加载常用路线
     */
    private void loadCommonRoute() {
        // Reads the engine straight from the presenter, so callers must check that presenter is
        // not null. displayRoutes is the view method that receives route lists.
        HitchEngine engine = (HitchEngine) (presenter.engine());
        engine.requestRoutes(uid, token,
                UserKindFactory.getInstance().getHitchUser().getKind(userKind));
    }

    private void loadUnFinishOrder() {
        // Like the refresh paths, this resets orderId, so a response without an arrive name
        // unlocks the address pickers.
        if (presenter != null && !StringUtil.isEmpty(uid) && !StringUtil.isEmpty(token)) {
            hidePendingStrokeLayout();
            orderId = 0;
            presenter.requestUnfinishedOrder(uid, token, 4);
        }
    }

    /**
     * 接收定位事件总线
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void receiveLocationEvent(CommonEvent<LocationEvent> event) {
        // Id 2039 carries a location: it ends the refresh as a success, stores the location as the
        // start address and shows it. Id 2002 restores the placeholder, and id 2004 ends the
        // refresh as a failure and shows the failure text.
        switch (event.getId()) {
            case 2039:
                hitchPassengerHomeRefreshLayout.finishRefresh(true);

                // The start model is replaced by each new fix, so tab switches reformat the latest
                // address.
                LocationEvent locationEvent = event.getData();
                startAddressModel.setLocationEvent(locationEvent);
                commonChooseStartAndEndStart.setText(locationEvent.getAddress());
                break;
            case 2002:
                commonChooseStartAndEndStart.setText(R.string.res_getting_current_location);
                break;
            case 2004:
                hitchPassengerHomeRefreshLayout.finishRefresh(false);
                commonChooseStartAndEndStart.setText(R.string.res_getting_get_on_address_failed);
                break;
            default:
                break;
        }
    }

    /**
     * 接收推送事件总线
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void receiveMessageEvent(CommonEvent<MessageEvent> event) {
        switch (event.getId()) {
            case 2041:
                MessageEvent messageEvent = event.getData();
                // The payload is cast to ServiceNotificationMessage. A notification containing any
                // of the five listed texts reloads the unfinished order, so the banner and orderId
                // follow the trip's progress; any other text is only logged.
                if (((ServiceNotificationMessage) messageEvent.getData()).notificationContent.contains(getString(R.string.res_your_order_is_grab_order_success_by_driver))) {//乘客订单已被抢
                    loadUnFinishOrder();
                } else if (((ServiceNotificationMessage) messageEvent.getData()).notificationContent.contains(getString(R.string.res_driver_have_departed))) {//司机已出发
                    loadUnFinishOrder();
                } else if (((ServiceNotificationMessage) messageEvent.getData()).notificationContent.contains(getString(R.string.res_driver_have_arrived_get_on_location))) {//司机已到达上车地点
                    loadUnFinishOrder();
                } else if (((ServiceNotificationMessage) messageEvent.getData()).notificationContent.contains(getString(R.string.res_driver_confirm_get_off))) {//司机确认下车
                    loadUnFinishOrder();
                } else if (((ServiceNotificationMessage) messageEvent.getData()).notificationContent.contains(getString(R.string.res_hitch_order_over_time_cancel_order))) {//订单超时取消
                    loadUnFinishOrder();
                }
                LogUtils.d(tag, "notification " + messageEvent.toString());
                break;
            default:
                break;
        }
    }

    /**
     * Opens the login route with the phone number stored under the "userPhone" preference.
     */
    private void goToLogin() {
        ARouter.getInstance().build("/personalCenter/LoginTypeActivity")
                .withString("phone", PrefsUtil.getString(getContext(), "userPhone"))
                .navigation();
    }

    /**
     * Requires a non-empty uid and token, otherwise it opens login. It also requires a stored push
     * status of 1, otherwise it shows a restart toast. It then needs a cached location, otherwise
     * nothing happens.
     */
    void goToChooseAddress() {
        if (!StringUtil.isEmpty(uid) && !StringUtil.isEmpty(token)) {
            if (jPushStatus == 1) {
                cacheLocation = GDAMapUtil.getInstance().init(getContext()).getCacheLocation();
                if (cacheLocation != null) {
                    // Fills the location model only when it is still empty, so an event already
                    // stored by initLocation is kept.
                    if (locationAddressModel.getLocationEvent() == null) {
                        locationAddressModel.setLocationEvent(cacheLocation);
                    }

                    // The placeholder text means no fix has arrived since the last refresh, so a
                    // weak-signal toast is shown instead of opening the chooser.
                    if (commonChooseStartAndEndStart.getText().equals(getText(R.string.res_getting_current_location))) {
                        if (getActivity() != null) {
                            UIToast.showToast(getActivity(),
                                    getText(R.string.res_gps_signal_is_weak_please_outside_try_again));
                        }
                    } else {
                        // Passes takeKind 1, the addressKind chosen in onClick, userKind, and both
                        // address models to the chooser.
                        ARouter.getInstance().build("/takeTaxi/takeChooseAddressActivity")
                                .withInt("takeKind", 1)
                                .withInt("addressKind", addressKind)
                                .withInt("userKind", userKind)
                                .withParcelable("addressModel", startAddressModel)
                                .withParcelable("locationAddressModel", locationAddressModel)
                                .navigation();
                    }
                }
            } else {
                if (getContext() != null) {
                    UIToast.showToast(getContext(), getText(R.string.res_push_service_init_failed_please_restart_app));
                }
            }
        } else {
            goToLogin();
        }

    }

    /**
     * 显示未完成行程
     */
    private void showPendingStrokeLayout() {
        hitchPassengerHomePendingStrokeLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏未完成行程
     */
    private void hidePendingStrokeLayout() {
        hitchPassengerHomePendingStrokeLayout.setVisibility(View.GONE);
    }

    /**
     * Does nothing when there is no location event, because the activity needs
     * locationAddressModel along with orderId.
     */
    void goToHitchPassengerTakeOrder() {
        if (locationAddressModel.getLocationEvent() != null) {
            Intent intent = new Intent(getContext(), HitchPassengerTakeOrderActivity.class);
            intent.putExtra("orderId", orderId);
            intent.putExtra("locationAddressModel", locationAddressModel);
            startActivity(intent);
        }
    }

    void goToHitchPassengerStroke() {
        if (locationAddressModel.getLocationEvent() != null) {
            Intent intent = new Intent(getContext(), HitchPassengerStrokeActivity.class);
            intent.putExtra("orderId", orderId);
            intent.putExtra("locationAddressModel", locationAddressModel);
            startActivity(intent);
        }
    }

    /**
     * Called on every click so that a status saved after startup is seen. Without a context the
     * old value stays, starting at 0, which makes goToChooseAddress show the restart toast.
     */
    private void checkJPushStatus() {
        if (getContext() != null) {
            jPushStatus = PrefsUtil.getInt(getContext(), "JPushStatus");
        }
    }

    @Override
    public void onClick(View v) {
        // Tapping either address field while orderId is non-zero only shows the unfinished-order
        // toast.
        int id = v.getId();
        checkJPushStatus();

        if (id == R.id.commonChooseStartAndEndStart) {
            if (orderId == 0) {
                // Both tab kinds lead to the start picker with addressKind 2002.
                if (locationKind == 2004) {
                    addressKind = 2002;
                    goToChooseAddress();
                } else if (locationKind == 2005) {
                    addressKind = 2002;
                    goToChooseAddress();
                }
            } else {
                if (getContext() != null) {
                    UIToast.showToast(getContext(), getString(R.string.res_there_is_unfinished_order));
                }
            }

        } else if (id == R.id.commonChooseStartAndEndEnd) {
            if (orderId == 0) {
                // The end field uses addressKind 2003 whatever locationKind holds.
                if (locationKind == 2004) {
                    addressKind = 2003;
                    goToChooseAddress();
                } else {
                    addressKind = 2003;
                    goToChooseAddress();
                }
            } else {
                if (getContext() != null) {
                    UIToast.showToast(getContext(), getString(R.string.res_there_is_unfinished_order));
                }
            }

        } else if (id == R.id.commonPendingStrokeItemButton) {
            // Falls back to unfinishedOrderModel; if no reply has arrived yet, the tap does
            // nothing.
            if (this.orderStatus >= 0 && this.orderStatus < 5) {
                goToHitchPassengerTakeOrder();
            } else {
                if (unfinishedOrderModel != null) {
                    // An empty driver name opens the take-order screen; any other name opens the
                    // stroke screen.
                    if (unfinishedOrderModel.getDriverName().equals("")) {
                        goToHitchPassengerTakeOrder();
                    } else {
                        goToHitchPassengerStroke();
                    }
                }
            }
        }
    }

    /**
     * Cancel results are ignored on this page.
     */
    @Override
    public void displayCancelResult(String result) {

    }

    @Override
    public void displayUnfinishedOrder(UnfinishedOrderModel unfinishedOrderModel) {
        // The reply is kept even when it has no arrive name; in that case the banner stays hidden
        // and orderId stays at the 0 set before the request.
        this.unfinishedOrderModel = unfinishedOrderModel;
        if (StringUtil.isEmpty(unfinishedOrderModel.getArriveName())) {
            hidePendingStrokeLayout();
        } else {
            showPendingStrokeLayout();
            orderId = unfinishedOrderModel.getCommonId();
            // A null unfinished count is shown as 0, for example as the formatted
            // res_unfinished_order text with 0.
            mPendingStrokeItemTextView.setText(String.format(getResources().getString(R.string.res_unfinished_order),
                    unfinishedOrderModel.getUnFinishOrderCount() == null ? 0 : unfinishedOrderModel.getUnFinishOrderCount()));
        }
    }

    @Override
    public void displayRoutes(List<HitchCommonRouteModel> list) {
        // Turns each HitchCommonRouteModel into a CommonRoute whose start and end AddressModels
        // carry the city, district, address, adcode and coordinates.
        List<CommonRoute> models = new ArrayList<>();
        if(list.size() > 0){
            for(int i = 0; i < list.size(); i ++){
                CommonRoute commonRoute = new CommonRoute();
                AddressModel addressModel = new AddressModel();
                LocationEvent locationEvent = new LocationEvent();
                AddressModel addressModelEnd = new AddressModel();
                LocationEvent locationEventEnd = new LocationEvent();

                commonRoute.setTime(list.get(i).getStartTime());
                commonRoute.setLabel(list.get(i).getLabel());

                locationEvent.setCityName(list.get(i).getStartCityName());
                locationEvent.setDistrict(list.get(i).getStartAreaName());
                locationEvent.setAddress(list.get(i).getStartLocalName());
                locationEvent.setAdCode(list.get(i).getStartAdcode());
                // The coordinate string is split on the res_comma resource, with longitude first.
                // For example, "120.1" followed by the separator and "30.2" gives longitude 120.1
                // and latitude 30.2.
                locationEvent.setLongitude(Double.parseDouble(list.get(i).getStartLocal().split(getString(R.string.res_comma))[0]));
                locationEvent.setLatitude(Double.parseDouble(list.get(i).getStartLocal().split(getString(R.string.res_comma))[1]));
                addressModel.setLocationEvent(locationEvent);

                locationEventEnd.setCityName(list.get(i).getArriveCityName());
                locationEventEnd.setDistrict(list.get(i).getArriveAreaName());
                locationEventEnd.setAddress(list.get(i).getArriveLocalName());
                locationEventEnd.setAdCode(list.get(i).getArriveAdcode());
                locationEventEnd.setLongitude(Double.parseDouble(list.get(i).getArriveLocal().split(getString(R.string.res_comma))[0]));
                locationEventEnd.setLatitude(Double.parseDouble(list.get(i).getArriveLocal().split(getString(R.string.res_comma))[1]));
                addressModelEnd.setLocationEvent(locationEventEnd);

                commonRoute.setStartLocationAddressModel(addressModel);
                commonRoute.setEndLocationAddressModel(addressModelEnd);

                models.add(commonRoute);
            }
        }
        // Runs even for an empty list, so the view receives an empty route list along with the
        // current location model, userKind and takeKind 1.
        hitchPassengerHomeCommonRouteView.setCommonRoutes(models);
        hitchPassengerHomeCommonRouteView.setLocationAddressModel(locationAddressModel);
        hitchPassengerHomeCommonRouteView.setUserKind(userKind);
        hitchPassengerHomeCommonRouteView.setTakeKind(1);
    }

    /**
     * Logs isVisible() before handing the hint to the base class.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        LogUtils.d(tag + " isVisible " + isVisible());
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * These overrides only delegate to the base class.
     */
    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
