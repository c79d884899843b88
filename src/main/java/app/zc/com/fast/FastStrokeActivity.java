/*
 * Runs the passenger's fast-car trip screen on an AMap map, from the fare estimate through the
 * ride to payment and rating. With no orderId it estimates the fare, plans the
 * pickup-to-destination route and lets the user submit an order. With an orderId it loads the
 * order detail, and displayOrderStatus switches panels, markers, polling and sockets for each
 * status code. Presenter callbacks, EventBus subscribers and the passenger WebSocket all lead back
 * to loadOrderDetail, which runs displayOrderStatus again. Route searches are asynchronous and
 * share startLatLng, endLatLng, strokePlanType, totalDistance and duringTime, so each result is
 * read against whatever those fields hold when it arrives.
 */
package app.zc.com.fast;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import app.zc.com.base.BaseModel;
import app.zc.com.base.BaseObserver;
import app.zc.com.base.adapter.BaseABsListAdapter;
import app.zc.com.base.holder.BaseAbsListViewHolder;
import app.zc.com.base.inter.OnPermissionRequestListener;
import app.zc.com.base.inter.OnPositiveClickListener;
import app.zc.com.base.model.CommonCouponModel;
import app.zc.com.base.model.EstimatePriceModel;
import app.zc.com.base.model.EvaluateLabels;
import app.zc.com.base.model.FastBreakContractModel;
import app.zc.com.base.model.FastChangeOrderCoupon;
import app.zc.com.base.model.FastDriverIMModel;
import app.zc.com.base.model.FastDriverLocationModel;
import app.zc.com.base.model.FastNearDriverModel;
import app.zc.com.base.model.FastPayLiquidatedDamagesALiModel;
import app.zc.com.base.model.FastPayLiquidatedDamagesModel;
import app.zc.com.base.model.FastPayLiquidatedDamagesWeiChatModel;
import app.zc.com.base.model.FastRealTimePrice;
import app.zc.com.base.model.IMAccountModel;
import app.zc.com.base.model.OrderDetailModel;
import app.zc.com.base.model.RedPackageModel;
import app.zc.com.base.model.WebSocketModel;
import app.zc.com.base.mvp.BaseMvpAppCompatActivity;
import app.zc.com.base.socket.WsManager;
import app.zc.com.base.socket.WsStatusListener;
import app.zc.com.base.utils.PermissionUtil;
import app.zc.com.base.utils.PrefsUtil;
import app.zc.com.commons.contracts.ConstantContract;
import app.zc.com.commons.entity.AAccount;
import app.zc.com.commons.entity.AddressModel;
import app.zc.com.commons.entity.DeviceInfoModel;
import app.zc.com.commons.event.CommonEvent;
import app.zc.com.commons.event.ContractEvent;
import app.zc.com.commons.event.LocationEvent;
import app.zc.com.commons.event.MessageEvent;
import app.zc.com.commons.event.PayEvent;
import app.zc.com.commons.event.TrackEvent;
import app.zc.com.commons.factory.OrderFactory;
import app.zc.com.commons.inter.ICommonService;
import app.zc.com.commons.inter.OnIMMessageListener;
import app.zc.com.commons.inter.OnLoginListener;
import app.zc.com.commons.map.MarkerCarInfoWindowAdapter;
import app.zc.com.commons.map.MoveUtils;
import app.zc.com.commons.utils.AnimatorUtil;
import app.zc.com.commons.utils.DateUtil;
import app.zc.com.commons.utils.DensityUtil;
import app.zc.com.commons.utils.DeviceInfoUtils;
import app.zc.com.commons.utils.GDAMapUtil;
import app.zc.com.commons.utils.LogUtils;
import app.zc.com.commons.utils.NumberOperateUtil;
import app.zc.com.commons.utils.PhoneUtils;
import app.zc.com.commons.utils.StringUtil;
import app.zc.com.commons.utils.WeakHandler;
import app.zc.com.commons.views.CommonChooseThankFeeDialog;
import app.zc.com.commons.views.CommonChooseTimeDialog;
import app.zc.com.commons.views.CommonContactCustomerServiceDialog;
import app.zc.com.commons.views.CommonDialog;
import app.zc.com.commons.views.CommonIAmNotInCarDialog;
import app.zc.com.commons.views.CommonLoadingLayoutView;
import app.zc.com.commons.views.CommonShareRedPackageDialog;
import app.zc.com.commons.views.RatingBar;
import app.zc.com.commons.views.toasts.UIToast;
import app.zc.com.fast.contract.FastStrokeContract;
import app.zc.com.fast.presenter.FastStrokePresenterImpl;
import app.zc.com.fast.view.FastCarHaiLingView;
import app.zc.com.fast.view.FastDriverProfileView;
import app.zc.com.fast.view.FastPayDialog;
import app.zc.com.fast.view.FastPayLiquidatedDamagesDialog;
import app.zc.com.fast.view.FastWaitTakeOrderView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.google.gson.Gson;
import com.socks.library.KLog;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.qiujuer.genius.ui.widget.Button;
import net.qiujuer.genius.ui.widget.EditText;
import net.qiujuer.genius.ui.widget.ImageView;
import net.qiujuer.genius.ui.widget.TextView;

import okhttp3.OkHttpClient;
import okhttp3.Response;

import okio.ByteString;

@Route(path = "/fast/FastStrokeActivity")
public class FastStrokeActivity extends BaseMvpAppCompatActivity<FastStrokeContract.FastStrokePresenter, FastStrokeContract.FastStrokeView> implements
        FastStrokeContract.FastStrokeView, View.OnClickListener,
        FastCarHaiLingView.OnFastCarHaiLingViewClickListener, FastWaitTakeOrderView.OnFastWaitTakeOrderViewCancelListener,
        FastDriverProfileView.OnFastDriverProfileViewClickListener, RouteSearch.OnRouteSearchListener,
        AMap.OnCameraChangeListener, AMap.OnMarkerClickListener, OnIMMessageListener {

    private String TAG = FastStrokeActivity.class.getSimpleName();

    private TextView mFastStrokeHintTitle;
    private MapView mFastStrokeMapView;
    private ImageView fastStrokeRefreshImageView;
    private ImageView fastStrokeLocationImageView;
    private ImageView fastStrokeRedPackage;


    private RelativeLayout fastStrokeCarOrderDetailLayout;
    private CommonLoadingLayoutView fastStrokeCarLoadingView;
    private FastCarHaiLingView fastStrokeCarHaiLingView;
    private FastWaitTakeOrderView fastStrokeWaitTakeOrderView;
    private FastDriverProfileView fastStrokeDriverProfileView;

    private LinearLayout mFastCallLayout;
    private TextView mFastCallCouponCreditInfo;
    private TextView mFastCallEstimatePriceLabel;
    private TextView mFastCallEstimatePrice;
    private Button mFastCallEstimatePriceButton;
    private Button mCommonSafeCenterButton;
    private Button mFastCallButton;
    private TextView fastCallEstimateDispatchFee;
    private Button fastCallEstimateDispatchFeeButton;
    private TextView fastCallEstimatePassengerInfo;
    private Button fastCallEstimatePassengerInfoButton;
    /**
     * 出行人的手机
     */
    private String passengerMobile;

    /**
     * True between connectNearDriverSocket and disconnectNearDriverSocket, so the two connect
     * events are posted once per connection and the close event is posted only when a connection
     * was requested.
     */
    private boolean connectSocket;
    /**
     * Thank-you fee picked in the fee dialog, held in hundredths of the currency unit (a pick of 5
     * is stored as 500) and sent with the new order.
     */
    private int dispatchFee;

    /**
     * Copied from each order detail and passed to the safety center screen; these stay null until
     * the first detail arrives.
     */
    public String carPlate;
    public String carModel;
    public String driverName;
    private Button mFastCallChooseTimeButton;
    /**
     * Zero means no order exists yet, and initView then estimates and plans instead of loading
     * detail. startCall replaces it with the id of the order just created.
     */
    @Autowired
    public int orderId;

    /**
     * Pickup address. Its location event is dereferenced by planAllStrokeAndDrawLine and by the
     * marker labels, so it must carry one before the pre-order flow runs.
     */
    @Autowired
    public AddressModel startAddressModel;

    /**
     * Device location at the time of the call. initView builds an empty model when none is passed,
     * so later code can call getLocationEvent on it, though the event itself may still be null.
     */
    @Autowired
    public AddressModel locationAddressModel;


    @Autowired
    public AddressModel endAddressModel;

    /**
     * Departure time. estimatePrice resets it to now for immediate trips, displayOrderDetail
     * replaces it with the order time, and order creation sends it as epoch seconds.
     */
    @Autowired
    public Date orderDate;

    /**
     * True for an immediate trip and false for a booked one. Once detail is loaded it is
     * recomputed as getBook() == 2.
     */
    @Autowired
    public boolean current;

    /**
     * -1 is set locally for the pre-order screen and 0 by startCall; any other value comes from
     * the order factory in displayOrderDetail and selects the branch in displayOrderStatus and in
     * onDriveRouteSearched.
     */
    @Autowired
    public int orderStatus;
    private MyLocationStyle locationStyle;

    /**
     * Tag the kind of the last payment request; payKind switches to PAY_LiquidatedDamages when a
     * cancellation fee payment is requested.
     */
    private static int PAY_LiquidatedDamages = 900;
    private static int PAY_Order = 901;

    private int payKind = PAY_Order;

    /**
     * Server coordinates arrive as "longitude,latitude" strings, so after splitting, index 1 is
     * the latitude and index 0 the longitude.
     */
    private String[] startLocals;
    private String[] endLocals;

    /**
     * True while the track polling handler has a message scheduled; startQueryLoop posts the first
     * delayed message only when this is false.
     */
    private boolean queryLoop;

    /**
     * Last pre-order estimate; it is passed on to the cost detail screen when the estimate
     * breakdown is opened.
     */
    private EstimatePriceModel estimatePriceModel;
    /**
     * 预估价格
     */
    private int estimatePrice;

    private LatLng endLatLng;
    private LatLng startLatLng;

    /**
     * One entry per star rating, looked up at rating minus one. It is filled asynchronously by
     * setEvaluateLabels after showEvaluateDialog requests it.
     */
    private List<EvaluateLabels> evaluateLabels;
    /**
     * 评分
     */
    private int selectRatingCount = 0;

    private BottomSheetDialog evaluateDialog;

    private AMap aMap;

    private String selectDay;

    private TextView commonStartAndEndInfoLabel;
    private TextView commonStartAndEndInfoBigTitle;
    private TextView commonStartAndEndInfoSmallTitle;
    private ImageView commonStartAndEndInfoIcon;

    /**
     * Kept so markers can be reused: the add methods create a new marker only when the field is
     * null or the marker has been removed, and callers otherwise change icons with setIcon.
     */
    private Marker startMarker;
    private Marker endMarker;
    private Marker carMarker;

    /**
     * Ids saved when the markers are added, because onMarkerClick receives only the marker and
     * matches it by id.
     */
    private String startMarkerId;
    private String endMarkerId;

    /**
     * Chooses start or end styling inside getMarkerIconWithWindow, so callers set it just before
     * building a labelled icon.
     */
    private int type;

    /**
     * Text for the next info window built by getMarkerIconWithWindow; both are parsed as HTML
     * there and must be set before that call.
     */
    private String bigTitle;
    private String smallTitle;

    /**
     * Tell onDriveRouteSearched which route a result belongs to: driver-to-pickup or
     * pickup-to-destination. Because searches are asynchronous, the value held when the result
     * arrives decides the branch, not the value at request time.
     */
    private int PLAN_DRIVER_TO_START = 201;
    private int PLAY_ALL_STROKE = 202;

    private int strokePlanType = PLAY_ALL_STROKE;

    /**
     * Durations in seconds of the driver-to-pickup leg and the ride leg; their sum added to the
     * current time gives the estimated arrival shown on the destination marker.
     */
    private long fastestGetOnTime;
    private long fastestArriveTime;

    /**
     * Message code shared by rippleHandler and its senders; its value only needs to match between
     * them.
     */
    private int RIPPLE_ANIMATION = 153;

    /**
     * Index of the newest ripple marker; addRippleMarker resets it to 0 and the handler raises it
     * up to 3.
     */
    private int markerIndex = 0;

    /**
     * Adds one ring every 800 ms at startLatLng until four exist, each starting its own animation,
     * which gives staggered rings at the pickup. Example: addRippleMarker starts index 0, then
     * three messages add indexes 1, 2 and 3, and the chain ends because markerIndex is no longer
     * below 3. A message with any other code clears pending ripple messages.
     */
    private WeakHandler rippleHandler = new WeakHandler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == RIPPLE_ANIMATION) {
                if (markerIndex < 3) {
                    markerIndex++;
                    rippleMarkers.add(getRippleMarker(startLatLng));
                    rippleMarkers.get(markerIndex).startAnimation();
                    rippleHandler.sendEmptyMessageDelayed(RIPPLE_ANIMATION, 800);
                }
            } else {
                rippleHandler.removeMessages(RIPPLE_ANIMATION);
            }
            return false;
        }
    });

    /**
     * 涟漪动画的一组Marker
     */
    private List<Marker> rippleMarkers;
    /**
     * 绘制规划路线
     */
    private Polyline trackGreenLine = null;

    /**
     * Zoom used by moveAnimateMapCamera and by the single-point case of zoomToCurrent; callers set
     * it just before moving the camera.
     */
    private float zoom = 13f;

    /**
     * Cleared when the user drags the map area between the toolbar and the bottom panel; while it
     * is false, route results no longer refit the camera. The location button sets it back to
     * true.
     */
    private boolean followCar = true;

    /**
     * Duration in seconds and distance in meters of the latest route result; every result
     * overwrites them, whichever route it belongs to.
     */
    private long duringTime;
    private float totalDistance;

    /**
     * Created anew in addCarMarker. The distance and fare texts are written through it, so those
     * writers depend on a car marker having been added first.
     */
    private MarkerCarInfoWindowAdapter markerCarInfoWindowAdapter;

    /**
     * Currently chosen coupon, where an id of 0 means none. The coupon event, the order detail
     * (only while no coupon is held) and the server reply in displayChangeOrderCoupon all
     * overwrite these fields.
     */
    private String couponIdStr;
    private int couponId;
    private int couponType;
    private int couponPrice;


    private StringBuffer hintString;

    private FastPayLiquidatedDamagesDialog payLiquidatedDamagesDialog;

    private RadioButton fastPayLiquidatedDamagesBalanceRadioButton;
    private RadioButton fastPayLiquidatedDamagesWeiChatRadioButton;
    private RadioButton fastPayLiquidatedDamagesAliRadioButton;
    private Button fastPayLiquidatedDamagesConfirmButton;

    /**
     * Non-null only while the pay sheet is shown. Its dismiss listener removes the fragment and
     * nulls the field, which is how showPayBottomDialog knows to build a new sheet.
     */
    private FastPayDialog fastPayDialog;


    /**
     * Posts the track query event (id 2016) for the stored trackEvent every 2 seconds and
     * schedules itself again, so once started it keeps running until stopQueryLoop removes message
     * 2016.
     */
    private WeakHandler trackQueryHandler = new WeakHandler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == 2016) {
                if (trackEvent != null) {
                    EventBus.getDefault().post(new CommonEvent<>(2016, trackEvent));
                }
                trackQueryHandler.sendEmptyMessageDelayed(2016, 2000);
            }
            return false;
        }
    });

    private boolean query = false;
    /**
     * Built by sendQueryTrack from the order's service and terminal ids and reused by every
     * polling tick.
     */
    private TrackEvent trackEvent;

    private OrderDetailModel orderDetailModel;

    /**
     * First entry of the near-driver list; its position is the start of the driver-to-pickup route
     * search.
     */
    private FastNearDriverModel nearestDriver;

    /**
     * 付款车资
     */
    private int totalCost;

    /**
     * IM service looked up through ARouter; loginIM and logOutIm fetch it when needed.
     */
    private ICommonService iCommonService;

    private IMAccountModel imAccountModel;

    /**
     * The driver's IM account for this order. loadDriverIMInfo asks for it only while it is null,
     * so it is fetched once per screen.
     */
    private FastDriverIMModel driverIMModel;

    /**
     * Set only when the user taps the chat option, so the IM logins triggered by status changes
     * update the unread badge without opening the chat screen.
     */
    private boolean goToImChat = false;

    /**
     * Receives the coupon and gift money toggles from the pay sheet; each change goes straight to
     * the server, whose reply redraws the sheet.
     */
    private FastPayDialog.OnPayContentChangeListener onPayContentChangeListener = (userCoupon, useGiveMoney) -> {
        this.userCoupon = userCoupon;
        this.useGiveMoney = useGiveMoney;
        requestChangeCoupon();
    };

    /**
     * When both flags are true the coupon wins: requestChangeCoupon sends zero gift money whenever
     * userCoupon is set.
     */
    private boolean userCoupon = true;
    private boolean useGiveMoney = false;
    /**
     * True when the server reports spendable gift money above zero; only then does the pay sheet
     * show the gift money option.
     */
    private boolean enableGiveMoney = false;

    /**
     * mineGiveMoney is the spendable gift balance from the server; giveMoney is the amount applied
     * to this order, either that balance or 0.
     */
    private int mineGiveMoney;
    private int giveMoney;
    private int balanceCount;
    private int orderPrice;

    /**
     * Stops a second cancel dialog from opening while one is shown; both dialog buttons set it
     * back to true.
     */
    private boolean showCancelDialog = true;


    /**
     * Lets the red package be requested once per screen, even though the finished statuses can be
     * displayed many times.
     */
    private boolean loadRedPackage = true;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_fast_stroke;
    }

    @Override
    public void initBarView() {
        mResToolBarCommonTitle.setVisibility(View.VISIBLE);
        mResToolBarCommonTitle.setText(R.string.res_call_fast_car);

        mResToolBarLeftButton.setVisibility(View.VISIBLE);
        mResToolBarLeftButton.setOnClickListener(this);

        setStatusBarColor(R.color.res_md_white);
    }


    @Override
    public FastStrokeContract.FastStrokePresenter initPresenter() {
        presenter = new FastStrokePresenterImpl();
        return presenter;
    }

    /**
     * Setup runs in a fixed order: inject route extras, register for events, bind views, create
     * the map view, read a cached location, build the socket and map, then branch on orderId.
     * Injection has to come first because every later step reads the injected addresses, ids and
     * dates.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        //必须要写 否则注解无效
        ARouter.getInstance().inject(this);

        //初始化事件
        registerEventBus();

        //获取界面控件
        mFastStrokeHintTitle = findViewById(R.id.fastStrokeHintTitle);
        mFastStrokeMapView = findViewById(R.id.fastStrokeMapView);
        fastStrokeRefreshImageView = findViewById(R.id.fastStrokeRefreshImageView);
        fastStrokeRefreshImageView.setOnClickListener(this);
        fastStrokeLocationImageView = findViewById(R.id.fastStrokeLocationImageView);
        fastStrokeLocationImageView.setOnClickListener(this);
        fastStrokeRedPackage = findViewById(R.id.fastStrokeRedPackage);
        fastStrokeRedPackage.setOnClickListener(this);

        mCommonSafeCenterButton = findViewById(R.id.commonSafeCenterButton);
        mCommonSafeCenterButton.setOnClickListener(this);

        fastStrokeCarOrderDetailLayout = findViewById(R.id.fastStrokeCarOrderDetailLayout);
        fastStrokeCarLoadingView = findViewById(R.id.fastStrokeCarLoadingView);
        fastStrokeCarHaiLingView = findViewById(R.id.fastStrokeCarHaiLingView);
        fastStrokeCarHaiLingView.setOnFastCarHaiLingViewClickListener(this);
        fastStrokeWaitTakeOrderView = findViewById(R.id.fastStrokeWaitTakeOrderView);
        fastStrokeWaitTakeOrderView.setOnFastWaitTakeOrderViewCancelListener(this);
        fastStrokeDriverProfileView = findViewById(R.id.fastStrokeDriverProfileView);
        fastStrokeDriverProfileView.setOnFastDriverProfileViewClickListener(this);


        // The MapView needs onCreate before initMap calls getMap; its other lifecycle calls are
        // forwarded in onResume, onPause and onDestroy.
        mFastStrokeMapView.onCreate(savedInstanceState);

        // May be null when no location has been cached yet; each use below checks it first.
        cacheLocation = GDAMapUtil.getInstance().init(this).getCacheLocation();

        // An empty model is created so later code can call getLocationEvent on it; it holds a
        // location only when a cached one exists.
        if (locationAddressModel == null) {
            locationAddressModel = new AddressModel();
            if (cacheLocation != null) {
                locationAddressModel.setLocationEvent(cacheLocation);
            }
        }

        fastStrokeCarLoadingView.content(getString(R.string.res_loading_order_detail));

        //初始化webSocket
        initWebSocket();
        //初始化地图等
        initMap();

        initPassengerMobile();
        // No order yet: estimate, mark the screen as pre-order with -1 and plan the full route.
        // orderStatus is set before the asynchronous route result arrives, because
        // onDriveRouteSearched draws and labels only for the statuses it lists, -1 included.
        if (orderId == 0) {
            //估价
            estimatePrice();
            orderStatus = -1;
            //规划线路
            planAllStrokeAndDrawLine();

            // Markers start without info windows; the route and near-driver results later swap in
            // labelled icons.
            if (startLatLng != null && endLatLng != null) {
                //添加marker
                addStartMarker(startLatLng, false);
                addEndMarker(endLatLng, false);
            }
        } else {
            //加载订单详情
            loadOrderDetail();

            // With an order, the detail arrives later and is drawn by displayOrderStatus;
            // meanwhile the camera centers on the device at zoom 13.
            zoom = 13.0f;
            if (cacheLocation != null) {
                moveAnimateMapCamera(new LatLng(locationAddressModel.getLocationEvent().getLatitude(),
                        locationAddressModel.getLocationEvent().getLongitude()));
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        mFastStrokeMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mFastStrokeMapView.onPause();
    }

    /**
     * Polling stops whenever the screen leaves the foreground; it starts again only when a status
     * 17, 20 or 30 display calls startQueryLoop.
     */
    @Override
    protected void onStop() {
        super.onStop();
        //停止轮询
        stopQueryLoop();
    }

    /**
     * Tears down everything that can outlive the screen: the map view, passenger socket, polling,
     * EventBus registration, the wait timer and the IM login. Unregistering from EventBus keeps
     * subscribers from running on the finished activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mFastStrokeMapView.onDestroy();
        //断开websocket
        webSocketDisConnect();
        //关闭轮询
        stopQueryLoop();
        //销毁eventbus
        unregisterEventBus();
        //销毁定时器
        fastStrokeWaitTakeOrderView.stopTime();
        //退出IM
        logOutIm();
    }

    private void showCarHaiLingView() {
        fastStrokeCarHaiLingView.setVisibility(View.VISIBLE);
    }

    private void hideCarHaiLingView() {
        fastStrokeCarHaiLingView.setVisibility(View.GONE);
    }

    private void showWaitTakeOrderView() {
        fastStrokeWaitTakeOrderView.setVisibility(View.VISIBLE);
    }

    private void hideWaitTakeOrderView() {
        fastStrokeWaitTakeOrderView.setVisibility(View.GONE);
    }

    private void showDriverProfileView() {
        fastStrokeDriverProfileView.setVisibility(View.VISIBLE);
    }

    private void hideDriverProfileView() {
        fastStrokeDriverProfileView.setVisibility(View.GONE);
    }

    /**
     * 初始化AMap对象
     */
    private void initMap() {
        // Tilt and rotation gestures are turned off and the zoom buttons hidden, and pinch zoom
        // keeps the screen center fixed.
        aMap = mFastStrokeMapView.getMap();

        UiSettings uiSettings = aMap.getUiSettings();

        uiSettings.setZoomInByScreenCenter(true);

        uiSettings.setZoomControlsEnabled(false);

        uiSettings.setTiltGesturesEnabled(false);

        uiSettings.setRotateGesturesEnabled(false);

        locationStyle = new MyLocationStyle();
        locationStyle.myLocationIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(FastStrokeActivity.this.getResources(), R.drawable.res_location_arrow)));
        // Location type 2 is set at creation with the layer disabled; startCall and several
        // statuses later switch it to type 5 and enable it.
        locationStyle.myLocationType(2);
        locationStyle.radiusFillColor(ContextCompat.getColor(this, R.color.res_md_green_A500_alpha_20));
        locationStyle.strokeColor(ContextCompat.getColor(this, R.color.res_md_green_A500_alpha_20));

        aMap.setMyLocationStyle(locationStyle);
        aMap.setMyLocationEnabled(false);
        aMap.setOnMarkerClickListener(this);
    }

    /**
     * Each call builds a new info window adapter and installs it on the map, so text written to
     * the previous adapter is lost. The car marker is then created or replaced at latLng, centered
     * on its anchor, and its info window is opened so distance and fare text can appear.
     */
    private void addCarMarker(LatLng latLng) {

        markerCarInfoWindowAdapter = new MarkerCarInfoWindowAdapter(this);

        aMap.setInfoWindowAdapter(markerCarInfoWindowAdapter);

        MarkerOptions markerOption =
                getMarkerOption(latLng, R.drawable.res_white_car);

        if (aMap != null) {
            if (carMarker == null) {
                carMarker = aMap.addMarker(markerOption);
            } else if (!carMarker.isRemoved()) {
                carMarker.remove();
                carMarker = aMap.addMarker(markerOption);
            }
            carMarker.setAnchor(0.5f, 0.5f);
            carMarker.getOptions().setInfoWindowOffset(0, 0);
            carMarker.setTitle("");
            carMarker.showInfoWindow();
        }
    }


    /**
     * 获取自定义InfoWindow视图
     *
     * @return View
     */
    private View getMarkerIconWithWindow() {
        // Inflates a fresh view on each call and points the fields at its children. The view is
        // turned into a bitmap icon, so changing these TextViews later does not update a marker
        // that is already on the map.
        View view = LayoutInflater.from(this).inflate(R.layout.common_start_and_end_info_window_view, null);
        commonStartAndEndInfoLabel = view.findViewById(R.id.commonStartAndEndInfoLabel);
        commonStartAndEndInfoBigTitle = view.findViewById(R.id.commonStartAndEndInfoBigTitle);
        commonStartAndEndInfoSmallTitle = view.findViewById(R.id.commonStartAndEndInfoSmallTitle);
        commonStartAndEndInfoIcon = view.findViewById(R.id.commonStartAndEndInfoIcon);


        // Any type other than START gets the end styling.
        if (type == ConstantContract.START) {
            commonStartAndEndInfoLabel.setText(R.string.res_start);
            commonStartAndEndInfoLabel.setBackground(getDrawable(R.drawable.res_ic_svg_circle_light_green));
            commonStartAndEndInfoIcon.setImageResource(R.mipmap.res_marker_start_location);
        } else {
            commonStartAndEndInfoLabel.setText(R.string.res_end);
            commonStartAndEndInfoLabel.setBackground(getDrawable(R.drawable.res_ic_svg_circle_light_yellow));
            commonStartAndEndInfoIcon.setImageResource(R.mipmap.res_marker_end_location);
        }

        // Both titles are parsed as HTML, so markup in the formatted strings is rendered.
        commonStartAndEndInfoBigTitle.setText(Html.fromHtml(bigTitle));
        commonStartAndEndInfoSmallTitle.setText(Html.fromHtml(smallTitle));
        return view;
    }


    /**
     * 添加一个标记在地图上
     */
    private void addStartMarker(LatLng latLng, boolean addTextWindow) {
        // Adds the pickup marker only when none is live, so repeated calls do nothing; callers
        // change an existing marker's icon with setIcon instead. With addTextWindow the icon is a
        // labelled window and type is forced to START before it is built.
        if (startMarker == null || startMarker.isRemoved()) {
            MarkerOptions markerOption;
            if (addTextWindow) {
                type = ConstantContract.START;
                markerOption = getMarkerOption(latLng, getMarkerIconWithWindow());
            } else {
                markerOption =
                        getMarkerOption(latLng, R.mipmap.res_marker_start_location);
            }
            startMarker = aMap.addMarker(markerOption);
            startMarkerId = startMarker.getId();
        }
    }

    /**
     * Same rule as addStartMarker, applied to the destination marker; a labelled icon forces type
     * to END.
     */
    private void addEndMarker(LatLng latLng, boolean addTextWindow) {
        if (endMarker == null || endMarker.isRemoved()) {
            MarkerOptions markerOption;
            if (addTextWindow) {
                type = ConstantContract.END;
                markerOption = getMarkerOption(latLng, getMarkerIconWithWindow());
            } else {
                markerOption =
                        getMarkerOption(latLng, R.mipmap.res_marker_end_location);
            }
            endMarker = aMap.addMarker(markerOption);
            endMarkerId = endMarker.getId();
        }
    }

    /**
     * Opens the address picker with the current trip, location, time and order id; kind is passed
     * through as addressKind.
     */
    private void gotChangeAddress(int kind) {
        ARouter.getInstance().build("/takeTaxi/takeChooseAddressActivity")
                .withInt("takeKind", 2)
                .withInt("addressKind", kind)
                .withInt("userKind", 2007)
                .withParcelable("addressModel", startAddressModel)
                .withParcelable("locationAddressModel", locationAddressModel)
                .withBoolean("current", current)
                .withSerializable("orderDate", orderDate)
                .withInt("orderId", orderId)
                .navigation();
    }

    /**
     * Pickup and destination markers open the address picker only before an order exists (status
     * -1). Returning false lets the map apply its default click handling.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        String id = marker.getId();
        if (id.equals(startMarkerId)) {
            //打开起点页
            if (orderStatus == -1) {
                gotChangeAddress(20015);
            }
        } else if (id.equals(endMarkerId)) {
            //打开终点页
            if (orderStatus == -1) {
                gotChangeAddress(20016);
            }
        }
        return false;
    }

    /**
     * Removes without clearing the field, so the field keeps a removed marker; that is why the add
     * methods also test isRemoved.
     */
    private void removeMarker(Marker marker) {
        if (marker != null && !marker.isRemoved()) {
            marker.remove();
        }
    }

    /**
     * View variant: renders the given view into the marker icon. Flat markers lie on the map
     * plane.
     */
    private MarkerOptions getMarkerOption(LatLng latLng, View view) {
        MarkerOptions options = new MarkerOptions();
        options.position(latLng);
        options.draggable(false);
        options.icon(BitmapDescriptorFactory.fromView(view));
        options.setFlat(true);
        return options;
    }

    /**
     * 开始涟漪动画
     */
    private void startRippleAnimation() {
        // Starts the ring at markerIndex and schedules the handler to add the next one after 800
        // ms; rippleMarkers must already hold that index.
        rippleMarkers.get(markerIndex).startAnimation();
        rippleHandler.sendEmptyMessageDelayed(RIPPLE_ANIMATION, 800);
    }

    /**
     * 涟漪动画由一组Marker组成 从起点处开始绘制
     *
     * @param latLng 起点经纬度
     */
    private void addRippleMarker(LatLng latLng) {
        // Clears earlier rings and pending messages, then restarts with a single ring at latLng.
        // Calling it again, as each status 0 display does, restarts from index 0 instead of
        // stacking rings.
        removeRippleMarker();
        markerIndex = 0;
        rippleMarkers = new ArrayList<>();
        rippleMarkers.add(getRippleMarker(latLng));
        startRippleAnimation();
    }

    /**
     * The centered anchor keeps the scaling ring centered on the point. Each ring animates for
     * 2000 ms, longer than the 800 ms stagger, so the rings overlap.
     */
    private Marker getRippleMarker(LatLng latLng) {
        MarkerOptions options = getMarkerOption(latLng, R.drawable.resd_marker_green_circle);
        Marker startMarker = aMap.addMarker(options);
        startMarker.setAnchor(0.5f, 0.5f);
        startMarker.setAnimation(GDAMapUtil.getInstance().scaleAndAlphaAnimation(2000));
        return startMarker;
    }

    /**
     * 移除涟漪动画
     */
    private void removeRippleMarker() {
        // Pending messages are removed first so the handler cannot add a ring while the old ones
        // are being destroyed. The list object is kept; addRippleMarker replaces it.
        rippleHandler.removeMessages(RIPPLE_ANIMATION);
        if (rippleMarkers != null && !rippleMarkers.isEmpty()) {
            for (int i = 0; i < rippleMarkers.size(); i++) {
                rippleMarkers.get(i).remove();
                rippleMarkers.get(i).destroy();
            }
        }
    }

    /**
     * 根据经纬度和资源文件 返回MarkerOptions
     *
     * @param latLng   经纬度
     * @param drawable 图片资源
     * @return MarkerOptions 设置好基本属性的MarkerOptions
     */
    private MarkerOptions getMarkerOption(LatLng latLng, int drawable) {
        MarkerOptions options = new MarkerOptions();
        options.position(latLng);
        options.draggable(false);
        // The drawable is decoded into a new bitmap for each marker built.
        options.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this.getResources(), drawable)));
        options.setFlat(true);
        return options;
    }

    /**
     * 绘制线路规划
     */
    private void drawGreenLine(List<LatLng> latLngList) {
        // Keeps at most one route line: any previous polyline is removed before the new one is
        // added. The arrow texture repeats along the path, and geodesic draws the segments along
        // the earth's curve.
        if (aMap != null) {
            PolylineOptions options = new PolylineOptions();
            options.setPoints(latLngList);
            options.geodesic(true);
            options.setCustomTexture(BitmapDescriptorFactory.fromResource(R.drawable.res_green_arrow_texture));
            options.width(50);

            if (trackGreenLine == null) {
                trackGreenLine = aMap.addPolyline(options);
            } else {
                trackGreenLine.remove();
                trackGreenLine = aMap.addPolyline(options);
            }
        }
    }

    /**
     * 移除自定义的线
     */
    private void removeLine() {
        // Nulling the field makes the next drawGreenLine add a line without trying to remove one.
        if (trackGreenLine != null) {
            trackGreenLine.remove();
            trackGreenLine = null;
        }
    }

    /**
     * 规划路径
     *
     * @param start 起点经纬度
     * @param end   终点经纬度
     */
    private void strokePlan(LatLng start, LatLng end) {
        // Starts an asynchronous driving route search whose result comes back in
        // onDriveRouteSearched. That callback does not know which pair was asked for and relies on
        // strokePlanType and orderStatus. Several searches can be in flight at once, and each
        // result overwrites totalDistance and duringTime. Mode 0 is passed with no waypoints or
        // avoid areas.
        RouteSearch routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                new LatLonPoint(start.latitude, start.longitude), new LatLonPoint(end.latitude, end.longitude));
        RouteSearch.DriveRouteQuery routeQuery = new RouteSearch.DriveRouteQuery(fromAndTo, 0, null, null, "");
        routeSearch.calculateDriveRouteAsyn(routeQuery);
    }

    /**
     * 缩放到当前视野范围
     *
     * @param latLngList List<LatLng>
     */
    private void zoomToCurrent(List<LatLng> latLngList) {
        // One point: jump to it at the current zoom. Several points: animate to their bounding box
        // with 60dp padding left and right, 40dp at the top, and the order panel's height plus
        // 30dp at the bottom, so the route stays above the panel. An empty list leaves the camera
        // unchanged.
        if (aMap != null) {
            if (latLngList.size() == 1) {
                //单点
                CameraUpdate update = CameraUpdateFactory.newCameraPosition(
                        new CameraPosition(latLngList.get(0), zoom, 0, 0));
                aMap.moveCamera(update);
            } else if (latLngList.size() > 1) {
                LatLngBounds.Builder builder = LatLngBounds.builder();
                for (int i = 0; i < latLngList.size(); i++) {
                    builder.include(new LatLng(latLngList.get(i).latitude, latLngList.get(i).longitude));
                }
                aMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(builder.build(),
                        DensityUtil.dip2px(getResources().getDimension(R.dimen.res_dp_60)),
                        DensityUtil.dip2px(getResources().getDimension(R.dimen.res_dp_60)),
                        DensityUtil.dip2px(getResources().getDimension(R.dimen.res_dp_40)),
                        //它的变化取决于订单详情view的出现
                        fastStrokeCarOrderDetailLayout.getHeight() + DensityUtil.dip2px(getResources().getDimension(R.dimen.res_dp_30))));
            }
        }
    }


    /**
     * Animates to latLng at the zoom field with no tilt or bearing, so callers set zoom first.
     */
    private void moveAnimateMapCamera(LatLng latLng) {
        if (aMap != null) {
            CameraUpdate update = CameraUpdateFactory.newCameraPosition(
                    new CameraPosition(latLng, zoom, 0, 0));
            aMap.animateCamera(update);
        }
    }


    /**
     * 缩放地图
     *
     * @param zoom 缩放级别
     */
    private void zoomMap(float zoom) {
        if (aMap != null) {
            CameraUpdate update = CameraUpdateFactory.zoomTo(zoom);
            aMap.animateCamera(update);
        }
    }

    /**
     * The dialog returns a whole amount, which is scaled by 100 to match the hundredths used
     * elsewhere; the shown estimate becomes estimatePrice plus the fee. Example: picking 5 with an
     * estimate of 2050 stores 500 and shows 2550. estimatePrice is not changed, so a new pick
     * replaces the fee instead of adding to it.
     */
    private void showThankFeeDialog() {
        CommonChooseThankFeeDialog dialog = CommonChooseThankFeeDialog.Builder.build();
        dialog.setOnThankFeeSelectListener(data -> {
            dispatchFee = data * 100;
            fastStrokeCarHaiLingView.thankFee(dispatchFee);
            fastStrokeCarHaiLingView.estimatePrice(estimatePrice + dispatchFee);
        });
        dialog.show(getSupportFragmentManager(), FastStrokeActivity.class.getSimpleName());
    }

    /**
     * Picking now marks the trip immediate and closes the dialog. A later time closes it only if
     * it is after DateUtil.getToday(); otherwise a toast asks for another choice and the dialog
     * stays open.
     */
    private void showChooseTimeDialog() {
        CommonChooseTimeDialog.Builder builder = new CommonChooseTimeDialog.Builder();
        builder.title(R.string.res_choose_departing_time);
        builder.displayNow();
        CommonChooseTimeDialog dialog = builder.Build(this);
        dialog.setOnDateSelectedListener((selectDay, orderDate) -> {
            LogUtils.d("showChooseTimeDialog", "选择时间" + this.selectDay);
            this.selectDay = selectDay;
            this.orderDate = orderDate;
            if (selectDay.equals(getString(R.string.res_now))) {
                fastStrokeCarHaiLingView.orderDate(selectDay);
                current = true;
                dialog.dismiss();
            } else {
                if (this.orderDate.after(DateUtil.getToday())) {
                    fastStrokeCarHaiLingView.orderDate(getFormatDateStr(this.orderDate));
                    current = false;
                    dialog.dismiss();
                } else {
                    UIToast.showToast(this, getString(R.string.res_please_choose_departing_time_again));
                }
            }
        });
        dialog.show();
    }


    /**
     * Routes taps from the pre-order panel to the fee dialog, the passenger picker, the estimate
     * breakdown, the time dialog or order submission.
     */
    @Override
    public void onCarHaiLingClick(View view) {
        if (view.getId() == R.id.fastCarHaiLingEstimateDispatchFeeButton) {
            showThankFeeDialog();
        } else if (view.getId() == R.id.fastCarHaiLingEstimatePassengerInfoButton) {
            ARouter.getInstance().build("/takeTaxi/TakeTaxiChoosePassengerActivity").navigation();
        } else if (view.getId() == R.id.fastCarHaiLingEstimatePriceButton) {
            goToCostDetail(true);
        } else if (view.getId() == R.id.fastCarHaiLingChooseTimeButton) {
            showChooseTimeDialog();
        } else if (view.getId() == R.id.fastCarHaiLingButton) {
            requestCreateFastOrder();
        }
    }

    private void goToHelp() {
        ARouter.getInstance().build("/web/WebContentActivity")
                .withInt("webKind", 901)
                .withString("webUrl", "https://devm.ridehail.example/index/fr_help/helplist?person_type=1")
                .navigation();
    }


    /**
     * Reads the driver's phone and name from orderDetailModel, so the detail must already be
     * loaded.
     */
    private void showIAmNotInCarDialog() {
        CommonIAmNotInCarDialog dialog = new CommonIAmNotInCarDialog();
        dialog.driverMobile(orderDetailModel.getDriverPhone());
        dialog.driverName(orderDetailModel.getDriverName());
        dialog.showNow(getSupportFragmentManager(), TAG);
    }

    /**
     * Asks for the call permission (request code 106) before showing the customer service dialog;
     * if it is denied only a toast is shown.
     */
    private void showCustomerServiceDialog() {
        PermissionUtil.getInstance().init(this).checkPermissions(new OnPermissionRequestListener() {
            @Override
            public void OnPermissionRequestSuccess(int[] permissions) {
                CommonContactCustomerServiceDialog dialog = new CommonContactCustomerServiceDialog();
                dialog.show(getSupportFragmentManager(), TAG);
            }

            @Override
            public void OnPermissionRequestFailed(int[] permissions, Map<Integer, List<String>> permissionsMap) {
                UIToast.showToast(getBaseContext(), getText(R.string.res_no_call_permissions_hint));
            }
        }, 106).requestCall();
    }

    /**
     * The first option's action depends on its current label text, which the profile view sets for
     * each status: the cancel label checks for a cancellation fee, the not-in-car label opens that
     * dialog, and any other label contacts customer service.
     */
    @Override
    public void onDriverProfileClick(View view) {
        if (view.getId() == R.id.fastDriverProfileOptionOneLayout) {
            String optionOneText = fastStrokeDriverProfileView.optionOneLabel();
            if (optionOneText.equals(getString(R.string.res_cancel_stroke))) {

                // The pickup is rebuilt from the order's "longitude,latitude" start string, so the
                // fee check gets the order's pickup even when the screen was opened with only an
                // orderId. Example: "116.4,39.9" gives latitude 39.9 and longitude 116.4.
                if (startAddressModel == null) {
                    startAddressModel = new AddressModel();
                }
                LocationEvent event = new LocationEvent();
                startLocals = orderDetailModel.getStartLocal().split(getString(R.string.res_comma));
                event.setLatitude(Double.parseDouble(startLocals[1]));
                event.setLongitude(Double.parseDouble(startLocals[0]));
                startAddressModel.setLocationEvent(event);

                presenter.requestCheckBreakContract(uid, token, orderId, startAddressModel);
            } else if (optionOneText.equals(getString(R.string.res_i_do_not_get_on_the_car))) {
                showIAmNotInCarDialog();
            } else {
                showCustomerServiceDialog();
            }
        } else if (view.getId() == R.id.fastDriverProfileOptionTwoLayout) {
            // Calling and chatting are allowed only for statuses 16, 17, 18 and 30; any other
            // status gets a toast.
            if (orderStatus == 16
                    || orderStatus == 17
                    || orderStatus == 18
                    || orderStatus == 30) {
                showCallDriverPhoneDialog(orderDetailModel.getDriverPhone(), orderDetailModel.getDriverName());
            } else {
                UIToast.showStyleToast(this,
                        getText(R.string.res_sorry_order_is_not_pending_can_not_contact_passenger));
            }
        } else if (view.getId() == R.id.fastDriverProfileOptionThreeLayout) {
            if (orderStatus == 16
                    || orderStatus == 17
                    || orderStatus == 18
                    || orderStatus == 30) {
                //去IM联系司机
                goToImChat = true;
                // The flag is set before loginIM. If the IM accounts are not loaded yet, loginIM
                // starts loading them and the callbacks call it again, and the flag still set from
                // this tap makes goToIMChat open the chat.
                loginIM();
            } else {
                UIToast.showStyleToast(this,
                        getText(R.string.res_sorry_order_is_not_pending_can_not_contact_passenger));
            }
        } else if (view.getId() == R.id.fastDriverProfileCostDetailButton) {
            goToCostDetail(false);
        } else if (view.getId() == R.id.fastDriverProfilePayButton) {
            // Copies the order's coupon into the fields, reloads the detail and asks the server to
            // apply the coupon; the reply in displayChangeOrderCoupon opens the pay sheet.
            if (orderDetailModel != null) {
                couponId = orderDetailModel.getCouponId();
                couponPrice = orderDetailModel.getCouponPrice();

                loadOrderDetail();
                requestChangeCoupon();
            }
        } else if (view.getId() == R.id.fastDriverProfileEvaluateButton) {
            // After a successful rating, evaluateStatus(true) is set, so a later tap only shows a
            // toast.
            if (fastStrokeDriverProfileView.isEvaluateStatus()) {
                UIToast.showToast(getBaseContext(), getText(R.string.res_please_evaluated));
            } else {
                showEvaluateDialog();
            }
        }
    }


    @Override
    public void onClick(View view) {
        // Back finishes the screen. Refresh spins the icon and, for statuses 16, 17, 18 and 30,
        // fetches the driver's position again.
        if (view.getId() == R.id.resToolBarLeftButton) {
            finish();
        } else if (view.getId() == R.id.fastStrokeRefreshImageView) {
            AnimatorUtil.getInstance().startRotateAnimation(fastStrokeRefreshImageView);
            if (orderStatus == 16
                    || orderStatus == 17
                    || orderStatus == 18
                    || orderStatus == 30) {
                //重新获取司机位置
                refreshDriverLocation();
            }
        } else if (view.getId() == R.id.fastStrokeLocationImageView) {
            // Turns camera following back on and zooms to 18 on the pickup, or on the cached
            // device location when no pickup is known.
            followCar = true;
            if (startLatLng != null) {
                zoom = 18.0f;
                moveAnimateMapCamera(startLatLng);
            } else {
                cacheLocation =
                        GDAMapUtil.getInstance().init(this).getCacheLocation();

                zoom = 18.0f;
                if (cacheLocation != null) {
                    moveAnimateMapCamera(new LatLng(cacheLocation.getLatitude(), cacheLocation.getLongitude()));
                }
            }

        } else if (view.getId() == R.id.fastStrokeRedPackage) {
            loadShareRedPackage();
        } else if (view.getId() == R.id.commonSafeCenterButton) {

            // Passes trip and driver fields to the safety center; driverName, carPlate and
            // carModel stay null until the order detail loads.
            ARouter.getInstance().build("/personalCenter/PersonalSafeCenterActivity")
                    .withInt("takeKind", 2)
                    .withInt("orderId", orderId)
                    .withInt("orderStatus", orderStatus)
                    .withString("driverName", driverName)
                    .withString("carPlate", carPlate)
                    .withString("carModel", carModel)
                    .withParcelable("startAddress",startAddressModel)
                    .withParcelable("locationAddressModel",locationAddressModel)
                    .navigation();

        }
    }

    /**
     * The activity receives only touches that no child view handled. A move between the toolbar's
     * bottom and the order panel's top turns off camera following.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float y = event.getY();
            if (y > mResToolBar.getBottom() &&
                    y < fastStrokeCarOrderDetailLayout.getTop()) {
                followCar = false;
            }
            LogUtils.d("滑动");
        }
        return super.onTouchEvent(event);
    }

    /**
     * Shows the hint banner and parses its text as HTML.
     */
    public void setFastStrokeHintTitle(String hint) {
        mFastStrokeHintTitle.setVisibility(View.VISIBLE);
        mFastStrokeHintTitle.setText(Html.fromHtml(hint));
    }

    /**
     * Two steps: a confirm dialog, then a call permission check before dialing. Cancelling or
     * denying the permission dials nothing.
     */
    public void showCallDriverPhoneDialog(String phone, String driverName) {
        CommonDialog.getInstance().init(this)
                .setTitle(getString(R.string.res_contact_the_driver))
                .setContent(String.format(getString(R.string.res_are_you_contact_driver), driverName))
                .setOnPositiveClickListener(R.string.res_confirm, new OnPositiveClickListener<CommonDialog>() {
                    @Override
                    public void onClick(CommonDialog dialog, View clickedView) {
                        dialog.dismiss();
                        PermissionUtil.getInstance().init(FastStrokeActivity.this).checkPermissions(new OnPermissionRequestListener() {
                            @Override
                            public void OnPermissionRequestSuccess(int[] permissions) {
                                PhoneUtils.newInstance().init(FastStrokeActivity.this).callPhone(phone);
                            }

                            @Override
                            public void OnPermissionRequestFailed(int[] permissions, Map<Integer, List<String>> permissionsMap) {
                                UIToast.showToast(getBaseContext(), getText(R.string.res_no_call_permissions_hint));
                            }
                        }, 106).requestCall();
                    }
                }).setOnNegativeClickListener(R.string.res_cancel,
                (dialog, clickedView) -> dialog.dismiss()).show();
    }


    /**
     * Requests the driver's IM account only while none is held; displayDriverIMInfo continues from
     * there.
     */
    private void loadDriverIMInfo() {
        if (driverIMModel == null) {
            presenter.requestDriverIMInfo(uid, token, orderId);
        }
    }

    /**
     * Saves the driver's IM id, name and avatar in preferences under the "other" keys read by the
     * chat module, then fetches the passenger's own IM account and logs in. It reads names from
     * orderDetailModel, so the detail must be loaded. A null model ends the chain with a toast.
     */
    @Override
    public void displayDriverIMInfo(FastDriverIMModel model) {
        driverIMModel = model;
        if (driverIMModel != null) {
            String otherId = driverIMModel.getUsername();
            PrefsUtil.setString(getBaseContext(), "otherId", otherId);
            PrefsUtil.setString(getBaseContext(), "otherUserName", orderDetailModel.getDriverName());
            PrefsUtil.setString(getBaseContext(), "otherNickName", orderDetailModel.getDriverName());
            PrefsUtil.setString(getBaseContext(), "otherAvatar", orderDetailModel.getDriverAvatar());
            presenter.requestIMAccountInfo(uid, token, new BaseObserver<IMAccountModel>(this) {
                @Override
                public void onSuccess(IMAccountModel model) {
                    if (model != null) {
                        imAccountModel = model;
                        loginIM();
                    } else {
                        UIToast.showToast(getBaseContext(), getText(R.string.res_im_login_failed));
                    }
                }

                @Override
                public void onError(String msg) {
                    UIToast.showToast(getBaseContext(), getText(R.string.res_request_chat_account_failed));
                }
            });
        } else {
            UIToast.showToast(getBaseContext(), getText(R.string.res_request_driver_im_info_failed));
        }
    }

    /**
     * Called by the IM service for this driver's conversation and keeps the unread badge on the
     * profile panel current.
     */
    @Override
    public void onIMMessageCountChange(int count) {
        fastStrokeDriverProfileView.showMessageCount(count);
    }

    /**
     * Entry point for IM. If either account is absent it starts loading and returns, and the load
     * callbacks come back here. Once both exist it registers this screen for the driver's
     * messages, then opens the chat step at once if already logged in or logs in first. The login
     * result is posted to the UI thread with runOnUiThread before touching views.
     */
    private void loginIM() {
        if (imAccountModel == null || driverIMModel == null) {
            loadDriverIMInfo();
            return;
        }
        PrefsUtil.setString(getBaseContext(), "userId", imAccountModel.getUsername());
        //初始化IM聊天
        iCommonService = (ICommonService) ARouter.getInstance().build("/vmim/IMServiceImpl").navigation();

        iCommonService.setOnIMMessageListener(driverIMModel.getUsername(), this);

        iCommonService.registerIMMessageReceiver();

        if (iCommonService.isLoginIM()) {
            //去聊天界面
            goToIMChat();
        } else {
            //登录初始化Im
            iCommonService.loginIM(imAccountModel.getUsername(), imAccountModel.getPassword(), new OnLoginListener() {
                @Override
                public void onSuccess(AAccount account) {
                    //去聊天界面
                    runOnUiThread(() -> FastStrokeActivity.this.goToIMChat());
                }

                @Override
                public void onError(int code, String error) {
                    UIToast.showToast(getBaseContext(), getText(R.string.res_im_login_failed));
                }

                @Override
                public void onProgress(int progress, String status) {
                    LogUtils.d("loginIM", "onProgress " + progress + " " + status);
                }
            });
        }
    }

    /**
     * Unregisters and logs out the account saved under "userId" by loginIM; does nothing when the
     * IM service is not logged in. Runs on destroy and when the trip reaches status 40, 45 or 50.
     */
    private void logOutIm() {
        if (iCommonService == null) {
            iCommonService = (ICommonService) ARouter.getInstance().build("/vmim/IMServiceImpl").navigation();
        }
        if (iCommonService.isLoginIM()) {
            iCommonService.unRegisterIMMessageReceiver();
            iCommonService.logoutIM(PrefsUtil.getString(this, "userId"));
        }
    }


    /**
     * With detail and driver IM loaded it refreshes the unread badge. Only when goToImChat is set
     * does it clear the unread count, open the chat with the order, passenger and driver
     * attributes, and reset the flag.
     */
    private void goToIMChat() {
        if (orderDetailModel != null) {
            if (driverIMModel != null) {
                fastStrokeDriverProfileView.showMessageCount(iCommonService.getUnReadMsgCount(driverIMModel.getUsername()));
                if (goToImChat) {
                    iCommonService.clearUnReadMsgCount(driverIMModel.getUsername());
                    fastStrokeDriverProfileView.hideMessageCount();
                    HashMap<String, String> map = new HashMap<>();
                    map.put("commonId", String.valueOf(orderId));//订单id
                    map.put("orderType", String.valueOf(1));//快车
                    map.put("pAvatar", PrefsUtil.getString(this, "avatar"));//乘客头像
                    map.put("pNickname", PrefsUtil.getString(this, "nickName"));//乘客名称
                    map.put("pPhone", PrefsUtil.getString(this, "userPhone"));//乘客手机号
                    map.put("dAvatar", driverIMModel.getDriverAvatar());//司机头像
                    map.put("dNickname", driverIMModel.getUsername());//司机IM用户名
                    map.put("dPhone", orderDetailModel.getDriverPhone());//司机手机号
                    ARouter.getInstance().build("/vmim/chat/IMChatActivity")
                            .withString("mId", driverIMModel.getUsername())
                            .withSerializable("mAttrMap", map)
                            .navigation();
                    goToImChat = false;
                }
            } else {
                UIToast.showToast(getBaseContext(), getText(R.string.res_request_driver_im_info_failed));
            }
        }
    }

    @Override
    public void onFastWaitTakeOrderViewCancel() {
        //点击取消
        showCancelOrderDialog();
    }

    /**
     * The positive button only closes the dialog; the negative one sends the cancel request, whose
     * reply is handled in displayCancelFastCarOrderResult. showCancelDialog turns false right
     * after show(), so another tap while the dialog is open does nothing.
     */
    private void showCancelOrderDialog() {
        if (showCancelDialog) {
            CommonDialog.getInstance().init(this)
                    .setTitle(getString(R.string.res_like_warm_and_prompt_without_colon))
                    .setHideTitleIcon(true)
                    .setContent(getString(R.string.res_are_you_sure_cancel_this_stroke))
                    .setOnPositiveClickListener(R.string.res_think_about_it_again,
                            (dialog, clickedView) -> {
                                Log.d("CommonDialog", "点击了右边");
                                dialog.dismiss();
                                showCancelDialog = true;
                            }).setOnNegativeClickListener(R.string.res_confirm_cancel,
                    (dialog, clickedView) -> {
                        Log.d("CommonDialog", "点击了左边");
                        dialog.dismiss();
                        showCancelDialog = true;
                        presenter.requestCancelFastCarOrder(uid, token, orderId);
                    }).setCancelAble(false).dismiss().show();
            showCancelDialog = false;
        }
    }

    /**
     * Opens the fare breakdown only when a device location is known. estimate tells the detail
     * screen whether to use the pre-order estimate model or the order's own id.
     */
    private void goToCostDetail(boolean estimate) {
        if (locationAddressModel != null && locationAddressModel.getLocationEvent() != null) {
            Intent intent = new Intent(this, FastCarCostDetailActivity.class);
            intent.putExtra("estimate", estimate);
            intent.putExtra("orderId", orderId);
            intent.putExtra("dispatchFee", dispatchFee);
            intent.putExtra("estimatePriceModel", estimatePriceModel);
            intent.putExtra("locationAddressModel", locationAddressModel);
            startActivity(intent);
        }
    }

    /**
     * 接受优惠券event事件
     *
     * @param event CommonEvent<CommonCouponModel>
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void receiveCouponsEvent(CommonEvent<CommonCouponModel> event) {
        // Event 2040 carries a picked coupon; it switches gift money off and reprices only while
        // the pay sheet is open. Event 2063 clears the coupon fields and reprices in every case.
        if (event.getId() == 2040) {
            CommonCouponModel couponsModel = event.getData();
            couponId = couponsModel.getCouponId();
            couponIdStr = couponsModel.getCouponIdStr();
            couponType = couponsModel.getCouponType();
            couponPrice = couponsModel.getCouponPrice();
            if (fastPayDialog != null) {
                userCoupon = true;
                useGiveMoney = false;
                //走改为使用订单优惠券
                requestChangeCoupon();
            }
        } else if (event.getId() == 2063) {
            /*
            * 不使用优惠券
            * */
            userCoupon = false;
            couponId = 0;
            couponIdStr = "";
            couponType = 0;
            couponPrice = 0;
            requestChangeCoupon();
        }
    }

    /**
     * Needs a cached location. It passes totalCost, the undiscounted price set when the pay sheet
     * opened, as orderAmount to the coupon list.
     */
    private void goToChooseCoupon() {
        cacheLocation = GDAMapUtil.getInstance().getCacheLocation();
        if (cacheLocation != null) {
            //请求优惠券列表
            if (locationAddressModel.getLocationEvent() == null) {
                locationAddressModel.setLocationEvent(cacheLocation);
            }
            ARouter.getInstance().build("/wallet/walletPickupCouponsActivity")
                    .withInt("orderKind", 1)
                    .withInt("orderId", orderId)
                    .withInt("orderAmount", totalCost)
                    .withParcelable("locationAddressModel", locationAddressModel)
                    .navigation();
        }
    }

    /**
     * Builds the pay sheet once and reuses it while it is open. getDialog is only available after
     * showNow, so the dismiss listener is attached afterwards, on every call. Balance, price,
     * coupon and, when spendable, gift money are refreshed from the latest fields, and
     * orderDetailModel must already be loaded.
     */
    private void showPayBottomDialog() {
        if (fastPayDialog == null) {
            fastPayDialog = new FastPayDialog();
            fastPayDialog.setOnPayContentChangeListener(onPayContentChangeListener);
            fastPayDialog.setOnPayClickListener(new FastPayDialog.OnPayClickListener() {
                @Override
                public void onPayClick(View view) {
                    if (view.getId() == R.id.fastPayCostDetailButton) {
                        goToCostDetail(false);
                    } else if (view.getId() == R.id.fastPayCouponButton) {
                        goToChooseCoupon();
                    }
                }

                @Override
                public void onPayClick(int type, boolean coupon, int balanceCount, int orderPrice) {
                    goToPay(type);
                }
            });
            fastPayDialog.showNow(getSupportFragmentManager(), TAG);
        }

        fastPayDialog.getDialog().setOnDismissListener(dialog -> {
                    getSupportFragmentManager().beginTransaction().remove(fastPayDialog).commitAllowingStateLoss();
                    fastPayDialog = null;
                }
        );

        // totalCost is the undiscounted price; orderPrice, shown separately, is the amount due
        // from the last coupon reply.
        balanceCount = orderDetailModel.getWalletMoney();
        totalCost = orderDetailModel.getOriginalPrice();

        fastPayDialog.driverNameAndCarKind(orderDetailModel.getDriverName(), orderDetailModel.getCarPlate());

        if (enableGiveMoney) {
            fastPayDialog.showGiveMoneyCredit();
            fastPayDialog.giveMoneyCredit(mineGiveMoney);
            fastPayDialog.checkedGiveMoneyCredit(giveMoney);
        }

        fastPayDialog.balanceCount(balanceCount);
        fastPayDialog.orderPrice(orderPrice);
        fastPayDialog.couponCredit(couponPrice);

    }

    private void hidePayBottomDialog() {
        if (fastPayDialog != null) {
            fastPayDialog.dismiss();
        }
    }

    /**
     * Decides which discount to send. Gift money clears the coupon fields and applies the whole
     * spendable balance; otherwise gift money is 0. A true userCoupon then forces gift money back
     * to 0. Example: userCoupon false, useGiveMoney true and mineGiveMoney 800 send 800 with
     * coupon id 0. The reply arrives in displayChangeOrderCoupon.
     */
    private void requestChangeCoupon() {
        if (useGiveMoney) {
            couponId = 0;
            couponPrice = 0;
            couponType = 0;
            couponIdStr = "";
            giveMoney = mineGiveMoney;
        } else {
            giveMoney = 0;
        }
        if (userCoupon) {
            giveMoney = 0;
        }
        presenter.requestChangOrderCoupon(uid, token, orderId, giveMoney, couponType, couponId, couponPrice, couponIdStr);
    }

    /**
     * Takes the server's figures for the amount due, coupon and gift money. A coupon id of 0 turns
     * coupon use off, so a following request can keep gift money. Then it shows or refreshes the
     * pay sheet and reloads the detail.
     */
    @Override
    public void displayChangeOrderCoupon(FastChangeOrderCoupon couponModel) {
        if (couponModel != null) {
            orderPrice = couponModel.getNeedPrice();
            couponPrice = couponModel.getCouponPrice();
            couponType = couponModel.getCouponType();
            couponId = couponModel.getCouponId();
            couponIdStr = couponModel.getCouponIdStr();
            giveMoney = couponModel.getGiftsMoney();
            mineGiveMoney = couponModel.getSpendableGiftsMoney();
            enableGiveMoney = couponModel.getSpendableGiftsMoney() > 0;

            if (couponId == 0) {
                userCoupon = false;
            }

            showPayBottomDialog();

            loadOrderDetail();

        }
    }

    /**
     * Sends the pay kind chosen in the sheet with the prices and discounts from the last coupon
     * reply; the results come back through displayPayResult, displayPayALiResult or
     * displayPayWeiChatResult.
     */
    private void goToPay(int kink) {
        presenter.requestPay(uid, token, kink, totalCost, orderId, orderPrice, couponPrice, couponType, couponId, giveMoney, couponIdStr);

    }

    /**
     * Server-side payment finished: close the sheet and reload the detail so the status display
     * moves on.
     */
    @Override
    public void displayPayResult(FastPayLiquidatedDamagesModel model) {
        UIToast.showToast(getBaseContext(), getText(R.string.res_pay_success));
        hidePayBottomDialog();
        loadOrderDetail();
    }

    /**
     * Only opens the wallet's pay screen with the order string; nothing here reloads the order.
     */
    @Override
    public void displayPayALiResult(FastPayLiquidatedDamagesALiModel model) {
        ARouter.getInstance().build("/wallet/aliPayActivity")
                .withString("orderInfo", model.getData())
                .navigation();
    }

    @Override
    public void displayPayWeiChatResult(FastPayLiquidatedDamagesWeiChatModel model) {
        ARouter.getInstance().build("/wallet/wxapi/wXEntryActivity")
                .withParcelable("weiChatModel", model.getData())
                .navigation();
    }

    /**
     * 显示评价Dialog
     */
    private void showEvaluateDialog() {
        // Labels are requested while the sheet is being built. The rating listener indexes
        // evaluateLabels, so it relies on setEvaluateLabels having stored this reply.
        presenter.requestEvaluationLabels(uid, token);
        evaluateDialog = new BottomSheetDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.fast_evaluate_layout, null);
        ImageView fastEvaluateClose = view.findViewById(R.id.fastEvaluateClose);
        TextView fastEvaluateSmallTitle = view.findViewById(R.id.fastEvaluateSmallTitle);
        RatingBar fastEvaluateRatingBar = view.findViewById(R.id.fastEvaluateRatingBar);
        GridView fastEvaluateGridView = view.findViewById(R.id.fastEvaluateGridView);
        EditText fastEvaluateContentEditText = view.findViewById(R.id.fastEvaluateContentEditText);
        Button fastEvaluateSubmitButton = view.findViewById(R.id.fastEvaluateSubmitButton);

        fastEvaluateContentEditText.setVisibility(View.GONE);
        fastEvaluateGridView.setVisibility(View.GONE);

        // Stars choose the label group at rating minus one: 4 stars shows the title and tags of
        // group 3 and enables submit, while 0 hides tags and comment and disables submit.
        fastEvaluateRatingBar.setOnRatingChangeListener(rating -> {
            selectRatingCount = (int) rating;
            Log.d(TAG, "点击： " + rating);
            if (rating > 0) {
                fastEvaluateSmallTitle.setText(evaluateLabels.get(selectRatingCount - 1).getTitle());
                fastEvaluateSubmitButton.setEnabled(true);
                fastEvaluateContentEditText.setVisibility(View.VISIBLE);
                fastEvaluateGridView.setVisibility(View.VISIBLE);
                displayFastEvaluateGridView(selectRatingCount - 1, fastEvaluateGridView);
            } else {
                fastEvaluateSmallTitle.setText(getString(R.string.res_are_you_satisfied_with_this_service));
                fastEvaluateSubmitButton.setEnabled(false);
                fastEvaluateContentEditText.setVisibility(View.GONE);
                fastEvaluateGridView.setVisibility(View.GONE);
            }
        });

        fastEvaluateClose.setOnClickListener(v -> hideEvaluateDialog());

        // Sends the rating, the chosen group's id, the comment and the selected tag ids, each
        // followed by a comma; tags 3 and 7 give "3,7,".
        fastEvaluateSubmitButton.setOnClickListener(v -> {
            EvaluateLabels evaluateLabel = evaluateLabels.get(selectRatingCount - 1);
            List<EvaluateLabels.LabelsBean> labels = evaluateLabel.getLabels();
            StringBuilder selectLabels = new StringBuilder();

            for (EvaluateLabels.LabelsBean labelsBean : labels) {
                if (labelsBean.isSelect()) {
                    selectLabels.append(labelsBean.getId()).append(",");
                }
            }

            presenter.requestSubmitEvaluation(uid, token, orderId, selectRatingCount, evaluateLabel.getId(),
                    fastEvaluateContentEditText.getText().toString().length() == 0 ? "" : fastEvaluateContentEditText.getText().toString(),
                    selectLabels.toString().length() == 0 ? "" : selectLabels.toString());
        });
        evaluateDialog.setContentView(view);
        evaluateDialog.show();
    }

    private void hideEvaluateDialog() {
        if (evaluateDialog != null) {
            evaluateDialog.dismiss();
        }
    }

    @Override
    public void setEvaluateLabels(List<EvaluateLabels> labels) {
        evaluateLabels = labels;
    }


    /**
     * Binds the tag list of the chosen group. A tap flips that tag's select flag on the shared
     * model together with its check state and color, then refreshes the grid. Because selections
     * live on evaluateLabels, they stay across rating changes and are read by the submit handler.
     */
    private void displayFastEvaluateGridView(int which, GridView fastEvaluateGridView) {
        BaseABsListAdapter<EvaluateLabels.LabelsBean> adapter = new BaseABsListAdapter<EvaluateLabels.LabelsBean>(
                evaluateLabels.get(which).getLabels(), R.layout.common_evaluate_label_item_view) {
            @Override
            protected void cover(BaseAbsListViewHolder holder, EvaluateLabels.LabelsBean labelsBean, int position) {
                holder.setText(R.id.commonEvaluateLabelButton, labelsBean.getLabel());
                holder.setChecked(R.id.commonEvaluateLabelButton, labelsBean.isSelect());

                holder.setOnItemChildClickListener(R.id.commonEvaluateLabelButton, (view, position1) -> {
                    if (view.getId() == R.id.commonEvaluateLabelButton) {
                        for (int i = 0; i < evaluateLabels.get(which).getLabels().size(); i++) {
                            if (i == position1) {
                                if (evaluateLabels.get(which).getLabels().get(position1).isSelect()) {
                                    RadioButton rb = (RadioButton) view;
                                    rb.setChecked(false);
                                    rb.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.res_md_grey_1320));
                                    evaluateLabels.get(which).getLabels().get(position1).setSelect(false);
                                } else {
                                    RadioButton rb = (RadioButton) view;
                                    rb.setChecked(true);
                                    rb.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.res_md_green_A500));
                                    evaluateLabels.get(which).getLabels().get(position1).setSelect(true);
                                }
                                notifyDataSetChanged();
                            }
                        }
                    }
                });
            }
        };
        fastEvaluateGridView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * After a successful rating: close the sheet, mark the profile as rated and reload the detail.
     */
    @Override
    public void displaySubmitEvaluationResult(double starCount) {
        UIToast.showToast(this, getString(R.string.res_evaluate_success));
        hideEvaluateDialog();
        fastStrokeDriverProfileView.evaluateStatus(true);
        loadOrderDetail();
    }

    private void initPassengerMobile() {
        passengerMobile = PrefsUtil.getString(getApplicationContext(), "userPhone");
    }

    /**
     * Order creation waits for the device info permission (request code 102) so MAC, IMEI and IMSI
     * can be attached; if it is denied nothing is sent. The departure time is sent as epoch
     * seconds, so 90,000 ms becomes "90".
     */
    private void requestCreateFastOrder() {
        PermissionUtil.getInstance().init(this).checkPermissions(new OnPermissionRequestListener() {
            @Override
            public void OnPermissionRequestSuccess(int[] permissions) {
                DeviceInfoModel deviceInfoModel = new DeviceInfoModel();
                deviceInfoModel.setMAC(DeviceInfoUtils.getMacAddress(getApplicationContext()));
                deviceInfoModel.setIMEI(DeviceInfoUtils.getIMEI(getApplicationContext()));
                deviceInfoModel.setIMSI(DeviceInfoUtils.getIMSI(getApplicationContext()));
                presenter.requestCreateFastCarOrder(uid, token, locationAddressModel, startAddressModel, endAddressModel, deviceInfoModel,
                        1, dispatchFee, passengerMobile, String.valueOf(orderDate.getTime() / 1000), current);
            }

            @Override
            public void OnPermissionRequestFailed(int[] permissions, Map<Integer, List<String>> permissionsMap) {

            }
        }, 102).requestDeviceInfo();
    }

    /**
     * Sets startLatLng and endLatLng from the address models and searches the
     * pickup-to-destination route; both models must carry a location event.
     */
    private void planAllStrokeAndDrawLine() {
        startLatLng = new LatLng(startAddressModel.getLocationEvent().getLatitude(),
                startAddressModel.getLocationEvent().getLongitude());
        endLatLng = new LatLng(endAddressModel.getLocationEvent().getLatitude(),
                endAddressModel.getLocationEvent().getLongitude());
        //规划路线
        strokePlan(startLatLng, endLatLng);
    }

    private MessageEvent socketMessage;

    /**
     * Posts event 2051 with the near-driver socket settings, then 2029 to open it; the socket is
     * run by whatever subscribes to those ids. connectSocket stops repeat posts until
     * disconnectNearDriverSocket runs.
     */
    private void connectNearDriverSocket() {
        if (!connectSocket) {
            socketMessage = new MessageEvent<>();
            socketMessage.setUrl("ws://socket.ridehail.example/ws/nearDriver?id=0");
            //设置地址
            EventBus.getDefault().post(new CommonEvent<>(2051, socketMessage));
            //开启websocket
            EventBus.getDefault().post(new CommonEvent<>(2029, socketMessage));
            connectSocket = true;
        }
    }

    /**
     * Posts event 2052 carrying the point and the value 13 in a LocationEvent.
     */
    private void sendNearDriverQueryLocation(LatLng latLng) {
        //发送位置，查询附近司机信息
        EventBus.getDefault().post(new CommonEvent<>(2052, new LocationEvent(latLng.latitude, latLng.longitude, 13)));
    }

    /**
     * Posts event 2032 only when a connection was requested, and clears the flag first.
     */
    private void disconnectNearDriverSocket() {
        if (connectSocket) {
            connectSocket = false;
            //关闭websocket
            EventBus.getDefault().post(new CommonEvent<>(2032));
        }
    }

    /**
     * Immediate trips take the current time as orderDate before asking, so the estimate uses it.
     * Booked trips send the chosen date as yyyy-MM-dd HH:mm:ss, and with no date no request is
     * made.
     */
    private void estimatePrice() {
        if (current) {
            orderDate = DateUtil.getToday();
        }
        if (orderDate != null) {
            //预估价格
            presenter.requestEstimatePrice(uid, token, startAddressModel, endAddressModel,
                    current, DateUtil.parseDateToStr(orderDate, "yyyy-MM-dd HH:mm:ss"));
        }
    }

    /**
     * Day offset "-1" to "2" become the yesterday, today, tomorrow or day-after label, spacing,
     * then the time string. Any other offset uses the month-day-time format. Example: offset "1"
     * with time "08:30" gives the tomorrow label followed by "08:30".
     */
    private String getFormatDateStr(Date date) {
        String[] time = DateUtil.compareTimeUseMillisecond(date.getTime());

        if (time[0].equals("-1")) {
            //昨天
            return getString(R.string.res_yesterday) + getString(R.string.res_double_backspace) + time[1];
        } else if (time[0].equals("0")) {
            //今天
            return getString(R.string.res_today) + getString(R.string.res_double_backspace) + time[1];
        } else if (time[0].equals("1")) {
            //明天
            return getString(R.string.res_tomorrow) + getString(R.string.res_double_backspace) + time[1];
        } else if (time[0].equals("2")) {
            //后天
            return getString(R.string.res_the_day_after_tomorrow) + getString(R.string.res_double_backspace) + time[1];
        } else {
            //其他时间
            return String.format(getString(R.string.res_time_month_day_hour_minutes_format),
                    DateUtil.getMonth(date), DateUtil.getDay(date),
                    DateUtil.stampToHourAndMinuteUseMillisecond(date.getTime()));
        }
    }


    /**
     * Converts the model's decimal prices to hundredths with rounding, subtracts the coupon and
     * shows the pre-order panel. If the coupon covers everything the estimate is 0 and the full
     * total is shown as credit; otherwise originalCost is set to the coupon amount before display.
     * Example: 25.50 and 5.00 give 2550 and 500, an estimate of 2050 and 500 shown as credit.
     */
    @Override
    public void displayEstimatePrice(EstimatePriceModel estimatePriceModel) {
        if (estimatePriceModel != null) {

            fastStrokeCarLoadingView.setVisibility(View.GONE);

            fastStrokeCarHaiLingView.setVisibility(View.VISIBLE);

            this.estimatePriceModel = estimatePriceModel;

            showCarHaiLingView();

            int originalCost = (int) Math.round(this.estimatePriceModel.getTotalPrice() * 100);
            int couponCredit = (int) Math.round(this.estimatePriceModel.getCouponPrice() * 100);


            if (couponCredit >= originalCost) {
                estimatePrice = 0;
            } else {
                estimatePrice = originalCost - couponCredit;
                originalCost = couponCredit;
            }

            fastStrokeCarHaiLingView.estimatePrice(estimatePrice);
            fastStrokeCarHaiLingView.couponCredit(originalCost);

            if (current) {
                fastStrokeCarHaiLingView.orderDate(getString(R.string.res_now));
            } else {
                fastStrokeCarHaiLingView.orderDate(getFormatDateStr(orderDate));
            }

        }
    }

    /**
     * Common refresh point: each reply goes through displayOrderDetail and then
     * displayOrderStatus, so most flows end here.
     */
    private void loadOrderDetail() {
        presenter.requestOrderDetail(uid, token, orderId);
    }


    private String url;
    private WsManager wsManager;

    /**
     * Builds the passenger socket manager for this uid with reconnect on and a 3600-second ping
     * interval; it does not connect until webSocketConnect. On open it sends the order id and
     * cached position as "longitude,latitude" and, for statuses 17 and 18, turns on live location
     * sending. Any message with a positive order status triggers a detail reload, whatever the
     * value.
     */
    public void initWebSocket() {
        url = "wss://socket.ridehail.example/ws/passenger?id=" + uid;
        Gson gson = new Gson();
        OkHttpClient client = new OkHttpClient().newBuilder()
                .pingInterval(3600L, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();
        wsManager = new WsManager.Builder(this)
                .wsUrl(url)
                .client(client)
                .needReconnect(true).build();
        wsManager.setWsStatusListener(new WsStatusListener() {
            @Override
            public void onOpen(Response response) {
                super.onOpen(response);
                if (presenter != null) {
                    if (cacheLocation != null) {
                        presenter.sendOrderIdAndRealTimeLocation(orderId, StringUtil.format("%s,%s",
                                cacheLocation.getLongitude(), cacheLocation.getLatitude()), wsManager);
                    }
                    if (orderStatus == 17
                            || orderStatus == 18) {
                        sendRealLocation = true;
                    }
                }
                LogUtils.d("wsManager", "onOpen" + response.message());
            }

            @Override
            public void onMessage(String text) {
                super.onMessage(text);
                LogUtils.d("wsManager", "onMessage" + text);
                if (!TextUtils.isEmpty(text)) {
                    try {
                        // Frames that fail to parse are dropped by the empty catch, so the
                        // listener keeps running.
                        WebSocketModel socketModel = gson.fromJson(text, WebSocketModel.class);
                        LogUtils.d("wsManager 订单状态", "订单状态" + socketModel.getOrderStatus() +
                                " 线程名 " + Thread.currentThread().getName());
                        if (socketModel.getOrderStatus() > 0) {
                            if (presenter != null) {
                                presenter.requestOrderDetail(uid, token, orderId);
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onMessage(ByteString bytes) {
                super.onMessage(bytes);
            }

            @Override
            public void onReconnect() {
                super.onReconnect();
                LogUtils.d("wsManager", "onReconnect");
            }

            @Override
            public void onClosing(int code, String reason) {
                super.onClosing(code, reason);
                LogUtils.d("wsManager", "onClosing" + code + reason);
            }

            @Override
            public void onClosed(int code, String reason) {
                super.onClosed(code, reason);
                LogUtils.d("wsManager", "onClosed" + code + reason);
            }

            @Override
            public void onFailure(Throwable t, Response response) {
                super.onFailure(t, response);
            }
        });

    }

    /**
     * Connects only when not already connected, since each detail refresh of an active status
     * calls this. After webSocketDisConnect has nulled the manager, later calls do nothing.
     */
    private void webSocketConnect() {
        if (wsManager != null) {
            boolean wsConnected = wsManager.isWsConnected();
            if (!wsConnected) {
                wsManager.startConnect();
            }
        }
    }

    /**
     * Stops and drops the manager; the cancelled and finished statuses and onDestroy call this.
     */
    private void webSocketDisConnect() {
        if (wsManager != null) {
            wsManager.stopConnect();
            wsManager = null;
        }
    }

    private List<TrackEvent> trackEventsTemp;
    private LocationEvent cacheLocation;


    /**
     * Track data for the car. Event 2024 is handled once (addCar): it places the car at the first
     * point, routes it to endLatLng and sets up smooth movement, all only with a cached location.
     * Event 2023 routes again from the newest first point and animates the car along every point.
     * Event 2055 runs once (queryFirstFailed) and recenters on the order route or the device.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void receiveTrackEvent(CommonEvent<TrackEvent> event) {
        if (event.getId() == 2024) {
            //received start car location
            trackEventsTemp = event.getDataS();
            if (!trackEventsTemp.isEmpty()) {
                if (addCar) {
                    //add car
                    addCar = false;
                    startLatLng = new LatLng(trackEventsTemp.get(0).getLatitude(),
                            trackEventsTemp.get(0).getLongitude());
                    if (cacheLocation != null) {
                        if (locationAddressModel.getLocationEvent() == null) {
                            locationAddressModel.setLocationEvent(cacheLocation);
                        }

                        zoom = 13.0f;
                        //move camera current position
                        moveAnimateMapCamera(startLatLng);

                        addCarMarker(startLatLng);
                        strokePlan(startLatLng, endLatLng);
                        initSmoothMoveCar();
                    }
                }
            }
        } else if (event.getId() == 2023) {
            trackEventsTemp = event.getDataS();
            startLatLng = new LatLng(trackEventsTemp.get(0).getLatitude(),
                    trackEventsTemp.get(0).getLongitude());

            //重新计算路线
            strokePlan(startLatLng, endLatLng);
            //smooth move car
            smoothMoveCar(trackEventsTemp);
        } else if (event.getId() == 2055) {
            if (queryFirstFailed) {
                queryFirstFailed = false;
                if (orderDetailModel != null) {
                    //move to order start and end
                    strokePlanByOrderDetail();
                } else {
                    if (locationAddressModel.getLocationEvent() != null) {
                        //move camera current position
                        moveAnimateMapCamera(new LatLng(locationAddressModel.getLocationEvent().getLatitude(),
                                locationAddressModel.getLocationEvent().getLongitude()));
                    }
                }
            }
        }
    }

    /**
     * addCar stays true until the car is first placed by event 2024 or displayDriverLocation;
     * queryFirstFailed lets event 2055 act once; queryNearDriver lets the near-driver route be
     * planned once per pickup.
     */
    private boolean addCar = true;
    private boolean queryFirstFailed = true;
    private boolean queryNearDriver = true;

    /**
     * Event 2038 carries nearby drivers. Before ordering, the first driver's position starts one
     * driver-to-pickup search, and strokePlanType makes onDriveRouteSearched label the pickup with
     * the get-on time. With no drivers, the pickup marker shows its address and the no-car text.
     */
    @Subscribe
    public void receiveNearDriverEvevt(CommonEvent<MessageEvent> event) {
        if (event.getId() == 2038) {
            if (event.getData() != null) {
                List data = event.getData().getDataS();
                if (data != null && data.size() > 0) {
                    nearestDriver = (FastNearDriverModel) data.get(0);
                    //plan driver location
                    LatLng driverLatLng = new LatLng(nearestDriver.getLatitude(), nearestDriver.getLongitude());
                    if (orderStatus == -1 && queryNearDriver) {

                        strokePlanType = PLAN_DRIVER_TO_START;

                        strokePlan(driverLatLng, startLatLng);

                        queryNearDriver = false;
                    }
                } else {
                    if (startAddressModel != null && orderStatus == -1) {
                        type = ConstantContract.START;
                        bigTitle = startAddressModel.getLocationEvent().getAddress();
                        smallTitle = getString(R.string.res_near_there_is_not_car);
                        if (startMarker == null) {
                            if (startLatLng != null) {
                                addStartMarker(startLatLng, true);
                            }
                        } else {
                            startMarker.setIcon(BitmapDescriptorFactory.fromView(getMarkerIconWithWindow()));
                        }
                    }
                }
            }
        }
    }

    /**
     * 3003 replaces the pickup: remove its marker, plan again, add a labelled pickup, query nearby
     * drivers and estimate again. 3004 replaces the destination: remove its marker, plan again and
     * estimate again. The new destination marker is added by the route result when it finds the
     * old one removed.
     */
    @Subscribe
    public void receiveChangeAddressEveny(CommonEvent<AddressModel> event) {

        if (event.getId() == 3003) {
            removeMarker(startMarker);
            if (event.getData() != null) {
                startAddressModel = event.getData();

                type = PLAN_DRIVER_TO_START;
                bigTitle = startAddressModel.getLocationEvent().getAddress();
                smallTitle = getString(R.string.res_near_there_is_not_car);

                planAllStrokeAndDrawLine();

                addStartMarker(startLatLng, true);

                //发送位置请求附近司机信息
                sendNearDriverQueryLocation(startLatLng);

                // Allows one driver-to-pickup route for the new pickup.
                queryNearDriver = true;

                estimatePrice();
            }
        } else if (event.getId() == 3004) {
            removeMarker(endMarker);
            if (event.getData() != null) {
                endAddressModel = event.getData();
                planAllStrokeAndDrawLine();
                estimatePrice();
            }
        }


    }

    /**
     * Event 2025 updates the passenger phone that is sent with the order and shown on the panel.
     */
    @Subscribe
    public void receiveContractEvent(CommonEvent<ContractEvent> event) {
        if (event.getId() == 2025) {
            ContractEvent contractEvent = event.getData();
            passengerMobile = contractEvent.getMobile();
            fastStrokeCarHaiLingView.passengerMobile(contractEvent.getMobile());
        }
    }


    private LocationEvent realTimeLocation;
    /**
     * Turned on only in the socket's onOpen for statuses 17 and 18 and never turned off in this
     * class, so the status check in receiveLocationEvent still decides each send.
     */
    private boolean sendRealLocation = false;

    /**
     * Event 2003 is a device location. For statuses 17 and 18 with a connected socket, each one is
     * sent with the order id as "longitude,latitude".
     */
    @Subscribe
    public void receiveLocationEvent(CommonEvent<LocationEvent> event) {
        if (event.getId() == 2003) {
            realTimeLocation = event.getData();
            if (sendRealLocation) {
                if (orderStatus == 17
                        || orderStatus == 18) {
                    if (wsManager != null && wsManager.isWsConnected()) {

                        if (realTimeLocation != null) {
                            presenter.sendOrderIdAndRealTimeLocation(orderId,
                                    StringUtil.format("%s,%s", realTimeLocation.getLongitude(),
                                            realTimeLocation.getLatitude()), wsManager);
                        }

                    }
                }
            }
        }
    }

    private MoveUtils moveUtils = new MoveUtils();

    /**
     * -1 means no heading seen yet, so the first callback takes the current direction without
     * rotating the car.
     */
    private float carDirectionOld = -1;

    /**
     * Installs the callback that moves the car marker along the path. The marker turns only when
     * the heading changes, to 360 minus the direction, so a direction of 90 sets an angle of 270.
     */
    private void initSmoothMoveCar() {
        moveUtils.setCallBack((latLng, direction) -> {
            if (carMarker != null) {
                carMarker.setPosition(latLng);
                if (carDirectionOld == -1)
                    carDirectionOld = direction;

                if (carDirectionOld != direction) {
                    Log.d(TAG, "小车转向 " + carDirectionOld + "  " + direction);
                    carDirectionOld = direction;
                    carMarker.setRotateAngle(360 - direction);
                }
                Log.d(TAG, "角度 " + direction + "  " + carDirectionOld + " longitude " + latLng.longitude);
            }
        });
    }


    /**
     * Reused buffer for the points of the current move; cleared at the start of each move.
     */
    private List<LatLng> trackLatLngS = new ArrayList<>();

    /**
     * Converts the track points and animates the car across them over 4000 ms; the true flag is
     * passed to MoveUtils as it stands.
     */
    private void smoothMoveCar(List<TrackEvent> list) {
        trackLatLngS.clear();
        for (int i = 0; i < list.size(); i++) {
            trackLatLngS.add(new LatLng(list.get(i).getLatitude(), list.get(i).getLongitude()));
        }
        moveUtils.startMove(trackLatLngS, 4000, true);
    }


    /**
     * Builds the query from the order's service and terminal ids and posts it at once as event
     * 2016; the polling handler then repeats it with the stored trackEvent. orderDetailModel must
     * be loaded.
     */
    private void sendQueryTrack() {
        if (!query) {
            trackEvent = new TrackEvent();
            trackEvent.setServiceId(orderDetailModel.getSid());
            trackEvent.setTerminalId(orderDetailModel.getTerminalId());
            EventBus.getDefault().post(new CommonEvent<>(2016, trackEvent));
        }
    }


    /**
     * Schedules the first repeat after 2 s only when no loop is running; the handler keeps itself
     * going from there.
     */
    private void startQueryLoop() {
        if (!queryLoop) {
            trackQueryHandler.sendEmptyMessageDelayed(2016, 2000);
        }
        queryLoop = true;
    }

    /**
     * Cancels pending repeats and posts event 2021; it posts that event even when no loop was
     * running.
     */
    private void stopQueryLoop() {
        trackQueryHandler.removeMessages(2016);
        queryLoop = false;
        EventBus.getDefault().post(new CommonEvent<>(2021));
    }


    private void refreshDriverLocation() {
        presenter.requestDriverLocation(uid, token, orderId);
    }

    /**
     * Parses the driver's "longitude,latitude". The first time, it places the car; after that it
     * moves the camera and animates from the car's current position to the new one. Unparsable
     * data is dropped by the empty catch. Example: "120.1,30.2" gives latitude 30.2 and longitude
     * 120.1.
     */
    @Override
    public void displayDriverLocation(FastDriverLocationModel locationModel) {
        try {
            if (locationModel.getLocal().contains(getString(R.string.res_comma))) {
                String[] locations = locationModel.getLocal().split(getString(R.string.res_comma));
                LatLng latLng = new LatLng(Double.valueOf(locations[1]), Double.valueOf(locations[0]));
                if (addCar) {
                    //add car
                    addCar = false;
                    addCarMarker(latLng);
                } else {
                    initSmoothMoveCar();
                    //move camera current position
                    moveAnimateMapCamera(latLng);

                    trackEventsTemp = new ArrayList<>();

                    trackEventsTemp.add(new TrackEvent(carMarker.getPosition().latitude, carMarker.getPosition().longitude));
                    trackEventsTemp.add(new TrackEvent(latLng.latitude, latLng.longitude));

                    //smooth move car
                    smoothMoveCar(trackEventsTemp);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Receives the new order id. It swaps the pre-order panel for the waiting panel, starts the
     * timer from now, marks status 0, connects the socket and shows the device location with
     * pulsing rings at the pickup. The destination marker and route are removed while waiting, and
     * the pickup marker from the pre-order phase must still exist for its icon reset.
     */
    @Override
    public void startCall(int orderId) {
        this.orderId = orderId;

        hideCarHaiLingView();
        showWaitTakeOrderView();
        fastStrokeWaitTakeOrderView.setCurrent(current);
        fastStrokeWaitTakeOrderView.setStartTime(DateUtil.getToday().getTime());

        if (current) {
            fastStrokeWaitTakeOrderView.orderDate(getString(R.string.res_now_departure));
        } else {
            String orderDateText = String.format(getString(R.string.res_departure_time_format),
                    DateUtil.getMonth(orderDate), DateUtil.getDay(orderDate),
                    DateUtil.stampToHourAndMinuteUseMillisecond(orderDate.getTime()));
            fastStrokeWaitTakeOrderView.orderDate(orderDateText);
        }

        fastStrokeWaitTakeOrderView.startTime();

        orderStatus = 0;

        //connect webSocket
        webSocketConnect();
        mResToolBarCommonTitle.setText(R.string.res_wait_for_response);
        removeMarker(endMarker);
        removeLine();

        zoom = 18.0f;
        locationStyle.myLocationType(5);
        aMap.setMyLocationStyle(locationStyle);
        aMap.setMyLocationEnabled(true);

        startMarker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.res_marker_start_location));
        moveAnimateMapCamera(startLatLng);
        if (startLatLng != null) {
            addRippleMarker(startLatLng);
        }
    }

    /**
     * Fills the driver card; the car text joins color and brand with a middle dot, such as
     * "white·brand".
     */
    private void displayDriverInfo() {
        fastStrokeDriverProfileView.driverAvatar(orderDetailModel.getDriverAvatar());
        fastStrokeDriverProfileView.driverName(orderDetailModel.getDriverName());
        fastStrokeDriverProfileView.driverScore(orderDetailModel.getDriverPoint());
        fastStrokeDriverProfileView.driverOrderCount(orderDetailModel.getTotalOrders());
        fastStrokeDriverProfileView.carNumber(orderDetailModel.getCarPlate());
        fastStrokeDriverProfileView.carKind(String.format("%s·%s", orderDetailModel.getColor(),
                orderDetailModel.getCarBrand()));
    }


    /**
     * Maps the raw status through the order factory, copies driver and car data, recomputes
     * orderDate and current, takes the order's coupon only when none is held locally, then redraws
     * for the status. A null model changes nothing.
     */
    @Override
    public void displayOrderDetail(OrderDetailModel orderDetailModel) {
        this.orderDetailModel = orderDetailModel;
        if (this.orderDetailModel != null) {
            fastStrokeCarLoadingView.setVisibility(View.GONE);
            orderStatus = OrderFactory.getInstance().getFastOrder().getStatus(this.orderDetailModel.getOrderStatus());
            driverName = this.orderDetailModel.getDriverName();
            carPlate = this.orderDetailModel.getCarPlate();
            carModel = this.orderDetailModel.getColor() + getString(R.string.res_decollator) + this.orderDetailModel.getCarModel();
            orderDate = DateUtil.stampToDate(this.orderDetailModel.getOrderTime());
            current = this.orderDetailModel.getBook() == 2;

            if (couponId == 0) {
                couponId = orderDetailModel.getCouponId();
                couponPrice = orderDetailModel.getCouponPrice();
                couponType = orderDetailModel.getCouponType();
            }
            displayDriverInfo();
            displayOrderStatus(orderStatus);
        }
    }

    /**
     * Rebuilds both points from the order's "longitude,latitude" strings and searches the full
     * route; the line is drawn only if strokePlanType is the full-route type when the result
     * arrives.
     */
    private void strokePlanByOrderDetail() {
        startLocals = orderDetailModel.getStartLocal().split(getString(R.string.res_comma));
        endLocals = orderDetailModel.getArriveLocal().split(getString(R.string.res_comma));
        startLatLng = new LatLng(Double.parseDouble(startLocals[1]), Double.parseDouble(startLocals[0]));
        endLatLng = new LatLng(Double.parseDouble(endLocals[1]), Double.parseDouble(endLocals[0]));
        strokePlan(startLatLng, endLatLng);
    }

    /**
     * Uses the order time for immediate trips and the booking time otherwise. An empty day offset
     * shows month, day and time; offsets 0 to 2 add the today, tomorrow or day-after prefix; any
     * other offset sets an empty banner.
     */
    private void showPrepareHint() {
        if (orderDetailModel != null) {
            String[] times;
            if (current) {
                times = DateUtil.compareTime(orderDetailModel.getOrderTime());
            } else {
                times = DateUtil.compareTime(orderDetailModel.getBookTime());
            }

            setFastStrokeHintTitle(StringUtil.isEmpty(times[0]) ?
                    String.format(getString(R.string.res_please_prepare_in_advance_format),
                            DateUtil.getMonth(orderDate) + getString(R.string.res_month) +
                                    DateUtil.getDay(orderDate) + getString(R.string.res_day))
                            + DateUtil.stampToHourAndMinuteUseMillisecond(orderDate.getTime()) : (times[0].equals("0") ?
                    getString(R.string.res_today) + String.format(getString(R.string.res_please_prepare_in_advance_format),
                            times[1]) : (times[0].equals("1") ?
                            getString(R.string.res_tomorrow) + String.format(getString(R.string.res_please_prepare_in_advance_format),
                                    times[1]) :
                            (times[0].equals("2") ? getString(R.string.res_the_day_after_tomorrow) +
                                    String.format(getString(R.string.res_please_prepare_in_advance_format),
                                            times[1]) : ""))));
        }
    }


    /**
     * The flag is cleared before the request, so later status displays never ask again.
     */
    private void loadRedPackage() {
        if (loadRedPackage) {
            loadRedPackage = false;
            presenter.requestRedPackage(uid, token, orderId, 1, regionId);
        }
    }

    /**
     * The share button appears only when the package is alive; nothing here hides it again.
     */
    @Override
    public void displayRedPackage(RedPackageModel redPackageModel) {
        if (redPackageModel.isIsAlive()) {
            fastStrokeRedPackage.setVisibility(View.VISIBLE);
        }
    }

    private void loadShareRedPackage() {
        presenter.requestShareRedPackage(uid, token, orderId, 1, regionId);
    }

    @Override
    public void displayShareRedPackage(RedPackageModel redPackageModel) {
        if (redPackageModel.getActivityInfo() != null) {
            showShareRedPackage(redPackageModel);
        }
    }

    /**
     * All dialog fields come from activityInfo, which displayShareRedPackage checks for null
     * before calling.
     */
    private void showShareRedPackage(RedPackageModel redPackageModel) {
        CommonShareRedPackageDialog dialog = new CommonShareRedPackageDialog(this);
        dialog.title(redPackageModel.getActivityInfo().getShareTitle());
        dialog.shareTitle(redPackageModel.getActivityInfo().getShareTitle());
        dialog.shareImage(redPackageModel.getActivityInfo().getShareImg());
        dialog.shareLink(redPackageModel.getActivityInfo().getShareLink());
        dialog.shareDescription(redPackageModel.getActivityInfo().getShareDesc());
        dialog.create();
        dialog.show();
    }

    /**
     * Built from the order's free cancellation time: an empty day offset gives a full month, day
     * and time, offsets 0 to 2 a relative day plus time, and other offsets an empty banner.
     */
    private void showWaitDriverStrokeHint() {
        Date date = DateUtil.stampToDate(orderDetailModel.getFreeCancellationTime());
        String[] times = DateUtil.compareTimeUseMillisecond(date.getTime());
        setFastStrokeHintTitle(StringUtil.isEmpty(times[0])
                ? String.format(getString(R.string.res_the_driver_is_coming_hard_please_wait_patiently_format),
                (DateUtil.getMonth(date) + getString(R.string.res_month) + DateUtil.getDay(date)
                        + getString(R.string.res_day) + DateUtil.stampToHourAndMinuteUseMillisecond(date.getTime())))
                : (times[0].equals("0")
                ? String.format(getString(R.string.res_the_driver_is_coming_hard_please_wait_patiently_format), getString(R.string.res_today) + times[1])
                : (times[0].equals("1") ? String.format(getString(R.string.res_the_driver_is_coming_hard_please_wait_patiently_format), getString(R.string.res_tomorrow) + times[1])
                : times[0].equals("2") ? String.format(getString(R.string.res_the_driver_is_coming_hard_please_wait_patiently_format), getString(R.string.res_the_day_after_tomorrow) + times[1]) : "")));
    }

    /**
     * Adds the free wait to the driver's arrival time to show the deadline, and shows the free
     * wait in whole minutes using integer division, so 330 s gives 5.
     */
    private void showDriverArrivedHint() {
        long arriveAppointmentTime = orderDetailModel.getArriveAppointmentTime();
        long freeWaitTime = orderDetailModel.getFreeWaitTime();
        float wait = freeWaitTime / 60;
        int i = Float.valueOf(wait).intValue();
        setFastStrokeHintTitle(String.format(getString(R.string.res_the_driver_has_arrived_at_the_appointed_place_format), DateUtil.stampToHourAndMinute(arriveAppointmentTime + freeWaitTime) + getString(R.string.res_before), i));
    }

    private void showDepartingHint() {
        setFastStrokeHintTitle(String.format(getString(R.string.res_the_journey_has_begun_please_fasten_your_seat_belt_format), (getString(R.string.res_today) + DateUtil.stampToHourAndMinute(orderDetailModel.getArriveTime()) + getString(R.string.res_before))));
    }

    /**
     * Maps each status code to a screen state: which bottom panel shows, which markers and route
     * are drawn, whether polling, the passenger socket and the near-driver socket run, and whether
     * IM is loaded or logged out. Unknown codes change nothing. Detail reloads run this many
     * times, so the branches depend on the marker adds, socket connects and loop start all
     * checking their own state.
     */
    private void displayOrderStatus(int status) {
        switch (status) {
            // Waiting for a driver: shows the booked time, takes the pickup from the order,
            // restarts the rings, shows the device location, restarts the timer from the order
            // time and opens the near-driver socket.
            case 0:
                //等待司机接单
                mResToolBarCommonTitle.setText(R.string.res_wait_for_response);

                hideCarHaiLingView();
                showWaitTakeOrderView();

                if (current) {
                    fastStrokeWaitTakeOrderView.orderDate(getString(R.string.res_now_departure));
                } else {
                    String orderDateText = String.format(getString(R.string.res_departure_time_format),
                            DateUtil.getMonth(DateUtil.stampToDate(orderDetailModel.getBookTime())),
                            DateUtil.getDay(DateUtil.stampToDate(orderDetailModel.getBookTime())),
                            DateUtil.stampToHourAndMinute(orderDetailModel.getBookTime()));
                    fastStrokeWaitTakeOrderView.orderDate(orderDateText);
                }

                startLocals = orderDetailModel.getStartLocal().split(getString(R.string.res_comma));

                startLatLng = new LatLng(Double.valueOf(startLocals[1]), Double.valueOf(startLocals[0]));

                addRippleMarker(startLatLng);
                addStartMarker(startLatLng, false);

                locationStyle.myLocationType(5);
                aMap.setMyLocationStyle(locationStyle);
                aMap.setMyLocationEnabled(true);

                fastStrokeWaitTakeOrderView.setCurrent(current);
                fastStrokeWaitTakeOrderView.setStartTime(orderDate.getTime());
                fastStrokeWaitTakeOrderView.startTime();

                connectNearDriverSocket();

                break;
            // Statuses 15, 12, 10 and 5 share the cancelled layout, and each stops polling and
            // both sockets. They differ only in the cancel detail: 15 no fee, 12 the passenger
            // fee, 10 system cancel, 5 driver cancel.
            case 15:
                mResToolBarCommonTitle.setText(R.string.res_stroke_canceled);

                hideCarHaiLingView();
                hideWaitTakeOrderView();
                showDriverProfileView();
                removeRippleMarker();

                fastStrokeDriverProfileView.showBottomLayout();
                fastStrokeDriverProfileView.showCancelLayout();
                fastStrokeDriverProfileView.showCustomerService();
                fastStrokeDriverProfileView.cancelStatus(false, 0);

                // The full route is planned, then markers are placed at the points just parsed;
                // the line appears when the search returns.
                strokePlanByOrderDetail();
                addStartMarker(startLatLng, false);
                addEndMarker(endLatLng, false);

                stopQueryLoop();
                webSocketDisConnect();
                disconnectNearDriverSocket();
                break;
            case 12:
                //乘客取消 显示取消费用
                mResToolBarCommonTitle.setText(R.string.res_stroke_canceled);

                hideCarHaiLingView();
                hideWaitTakeOrderView();
                showDriverProfileView();
                removeRippleMarker();
                fastStrokeDriverProfileView.showBottomLayout();
                fastStrokeDriverProfileView.showCancelLayout();
                fastStrokeDriverProfileView.showCustomerService();
                fastStrokeDriverProfileView.cancelStatus(true, orderDetailModel.getPassengerCancelFee());
                strokePlanByOrderDetail();
                addStartMarker(startLatLng, false);
                addEndMarker(endLatLng, false);
                stopQueryLoop();
                webSocketDisConnect();
                disconnectNearDriverSocket();
                break;
            case 10:
                //系统取消
                mResToolBarCommonTitle.setText(R.string.res_stroke_canceled);

                hideCarHaiLingView();
                hideWaitTakeOrderView();
                showDriverProfileView();
                removeRippleMarker();
                fastStrokeDriverProfileView.showBottomLayout();
                fastStrokeDriverProfileView.showCancelLayout();
                fastStrokeDriverProfileView.showCustomerService();
                fastStrokeDriverProfileView.systemCancel();
                strokePlanByOrderDetail();
                addStartMarker(startLatLng, false);
                addEndMarker(endLatLng, false);
                stopQueryLoop();
                webSocketDisConnect();
                disconnectNearDriverSocket();
                break;
            case 5:
                //司机取消
                mResToolBarCommonTitle.setText(R.string.res_stroke_canceled);

                hideCarHaiLingView();
                hideWaitTakeOrderView();
                showDriverProfileView();
                removeRippleMarker();
                fastStrokeDriverProfileView.showBottomLayout();
                fastStrokeDriverProfileView.showCancelLayout();
                fastStrokeDriverProfileView.showCustomerService();
                fastStrokeDriverProfileView.driverCancel();
                strokePlanByOrderDetail();
                addStartMarker(startLatLng, false);
                addEndMarker(endLatLng, false);
                stopQueryLoop();
                webSocketDisConnect();
                disconnectNearDriverSocket();
                break;
            // Driver assigned: show the profile, plan the whole trip, show the preparation banner,
            // connect the passenger socket, close the near-driver socket and load IM.
            case 16:
                mResToolBarCommonTitle.setText(R.string.res_driver_grab_order);
                hideCarHaiLingView();
                hideWaitTakeOrderView();
                showDriverProfileView();
                removeRippleMarker();
                strokePlanByOrderDetail();
                addStartMarker(startLatLng, false);
                addEndMarker(endLatLng, false);

                //显示出发前注意的时间
                showPrepareHint();

                //连接socket
                webSocketConnect();
                disconnectNearDriverSocket();
                //加载司机IM信息
                loadDriverIMInfo();
                break;
            // The pickup is parsed into endLatLng, not startLatLng, because track event 2024 sets
            // startLatLng to the car and plans car to endLatLng, which makes the route run from
            // the driver to the pickup. Zoom is 16, the pickup marker moves there and track
            // polling starts.
            case 17:
                mResToolBarCommonTitle.setText(R.string.res_waiting_for_driver);
                hideCarHaiLingView();
                hideWaitTakeOrderView();
                showDriverProfileView();
                removeRippleMarker();
                locationStyle.myLocationType(5);
                aMap.setMyLocationStyle(locationStyle);
                aMap.setMyLocationEnabled(true);

                if (cacheLocation != null) {
                    if (locationAddressModel.getLocationEvent() == null) {
                        locationAddressModel.setLocationEvent(cacheLocation);
                    }
                }

                startLocals = orderDetailModel.getStartLocal().split(getString(R.string.res_comma));
                zoom = 16.0f;
                endLatLng = new LatLng(Double.parseDouble(startLocals[1]), Double.parseDouble(startLocals[0]));

                showWaitDriverStrokeHint();
                //加载司机IM信息
                loadDriverIMInfo();

                if (startMarker == null || startMarker.isRemoved()) {
                    addStartMarker(endLatLng, false);
                } else {
                    startMarker.setPosition(endLatLng);
                    startMarker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.res_marker_start_location));
                }

                sendQueryTrack();
                startQueryLoop();

                webSocketConnect();
                disconnectNearDriverSocket();
                break;
            // Driver at the pickup: polling stops, and with a cached location the car marker is
            // placed at the pickup and the route from pickup to destination is planned. Without a
            // cached location only the banner, IM and socket steps run.
            case 18:
                //司机已到达起点
                mResToolBarCommonTitle.setText(R.string.res_driver_arrived_start_location);

                hideCarHaiLingView();
                hideWaitTakeOrderView();
                showDriverProfileView();
                stopQueryLoop();

                locationStyle.myLocationType(5);
                aMap.setMyLocationStyle(locationStyle);
                aMap.setMyLocationEnabled(true);

                if (cacheLocation != null) {
                    if (locationAddressModel.getLocationEvent() == null) {
                        locationAddressModel.setLocationEvent(cacheLocation);
                    }

                    startLocals = orderDetailModel.getStartLocal().split(getString(R.string.res_comma));
                    startLatLng = new LatLng(Double.parseDouble(startLocals[1]),
                            Double.parseDouble(startLocals[0]));
                    endLocals = orderDetailModel.getArriveLocal().split(getString(R.string.res_comma));
                    endLatLng = new LatLng(Double.parseDouble(endLocals[1]),
                            Double.parseDouble(endLocals[0]));

                    addCarMarker(startLatLng);
                    addEndMarker(endLatLng, false);
                    strokePlan(startLatLng, endLatLng);
                }
                //显示司机到达起点提示
                showDriverArrivedHint();
                //加载司机IM信息
                loadDriverIMInfo();
                //连接websocket
                webSocketConnect();
                break;
            // Device location off, destination parsed, route planned from the last known start
            // point, and track polling started. Statuses 20 and 30 are not in the drawing list of
            // onDriveRouteSearched, so the line is not redrawn here; for 30 the result asks for
            // the live fare.
            case 20:
            case 30:
                mResToolBarCommonTitle.setText(R.string.res_on_the_road);
                showDepartingHint();
                hideCarHaiLingView();
                hideWaitTakeOrderView();
                showDriverProfileView();
                fastStrokeDriverProfileView.showIamNotInCar();
                //关闭高德实时位置
                aMap.setMyLocationEnabled(false);

                endLocals = orderDetailModel.getArriveLocal().split(getString(R.string.res_comma));
                endLatLng = new LatLng(Double.parseDouble(endLocals[1]), Double.parseDouble(endLocals[0]));

                if (startLatLng != null) {
                    strokePlan(startLatLng, endLatLng);
                }
                //加载司机IM信息
                loadDriverIMInfo();
                sendQueryTrack();
                startQueryLoop();

                webSocketConnect();
                break;
            // Arrived: shows price and coupon with the pay and evaluate layout, logs out of IM and
            // keeps the passenger socket connected, so a status message can trigger the next
            // reload.
            case 40:
                mResToolBarCommonTitle.setText(R.string.res_arrived_at_destination);

                hideCarHaiLingView();
                hideWaitTakeOrderView();
                showDriverProfileView();

                strokePlanByOrderDetail();

                setFastStrokeHintTitle(getString(R.string.res_you_have_arrived_at_your_destination_please_pay_the_fare_as_soon_as_possible));
                fastStrokeDriverProfileView.showBottomLayout();
                fastStrokeDriverProfileView.hideCancelLayout();
                fastStrokeDriverProfileView.showPayAndEvaluateLayout();
                fastStrokeDriverProfileView.showCustomerService();
                fastStrokeDriverProfileView.orderPrice(orderDetailModel.getNeedPrice());
                fastStrokeDriverProfileView.couponDiscount(orderDetailModel.getCouponPrice());

                logOutIm();

                addStartMarker(startLatLng, false);
                addEndMarker(endLatLng, false);
                webSocketConnect();  //页面显示在前台时 要连接websocket
                break;
            // Finished with status 50: pay button hidden, evaluate button shown with
            // evaluateStatus(true), red package checked once, IM logged out and socket closed.
            case 50:
                mResToolBarCommonTitle.setText(R.string.res_stroke_finish);
                hideCarHaiLingView();
                hideWaitTakeOrderView();
                showDriverProfileView();

                strokePlanByOrderDetail();

                fastStrokeDriverProfileView.showBottomLayout();
                fastStrokeDriverProfileView.hideCancelLayout();
                fastStrokeDriverProfileView.showPayAndEvaluateLayout();
                fastStrokeDriverProfileView.showCustomerService();
                fastStrokeDriverProfileView.orderPrice(orderDetailModel.getNeedPrice());
                fastStrokeDriverProfileView.couponDiscount(orderDetailModel.getCouponPrice());
                fastStrokeDriverProfileView.hideCouponDiscount();
                fastStrokeDriverProfileView.hidePayButton();
                fastStrokeDriverProfileView.showEvaluateButton();
                fastStrokeDriverProfileView.evaluateStatus(true);

                loadRedPackage();

                logOutIm();
                addStartMarker(startLatLng, false);
                addEndMarker(endLatLng, false);
                webSocketDisConnect();

                break;
            // Same finished layout as 50, but without the coupon line and the hint banner, and
            // with evaluateStatus(false), so the evaluate button opens the rating sheet.
            case 45:
                mResToolBarCommonTitle.setText(R.string.res_stroke_finish);

                mFastStrokeHintTitle.setVisibility(View.INVISIBLE);

                hideCarHaiLingView();
                hideWaitTakeOrderView();
                showDriverProfileView();

                strokePlanByOrderDetail();

                fastStrokeDriverProfileView.showBottomLayout();
                fastStrokeDriverProfileView.hideCancelLayout();
                fastStrokeDriverProfileView.showPayAndEvaluateLayout();
                fastStrokeDriverProfileView.showCustomerService();
                fastStrokeDriverProfileView.orderPrice(orderDetailModel.getNeedPrice());
                fastStrokeDriverProfileView.hideCouponDiscount();
                fastStrokeDriverProfileView.hidePayButton();
                fastStrokeDriverProfileView.showEvaluateButton();
                fastStrokeDriverProfileView.evaluateStatus(false);

                loadRedPackage();

                logOutIm();
                addStartMarker(startLatLng, false);
                addEndMarker(endLatLng, false);

                webSocketDisConnect();
                break;
            default:
                break;
        }
    }

    /**
     * On the first cancel reply it opens the cancel screen for this order and closes this one;
     * goToSubmitCancel makes later replies do nothing. passengerAttachAmount is not read.
     */
    @Override
    public void displayCancelFastCarOrderResult(boolean passengerAttachAmount) {
        if (goToSubmitCancel) {
            goToSubmitCancel = false;
            ARouter.getInstance().build("/takeTaxi/TakeTaxiCancelStrokeActivity")
                    .withInt("orderId", orderId)
                    .navigation();
            finish();
        }
    }


    /**
     * Shows the cancellation fee sheet with the wallet balance and the fee; picking a method marks
     * payKind as a fee payment and sends the request.
     */
    private void showPayLiquidatedDamagesDialog(int balance) {
        payLiquidatedDamagesDialog = new FastPayLiquidatedDamagesDialog();
        payLiquidatedDamagesDialog.balanceCount(orderDetailModel.getWalletMoney());
        payLiquidatedDamagesDialog.liquidatedDamagesCost(balance);
        payLiquidatedDamagesDialog.setOnPayLiquidatedDamagesClickListener((kink, isBalance) -> {
            payKind = PAY_LiquidatedDamages;
            presenter.requestPayLiquidatedDamages(uid, token, orderId, kink, isBalance);
        });
        payLiquidatedDamagesDialog.showNow(getSupportFragmentManager(), TAG);
    }

    private void hidePayLiquidatedDamagesDialog() {
        if (payLiquidatedDamagesDialog != null) {
            payLiquidatedDamagesDialog.dismiss();
        }
    }

    /**
     * Fee paid from the balance: close the sheet and reload the detail.
     */
    @Override
    public void displayPayLiquidatedDamages(FastPayLiquidatedDamagesModel model) {
        hidePayLiquidatedDamagesDialog();
        loadOrderDetail();
    }

    @Override
    public void displayPayLiquidatedDamagesALi(FastPayLiquidatedDamagesALiModel model) {
        hidePayLiquidatedDamagesDialog();
        ARouter.getInstance().build("/wallet/aliPayActivity")
                .withString("orderInfo", model.getData())
                .navigation();
    }

    @Override
    public void displayPayLiquidatedDamagesWeiChat(FastPayLiquidatedDamagesWeiChatModel model) {
        hidePayLiquidatedDamagesDialog();
        ARouter.getInstance().build("/wallet/wxapi/wXEntryActivity")
                .withParcelable("weiChatModel", model.getData())
                .navigation();
    }


    /**
     * 校验订单是否支付成功
     */
    private void checkPay() {
        presenter.requestCheckPay(uid, token, orderId);
    }

    /**
     * 2009 checks the payment with the server, closes the pay sheet and reloads; 2010 and 2011
     * only show a toast, and other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void receivePayEvent(PayEvent event) {
        switch (event.getResultCode()) {
            case 2009:
                checkPay();
                hidePayBottomDialog();
                loadOrderDetail();
                break;
            case 2010:
                UIToast.showToast(this, getText(R.string.res_pay_failed));
                break;
            case 2011:
                UIToast.showToast(this, getText(R.string.res_pay_cancel));
                break;
            default:
                break;
        }
    }

    private boolean goToSubmitCancel = true;


    /**
     * A positive cancel fare means cancelling costs money. The reason text depends on cancelType
     * ("before", "cancelTooMany", or anything else), free wait seconds are shown as whole minutes
     * (300 gives 5), and the fare is formatted as money. Going on opens the fee sheet; with no
     * fare the plain cancel confirmation is shown.
     */
    @Override
    public void displayCheckBreakContractResult(FastBreakContractModel model) {
        if (model.getCancelFare() > 0) {
            String cancel = "";
            if (model.getCancelType().equals("before")) {
                cancel = String.format(getString(R.string.res_driver_has_departed_over_time), (model.getFreeWaitTime() / 60));
            } else if (model.getCancelType().equals("cancelTooMany")) {
                cancel = String.format(getString(R.string.res_passenger_cancel_times_too_many_in_a_day), model.getCancelCount());
            } else {
                cancel = String.format(getString(R.string.res_driver_has_arrived_location_wait_over_time), (model.getFreeWaitTime() / 60));
            }

            String coast = String.format(getString(R.string.res_cancel_order_need_pay_cancel_fee), NumberOperateUtil.returnMoneyDouble(model.getCancelFare()));
            CommonDialog.getInstance().init(this)
                    .setTitle(getString(R.string.res_cancel_stroke))
                    .setContent(Html.fromHtml(cancel + coast))
                    .setOnPositiveClickListener(R.string.res_go_to_pay,
                            (dialog, clickedView) -> {
                                dialog.dismiss();
                                showPayLiquidatedDamagesDialog(model.getCancelFare());
                            }).setOnNegativeClickListener(R.string.res_think_about_it_again,
                    (dialog, clickedView) -> {
                        dialog.dismiss();
                    }).show();
        } else {
            showCancelOrderDialog();
        }
    }

    /**
     * Shows the server's message after the base class has handled the error.
     */
    @Override
    public void onErrorCode(BaseModel model) {
        super.onErrorCode(model);
        UIToast.showToast(this, model.getMsg());
    }

    /**
     * 获取实时距离, 价格
     */
    private void getRealTimeOrderPrice() {
        // Sends startLatLng, which track events keep at the car's latest point, longitude first.
        presenter.requestRealTimePriceAndDistance(uid, token, orderId, String.format(getString(R.string.res_local_format),
                startLatLng.longitude, startLatLng.latitude));
    }

    /**
     * Distances of 1000 m or more are shown in km to one decimal (2345 m gives 2.3), shorter ones
     * in meters. duringTime is raised to at least 60 and then divided by 60, so 45 s shows 1
     * minute and 150 s shows 2. The text goes to the car's info window adapter, so a car marker
     * must exist.
     */
    @Override
    public void displayRealTimePriceAndDistance(FastRealTimePrice realTimePrice) {
        String realCost = String.format(getString(R.string.res_double_amount_green_text_format),
                NumberOperateUtil.returnMoneyDouble(realTimePrice.getCost()));
        String realDistance;
        if (totalDistance >= 1000) {
            realDistance = String.format(getString(R.string.res_display_distance_from_end_location_format),
                    String.valueOf(NumberOperateUtil.divideReturnDouble(totalDistance, 1000d, 1)),
                    getString(R.string.res_kilometre));
        } else {
            realDistance = String.format(getString(R.string.res_display_distance_from_end_location_format),
                    String.valueOf(totalDistance),
                    getString(R.string.res_meter));
        }


        if (duringTime < 60) {
            duringTime = 60;
        }

        String realTime = String.format(getString(R.string.res_display_estimate_time_format), (duringTime / 60),
                getString(R.string.res_minute_with_small));

        markerCarInfoWindowAdapter.setCommonInfoWindowInfo(realDistance + getString(R.string.res_html_change_line) + realTime);
        markerCarInfoWindowAdapter.showCommonInfoWindowInfoRealTimeCost();
        markerCarInfoWindowAdapter.setCommonInfoWindowInfoRealTimeCost(realCost);
    }

    /**
     * Same distance and minute rules as the live fare text, for the driver-to-pickup leg; the two
     * parts are joined without a line break.
     */
    private void displayDistanceFromDriver() {
        String distance;
        if (totalDistance >= 1000) {
            distance = String.format(getString(R.string.res_display_distance_from_driver_location_to_start_format),
                    String.valueOf(NumberOperateUtil.divideReturnDouble(totalDistance, 1000d, 1)),
                    getString(R.string.res_kilometre));
        } else {
            distance = String.format(getString(R.string.res_display_distance_from_driver_location_to_start_format),
                    String.valueOf(totalDistance),
                    getString(R.string.res_meter));
        }


        if (duringTime < 60) {
            duringTime = 60;
        }

        String duringTimeStr = String.format(getString(R.string.res_display_estimate_time_format), (duringTime / 60),
                getString(R.string.res_minute_with_small));
        markerCarInfoWindowAdapter.setCommonInfoWindowInfo(distance + duringTimeStr);

    }


    /**
     * Single callback for every route search; 1000 is the code treated as success. The first
     * path's distance and duration are stored, then strokePlanType picks a branch. Full-route
     * results update the car window for the status, flatten every step polyline, fit the camera if
     * following, draw the line for the listed statuses and, before ordering, label the destination
     * with an arrival time. Driver-to-pickup results label the pickup, then start the full-route
     * search.
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode) {
        if (errorCode == 1000) {
            if (driveRouteResult != null && driveRouteResult.getPaths() != null) {
                if (driveRouteResult.getPaths().size() > 0) {
                    DrivePath drivePath = driveRouteResult.getPaths().get(0);
                    if (drivePath != null) {
                        totalDistance = drivePath.getDistance();
                        duringTime = drivePath.getDuration();

                        if (strokePlanType == PLAY_ALL_STROKE) {
                            // The full route's duration is kept as the ride leg of the arrival
                            // estimate.
                            fastestArriveTime = duringTime;
                            //当前有司机在路上时，设置预计到达时间
                            if (markerCarInfoWindowAdapter != null) {
                                if (orderStatus == 17) {
                                    displayDistanceFromDriver();
                                } else if (orderStatus == 18) {
                                    markerCarInfoWindowAdapter.setCommonInfoWindowInfo(getString(R.string.res_driver_arrived_start_location));
                                } else if (orderStatus == 30) {
                                    //获取实时车费
                                    getRealTimeOrderPrice();
                                }
                            }

                            List<DriveStep> driveSteps = drivePath.getSteps();
                            List<LatLng> latLngList = new ArrayList<>();
                            //获取到完整的对应List<LatLonPoint>
                            for (DriveStep step : driveSteps) {
                                List<LatLonPoint> latLonPointS = step.getPolyline();
                                for (LatLonPoint point : latLonPointS) {
                                    LatLng latLng = new LatLng(point.getLatitude(), point.getLongitude());
                                    latLngList.add(latLng);
                                }
                            }

                            if (orderStatus == -1 ||
                                    orderStatus == 17 ||
                                    orderStatus == 18 ||
                                    orderStatus == 10 ||
                                    orderStatus == 12 ||
                                    orderStatus == 16 ||
                                    orderStatus == 15 ||
                                    orderStatus == 45 ||
                                    orderStatus == 50 ||
                                    orderStatus == 5 ||
                                    orderStatus == 40) {

                                //自动缩放到当前订单的视野范围
                                if (followCar) {
                                    zoomToCurrent(latLngList);
                                }
                                //绘制线路
                                drawGreenLine(latLngList);
                            }
                            // Arrival = now in seconds + get-on time + ride time. Example: a 300 s
                            // pickup leg and a 1200 s ride put the label 25 minutes from now. If
                            // no driver route has come back, fastestGetOnTime is still 0.
                            if (orderStatus == -1 && endAddressModel != null) {
                                // 当前未创建订单 所以提示到达时间需要自己计算
                                bigTitle = endAddressModel.getLocationEvent().getAddress();
                                smallTitle = StringUtil.format(getString(R.string.res_estimate_arrive_time),
                                        DateUtil.stampToHourAndMinute((DateUtil.getToday().getTime() / 1000) + fastestGetOnTime + fastestArriveTime));
                                //设置图标
                                type = ConstantContract.END;
                                if (endMarker.isRemoved()) {
                                    addEndMarker(endLatLng, true);
                                } else {
                                    endMarker.setIcon(BitmapDescriptorFactory.fromView(getMarkerIconWithWindow()));
                                }
                            }
                        } else if (strokePlanType == PLAN_DRIVER_TO_START) {
                            // Before ordering, this result is the nearest driver's way to the
                            // pickup; its duration becomes the get-on time and is shown in whole
                            // minutes, so 420 s gives 7.
                            if (orderStatus == -1) {
                                //此时司机准备去接乘客 还未接到 所以这是其中一段的时间
                                fastestGetOnTime = duringTime;

                                if (startAddressModel != null) {//当前未创建订单 所以提示到达时间需要自己计算
                                    bigTitle = startAddressModel.getLocationEvent().getAddress();
                                    smallTitle = StringUtil.format(getString(R.string.res_fastest_get_on_time), (fastestGetOnTime / 60));
                                    //设置图标
                                    type = ConstantContract.START;
                                    if (startMarker.isRemoved()) {
                                        addStartMarker(startLatLng, true);
                                    } else {
                                        startMarker.setIcon(BitmapDescriptorFactory.fromView(getMarkerIconWithWindow()));
                                    }
                                }
                                if (endAddressModel != null) {
                                    bigTitle = endAddressModel.getLocationEvent().getAddress();
                                    smallTitle = StringUtil.format(getString(R.string.res_estimate_arrive_time),
                                            DateUtil.stampToHourAndMinute((DateUtil.getToday().getTime() / 1000) + fastestGetOnTime + fastestArriveTime));
                                    //设置图标
                                    type = ConstantContract.END;
                                    if (!endMarker.isRemoved()) {
                                        endMarker.setIcon(BitmapDescriptorFactory.fromView(getMarkerIconWithWindow()));
                                    }
                                }
                                // Switching back before planning makes the next result take the
                                // full-route branch, which rewrites the destination label with the
                                // new get-on time.
                                strokePlanType = PLAY_ALL_STROKE;
                                planAllStrokeAndDrawLine();
                            }
                        }
                    }
                } else if (driveRouteResult.getPaths() == null) {
                    KLog.e("onDriveRouteSearched", "没有路径");
                }
            } else {
                KLog.e("onDriveRouteSearched", "没有路径");
            }
        } else {
            KLog.e("onDriveRouteSearched", "错误" + String.valueOf(errorCode));
        }
    }

    /**
     * Only driving routes are searched, so the other route callbacks do nothing.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }


    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // 改变后的回调
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // 改变完成的回调
    }
}
