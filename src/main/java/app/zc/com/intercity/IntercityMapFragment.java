/*
 * Shows one intercity order to the passenger over a Baidu map. It asks the presenter for the order
 * detail, then for each order status rewrites the hints, title, submit button and map. For active
 * statuses it draws a driving route and polls the driver's track every 3 seconds over EventBus.
 * Track points arrive as event 2023 and are queued, and one background thread animates a car
 * marker along them by posting small position steps to the main thread. The same fragment runs the
 * fare or cancellation-penalty payment sheet, coupon and gift-money recalculation, cancellation,
 * rating, notices, red packages and a chat with the driver that first logs into the IM service.
 * Most handlers read detailOrderModel, so they depend on resultOrderDetail having stored a detail
 * first.
 */
package app.zc.com.intercity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import app.zc.com.base.BaseModel;
import app.zc.com.base.adapter.BaseABsListAdapter;
import app.zc.com.base.holder.BaseAbsListViewHolder;
import app.zc.com.base.inter.OnItemChildClickListener;
import app.zc.com.base.inter.OnNegativeClickListener;
import app.zc.com.base.inter.OnPermissionRequestListener;
import app.zc.com.base.inter.OnPositiveClickListener;
import app.zc.com.base.model.AliModel;
import app.zc.com.base.model.CancelOrderIsForceModel;
import app.zc.com.base.model.CommonCouponModel;
import app.zc.com.base.model.EvaluateLabels;
import app.zc.com.base.model.FastDriverIMModel;
import app.zc.com.base.model.IMAccountModel;
import app.zc.com.base.model.IntercityCouponModel;
import app.zc.com.base.model.IntercityNoticeModel;
import app.zc.com.base.model.IntercityOrderDetailModel;
import app.zc.com.base.model.RedPackageModel;
import app.zc.com.base.model.WeiChatModel;
import app.zc.com.base.mvp.BaseMvpLazyFragment;
import app.zc.com.base.utils.PermissionUtil;
import app.zc.com.base.utils.PrefsUtil;
import app.zc.com.commons.entity.AAccount;
import app.zc.com.commons.entity.AddressModel;
import app.zc.com.commons.entity.ServiceNotificationMessage;
import app.zc.com.commons.event.CommonEvent;
import app.zc.com.commons.event.LocationEvent;
import app.zc.com.commons.event.MessageEvent;
import app.zc.com.commons.event.PayEvent;
import app.zc.com.commons.event.TrackEvent;
import app.zc.com.commons.factory.OrderFactory;
import app.zc.com.commons.inter.ICommonService;
import app.zc.com.commons.inter.OnLoginListener;
import app.zc.com.commons.map.DrivingRouteOverlay;
import app.zc.com.commons.utils.DateUtil;
import app.zc.com.commons.utils.GDAMapUtil;
import app.zc.com.commons.utils.NumberOperateUtil;
import app.zc.com.commons.utils.PhoneUtils;
import app.zc.com.commons.utils.StringUtil;
import app.zc.com.commons.utils.WeakHandler;
import app.zc.com.commons.views.CommonDialog;
import app.zc.com.commons.views.LoadingProgressDialog;
import app.zc.com.commons.views.RatingBar;
import app.zc.com.commons.views.toasts.UIToast;
import app.zc.com.intercity.contract.IntercityOrderDetailMapFragmentContract;
import app.zc.com.intercity.entity.IntercityOrderNoticeModel;
import app.zc.com.intercity.presenter.IntercityOrderDetailMapFragmentPresenterImpl;
import app.zc.com.intercity.view.CancelOrderDialog;
import app.zc.com.intercity.view.IntercityOrderNoticeDialog;
import app.zc.com.intercity.view.IntercityOrderProfileView;
import app.zc.com.intercity.view.ShareRedPackageDialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.qiujuer.genius.ui.widget.EditText;
import net.qiujuer.genius.ui.widget.TextView;

/**
 * Serves as the MVP view for the order-detail presenter, the click listener for the order profile
 * panel and the listener for its own buttons; presenter callbacks named result... land here, and
 * several of them end by reloading the detail through loadDetaild.
 */
public class IntercityMapFragment extends BaseMvpLazyFragment<IntercityOrderDetailMapFragmentContract.IntercityOrderDetailMapFragmentPresenter, IntercityOrderDetailMapFragmentContract.IntercityOrderDetailMapFragmentView>
        implements IntercityOrderDetailMapFragmentContract.IntercityOrderDetailMapFragmentView, IntercityOrderProfileView.OnPassengerProfileClickListener, View.OnClickListener {

    private static final String TAG = "IntercityMapFragment";

    /**
     * Main-looper handler that carMove uses to push marker rotation and position updates from the
     * executor thread back onto the UI thread; created once in initView.
     */
    private Handler mHandler;

    private LoadingProgressDialog loadingProgressDialog;

    private MapView mMapView = null;
    private BaiduMap mBaidumap = null;
    /**
     * Last location cached by GDAMapUtil when the view was built; may be null when nothing was
     * cached.
     */
    private LocationEvent cacheLocation;
    /**
     * Location handed to the safe-center screen and the coupon picker; initView fills it from
     * cacheLocation when available, and the coupon button can rebuild it from the cache later.
     */
    public AddressModel locationAddressModel;
    private ImageView intercityMapLocation;//定位到中心点
    /**
     * Order id read from the "order_common_id" argument in initLazyData; 0 when no argument was
     * given, and it is sent with nearly every presenter request.
     */
    private int commonId = 0;
    /**
     * Passed unchanged as "takeKind" to the safe-center screen.
     */
    private int takeKind = 4;
    private TextView intercityHintMessageUpTv;
    private TextView intercityHintMessageBottomTv;
    private ImageView intercityRedPackageIcon;
    private Button commonSafeCenterButton;
    /**
     * Latest order detail stored by resultOrderDetail; replaced on every reload and read by the
     * click, dialog, route and payment code.
     */
    private IntercityOrderDetailModel detailOrderModel;
    private FastDriverIMModel driverIMModel;
    private IMAccountModel accountModel;
    private RedPackageModel mRedPackageModel;
    private ShareRedPackageDialog shareRedPackageDialog;
    /**
     * Coupon id last chosen or returned by the price recalculation; the three pay methods derive
     * their use-coupon flag from whether it is 0.
     */
    private int couponId = 0;
    private int useCoupon = 0;//0代表未使用优惠券，1使用优惠券
    /**
     * Holds at most one entry, the evaluation already submitted for this order, used by the
     * read-only rating dialog.
     */
    private List<EvaluateLabels> evaluateLabelModels = new ArrayList<>();
    /**
     * Notice items built from the ';'-separated notice text; the notice dialog keeps a reference
     * to this same list.
     */
    private List<IntercityOrderNoticeModel> noticeModels = new ArrayList<>();
    /**
     * Cancellation terms from the last force-cancel query; null until resultCancelOrderIsForce
     * runs, and the pay button treats null as trip payment.
     */
    private CancelOrderIsForceModel mForceModel;
    private CancelOrderDialog cancelOrderDialog;
    private BottomSheetDialog payDialog;
    private BottomSheetDialog priceDetailDialog;
    private IntercityOrderNoticeDialog noticeDialog;
    /**
     * Set by the first startQueryLoop call; while set, later calls do not schedule another poll.
     */
    private boolean queryLoop;
    private IntercityOrderProfileView intercityInfoIOPV;
    private ServiceNotificationMessage notificationMessage;
    private MessageEvent messageEvent;
    private RoutePlanSearch mSearch;
    /**
     * Overlay of the last drawn driving route; the locate button zooms to it when present, and
     * clearMap drops the reference.
     */
    private DrivingRouteOverlay routeOverlay;
    private DrivingRoutePlanOption mDrivingRoutePlanOption;
    /**
     * Request object reused by every track query; sendQueryTrack refreshes its service and
     * terminal ids from the current detail.
     */
    private TrackEvent trackEvent;

    /**
     * Receives route-search results started by setMapStartAndArriveLocation; only the driving
     * callback does anything.
     */
    OnGetRoutePlanResultListener listener = new OnGetRoutePlanResultListener() {

        @Override
        public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
        }

        // 驾车线路搜索结果
        @Override
        public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
            // An ambiguous route address is logged and ends here, leaving whatever the map already
            // shows.
            if (drivingRouteResult != null && drivingRouteResult.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
                Log.e(TAG, "抱歉，未找到结果");
                return;
            }
            // A null result or one with nothing found is logged and drawn as nothing.
            if (drivingRouteResult == null || drivingRouteResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                Log.e(TAG, "抱歉，未找到结果");
                return;
            }
            // Only an error-free result is drawn: a fresh overlay is bound to the map and the
            // first route line is added.
            if (drivingRouteResult != null && drivingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
                routeOverlay = new DrivingRouteOverlay(mBaidumap);
                if (drivingRouteResult.getRouteLines().size() > 0) {
                    routeOverlay.setData(drivingRouteResult.getRouteLines().get(0));
                    routeOverlay.addToMap();
                    if (routeOverlay == null) {
                        routeOverlay.zoomToSpan();
                    }

                    // While the driver is heading to the pickup (36 or 37), the bottom hint shows
                    // an arrival clock time derived from the route duration.
                    if (detailOrderModel.getOrder_status() == 36 || detailOrderModel.getOrder_status() == 37) {
                        if (drivingRouteResult.getRouteLines() != null && drivingRouteResult.getRouteLines().size() > 0) {
                            // The duration is added to the current time in epoch seconds; a
                            // 1200-second route shows a clock time 20 minutes from now, formatted
                            // by DateUtil.
                            long tempTime = drivingRouteResult.getRouteLines().get(0).getDuration();
                            tempTime = System.currentTimeMillis() / 1000 + tempTime;
                            setIntercityHintMessageBottomTv("预计到达时间" + DateUtil.stampToHourAndMinute(tempTime) + ",请在约定时间内上车");
                        } else {
                            // Fallback text when no route line is available for the ETA.
                            setIntercityHintMessageBottomTv("预计到达时间--:--,请在约定时间内上车");
                        }
                    }
                }
            }
        }

        @Override
        public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {
        }

        /**
         * 室内路线规划回调
         */
        @Override
        public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {
        }

        /**
         * 骑行线路搜索结果回调
         */
        @Override
        public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {
        }

        @Override
        public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {
        }

    };

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_intercity_map;
    }

    @Override
    public IntercityOrderDetailMapFragmentContract.IntercityOrderDetailMapFragmentPresenter initPresenter() {
        presenter = new IntercityOrderDetailMapFragmentPresenterImpl();
        return presenter;
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        // EventBus registration comes first so pay, coupon and track events are received from the
        // start; the map view must be found before initMap, which reads its map.
        super.initView(rootView, savedInstanceState);
        registerEventBus();
        mMapView = (MapView) rootView.findViewById(R.id.bmapView);
        initFindView(rootView);
        initMap();
        // Reads the cached location once; locationAddressModel is only created here when it is
        // still null, so an earlier assignment is kept.
        cacheLocation = GDAMapUtil.getInstance().init(getActivity()).getCacheLocation();
        if (locationAddressModel == null) {
            locationAddressModel = new AddressModel();
            if (cacheLocation != null && cacheLocation != null) {
                locationAddressModel.setLocationEvent(cacheLocation);
            }
        }
        // Created only once; carMove posts all marker updates through it.
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // The loading dialog is shown only while the fragment is visible to the user; if it is
        // already attached it is removed first so show() does not add it twice.
        if (getUserVisibleHint()) {
            if (loadingProgressDialog == null) {
                loadingProgressDialog = new LoadingProgressDialog();
            }
            if (loadingProgressDialog.isAdded()) {
                getChildFragmentManager().beginTransaction().remove(loadingProgressDialog).commit();
            }
            loadingProgressDialog.show(getChildFragmentManager(), TAG);
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        if (loadingProgressDialog != null) {
            loadingProgressDialog.dismiss();
        }
    }

    /**
     * Binds the hint views, profile panel and the three map-side buttons, registering this
     * fragment as their click listener; later result callbacks rely on these views being present.
     */
    private void initFindView(View rootView) {
        intercityInfoIOPV = rootView.findViewById(R.id.intercityInfoIOPV);
        intercityInfoIOPV.setOnPassengerProfileClickListener(this);
        intercityHintMessageUpTv = rootView.findViewById(R.id.intercityHintMessageUpTv);
        intercityHintMessageBottomTv = rootView.findViewById(R.id.intercityHintMessageBottomTv);
        commonSafeCenterButton = rootView.findViewById(R.id.commonSafeCenterButton);
        commonSafeCenterButton.setOnClickListener(this);
        intercityMapLocation = rootView.findViewById(R.id.intercityMapLocation);
        intercityMapLocation.setOnClickListener(this);
        intercityRedPackageIcon = rootView.findViewById(R.id.intercityRedPackageIcon);
        intercityRedPackageIcon.setOnClickListener(this);
    }

    /**
     * Prepares the map and one reusable route search: zoom and drag gestures on, overlook off,
     * driving results routed to listener.
     */
    private void initMap() {
        mBaidumap = mMapView.getMap();
        mBaidumap.getUiSettings().setZoomGesturesEnabled(true);// 允许缩放手势
        mBaidumap.getUiSettings().setScrollGesturesEnabled(true);// 允许拖动手势
        mBaidumap.getUiSettings().setOverlookingGesturesEnabled(false);// 是否允许俯视手势
        mSearch = RoutePlanSearch.newInstance();
        mSearch.setOnGetRoutePlanResultListener(listener);
        mDrivingRoutePlanOption = new DrivingRoutePlanOption();
        // Driving searches favour the shortest travel time; setMapStartAndArriveLocation adds the
        // traffic policy to the same option object before each search.
        mDrivingRoutePlanOption.policy(DrivingRoutePlanOption.DrivingPolicy.ECAR_TIME_FIRST);
        mBaidumap.clear();
    }

    /**
     * Shows the total unread count across all chat conversations on the profile panel; for example
     * 7 shows "7", 150 shows "99+", and 0 hides the badge.
     */
    void updateUnreadLabel() {
        if (intercityInfoIOPV != null) {
            // get unread message count
            int count = EMClient.getInstance().chatManager().getUnreadMessageCount();
            if (count > 0) {
                intercityInfoIOPV.showMessgaeText(count > 99 ? "99+" : String.valueOf(count));
            } else {
                intercityInfoIOPV.hideMessageText();
            }
        }
    }
    /**
     * Counts only the driver conversation, unlike updateUnreadLabel; messageListener calls it on
     * the UI thread when messages arrive.
     */
    void updateUnreadLabelNew() {
        if (intercityInfoIOPV != null) {
            // get unread message count
            int count = 0;
            // Counts only the conversation whose id driverIMInfo stored as "otherId". With no
            // stored id or no conversation for it the count stays 0 and the badge is hidden.
            String mId = PrefsUtil.getString(getActivity(), "otherId");
            Log.e("count----->>>1",""+mId);
            if (mId != null){
                EMConversation conversation = EMClient.getInstance().chatManager().getConversation(mId);
                count = conversation == null ? 0 : conversation.getUnreadMsgCount();
                Log.e("count----->>>2",""+count);
            }

            if (count > 0) {
                intercityInfoIOPV.showMessgaeText(count > 99 ? "99+" : String.valueOf(count));
            } else {
                intercityInfoIOPV.hideMessageText();
            }
        }
    }

    @Override
    public void initLazyData() {
        super.initLazyData();
        if (getArguments() != null) {
            // Falls back to 0 when the argument is absent.
            commonId = getArguments().getInt("order_common_id", 0);
        }
        // The detail is requested only when the fragment is visible; an invisible fragment waits
        // for a later reload.
        if (getUserVisibleHint()) {
            loadDetaild(commonId);
        }
        // Paired with the removal in onDestroy.
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    //请求订单详情
    private void loadDetaild(int commonId) {
        // The result comes back through resultOrderDetail; the id is sent as a string.
        presenter.requestOrderDetail(uid, token, commonId + "");
    }

    @Override
    public void onResume() {
        super.onResume();
        // MapView needs its host's lifecycle forwarded; the unread badge is also refreshed
        // whenever the fragment resumes.
        mMapView.onResume();
        updateUnreadLabel();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing mMapView makes any marker update still queued by carMove return without
        // touching the map.
        mMapView.onDestroy();
        mMapView = null;
        if (mSearch != null) {
            mSearch.destroy();
        }
        unregisterEventBus();

        if (shareRedPackageDialog != null) {
            shareRedPackageDialog.dismiss();
            shareRedPackageDialog = null;
        }
        stopQueryLoop();
        // Lets a running animation pass finish but accepts no new passes; a carMove call after
        // this would be rejected by the executor.
        moveExecutor.shutdown();
        if (messageListener != null)
            EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }

    /**
     * Chat listener that only reacts to new incoming messages, by refreshing the driver's unread
     * badge.
     */
    EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            // Switches to the UI thread before touching the badge view.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateUnreadLabelNew();
                }
            });
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> list) {

        }

        @Override
        public void onMessageRead(List<EMMessage> list) {

        }

        @Override
        public void onMessageDelivered(List<EMMessage> list) {

        }

        @Override
        public void onMessageChanged(EMMessage emMessage, Object o) {

        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {

        }
    };

    /**
     * True until the first detail arrives, so the driver profile and initial map centring run only
     * once per fragment.
     */
    private boolean isShowDriverInfo = true;

    @Override
    public void resultOrderDetail(IntercityOrderDetailModel model) {
        // A null detail leaves the previous state untouched.
        if (model == null) {
            return;
        }
        detailOrderModel = model;
        // startLocal is read as "longitude,latitude": index 0 is the longitude, index 1 the
        // latitude.
        if (isShowDriverInfo) {
            setDriverAndAddressInfo(detailOrderModel);
            double lon = Double.parseDouble(detailOrderModel.getStartLocal().split(",")[0]);
            double lat = Double.parseDouble(detailOrderModel.getStartLocal().split(",")[1]);
            goCenterMap(lon, lat, false);
            isShowDriverInfo = false;
        }

        // Each status block below is a separate if; a status matches at most one block, and
        // statuses not listed only update detailOrderModel.
        int orderStatus = detailOrderModel.getOrder_status();

        //取消的订单
        if (orderStatus == 10 || orderStatus == 11 || orderStatus == 12 || orderStatus == 15 || orderStatus == 16 || orderStatus == 25) {
            ((IntercityOrderDetailsActivity) getActivity()).hideRightView();
            ((IntercityOrderDetailsActivity) getActivity()).setTitleView("行程已取消");
            // Status 12 is shown as a liable cancellation: a paid order shows the refund_fee
            // refunded, an unpaid one shows cancelPrice as the penalty paid.
            if (orderStatus == 12) {
                setIntercityHintMessageUpTv("本次行程有责取消");
                if (detailOrderModel.isPay()) {
                    setIntercityHintMessageBottomTv("已退款" + String.format("%.2f", NumberOperateUtil.returnMoneyDouble(detailOrderModel.getRefund_fee()))
                            + "元至您的支付账户，注意查收");
                } else {
                    setIntercityHintMessageBottomTv("已支付违约金" + String.format("%.2f", NumberOperateUtil.returnMoneyDouble(detailOrderModel.getCancelPrice()))
                            + "元");
                }

            } else {
                setIntercityHintMessageUpTv("本次取消免费");
                // Other cancelled statuses are free; a nonzero cancelPrice is shown as the amount
                // refunded, zero shows a warning about frequent cancelling.
                if (detailOrderModel.getCancelPrice() != 0) {
                    setIntercityHintMessageBottomTv("已退款" + NumberOperateUtil.returnMoneyDouble(detailOrderModel.getCancelPrice()) + "元至您的支付账户，" +
                            "注意查收");
                } else {
                    setIntercityHintMessageBottomTv("频繁取消订单会影响您的平台信用，请谨慎操作");
                }

            }
            // Cancelled orders swap the submit button for the cancelled marker, which opens the
            // cancellation rules.
            intercityInfoIOPV.hideIntercityOrderProfileSubmitButton();
            intercityInfoIOPV.showIntercityOrderProfileOrderCanceled();
        }
        //司机已接单
        if (orderStatus == 30 || orderStatus == 35) {
            intercityInfoIOPV.showIntercityOrderProfileSubmitButton();
            intercityInfoIOPV.hideIntercityOrderProfileOrderCanceled();
            ((IntercityOrderDetailsActivity) getActivity()).showRightView();
            // Accepted orders (30, 35) use setStatusStr, which may open the pay sheet when the
            // fare is unpaid.
            setStatusStr();
            clearMap();
            // Both arguments are the pickup point, so the first route runs pickup to pickup until
            // track data supplies the car position.
            setMapStartAndArriveLocation(detailOrderModel, Double.parseDouble(detailOrderModel.getStartLocal().split(",")[1]),
                    Double.parseDouble(detailOrderModel.getStartLocal().split(",")[0]));
            //查询订单的轨迹
            sendQueryTrack();
            // The first track query is sent at once; the loop repeats it every 3 seconds.
            startQueryLoop();
        }
        //司机已出发来接乘客
        if (orderStatus == 36 || orderStatus == 37) {
            // Statuses 36 and 37 show a placeholder ETA that the route listener replaces once the
            // driving route arrives.
            intercityInfoIOPV.showIntercityOrderProfileSubmitButton();
            intercityInfoIOPV.hideIntercityOrderProfileOrderCanceled();
            ((IntercityOrderDetailsActivity) getActivity()).setTitleView("司机正在路上");
            ((IntercityOrderDetailsActivity) getActivity()).showRightView();
            setIntercityHintMessageUpTv("司机已出发来接您，请做好上车准备");
            setIntercityHintMessageBottomTv("预计到达时间--:--,请在约定时间内上车");
            if (detailOrderModel.isPay()) {
                intercityInfoIOPV.displaySubmitContent("已付车费" + String.format("%.2f", detailOrderModel.getNeed_price()) + "元", false);
            } else {
                intercityInfoIOPV.displaySubmitContent("继续支付", true);
            }
            clearMap();
            setMapStartAndArriveLocation(detailOrderModel, Double.parseDouble(detailOrderModel.getStartLocal().split(",")[1]),
                    Double.parseDouble(detailOrderModel.getStartLocal().split(",")[0]));
            //查询订单的轨迹
            sendQueryTrack();
            startQueryLoop();
        }
        // At the pickup (38) the map and track handling match 36/37; only the texts differ.
        if (orderStatus == 38) {//司机已到达起点
            intercityInfoIOPV.showIntercityOrderProfileSubmitButton();
            intercityInfoIOPV.hideIntercityOrderProfileOrderCanceled();
            ((IntercityOrderDetailsActivity) getActivity()).showRightView();
            ((IntercityOrderDetailsActivity) getActivity()).setTitleView("司机到达起点");
            setIntercityHintMessageUpTv("司机已到达起点，请尽快上车");
            setIntercityHintMessageBottomTv("城际车辆需定点出发，请勿让司机等待时间过长");
            if (detailOrderModel.isPay()) {
                intercityInfoIOPV.displaySubmitContent("已付车费" + String.format("%.2f", detailOrderModel.getNeed_price()) + "元", false);
            } else {
                intercityInfoIOPV.displaySubmitContent("继续支付", true);
            }
            clearMap();
            setMapStartAndArriveLocation(detailOrderModel, Double.parseDouble(detailOrderModel.getStartLocal().split(",")[1]),
                    Double.parseDouble(detailOrderModel.getStartLocal().split(",")[0]));
            //查询订单的轨迹
            sendQueryTrack();
            startQueryLoop();
        }
        if (orderStatus == 40 || orderStatus == 41) {//司机正在赶往目的地-----------行程中
            // From status 40 the route runs from pickup to destination, so the 0,0 arguments are
            // ignored by setMapStartAndArriveLocation.
            clearMap();
            setMapStartAndArriveLocation(detailOrderModel, 0, 0);
            intercityInfoIOPV.showIntercityOrderProfileSubmitButton();
            intercityInfoIOPV.hideIntercityOrderProfileOrderCanceled();
            ((IntercityOrderDetailsActivity) getActivity()).hideRightView();
            ((IntercityOrderDetailsActivity) getActivity()).setTitleView("正前往目的地");
            setIntercityHintMessageUpTv("司机正前往目的地，请系好安全带");
            setIntercityHintMessageBottomTv("行程进行中，如遇任何问题，请及时致电客服");
            intercityInfoIOPV.displaySubmitContent("已付车费" + String.format("%.2f", detailOrderModel.getNeed_price()) + "元", false);
            //开启轨迹查询
            sendQueryTrack();
            startQueryLoop();
        }
        if (orderStatus == 45) {//司机确认送达----已确认送达
            // Clears the map directly instead of through clearMap, so addCar keeps its value.
            mBaidumap.clear();
            if (mMoveMarker != null) mMoveMarker = null;
            setMapStartAndArriveLocation(detailOrderModel, 0, 0);
            intercityInfoIOPV.showIntercityOrderProfileSubmitButton();
            intercityInfoIOPV.hideIntercityOrderProfileOrderCanceled();
            // Asks once per fragment whether a red package exists; checkRedPackage skips the
            // request once a result is cached.
            checkRedPackage();
            ((IntercityOrderDetailsActivity) getActivity()).hideRightView();
            ((IntercityOrderDetailsActivity) getActivity()).setTitleView("确认送达");
            setIntercityHintMessageUpTv("司机已确认送达，请尽快结束行程");
            setIntercityHintMessageBottomTv("行程结束后，车费将转入司机账户");
            // The submit button here opens the confirm-arrival dialog via onPassengerProfileClick.
            intercityInfoIOPV.displaySubmitContent("确认到达目的地", true);

            sendQueryTrack();
            startQueryLoop();
        }
        // Completed orders stop polling; the submit button leads to rating.
        if (orderStatus == 47) {//行程已结束---------已完成
            if (mMoveMarker != null) mMoveMarker = null;
            intercityInfoIOPV.showIntercityOrderProfileSubmitButton();
            intercityInfoIOPV.hideIntercityOrderProfileOrderCanceled();
            checkRedPackage();
            ((IntercityOrderDetailsActivity) getActivity()).hideRightView();
            ((IntercityOrderDetailsActivity) getActivity()).setTitleView("行程已结束");
            setIntercityHintMessageUpTv("行程已结束，欢迎再次出行");
            setIntercityHintMessageBottomTv("本次车费已转入司机账户");
            intercityInfoIOPV.displaySubmitContent("匿名评价", true);
            // Removes pending polls and posts event 2021.
            stopQueryLoop();
        }
        // Rated orders show the read-only rating when the submit button is tapped.
        if (orderStatus == 50) {//已评价
            if (mMoveMarker != null) mMoveMarker = null;
            intercityInfoIOPV.showIntercityOrderProfileSubmitButton();
            intercityInfoIOPV.hideIntercityOrderProfileOrderCanceled();
            checkRedPackage();
            ((IntercityOrderDetailsActivity) getActivity()).hideRightView();
            ((IntercityOrderDetailsActivity) getActivity()).setTitleView("行程已结束");
            setIntercityHintMessageUpTv("行程已结束，欢迎再次出行");
            setIntercityHintMessageBottomTv("本次车费已转入司机账户");
            intercityInfoIOPV.displaySubmitContent("已评价", true);
            stopQueryLoop();
        }
    }

    /**
     * Resets route and car state before a redraw: addCar set to true makes the next track batch
     * redraw the route from the car, and nulling mMoveMarker makes addCarMarker create a new
     * marker on the cleared map.
     */
    private void clearMap() {
        addCar = true;
        if (mBaidumap != null) mBaidumap.clear();
        if (routeOverlay != null) {
            routeOverlay = null;
        }
        if (mMoveMarker != null) {
            mMoveMarker = null;
        }
    }


    //将地图中心移到指定坐标
    private void goCenterMap(double lon, double lat, boolean b) {
        // Note the argument order: longitude first, while LatLng takes latitude first; the map is
        // animated to zoom level 17.
        LatLng cenpt = new LatLng(lat, lon);
        //定义地图状态
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(cenpt).zoom(17f);
        mBaidumap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    /**
     * Copies the current order's service and terminal ids into the shared request and posts it as
     * event 2016; the polling loop reposts the same object, so it always carries the latest ids.
     */
    private void sendQueryTrack() {
        if (trackEvent == null) {
            trackEvent = new TrackEvent();
        }
        trackEvent.setServiceId(detailOrderModel.getSid());
        trackEvent.setTerminalId(detailOrderModel.getTerminalId());
        EventBus.getDefault().post(new CommonEvent<>(2016, trackEvent));
    }

    /**
     * Only the first call schedules the first poll 3 seconds out; later polls are re-armed by the
     * handler itself.
     */
    private void startQueryLoop() {
        if (!queryLoop) {
            if (trackQueryHandler != null)
                trackQueryHandler.sendEmptyMessageDelayed(2016, 3000);
        }
        queryLoop = true;
    }

    //结束轨迹循环查询
    private void stopQueryLoop() {
        // Removing pending 2016 messages stops the loop, because each poll only reschedules from
        // inside handleMessage.
        if (trackQueryHandler != null) {
            trackQueryHandler.removeMessages(2016);
        }
        EventBus.getDefault().post(new CommonEvent<>(2021));
    }

    //轨迹的循环
    private WeakHandler trackQueryHandler = new WeakHandler(Looper.getMainLooper(), new Handler.Callback() {
        // Each 2016 message reposts the track query when one exists and schedules the next message
        // 3 seconds later; returning false lets the handler's normal processing continue.
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 2016:
                    if (trackEvent != null) {
                        EventBus.getDefault().post(new CommonEvent<>(2016, trackEvent));
                    }
                    //间隔3S查询轨迹
                    if (trackQueryHandler != null)
                        trackQueryHandler.sendEmptyMessageDelayed(2016, 3000);
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    //设置起点， 终点，并且绘制路线
    private void setMapStartAndArriveLocation(IntercityOrderDetailModel detailOrderModel, double lat, double lon) {
        // Up to status 38 the route runs from the given point (the car, or the pickup before any
        // track) to the pickup; later it runs from pickup to destination, and the lat/lon
        // arguments are unused.
        LatLng startLocation;
        LatLng arriveLocation;
        String[] startStr = detailOrderModel.getStartLocal().split(",");
        String[] arriveStr = detailOrderModel.getArriveLocal().split(",");
        if (detailOrderModel.getOrder_status() <= 38) {
            startLocation = new LatLng(lat, lon);
            arriveLocation = new LatLng(Double.parseDouble(startStr[1]), Double.parseDouble(startStr[0]));
        } else {
            startLocation = new LatLng(Double.parseDouble(startStr[1]), Double.parseDouble(startStr[0]));
            arriveLocation = new LatLng(Double.parseDouble(arriveStr[1]), Double.parseDouble(arriveStr[0]));
        }
        PlanNode stNode = PlanNode.withLocation(startLocation);
        PlanNode enNode = PlanNode.withLocation(arriveLocation);
        // Traffic is requested on every search, then the search result is delivered to listener.
        mDrivingRoutePlanOption.trafficPolicy(DrivingRoutePlanOption.DrivingTrafficPolicy.ROUTE_PATH_AND_TRAFFIC);
        mSearch.drivingSearch((mDrivingRoutePlanOption.from(stNode).to(enNode)));
    }

    //司机个人信息头像地址等 && 各种价格
    private void setDriverAndAddressInfo(IntercityOrderDetailModel detailOrderModel) {
        // Fills the profile panel from the detail; a missing avatar is passed as an empty string,
        // and the passenger count is the size of the passenger list.
        intercityInfoIOPV.displayDriverProfilePhoto(StringUtil.isEmpty(detailOrderModel.getDriver_avatar()) ? "" : detailOrderModel.getDriver_avatar());
        intercityInfoIOPV.displayDriverPlateNumber(detailOrderModel.getCar_plate());
        intercityInfoIOPV.displayDriverCarType(detailOrderModel.getCar_brand(), detailOrderModel.getCar_color());
        intercityInfoIOPV.displayDriverName(detailOrderModel.getDriver_name());
        intercityInfoIOPV.displayEvaluateStar(detailOrderModel.getDriver_score());
        intercityInfoIOPV.displayDriverOrderCount(detailOrderModel.getDriverCompleteCount());
        intercityInfoIOPV.displayOrderDate(DateUtil.stampToDate(detailOrderModel.getStartTime()));
        intercityInfoIOPV.displayCountAndDistance(detailOrderModel.getPassenger().size(), detailOrderModel.isIsContract());
        intercityInfoIOPV.displayStartLocation(detailOrderModel.getStart_name());
        intercityInfoIOPV.displayEndLocation(detailOrderModel.getArrive_name());
        intercityInfoIOPV.dispalyPassengerPhoneNumber(detailOrderModel.getContact_number());
        intercityInfoIOPV.dispalyPassengerRemark(detailOrderModel.getRemark());
        intercityInfoIOPV.displayPrice(detailOrderModel.getOrder_price());
    }

    private void loadRedPackage() {
        // Result arrives in resultLoadRedPackage, which shows the share dialog.
        presenter.requestLoadRedPackage(uid, token, 3, regionId, commonId);
    }

    public void setIntercityHintMessageUpTv(String hintText) {
        if (intercityHintMessageUpTv != null) {
            // Null or empty text becomes "" so the view is always cleared rather than left stale.
            hintText = StringUtil.isEmpty(hintText) ? "" : hintText;
            intercityHintMessageUpTv.setText(hintText);
        }
    }

    public void setIntercityHintMessageBottomTv(String hintText) {
        if (intercityHintMessageBottomTv != null) {
            hintText = StringUtil.isEmpty(hintText) ? "" : hintText;
            intercityHintMessageBottomTv.setText(hintText);
        }
    }


    @Override
    public void onErrorCode(BaseModel response) {
        super.onErrorCode(response);
    }

    @Override
    public void resultIntercityCancelTrip(String response) {
        // After a successful cancel the detail is reloaded and, when visible, the cancellation
        // screen is opened for result with CANCEL_CODE.
        if (getContext() != null) {
            UIToast.showToast(getContext(), "取消成功！");
        }
        if (getUserVisibleHint()) {
            //重新获取订单详情
            loadDetaild(commonId);
            Intent intent = new Intent(getContext(), IntercityCancelActivity.class);
            intent.putExtra("commonId", commonId);
            startActivityForResult(intent, CANCEL_CODE);
        }
    }

    private static final int CANCEL_CODE = 100;//取消行程的请求码

    @Override
    public void resultCheckRedPackage(RedPackageModel response) {
        // The red-package icon is visible only while the returned package is alive.
        if (response == null) {
            return;
        }
        mRedPackageModel = response;
        if (mRedPackageModel.isIsAlive()) {
            intercityRedPackageIcon.setVisibility(View.VISIBLE);
        } else {
            intercityRedPackageIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void resultLoadRedPackage(RedPackageModel response) {
        if (response == null) {
            return;
        }
        // The dialog is built from the first response only; later taps reuse it.
        if (shareRedPackageDialog == null) {
            shareRedPackageDialog = new ShareRedPackageDialog(getContext(), R.style.ResPermissionDialog, response);
        }
        shareRedPackageDialog.show();
    }

    private void checkRedPackage() {
        // Requests the check only while no result is cached, so repeated status updates do not
        // repeat it.
        if (mRedPackageModel == null) {
            presenter.requestCheckRedPackage(uid, token, 3, regionId, commonId);
        }
    }


    @Override
    public void resultCancelOrderIsForce(CancelOrderIsForceModel response) {
        if (response == null) {
            return;
        }
        mForceModel = response;
        // A new dialog is built for every result, with cancelOrderListener handling its submit
        // button.
        cancelOrderDialog = new CancelOrderDialog(getActivity(), R.style.ResPermissionDialog, mForceModel, cancelOrderListener);
        if (!cancelOrderDialog.isShowing()) {
            cancelOrderDialog.show();
        }
    }

    View.OnClickListener cancelOrderListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Forced cancellation with a payment due opens the pay sheet in penalty mode; every
            // other case cancels at once with the model's cancel price. The dialog is dismissed in
            // both cases.
            if (v.getId() == R.id.cancelOrderSubmitBn) {
                if (mForceModel.isIsForce()) {//是否强制取消？
                    if (mForceModel.isNeedPay()) {//是否需要支付金额？
                        showPayDialog(detailOrderModel, mForceModel, false);
                    } else {
                        cancelOrder("", mForceModel != null ? mForceModel.getCancelPrice() : 0);//不需要的话取消
                    }
                } else {
                    cancelOrder("", mForceModel != null ? mForceModel.getCancelPrice() : 0);//不需要的话取消
                }
                if (cancelOrderDialog != null) {
                    cancelOrderDialog.dismiss();
                }
            }
        }
    };

    /**
     * 取消订单
     *
     * @param reason
     * @param cancelPrice
     */
    private void cancelOrder(String reason, int cancelPrice) {
        // Without force terms the cancel request goes out as not forced with rate 0.
        presenter.requestIntercityCancelTrip(uid, token, commonId, reason, cancelPrice, mForceModel == null ? false : mForceModel.isIsForce(),
                mForceModel == null ? 0 : mForceModel.getCancelRate());
    }

    private void setStatusStr() {
        // Paid orders show the pickup day and time; unpaid ones show a prepay prompt and open the
        // pay sheet each time such a detail arrives.
        if (detailOrderModel.isPay()) {//已付款
            setMapContentString("司机已接单", "司机将在" + detailOrderModel.getStart_day() + detailOrderModel.getPickUpTime() + "去接您", "为保障出行正常，请及时联系司机确认行程",
                    "已付车费" + String.format("%.2f", detailOrderModel.getNeed_price()) + "元", false);
        } else {
            setMapContentString("司机已接单", "请及时预付车费并确认行程", "如未及时预付车费，司机将有权取消订单哦", "继续支付", true);
            showPayDialog(detailOrderModel, mForceModel, true);
        }
    }

    private void setMapContentString(String titleStr, String upHint, String bottomHint, String subStr, boolean isSubmit) {
        ((IntercityOrderDetailsActivity) getActivity()).setTitleView(titleStr);
        // The activity title, submit button and both hints are set together.
        intercityInfoIOPV.displaySubmitContent(subStr, isSubmit);
        setIntercityHintMessageUpTv(upHint);
        setIntercityHintMessageBottomTv(bottomHint);
    }

    private List<EvaluateLabels> evaluateLabels = new ArrayList<>();

    @Override
    public void resultIntercityBalancePay(String response) {
        // A balance payment is confirmed by reloading the detail; the new status redraws the
        // screen.
        loadDetaild(commonId);
    }

    @Override
    public void resultIntercitySubmitEvaluate(String response) {
    }

    @Override
    public void resultPassengerSubmitArrive(String response) {
        // Arrival confirmation is followed by a reload, which moves the screen to the finished
        // state.
        UIToast.showToast(getActivity(), "确认到达目的地");
        loadDetaild(commonId);
    }

    @Override
    public void resultEvaluationLabels(List<EvaluateLabels> response) {
        // The list is reversed before use because the rating handler reads it by rating − 1, so a
        // 3-star choice reads index 2.
        evaluateLabels.clear();
        evaluateLabels.addAll(response);
        Collections.reverse(evaluateLabels);
        showEvaluateDialog();
    }

    @Override
    public void resultIntercityWeCahtPay(WeiChatModel response) {
        if (response == null) {
            return;
        }
        // Routes the returned WeChat parameters to the wallet's WeChat entry screen; the payment
        // outcome comes back as a PayEvent.
        ARouter.getInstance().build("/wallet/wxapi/wXEntryActivity").withParcelable("WEI_CHAT_TOP_UP", response).navigation();
    }

    @Override
    public void resultIntercityAliPay(AliModel response) {
        if (response == null) {
            return;
        }
        ARouter.getInstance().build("/wallet/aliPayActivity").withString("orderInfo", response.getSdk()).navigation();
    }

    @Override
    public void displaySubmitEvaluationResult(double rating) {
        // After a rating is accepted the dialog closes and the detail is reloaded, which moves the
        // order to the rated status.
        if (evaluateDialog != null) {
            evaluateDialog.dismiss();
        }
        UIToast.showToast(getActivity(), getString(R.string.res_evaluate_success));
        intercityInfoIOPV.displaySubmitContent(getString(R.string.res_please_evaluated), true);
        loadDetaild(commonId);
    }

    @Override
    public void displayDriverIMInfo(FastDriverIMModel driverIMModel) {
        // Caches the driver's chat account so the next message tap skips the request.
        this.driverIMModel = driverIMModel;
        driverIMInfo();
    }

    private void driverIMInfo() {
        if (driverIMModel != null) {
            // A missing username is stored as "", which updateUnreadLabelNew then uses as the
            // conversation id.
            String userName = driverIMModel.getUsername() == null ? "" : driverIMModel.getUsername();
            PrefsUtil.setString(getActivity(), "otherId", userName);
            // Driver name and avatar come from detailOrderModel, so a detail must have loaded
            // before the chat opens.
            PrefsUtil.setString(getActivity(), "otherUserName", detailOrderModel.getDriver_name());
            PrefsUtil.setString(getActivity(), "otherNickName", detailOrderModel.getDriver_name());
            PrefsUtil.setString(getActivity(), "otherAvatar", detailOrderModel.getDriver_avatar());
            PrefsUtil.setString(getActivity(), "userId", driverIMModel.getUsername());
            goToIMChat();
        } else {
            UIToast.showToast(getActivity(), getText(R.string.res_im_login_failed));
        }
    }

    @Override
    public void resultIntercityOrderEvaluateInfo(EvaluateLabels response) {
        // Only the latest evaluation is kept, then shown read-only.
        evaluateLabelModels.clear();
        evaluateLabelModels.add(response);
        showEvaluateDialog();
    }

    @Override
    public void resultPassengerNotice(IntercityNoticeModel response) {
        if (response == null) {
            return;
        }
        // The notice text is split on ';'; "a;b;c" becomes three items with ids 0, 1, 2 and
        // positions 1, 2, 3.
        String[] keys = response.getKey().split(";");
        noticeModels.clear();
        IntercityOrderNoticeModel model;
        for (int i = 0; i < keys.length; i++) {
            model = new IntercityOrderNoticeModel();
            model.setId(i);
            model.setPosition(i + 1);
            model.setContent(keys[i]);
            noticeModels.add(model);
        }
        showNoticeDialog();
    }

    private void cancelOrderBalancePay() {
        // Penalty payments pass 3 for balance, as the trip balance payment does; the WeChat and
        // Ali versions pass 2 and 1.
        if (mForceModel != null)
            presenter.requestCancelPriceBalancePay(uid, token, commonId, mForceModel.getCancelPrice(), mForceModel.getCancelNeedPrice(), mForceModel.getCancelRate(), 3);
    }

    /**
     * 微信支付
     *
     */
    private void cancelOrderWeChatPay() {
        if (mForceModel != null)
            presenter.requestCancelPriceWeChatPay(uid, token, commonId, mForceModel.getCancelPrice(), mForceModel.getCancelNeedPrice(), mForceModel.getCancelRate(), 2);
    }

    /**
     * 支付宝支付ali
     */
    private void cancelOrderAliPay() {
        if (mForceModel != null)
            presenter.requestCancelPriceAliPay(uid, token, commonId, mForceModel.getCancelPrice(), mForceModel.getCancelNeedPrice(),
                    mForceModel.getCancelRate(), 1);
    }

    @Override
    public void resultCancelPriceBalancePay(String response) {
        loadDetaild(commonId);
    }

    @Override
    public void resultCancelPriceWeCahtPay(WeiChatModel response) {
        if (response == null) {
            return;
        }
        ARouter.getInstance().build("/wallet/wxapi/wXEntryActivity").withParcelable("WEI_CHAT_TOP_UP", response).navigation();
    }

    @Override
    public void resultCancelPriceAliPay(AliModel response) {
        if (response == null) {
            return;
        }
        ARouter.getInstance().build("/wallet/aliPayActivity").withString("orderInfo", response.getSdk()).navigation();
    }


    private void loadIMAccountAndPass() {
        // First step of the chat flow: fetch the IM account unless cached, then log in through
        // loadDriverAccount.
        if (accountModel == null) {
            presenter.requestIMAccountAndPass(uid, token);
        } else {
            loadDriverAccount();
        }
    }

    @Override
    public void resultIMAccountAndPass(IMAccountModel model) {
        // A null account stops the flow without a message.
        if (model != null) {
            accountModel = model;
            loadDriverAccount();
        }
    }

    //登录聊天服务器
    private void loadDriverAccount() {
        if (getActivity() != null) {
            // Logs into chat through the IM service found by ARouter; on success conversations are
            // loaded and the driver account is fetched, on failure a toast is shown if the
            // fragment is still attached.
            PrefsUtil.setString(getActivity(), "userId", accountModel.getUsername());
        }
        ((ICommonService) ARouter.getInstance().build("/vmim/IMServiceImpl").navigation()).loginIM(accountModel.getUsername(), accountModel.getPassword(), new OnLoginListener() {
            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onSuccess(AAccount account) {
                // 登录聊天服务器成功
                EMClient.getInstance().chatManager().loadAllConversations();
                Log.d("main", "登录聊天服务器成功！");
                loadDriverIMInfo();
            }

            @Override
            public void onError(int code, String error) {
                // 登录聊天服务器失败
                if (getContext() != null) {
                    UIToast.showToast(getContext(), getText(R.string.res_im_login_failed));
                }
            }
        });
    }

    private void goToIMChat() {
        if (driverIMModel != null) {
            // Extra attributes sent with the chat screen carry the order id and the passenger's
            // avatar, nickname and phone from preferences.
            Map<String, String> ext = new HashMap<>();
            ext.put("orderType", String.valueOf(3));
            ext.put("commonId", String.valueOf(commonId));
            ext.put("pAvatar", PrefsUtil.getString(getActivity(), "avatar"));
            ext.put("pNickname", PrefsUtil.getString(getActivity(), "nickName"));
            ext.put("pPhone", PrefsUtil.getString(getActivity(), "userPhone"));
            ARouter.getInstance().build("/vmim/chat/IMChatActivity").
                    withString("mId", driverIMModel.getUsername()).
                    withSerializable("mAttrMap", (Serializable) ext).
                    navigation();
        }
    }

    //获取司机账号信息
    private void loadDriverIMInfo() {
        // Fetches the driver's chat account unless cached; either path ends in driverIMInfo, which
        // opens the chat.
        if (driverIMModel == null) {
            presenter.requestDriverIMInfo(uid, token, commonId, 3);
        } else {
            driverIMInfo();
        }
    }


    @Override
    public void onPassengerProfileClick(View view) {
        // The panel's click ids are tested one by one; each id matches at most one branch.
        int id = view.getId();
        if (id == R.id.intercityOrderProfileCallPhoneLL) {//司机手机号
            callPhone(detailOrderModel.getDriver_phone(), true);
        }
        if (id == R.id.intercityOrderProfileSendMessageLL) {
            // Chat with the driver is refused for cancelled, arrived, finished or rated statuses
            // and for 20; other statuses start the IM login flow.
            int status = detailOrderModel.getOrder_status();
            if (status == 10 || status == 11 || status == 12 || status == 15 || status == 16 || status == 20 || status == 25 ||
                    status == 45 || status == 47 || status == 50) {
                UIToast.showStyleToast(getActivity(), getText(R.string.res_sorry_order_is_not_pending_can_not_contact_driver));
            } else {
                loadIMAccountAndPass();
            }
        }
        if (id == R.id.intercityOrderProfileCallServiceLL) {//客服热线
            callPhone(detailOrderModel.getConsumerHotline(), false);
        }
        if (id == R.id.intercityOrderProfileCostDetailButton) {//详情
            showPriceDetailDialog();
        }
        if (id == R.id.intercityOrderProfileSubmitButton) {//底部按钮
            if (detailOrderModel == null) return;
            // An unpaid order from status 35 to 38 reopens the fare payment sheet.
            if ((detailOrderModel.getOrder_status() == 35 || detailOrderModel.getOrder_status() == 36 ||
                    detailOrderModel.getOrder_status() == 37 || detailOrderModel.getOrder_status() == 38) && !detailOrderModel.isPay()) {
                showPayDialog(detailOrderModel, mForceModel, true);
            }

            if (detailOrderModel.getOrder_status() == 45) {
                showSubmitArriveDialog();//确认到达目的地
            }

            if (detailOrderModel.getOrder_status() == 47) {//评价信息
                // Labels are fetched once; after that the cached list opens the rating dialog
                // directly.
                if (evaluateLabels.size() == 0) {
                    presenter.requestEvaluationLabels(uid, token);
                } else {
                    showEvaluateDialog();
                }
            }
            if (detailOrderModel.getOrder_status() == 50) {//查看评价信息
                loadFastEvaluateData();
            }
        }
        if (id == R.id.intercityAddressInfoProblemIv) {//地址右边的提示图标
            // Notices are requested only while the list is empty; resultPassengerNotice then shows
            // the dialog.
            if (noticeModels.size() == 0) {
                passengerNotice();
            } else {
                showNoticeDialog();
            }
        }
        if (id == R.id.intercityOrderProfileOrderCanceled) {
            Intent intent = new Intent(getActivity(), CancelRuleActivity.class);
            intent.putExtra("commonId", commonId);
            startActivity(intent);
        }
    }

    private void passengerNotice() {
        // Without a detail the notice request uses "0" as the shift id.
        presenter.requestPassengerNotice(uid, token, detailOrderModel == null ? "0" : detailOrderModel.getBanciId(), 2);
    }

    private void showNoticeDialog() {
        // The dialog is built once over noticeModels; later refills of that list show through the
        // same dialog.
        if (noticeDialog == null) {
            noticeDialog = new IntercityOrderNoticeDialog(getContext(), R.style.ResPermissionDialog, noticeModels, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    noticeDialog.dismiss();
                }
            });
        }
        noticeDialog.show();
    }

    private void loadFastEvaluateData() {
        presenter.requestIntercityOrderEvaluateInfo(uid, token, commonId, 3);
    }

    private int selectRatingCount;

    private void showEvaluateDialog() {
        // A new rating sheet is built on every call. For status 50 it shows the stored evaluation
        // read-only; otherwise the rating bar drives the labels, comment box and submit button.
        evaluateDialog = new BottomSheetDialog(getActivity(), R.style.ResBottomSheetDialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.intercity_evaluate_layout, null);
        ImageView intercityEvaluateClose = view.findViewById(R.id.intercityEvaluateClose);
        android.widget.TextView intercityEvaluateSmallTitle = view.findViewById(R.id.intercityEvaluateSmallTitle);
        RatingBar intercityEvaluateRatingBar = view.findViewById(R.id.intercityEvaluateRatingBar);
        GridView intercityEvaluateGridView = view.findViewById(R.id.intercityEvaluateGridView);
        EditText intercityEvaluateContentEditText = view.findViewById(R.id.intercityEvaluateContentEditText);
        Button intercityEvaluateSubmitButton = view.findViewById(R.id.intercityEvaluateSubmitButton);
        android.widget.TextView intercityEvaluateSmallContent = view.findViewById(R.id.intercityEvaluateSmallContent);
        intercityEvaluateContentEditText.setVisibility(View.GONE);
        intercityEvaluateGridView.setVisibility(View.GONE);
        // Read-only mode expects evaluateLabelModels to hold the stored evaluation, as filled by
        // resultIntercityOrderEvaluateInfo.
        if (detailOrderModel.getOrder_status() > 47) {
            intercityEvaluateRatingBar.setmClickable(false);//不可点击
            intercityEvaluateRatingBar.setStar(evaluateLabelModels.get(0).getRank());
            intercityEvaluateSmallTitle.setText(evaluateLabelModels.get(0).getTitle());
            if (evaluateLabelModels.get(0).getLabels() != null) {
                if (evaluateLabelModels.get(0).getLabels().size() > 0) {
                    intercityEvaluateGridView.setVisibility(View.VISIBLE);
                    evaluateLabels.clear();
                    // evaluateLabels is replaced with the single stored evaluation, so size − 1 is
                    // index 0 and the grid shows its labels.
                    evaluateLabels.addAll(evaluateLabelModels);
                    displayFastEvaluateGridView(evaluateLabels.size() - 1, intercityEvaluateGridView);
                } else {
                    intercityEvaluateGridView.setVisibility(View.GONE);
                }
            } else {
                intercityEvaluateGridView.setVisibility(View.GONE);
            }
            intercityEvaluateContentEditText.setVisibility(View.GONE);
            intercityEvaluateSubmitButton.setVisibility(View.GONE);
            if (evaluateLabelModels.get(0).getContent().length() > 0) {
                intercityEvaluateSmallContent.setVisibility(View.VISIBLE);
                intercityEvaluateSmallContent.setText("" + evaluateLabelModels.get(0).getContent());
            } else {
                intercityEvaluateSmallContent.setVisibility(View.GONE);
            }
            intercityEvaluateSubmitButton.setVisibility(View.GONE);
        }

        intercityEvaluateRatingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                // The chosen rating is kept in selectRatingCount for the submit handler.
                selectRatingCount = (int) RatingCount;
                Log.d(TAG, "点击： " + RatingCount);
                if (RatingCount > 0) {
                    // A rating of n reads entry n − 1 of evaluateLabels for its title and label
                    // grid.
                    intercityEvaluateSmallTitle.setText(evaluateLabels.get((int) RatingCount - 1).getTitle());
                    intercityEvaluateSubmitButton.setEnabled(true);
                    intercityEvaluateContentEditText.setVisibility(View.VISIBLE);
                    intercityEvaluateGridView.setVisibility(View.VISIBLE);
                    displayFastEvaluateGridView((int) RatingCount - 1, intercityEvaluateGridView);
                } else {
                    intercityEvaluateSmallTitle.setText(getString(R.string.res_are_you_satisfied_with_this_service));
                    intercityEvaluateSubmitButton.setEnabled(false);
                    intercityEvaluateContentEditText.setVisibility(View.GONE);
                    intercityEvaluateGridView.setVisibility(View.GONE);
                }
            }
        });

        intercityEvaluateClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (evaluateDialog != null) {
                    evaluateDialog.dismiss();
                }
            }
        });

        intercityEvaluateSubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the labels entry of the current rating; the chosen label ids are joined
                // with a trailing comma, so ids 4 and 7 give "4,7,".
                EvaluateLabels evaluateLabelModel = evaluateLabels.get(selectRatingCount - 1);
                StringBuilder labelIds = new StringBuilder();
                for (EvaluateLabels.LabelsBean labelsBean : evaluateLabelModel.getLabels()) {
                    if (labelsBean.isSelect()) {
                        labelIds.append(labelsBean.getId()).append(",");
                    }
                }
                presenter.requestSubmitEvaluation(uid, token, commonId, selectRatingCount, evaluateLabelModel.getId(),
                        intercityEvaluateContentEditText.getText().toString().length() == 0 ? "" : intercityEvaluateContentEditText.getText().toString(),
                        labelIds.toString().length() == 0 ? "" : labelIds.toString(), 3);
            }
        });

        evaluateDialog.setContentView(view);
        evaluateDialog.show();
    }

    private void displayFastEvaluateGridView(final int index, GridView view) {
        // Shows the labels of evaluateLabels[index] as toggle buttons; the selection is stored on
        // each label bean so the submit handler can read it.
        BaseABsListAdapter<EvaluateLabels.LabelsBean> labelBeanBaseABsListAdapter = new BaseABsListAdapter<EvaluateLabels.LabelsBean>(evaluateLabels.get(index).getLabels(), R.layout.common_evaluate_label_item_view) {

            @Override
            protected void cover(BaseAbsListViewHolder holder, final EvaluateLabels.LabelsBean labelsBean, int position) {
                final RadioButton radioButton = (RadioButton) holder.getView(R.id.commonEvaluateLabelButton);
                radioButton.setText(labelsBean.getLabel());
                radioButton.setChecked(labelsBean.isSelect());
                holder.setOnItemChildClickListener(R.id.commonEvaluateLabelButton, new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(View v, int pos) {
                        // Rated orders keep every label unchecked.
                        if (detailOrderModel.getOrder_status() == 50) {
                            radioButton.setChecked(false);
                            return;
                        }
                        // Only the tapped position is toggled; several labels can be selected at
                        // once, and each toggle also changes the text colour.
                        for (int i = 0; i < evaluateLabels.get(index).getLabels().size(); i++) {
                            if (i == pos) {
                                if (evaluateLabels.get(index).getLabels().get(pos).isSelect()) {
                                    radioButton.setChecked(false);
                                    radioButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.res_md_grey_1320));
                                    evaluateLabels.get(index).getLabels().get(pos).setSelect(false);
                                } else {
                                    radioButton.setChecked(true);
                                    evaluateLabels.get(index).getLabels().get(pos).setSelect(true);
                                    radioButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.res_md_green_A500));
                                }
                                notifyDataSetChanged();
                            }
                        }
                    }
                });
            }
        };
        view.setAdapter(labelBeanBaseABsListAdapter);
        labelBeanBaseABsListAdapter.notifyDataSetChanged();
    }

    private BottomSheetDialog evaluateDialog;

    private void showSubmitArriveDialog() {
        // CommonDialog is obtained through getInstance and reconfigured, so it is dismissed first
        // before the new content is set.
        CommonDialog commonDialog = CommonDialog.getInstance().init(getActivity());
        commonDialog.dismiss();
        commonDialog.setContent("行程已结束，确认到达目的地？")
                .setTitle(getResources().getString(R.string.res_like_warm_and_prompt_without_colon))
                .setOnPositiveClickListener("确认", new OnPositiveClickListener<CommonDialog>() {
                    @Override
                    public void onClick(CommonDialog dialog, View view) {
                        dialog.dismiss();
                        passengerSubmitArrive();
                    }
                }).setOnNegativeClickListener(R.string.res_cancel, new OnNegativeClickListener<CommonDialog>() {
            @Override
            public void onClick(CommonDialog dialog, View view) {
                dialog.dismiss();
            }
        }).show();
    }

    private void passengerSubmitArrive() {
        presenter.requestPassengerSubmitArrive(uid, token, String.valueOf(commonId));
    }

    //打电话
    private void callPhone(final String phoneNumber, final boolean isTrue) {
        // Dialing needs the phone permission, requested with code 106; denial does nothing.
        PermissionUtil.getInstance().init(this).checkPermissions(new OnPermissionRequestListener() {
            @Override
            public void OnPermissionRequestSuccess(int[] grantResults) {
                if (detailOrderModel != null) {
                    if (isTrue) {
                        // The driver's number is offered only from status 30 up to 44, for example
                        // 40 dials and 45 shows a toast; the hotline is always offered.
                        if (detailOrderModel.getOrder_status() >= 30 && detailOrderModel.getOrder_status() < 45) {
                            callPhone(phoneNumber);
                        } else {
                            UIToast.showToast(getContext(), "行程已结束，不可联系司机，如有需要，请联系客服！");
                        }
                    } else {
                        callPhone(phoneNumber);
                    }
                }
            }

            @Override
            public void OnPermissionRequestFailed(int[] grantResults, Map<Integer, List<String>> deniedPermissions) {

            }
        }, 106).requestCall();

    }

    private void callPhone(final String phoneNumber) {
        // Shows the number in a confirm dialog and dials only after the positive button.
        CommonDialog commonDialog = CommonDialog.getInstance().init(getContext());
        commonDialog.dismiss();
        commonDialog.setContent(phoneNumber).setTitle("温馨提示")
                .setOnPositiveClickListener("确认拨打", (dialog, view) -> {
                    commonDialog.dismiss();
                    PhoneUtils.newInstance().init(getContext()).callPhone(phoneNumber);
                }).setOnNegativeClickListener(R.string.res_cancel_call, (dialog, view) -> dialog.dismiss()).show();
    }

    private void showPriceDetailDialog() {
        if (priceDetailDialog == null) {
            // The dialog is reused but its content is re-inflated on every open, so the prices
            // reflect the current detail.
            priceDetailDialog = new BottomSheetDialog(getContext());
        }
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.intercity_price_detail_view, null);
        findPriceDetailView(contentView);
        priceDetailDialog.setContentView(contentView);
        if (!priceDetailDialog.isShowing())
            priceDetailDialog.show();
    }

    private void findPriceDetailView(View view) {
        ConstraintLayout intercityDetailCL = view.findViewById(R.id.intercityDetailCL);
        intercityDetailCL.setVisibility(View.VISIBLE);
        ImageView intercityPriceDetailDismissIv = view.findViewById(R.id.intercityPriceDetailDismissIv);
        intercityPriceDetailDismissIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (priceDetailDialog != null)
                    priceDetailDialog.dismiss();
            }
        });
        android.widget.TextView intercityBasePriceTv = view.findViewById(R.id.intercityBasePriceTv);
        LinearLayout intercityPassengerNumLL = view.findViewById(R.id.intercityPassengerNumLL);
        android.widget.TextView intercityPassengersNumTv = view.findViewById(R.id.intercityPassengersNumTv);
        // Contract orders show the unit price as a flat "元" amount and hide the passenger count;
        // others show it per person with the count.
        if (detailOrderModel.isIsContract()) {
            intercityBasePriceTv.setText(String.format("%.2f", detailOrderModel.getUnit_price()) + "元");
            intercityPassengerNumLL.setVisibility(View.GONE);
        } else {
            intercityBasePriceTv.setText(String.format("%.2f", detailOrderModel.getUnit_price()) + "元/人");
            intercityPassengerNumLL.setVisibility(View.VISIBLE);
            intercityPassengersNumTv.setText(detailOrderModel.getPassenger_number() + "人");
        }
        android.widget.TextView intercityCouponTv = view.findViewById(R.id.intercityCouponTv);
        // When gift money was used the coupon row shows the gift amount; otherwise it shows
        // coupon_price.
        if (detailOrderModel.getUsedGiftMoney()) {
            intercityCouponTv.setText(String.format("%.2f", NumberOperateUtil.returnMoneyDouble(detailOrderModel.getGiftsMoney().intValue()))
                    + "元");
        } else {
            intercityCouponTv.setText(String.format("%.2f", detailOrderModel.getCoupon_price()) + "元");
        }
        android.widget.TextView intercityNightPriceTv = view.findViewById(R.id.intercityNightPriceTv);
        // A non-positive overflow price is shown as "0.00元".
        if (detailOrderModel.getOverflowPrice() > 0) {
            intercityNightPriceTv.setText(String.format("%.2f", NumberOperateUtil.returnMoneyDouble(detailOrderModel.getOverflowPrice())) + "元");
        } else {
            intercityNightPriceTv.setText("0.00元");
        }
    }


    // 地图上移动的车辆标记
    private Marker mMoveMarker;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.commonSafeCenterButton) {
            // The safe center gets the order status mapped through OrderFactory, and empty driver
            // fields when no detail has loaded yet.
            int orderStatus = OrderFactory.getInstance().getCityOrder().getStatus(detailOrderModel == null ? 0 : detailOrderModel.getOrder_status());
            ARouter.getInstance().build("/personalCenter/PersonalSafeCenterActivity").
                    withInt("takeKind", takeKind).
                    withInt("orderId", commonId).
                    withInt("orderStatus", orderStatus).
                    withString("driverName", detailOrderModel == null ? "" : detailOrderModel.getDriver_name())
                    .withString("carPlate", detailOrderModel == null ? "" : detailOrderModel.getCar_plate())
                    .withString("carModel", detailOrderModel == null ? "" : detailOrderModel.getCar_brand())
                    .withParcelable("startAddress", locationAddressModel)
                    .withParcelable("locationAddressModel", locationAddressModel).navigation();
        }
        if (id == R.id.intercityMapLocation) {
            // The button zooms to the route when one is drawn; otherwise it centres on the cached
            // location, if there is one.
            if (routeOverlay != null) {
                routeOverlay.zoomToSpan();
            } else if (locationAddressModel.getLocationEvent() != null) {
                goCenterMap(locationAddressModel.getLocationEvent().getLongitude(),
                        locationAddressModel.getLocationEvent().getLatitude(), true);
            }
        }
        if (id == R.id.intercityRedPackageIcon) {
            // Opening the red package always requests it again; the share dialog appears when the
            // response arrives.
            loadRedPackage();
        }
    }

    private void cancelOrderIsForce() {
        presenter.requestCancelOrderIsForce(uid, token, commonId);
    }

    private void showPayDialog(final IntercityOrderDetailModel detailOrderModel, final CancelOrderIsForceModel forceModel, final boolean isTrip) {
        // A new dialog is built on every call, after the old one is dismissed. The pay view fields
        // then point at the newest dialog, which payClick and resultIntercityChooseCouponPrice
        // update.
        hidePayDialog();
        payDialog = new BottomSheetDialog(getContext());
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.intercity_pay_layout, null);
        intercityPayPriceTv = contentView.findViewById(R.id.intercityPayPriceTv);
        intercityPayTitleTv = contentView.findViewById(R.id.intercityPayTitleTv);
        LinearLayout intercityPayWalletLl = contentView.findViewById(R.id.intercityPayWalletLl);
        intercityPayWalletLl.setOnClickListener(payClick);
        intercityPayWalletTv = contentView.findViewById(R.id.intercityPayWalletTv);
        intercityPayCouponPriceBn = contentView.findViewById(R.id.intercityPayCouponPriceBn);
        intercityPayCouponPriceBn.setOnClickListener(payClick);
        intercityPayWalletStateTv = contentView.findViewById(R.id.intercityPayWalletStateTv);
        intercityPayWalletStateRb = contentView.findViewById(R.id.intercityPayWalletStateRb);
        intercityPayWalletStateRb.setOnClickListener(payClick);
        intercityPayAliRb = contentView.findViewById(R.id.intercityPayAliRb);
        intercityPayAliLl = contentView.findViewById(R.id.intercityPayAliLl);
        intercityPayAliLl.setOnClickListener(payClick);
        intercityPayAliRb.setOnClickListener(payClick);
        intercityPayWeChatRb = contentView.findViewById(R.id.intercityPayWeChatRb);
        intercityPayWeChatRb.setOnClickListener(payClick);
        intercityPayBn = contentView.findViewById(R.id.intercityPayBn);
        intercityPayWeChatLl = contentView.findViewById(R.id.intercityPayWeChatLl);
        intercityPayWeChatLl.setOnClickListener(payClick);
        intercityPayBn.setOnClickListener(payClick);
        ImageView intercityPayDeleteIv = contentView.findViewById(R.id.intercityPayDeleteIv);
        intercityPayDeleteIv.setOnClickListener(payClick);
        // The coupon and gift area is hidden in penalty mode.
        final ConstraintLayout discountLayout = contentView.findViewById(R.id.discountConstraintLayout);

        intercityPayGivingRadioButton = contentView.findViewById(R.id.intercityPayGivingRadioButton);
        // The listener is attached before the checked state is set below, so checking it there
        // already triggers a price recalculation in trip mode.
        intercityPayGivingRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isUseGiftsMoney = isChecked;
                if (isTrip) {
                    if (isChecked) {
                        couponPrice(0, 0, true);
                    } else {
                        couponPrice(0, 0, false);
                    }
                }
            }
        });
        ImageView intercityPayGivingIcon = contentView.findViewById(R.id.intercityPayGivingIcon);
        TextView intercityPayGivingLabel = contentView.findViewById(R.id.intercityPayGivingLabel);
        TextView intercityPayGivingTv = contentView.findViewById(R.id.intercityPayGiving);
        RelativeLayout intercityPayGivingRadioButtonLayout = contentView.findViewById(R.id.intercityPayGivingRadioButtonLayout);
        intercityPayGivingRadioButtonLayout.setOnClickListener(payClick);
        //礼金是否为0
        if (detailOrderModel.getGiftsMoney().intValue() > 0) {
            // The gift-money row appears only when the order has gift money, and starts checked if
            // the order already used it.
            intercityPayGivingIcon.setVisibility(View.VISIBLE);
            intercityPayGivingLabel.setVisibility(View.VISIBLE);
            intercityPayGivingTv.setVisibility(View.VISIBLE);
            intercityPayGivingRadioButtonLayout.setVisibility(View.VISIBLE);
            intercityPayGivingTv.setText("¥" + String.format("%.2f", NumberOperateUtil.returnMoneyDouble(detailOrderModel.getGiftsMoney().intValue())));
            if(detailOrderModel.getUsedGiftMoney()){
                intercityPayGivingRadioButton.setChecked(true);
            }else {
                intercityPayGivingRadioButton.setChecked(false);
            }
        } else {
            intercityPayGivingIcon.setVisibility(View.GONE);
            intercityPayGivingLabel.setVisibility(View.GONE);
            intercityPayGivingTv.setVisibility(View.GONE);
            intercityPayGivingRadioButtonLayout.setVisibility(View.GONE);
        }
        if (isTrip) {//行程费用
            intercityPayPriceTv.setText(String.format("%.2f", detailOrderModel.getNeed_price()));
            intercityPayTitleTv.setText("行程支付");
            intercityPayWalletTv.setText("剩余：¥" + String.format("%.2f", detailOrderModel.getWalletYuan()));
            // The wallet is scaled by 100 and rounded, so 12.34 counts as 1234. It is compared
            // with need_price × 100, so 12.10 becomes 1210.
            int mWalletPrice = (int) Math.round(detailOrderModel.getWalletYuan().doubleValue() * 100);
            intercityPayBn.setText("在线支付" + String.format("%.2f", detailOrderModel.getNeed_price()) + "元");
            if (detailOrderModel.getCoupon_price() > 0) {
                useCoupon = 1;
                intercityPayCouponPriceBn.setText("优惠券已抵扣" + String.format("%.2f",detailOrderModel. getCoupon_price()) + "元");
            } else {
                useCoupon = 0;
                intercityPayCouponPriceBn.setText("暂无可用优惠券");
            }
            // A zero fare leaves only the wallet option, checked, and makes the Ali and WeChat
            // rows unclickable.
            if(detailOrderModel.getNeed_price().doubleValue()==0){//等于0
                intercityPayWalletStateRb.setVisibility(View.VISIBLE);
                intercityPayWalletStateRb.setChecked(true);
                intercityPayAliRb.setVisibility(View.GONE);
                intercityPayAliLl.setClickable(false);
                intercityPayWeChatRb.setVisibility(View.GONE);
                intercityPayWeChatLl.setClickable(false);
            }else if (mWalletPrice > 0 && !(mWalletPrice < detailOrderModel.getNeed_price() * 100)) {//余额充足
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
            // Marks the sheet as trip payment, which payClick reads to choose trip or penalty
            // payment.
            isPay = true;
        } else {//违约金支付
            discountLayout.setVisibility(View.GONE);
            intercityPayPriceTv.setText(String.format("%.2f", NumberOperateUtil.returnMoneyDouble(forceModel.getCancelNeedPrice())));
            intercityPayTitleTv.setText("违约金支付");
            intercityPayWalletTv.setText("剩余：¥" + String.format("%.2f", detailOrderModel.getWalletYuan()));
            int cancelWalletPrice = forceModel.getWalletMoney() * 100;
            intercityPayBn.setText("在线支付" + String.format("%.2f", NumberOperateUtil.returnMoneyDouble(forceModel.getCancelNeedPrice())) +
                    "元");
            // In penalty mode the wallet amount (yuan) is scaled by 100 to compare with
            // cancelNeedPrice (fen).
            if (cancelWalletPrice > 0 && !(cancelWalletPrice < forceModel.getCancelNeedPrice())) {//余额充足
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
            // Marks the sheet as a penalty payment for payClick.
            isPay = false;
        }
        payDialog.setContentView(contentView);
        if (!payDialog.isShowing()) {
            payDialog.show();
        }
    }

    android.widget.TextView intercityPayTitleTv = null;
    android.widget.TextView intercityPayWalletTv = null;
    android.widget.TextView intercityPayWalletStateTv = null;
    private RadioButton intercityPayWalletStateRb;
    private RadioButton intercityPayAliRb;
    LinearLayout intercityPayWeChatLl = null;
    private LinearLayout intercityPayAliLl;
    private RadioButton intercityPayWeChatRb;
    private Button intercityPayBn;
    private android.widget.TextView intercityPayPriceTv;
    private RadioButton intercityPayGivingRadioButton;
    private net.qiujuer.genius.ui.widget.Button intercityPayCouponPriceBn;
    private boolean isPay = true;

    /**
     * The three payment options act as one group by hand: any tap on a row or its radio unchecks
     * the other two.
     */
    View.OnClickListener payClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.intercityPayWalletLl || id == R.id.intercityPayWalletStateRb) {
                intercityPayWalletStateRb.setChecked(true);
                intercityPayAliRb.setChecked(false);
                intercityPayWeChatRb.setChecked(false);
            }
            if (id == R.id.intercityPayAliLl || id == R.id.intercityPayAliRb) {
                intercityPayWalletStateRb.setChecked(false);
                intercityPayAliRb.setChecked(true);
                intercityPayWeChatRb.setChecked(false);
            }
            if (id == R.id.intercityPayWeChatLl || id == R.id.intercityPayWeChatRb) {
                intercityPayWalletStateRb.setChecked(false);
                intercityPayAliRb.setChecked(false);
                intercityPayWeChatRb.setChecked(true);
            }

            //确认支付
            if (id == R.id.intercityPayBn) {
                // Whichever method is checked pays the trip fare when no force terms exist or the
                // sheet is in trip mode, and the penalty only when the terms require payment; the
                // sheet closes afterwards.
                if (intercityPayWalletStateRb.isChecked()) {
                    if (mForceModel==null||isPay) {//判断是否是违约金支付
                        intercityBalancePay();
                    }else {
                        if (mForceModel.isNeedPay()) {//是否需要支付金额？
                            cancelOrderBalancePay();
                        }else {
                            intercityBalancePay();
                        }
                    }
                }
                if (intercityPayAliRb.isChecked()) {
                    if (mForceModel==null||isPay) {//判断是否是违约金支付
                        payAli();
                    }else {
                        if (mForceModel.isNeedPay()) {//是否需要支付金额？
                            cancelOrderAliPay();
                        }else {
                            payAli();
                        }
                    }
                }
                if (intercityPayWeChatRb.isChecked()) {
                    if (mForceModel==null||isPay) {//判断是否是违约金支付
                        payWeChat();
                    }else {
                        if (mForceModel.isNeedPay()) {//是否需要支付金额？
                            cancelOrderWeChatPay();
                        }else {
                            payWeChat();
                        }
                    }
                }
                hidePayDialog();
            }//关闭窗口
            if (id == R.id.intercityPayDeleteIv) {
                hidePayDialog();
            }
            if (id == R.id.intercityPayCouponPriceBn) {
                if (detailOrderModel == null) return;
                // Without a location model, a cached location is used when present; otherwise
                // location permission is requested (code 101) and event 2003 posted, and the
                // picker then opens with a null model.
                if (locationAddressModel == null) {
                    if (GDAMapUtil.getInstance().init(getContext()).getCacheLocation() == null) {
                        PermissionUtil.getInstance().init(this).checkPermissions(new OnPermissionRequestListener() {
                            @Override
                            public void OnPermissionRequestSuccess(int[] grantResults) {
                                EventBus.getDefault().post(new CommonEvent<>(2003));
                            }

                            @Override
                            public void OnPermissionRequestFailed(int[] grantResults, Map<Integer, List<String>> deniedPermissions) {
                            }
                        }, 101).requestLocation();
                    } else {
                        locationAddressModel = new AddressModel();
                        locationAddressModel.setLocationEvent(GDAMapUtil.getInstance().init(getContext()).getCacheLocation());
                    }
                }
                // The order amount is the fare × 100 as an int; 12.50 is sent as 1250.
                ARouter.getInstance().build("/wallet/walletPickupCouponsActivity").withInt("orderKind", 3).
                        withInt("orderId", detailOrderModel == null ? 0 : Integer.parseInt(detailOrderModel.getCommonId())).
                        withInt("orderAmount", detailOrderModel == null ? 0 : Double.valueOf(detailOrderModel.getNeed_price() * 100).intValue()).withParcelable("locationAddressModel", locationAddressModel).navigation();
            }
            // Tapping the gift row flips the radio, whose listener keeps isUseGiftsMoney in step
            // and recalculates the price.
            if(id == R.id.intercityPayGivingRadioButtonLayout&&getUserVisibleHint()){
                if(isUseGiftsMoney){
                    intercityPayGivingRadioButton.setChecked(false);
                }else {
                    intercityPayGivingRadioButton.setChecked(true);
                }
            }

        }
    };

    /**
     * Only dismisses; showPayDialog builds a new sheet next time.
     */
    private void hidePayDialog() {
        if (payDialog != null) {
            payDialog.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void receiveCouponEvent(CommonEvent event) {
        // Event 2040 carries the coupon chosen in the picker, or null when none was chosen.
        if (event.getId() == 2040) {
            if (event.getData() != null) {
                CommonCouponModel couponModel = (CommonCouponModel) event.getData();
                couponId = couponModel.getCouponId();
                useCoupon = 1;
                if (intercityPayGivingRadioButton != null) {
                    // A coupon and gift money are not combined: the gift radio is unchecked, which
                    // in trip mode also sends its own recalculation, before the coupon price is
                    // requested.
                    intercityPayGivingRadioButton.setChecked(false);
                    couponPrice(useCoupon, couponModel.getCouponId(), false);
                }
            } else {
                // With no coupon chosen the price is recalculated without a coupon, even if no pay
                // sheet was ever built.
                useCoupon = 0;
                couponPrice(useCoupon, 0, false);
            }
        }
    }

    /**
     * Mirrors the gift radio's checked state for the gift-row toggle.
     */
    private boolean isUseGiftsMoney = false;//是否使用礼金

    /**
     * Asks the presenter for the price after a coupon or gift change; the answer arrives in
     * resultIntercityChooseCouponPrice.
     */
    private void couponPrice(int useCoupon, int couponId, boolean isGiving) {
        presenter.requestIntercityChooseCouponPrice(uid, token, commonId, useCoupon, couponId, isGiving);
    }

    @Override
    public void resultIntercityChooseCouponPrice(IntercityCouponModel response) {
        if (response == null) {
            return;
        }
        // The returned coupon id is stored before the visibility checks, so later payments use it
        // even when the sheet is not updated.
        couponId = response.getCouponId();
        if (detailOrderModel == null) return;
        // The sheet is updated only while a pay sheet exists and the fragment is visible.
        if (!getUserVisibleHint()) return;
        if (intercityPayPriceTv != null) {
            //返回值
            intercityPayPriceTv.setText(String.format("%.2f", NumberOperateUtil.returnMoneyDouble(response.getNeedPrice().intValue())));
            if (response.getCouponPrice().intValue() <= 0) {
                intercityPayCouponPriceBn.setText("不使用");
            } else {
                intercityPayCouponPriceBn.setText("优惠券已抵扣" + String.format("%.2f", NumberOperateUtil.returnMoneyDouble(response.getCouponPrice().intValue())) + "元");
            }
            intercityPayBn.setText("在线支付" + String.format("%.2f", NumberOperateUtil.returnMoneyDouble(response.getNeedPrice().intValue())) + "元");
            // The wallet is scaled by 100 and rounded, while the need price is compared as
            // returned; a wallet of 3.20 becomes 320 and covers a need price of 300.
            int mWalletPrice = (int) Math.round(response.getWalletMoney().doubleValue() * 100);
            if(response.getNeedPrice().intValue() == 0){//需付金额为0
                intercityPayWalletStateRb.setVisibility(View.VISIBLE);
                intercityPayWalletStateRb.setChecked(true);
                intercityPayAliRb.setVisibility(View.GONE);
                intercityPayAliLl.setClickable(false);
                intercityPayWeChatRb.setVisibility(View.GONE);
                intercityPayWeChatLl.setClickable(false);
            }else {
                // A sufficient wallet restores all three options with the wallet checked;
                // otherwise the wallet radio is hidden and Ali is checked.
                if (mWalletPrice > 0 && mWalletPrice >= response.getNeedPrice().intValue()) {//余额充足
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
                    intercityPayAliRb.setVisibility(View.VISIBLE);
                    intercityPayWeChatRb.setVisibility(View.VISIBLE);
                    intercityPayAliRb.setChecked(true);
                }
                // Re-enables the Ali and WeChat rows that a zero price may have disabled.
                intercityPayAliLl.setClickable(true);
                intercityPayWeChatLl.setClickable(true);
            }
        }
    }

    /**
     * The use-coupon flag is derived from couponId, 0 meaning none, and the gift flag from the
     * radio; nothing is sent until a pay sheet has been built at least once.
     */
    private void intercityBalancePay() {
        int useCoupon = couponId == 0 ? 0 : 1;
        if (intercityPayGivingRadioButton != null)
            presenter.requestIntercityBalancePay(uid, token, 3, "" + commonId, useCoupon, couponId, intercityPayGivingRadioButton.isChecked());
    }

    private void payWeChat() {
        int useCoupon = couponId == 0 ? 0 : 1;
        if (intercityPayGivingRadioButton != null)
            presenter.requestIntercityWeCahtPay(uid, token, 2, String.valueOf(commonId), useCoupon, couponId, intercityPayGivingRadioButton.isChecked());
    }

    private void payAli() {
        int useCoupon = couponId == 0 ? 0 : 1;
        if (intercityPayGivingRadioButton != null)
            presenter.requestIntercityAliPay(uid, token, 1, String.valueOf(commonId), useCoupon, couponId, intercityPayGivingRadioButton.isChecked());
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void receiveMessageEvent(CommonEvent<MessageEvent> event) {
        if (event.getId() == 2041) {
            // Event 2041 holds a service notification; a non-null one reloads the detail while the
            // fragment is visible.
            MessageEvent data = messageEvent = event.getData();
            notificationMessage = (ServiceNotificationMessage) data.getData();
            if (notificationMessage == null) return;
            if (getUserVisibleHint()) {
                loadDetaild(commonId);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void receivePayEvent(PayEvent event) {
        // 2009 reloads the detail after a payment succeeds; 2010 and 2011 only show the failed and
        // cancelled toasts.
        switch (event.getResultCode()) {
            case 2009:
                // Without a detail the success is reported as a network error instead.
                if (detailOrderModel == null) {
                    UIToast.showToast(getActivity(), "网络波动异常，请稍后重试！");
                    return;
                }
                UIToast.showToast(getActivity(), getText(R.string.res_pay_success));
                if (getUserVisibleHint()) {
                    loadDetaild(commonId);
                }
                break;
            case 2010:
                UIToast.showToast(getActivity(), getText(R.string.res_pay_failed));
                break;
            case 2011:
                UIToast.showToast(getActivity(), getText(R.string.res_pay_cancel));
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void receiveLocationEvent(CommonEvent<TrackEvent> event) {
        if (event.getId() == 2023) {
            // Each non-empty batch is appended to the shared queue, the car marker is created if
            // missing, and the first batch after clearMap redraws the pickup route from the
            // batch's first point.
            trackEventsTemp = event.getDataS();
            if (trackEventsTemp != null && trackEventsTemp.size() > 0) {
                trackEventsTemp1.addAll(trackEventsTemp);
                addCarMarker();
                // Only up to status 38 does the route start at the car; afterwards it stays pickup
                // to destination.
                if (detailOrderModel.getOrder_status() <= 38) {
                    if (addCar) {
                        double lon = trackEventsTemp.get(0).getLongitude();
                        double lat = trackEventsTemp.get(0).getLatitude();
                        setMapStartAndArriveLocation(detailOrderModel, lat, lon);
                        addCar = false;
                    }
                }
                // Every non-empty batch queues another animation pass over the shared queue; the
                // passes run one at a time on moveExecutor.
                carMove();
            }
        } else if (event.getId() == 3001) {
            // Event 3001 queries the cancellation terms, whose result opens the cancel dialog.
            cancelOrderIsForce();//查询是否强制取消订单
        }
    }

    /**
     * Copy-on-write list, so the main thread can append batches while the executor thread reads
     * and removes points.
     */
    private List<TrackEvent> trackEventsTemp1 = new CopyOnWriteArrayList<>();
    /**
     * Latest track batch only; addCarMarker and getAngle(int) read it.
     */
    private List<TrackEvent> trackEventsTemp;

    private void addCarMarker() {
        double lon;
        double lat;
        LatLng carLatLng;
        // Places the car at the first point of the latest batch.
        if (trackEventsTemp != null && trackEventsTemp.size() > 0) {
            lon = trackEventsTemp.get(0).getLongitude();
            lat = trackEventsTemp.get(0).getLatitude();
            carLatLng = new LatLng(lat, lon);
            if (mMoveMarker == null) {
                MarkerOptions options = new MarkerOptions()
                        .flat(true)
                        .anchor(0.5f, 0.5f)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.res_white_car))
                        .position(carLatLng)
                        .rotate(trackEventsTemp.size() > 1 ? (float) getAngle(0) : 0);
                // The car marker is created only while mMoveMarker is null, that is, once after
                // each clearMap or reference reset. It is flat and anchored at its centre, and it
                // starts rotated toward the second point of the latest batch, if it has one.
                mMoveMarker = (Marker) (mBaidumap.addOverlay(options));
            }
        }
    }

    /**
     * 根据轨迹点下标计算该点到下一点的旋转角度
     */
    private double getAngle(int index) {
        // Needs a following point; addCarMarker only calls it when the batch has at least two.
        if (index + 1 >= trackEventsTemp.size()) {
            throw new RuntimeException("index out of bonds");
        }
        double startLon = trackEventsTemp.get(index).getLongitude();
        double startLat = trackEventsTemp.get(index).getLatitude();
        double endLon = trackEventsTemp.get(index + 1).getLongitude();
        double endLat = trackEventsTemp.get(index + 1).getLatitude();
        return getAngle(new LatLng(startLat, startLon), new LatLng(endLat, endLon));
    }

    /**
     * True after clearMap until the first track batch has redrawn the route from the car.
     */
    private boolean addCar = true;
    /**
     * Step length of the animation in degrees along the segment.
     */
    private double DISTANCE = 0.00002;//滑动距离
    /**
     * Milliseconds between animation steps; about 16 steps a second, so a due-north segment of
     * 0.0002 degrees takes about ten steps, roughly 0.6 s.
     */
    private int TIME_INTERVAL = 60;

    /**
     * One thread, so animation passes run one after another rather than moving the marker at once.
     */
    private final ExecutorService moveExecutor = Executors.newSingleThreadExecutor();

    // 移动到下一个点
    private void carMove() {
        //开启一个移动的线程
        moveExecutor.execute(new Runnable() {
            public void run() {
                // Each pass animates the marker along one segment between consecutive queued
                // points in trackEventsTemp1, which receiveLocationEvent keeps appending to. A
                // segment needs two points, hence size() - 1. The segment's start point is removed
                // once its animation ends, so the next segment starts at the same index.
                for (int i = 0; i < trackEventsTemp1.size() - 1; i++) {
                    try {

                        double startLon = 0;
                        double startLat = 0;
                        double endlat = 0;
                        double endLon = 0;
                        startLon = trackEventsTemp1.get(i).getLongitude();
                        startLat = trackEventsTemp1.get(i).getLatitude();
                        endLon = trackEventsTemp1.get(i + 1).getLongitude();
                        endlat = trackEventsTemp1.get(i + 1).getLatitude();

                        // 起始点，终点坐标
                        final LatLng startPoint = new LatLng(startLat, startLon);
                        final LatLng endPoint = new LatLng(endlat, endLon);
                        // Snaps the marker to the segment start before stepping, and rotates it
                        // toward the segment end on the main thread.
                        mMoveMarker.setPosition(startPoint);
                        mHandler.post(new Runnable() {
                            public void run() {
                                if (mMapView == null || mMoveMarker == null)
                                    return;
                                mMoveMarker.setRotate((float) getAngle(startPoint, endPoint));
                            }
                        });
                        // Slope, direction flags and intercept describe the segment as latitude =
                        // slope × longitude + intercept; the signs of the step distances follow
                        // the direction of travel.
                        double slop = getSlope(startPoint, endPoint);
                        // 是不是正向的标示
                        boolean isYReverse = (startPoint.latitude > endPoint.latitude);
                        boolean isXReverse = (startPoint.longitude > endPoint.longitude);
                        double intercept = getInterception(slop, startPoint);
                        double xMoveDistance = isXReverse ? getXMoveDistance(slop) : -1 * getXMoveDistance(slop);
                        double yMoveDistance = isYReverse ? getYMoveDistance(slop) : -1 * getYMoveDistance(slop);
                        // The loop runs until the latitude (or, for a horizontal segment, the
                        // longitude) passes the end point; for a sloped segment k never changes,
                        // so only the latitude test can end it.
                        for (double j = startPoint.latitude, k = startPoint.longitude; !((j > endPoint.latitude) ^ isYReverse)
                                && !((k > endPoint.longitude) ^ isXReverse); ) {

                            LatLng latLng = null;
                            // Vertical segment: longitude fixed, latitude stepped.
                            if (slop == Double.MAX_VALUE) {
                                latLng = new LatLng(j, k);
                                j -= yMoveDistance;
                            } else if (slop == 0.0) {
                                // Horizontal segment: latitude fixed, longitude stepped inside the
                                // constructor call.
                                latLng = new LatLng(j, k -= xMoveDistance);
                            } else {
                                // Sloped segment: latitude is stepped and longitude solved from
                                // the line; with slope 0.5 and intercept −30, latitude 30.00001
                                // gives longitude 120.00002.
                                latLng = new LatLng(j, (j - intercept) / slop);
                                j -= yMoveDistance;
                            }
                            // A point at exactly 0,0 is skipped without an update or a pause.
                            if ((latLng.latitude == 0 && latLng.longitude == 0)) {
                                continue;
                            }
                            final LatLng finalLatLng = latLng;
                            // Position updates go through mHandler and are dropped once the view
                            // or marker is gone.
                            mHandler.post(new Runnable() {
                                public void run() {
                                    if (mMapView == null || mMoveMarker == null)
                                        return;
                                    if (finalLatLng != null) {
                                        mMoveMarker.setPosition(finalLatLng);
                                    }
                                }
                            });
                            try {
                                // 每一步之间的间隔
                                Thread.sleep(TIME_INTERVAL);
                            } catch (InterruptedException ex) {
                                ex.printStackTrace();
                            }
                        }
                    } catch (Exception ex) {
                        // A failing segment is logged and the pass goes on to the next segment.
                        ex.printStackTrace();

                    }
                    // Removes the finished start point and steps i back; with queue A, B, C the
                    // pass animates A→B, then B→C, and leaves C as the start for the next batch.
                    trackEventsTemp1.remove(i--);
                }
            }
        });
    }

    /**
     * 根据斜率、步长计算每次在经度方向移动的距离
     *
     * @param slop
     * @return
     */
    private double getXMoveDistance(double slop) {
        // Axis-aligned segments step the full DISTANCE.
        if (slop == Double.MAX_VALUE || slop == 0) {
            return DISTANCE;
        }
        // Longitude part of a DISTANCE step along the line; slope 0.5 gives 0.00004 / √5 ≈
        // 0.0000179.
        return Math.abs((DISTANCE * 1 / slop) / Math.sqrt(1 + 1 / (slop * slop)));
    }

    /**
     * 根据斜率、步长计算每次移动的距离
     *
     * @param slop
     * @return
     */
    private double getYMoveDistance(double slop) {
        // Axis-aligned segments step the full DISTANCE.
        if (slop == Double.MAX_VALUE || slop == 0) {
            return DISTANCE;
        }
        // Latitude part of the same step; slope 0.5 gives 0.00001 / √1.25 ≈ 0.0000089, and
        // together with the longitude part the step length is 0.00002.
        return Math.abs((DISTANCE * slop) / Math.sqrt(1 + slop * slop));
    }

    /**
     * 根据两点算取截距
     *
     * @param slop
     * @param startPoint
     * @return
     */
    private double getInterception(double slop, LatLng startPoint) {
        double intercept = 0;
        double b;
        // Intercept b of latitude = slope × longitude + b; a start at latitude 30, longitude 120
        // with slope 0.5 gives b = −30.
        b = startPoint.latitude - slop * startPoint.longitude;
        intercept = b;
        return intercept;
    }

    /**
     * 算取两点之间的旋转角度
     *
     * @param beginPoint
     * @param endPoint
     * @return
     */
    private double getAngle(LatLng beginPoint, LatLng endPoint) {
        if (beginPoint == null)
            return 0;
        // Marker rotation in degrees with 0 meaning due north: north 0, south 180, east −90, west
        // 90.
        double slop = getSlope(beginPoint, endPoint);
        double rotate = 0;
        // 如果斜率不存在
        if (slop == Double.MAX_VALUE) {
            if (endPoint.latitude > beginPoint.latitude) {
                return 0;
            } else {
                return 180;
            }
        }
        // 斜率为0
        if (slop == 0.0) {
            if (endPoint.longitude > beginPoint.longitude) {
                return -90;
            } else {
                return 90;
            }
        }
        float deltAngle = 0;
        // When the latitude change and the slope have opposite signs the travel direction is
        // flipped by 180 degrees.
        if ((endPoint.latitude - beginPoint.latitude) * slop < 0) {
            deltAngle = 180;
        }
        double radio = Math.atan(slop);
        // Slope 1 heading north-east gives atan 45°, plus 0, minus 90, so −45.
        rotate = 180 * (radio) / Math.PI + deltAngle - 90;
        return rotate;
    }

    /**
     * 计算两点之间的斜率
     */
    private double getSlope(LatLng fromPoint, LatLng toPoint) {
        // Equal longitudes mean a vertical segment, reported as Double.MAX_VALUE, which the
        // callers test for.
        if (toPoint.longitude == fromPoint.longitude) {
            return Double.MAX_VALUE;
        }
        // Latitude change over longitude change; from 30,120 to 30.001,120.002 the slope is 0.5.
        double slope = ((toPoint.latitude - fromPoint.latitude) / (toPoint.longitude - fromPoint.longitude));
        return slope;
    }
}
