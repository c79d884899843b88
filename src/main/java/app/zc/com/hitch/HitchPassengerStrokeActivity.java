/*
 * Shows a passenger's carpool order on an AMap map and takes it through its lifecycle: a driver's
 * offer, payment, pick-up and drop-off confirmation, cancelling, complaining and rating. Data
 * arrives from the presenter (order detail, coupon quote, payment and confirmation results) and
 * from EventBus (socket messages, notifications, track points, coupon choices, payment outcomes).
 * Many of these paths end in loadOrderDetail, whose answer goes through displayOrderDetail into
 * displayOrderStatus. displayOrderStatus sets the toolbar title and the profile button's text,
 * places markers, starts a driving-route search whose asynchronous result draws the green line and
 * fills the car info window, and starts or stops track polling. The profile button's text is the
 * state the click listener dispatches on, and the price, coupon and gift-money fields are shared
 * by the pay dialog, the coupon event handler and the coupon quote.
 */
package app.zc.com.hitch;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import app.zc.com.base.BaseObserver;
import app.zc.com.base.inter.OnPermissionRequestListener;
import app.zc.com.base.model.AliModel;
import app.zc.com.base.model.CommonCouponModel;
import app.zc.com.base.model.HitchComplainModel;
import app.zc.com.base.model.HitchDriverIMModel;
import app.zc.com.base.model.HitchDriverOrderModel;
import app.zc.com.base.model.HitchOrderCouponModel;
import app.zc.com.base.model.HitchOrderDetailModel;
import app.zc.com.base.model.IMAccountModel;
import app.zc.com.base.model.WebSocketModel;
import app.zc.com.base.model.WeiChatModel;
import app.zc.com.base.mvp.BaseMvpAppCompatActivity;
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
import app.zc.com.commons.map.MarkerCarInfoWindowAdapter;
import app.zc.com.commons.map.MoveUtils;
import app.zc.com.commons.utils.GDAMapUtil;
import app.zc.com.commons.utils.LogUtils;
import app.zc.com.commons.utils.NumberOperateUtil;
import app.zc.com.commons.utils.PhoneUtils;
import app.zc.com.commons.utils.StringUtil;
import app.zc.com.commons.utils.WeakHandler;
import app.zc.com.commons.views.CommonDialog;
import app.zc.com.commons.views.toasts.UIToast;
import app.zc.com.hitch.contract.HitchPassengerStrokeContract;
import app.zc.com.hitch.entity.Complain;
import app.zc.com.hitch.presenter.HitchPassengerStrokePresenterImpl;
import app.zc.com.hitch.view.HitchCommonComplainDialog;
import app.zc.com.hitch.view.HitchCommonEvaluateDialog;
import app.zc.com.hitch.view.HitchConfirmGetOffDialog;
import app.zc.com.hitch.view.HitchConfirmGetOnDialog;
import app.zc.com.hitch.view.HitchDriverProfileView;
import app.zc.com.hitch.view.HitchPayCancelOrderPenalDialog;
import app.zc.com.hitch.view.HitchPayDialog;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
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

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.qiujuer.genius.ui.widget.Button;
import net.qiujuer.genius.ui.widget.ImageView;
import net.qiujuer.genius.ui.widget.TextView;

@Route(path = "/hitch/HitchPassengerStrokeActivity")
public class HitchPassengerStrokeActivity extends BaseMvpAppCompatActivity<HitchPassengerStrokeContract.HitchPassengerStrokePresenter, HitchPassengerStrokeContract.HitchPassengerStrokeView>
        implements HitchPassengerStrokeContract.HitchPassengerStrokeView, View.OnClickListener,
        RouteSearch.OnRouteSearchListener,
        AMap.OnCameraChangeListener, AMap.CancelableCallback {
    private final String TAG = HitchPassengerStrokeActivity.class.getSimpleName();
    private MapView hitchPassengerStrokeMapView;

    private TextView hitchPassengerStrokeHintTitle;
    private Button commonSafeCenterButton;
    private ImageView hitchPassengerStrokeLocationImageView;
    private RelativeLayout hitchPassengerStrokeSafeCenterLayout;
    private HitchDriverProfileView hitchPassengerStrokeHitchDriverProfileView;

    /**
     * Coordinate parts split on the res_comma string from the order's start and arrive strings;
     * index 0 is parsed as longitude and index 1 as latitude.
     */
    private String[] startLocals;
    private String[] endLocals;
    /**
     * Endpoints most recently used for markers and route planning; status branches and track
     * events overwrite them, and the location button falls back to startLatLng.
     */
    private LatLng startLatLng;
    private LatLng endLatLng;

    /**
     * Location read from the GDAMapUtil cache before coupon selection, the cost detail screen and
     * payment, and copied into locationAddressModel when that has no LocationEvent.
     */
    private LocationEvent cacheLocation;
    @Autowired
    public int orderId = 0;
    @Autowired
    public int userKind = 2007;

    @Autowired
    public HitchDriverOrderModel driverOrderModel;
    @Autowired
    public AddressModel locationAddressModel;

    /**
     * Latest order detail from the presenter, replaced on each displayOrderDetail; the pay dialog,
     * calling, chat, track queries and the cost detail screen read it.
     */
    HitchOrderDetailModel hitchOrderDetailModel;
    /**
     * Original order price from the detail; the base for coupon discounts and the orderAmount
     * passed to the coupon picker.
     */
    private int totalCost;
    /**
     * Distance and duration of the first path of the last route search, shown in the car info
     * window.
     */
    private float totalDistance;
    private long totalDuration;
    /**
     * Each marker is removed and added again when redrawn, so the map shows one car, one start and
     * one end marker.
     */
    private Marker carMarker;
    private Marker startMarker;
    private Marker endMarker;
    private AMap aMap;
    /**
     * START and END select which distance format coverDistance uses: distance to the pick-up point
     * or to the destination.
     */
    private final int START = 100;
    private final int END = 102;
    private int distanceKind = START;
    /**
     * Only one green route line is kept; drawGreenLine removes the old one before adding a new
     * one.
     */
    Polyline trackGreenLine = null;
    private MarkerCarInfoWindowAdapter markerCarInfoWindowAdapter;
    private WebSocketModel webSocketModel;
    private HitchPayDialog payDialog;
    private HitchCommonComplainDialog complainDialog;
    private HitchPayCancelOrderPenalDialog payCancelOrderPenalDialog;

    /**
     * Balance shown until displayOrderCoupon replaces it with the wallet money from the coupon
     * quote.
     */
    private int walletBalance = 50000;
    private int orderPrice;     // 总价减去优惠券之后的实际支付价格
    private int couponDeduction;      // 优惠券减免现金
    private int giveMoney;  // 赠送现金数
    /**
     * Coupon id sent with every coupon quote and payment request; becomes 0 when the coupon is
     * removed or gift money is chosen.
     */
    int couponId;
    private String couponIdStr;
    private int couponType;     // 优惠券类型
    /**
     * Called by the pay dialog when the coupon or gift-money choice changes; the flags are saved
     * so later quotes reuse them, and a new quote is requested, which returns through
     * displayOrderCoupon.
     */
    private HitchPayDialog.OnPayContentChangeListener payContentChangeListener = (currentSelect, useGiveMoneyFlag) -> {
        this.useGiveMoney = useGiveMoneyFlag;
        this.userCoupon = currentSelect;
        presenter.requestOrderCoupon(uid, token, orderId, currentSelect, useGiveMoneyFlag, couponId);
        // couponId is cleared only after the request is sent, so this quote still carries the
        // previous id and later requests send 0.
        if (useGiveMoneyFlag) {
            couponId = 0;
        }
    };

    /**
     * Status mapped through OrderFactory; stays -1 until the first detail arrives, and -1 matches
     * none of the status checks in this class.
     */
    private int orderStatus = -1;
    boolean userCoupon = true;    // 是否使用优惠券
    boolean useGiveMoney = false; // 是否使用赠送现金

    /**
     * Dispatches profile-view taps by view id; for the submit button it compares the button's
     * current text, set by displayOrderStatus and displayDriverOrderDetail, so that text acts as
     * the order's UI state.
     */
    private HitchDriverProfileView.OnDriverProfileClickListener onDriverProfileClickListener =
            new HitchDriverProfileView.OnDriverProfileClickListener() {
                @Override
                public void onDriverProfileClick(View v) {
                    if (v.getId() == R.id.hitchDriverProfileSubmitButton) {
                        final CharSequence text = ((Button) v).getText();
                        // Inviting applies to the driver-offer screen; on success the offer is
                        // marked invited and redrawn, which sets the text to res_has_invited, a
                        // text matched by no branch, so later taps do nothing.
                        if (text.equals(getText(R.string.res_invite_take_order)) && driverOrderModel != null) {
                            presenter.requestInviteDriverTakeOrder(uid, token, orderId, driverOrderModel.getCommonId(), new BaseObserver<String>(HitchPassengerStrokeActivity.this) {
                                @Override
                                public void onSuccess(String s) {
                                    if (driverOrderModel != null) {
                                        driverOrderModel.setIsInvite(1);
                                        displayDriverOrderDetail();      // 更改状态显示
                                    }
                                }

                                @Override
                                public void onError(String e) {

                                }
                            });
                        } else if (text.equals(getText(R.string.res_confirm_stroke_and_pay))) {
                            // Pay paths first ask for a coupon quote; displayOrderCoupon then
                            // opens or refreshes the pay dialog with the quoted amounts.
                            presenter.requestOrderCoupon(uid, token, orderId, userCoupon, useGiveMoney, couponId);
                        } else if (text.equals(getText(R.string.res_pay_success))) {
                            // 已支付, 不做处理
                        } else if (text.equals(getText(R.string.res_go_to_pay))) {
                            presenter.requestOrderCoupon(uid, token, orderId, userCoupon, useGiveMoney, couponId);
                        } else if (text.equals(getText(R.string.res_confirm_get_on_the_car))) {
                            showConfirmGetOnDialog();
                        } else if (text.equals(getText(R.string.res_confirm_get_on_the_car_and_paid))) {
                            presenter.requestOrderCoupon(uid, token, orderId, userCoupon, useGiveMoney, couponId);
                        } else if (text.equals(getText(R.string.res_confirm_arrived_at_destination))) {
                            // When already paid, arrival goes straight to the get-off
                            // confirmation; otherwise the passenger goes through payment, and
                            // showPaySuccess confirms get-off for status 40.
                            if (hitchOrderDetailModel.getIsPay() == 1) {
                                showConfirmGetOffDialog();
                            } else {
                                presenter.requestOrderCoupon(uid, token, orderId, userCoupon, useGiveMoney, couponId);
                            }
                        }
                    } else if (v.getId() == R.id.hitchDriverProfileCostDetailButton) {
                        // Cost details open with the order id, the passenger location and the
                        // detail model as Intent extras.
                        Intent intent = new Intent(HitchPassengerStrokeActivity.this, HitchPayDetailActivity.class);
                        intent.putExtra("orderId", orderId);
                        intent.putExtra("locationAddressModel", locationAddressModel);
                        intent.putExtra("hitchOrderDetailModel", hitchOrderDetailModel);
                        startActivity(intent);
                    } else if (v.getId() == R.id.hitchDriverProfileMessage) {
                        loadDriverIMInfo();
                    } else if (v.getId() == R.id.hitchDriverProfileCall) {
                        showCallDialog();
                    }else if (v.getId() == R.id.hitchDriverProfileCustomer){
                        goToOnlineCustomer();
                    } else if (v.getId() == R.id.hitchDriverProfileComplaint) {
                        loadComplainContent();
                    } else if (v.getId() == R.id.hitchDriverProfileSubmitEvaluateButton) {
                        showEvaluateDialog();
                    }
                }
            };

    /**
     * Polling loop for the car track: each 2016 message reposts the stored trackEvent on EventBus
     * and schedules the next message 2000 ms later, repeating until stopQueryLoop removes pending
     * messages.
     */
    private WeakHandler trackQueryHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 2016) {
                // While trackEvent is still null nothing is posted, but the loop keeps
                // rescheduling itself.
                if (trackEvent != null) {
                    EventBus.getDefault().post(new CommonEvent<TrackEvent>(2016, trackEvent));
                }
                trackQueryHandler.sendEmptyMessageDelayed(2016, 2000);
            }
            return false;
        }
    });

    /**
     * Query built by sendQueryTrack from the order's sid and tid; the polling handler reposts this
     * same object each time.
     */
    private TrackEvent trackEvent;
    private List<TrackEvent> trackEvents;
    /**
     * true means no loop is running: sendQueryTrack and startQueryLoop act only while it is true,
     * startQueryLoop clears it and stopQueryLoop sets it back.
     */
    private boolean queryLoop = true;

    private MoveUtils moveUtils = new MoveUtils();
    /**
     * -1 marks that no direction has been reported yet, so the first callback only records the
     * direction.
     */
    float carDirectionOld = -1;

    // 轨迹点位
    List<LatLng> trackLatLngS = new ArrayList<>();

    /**
     * 接收Socket消息和通知
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void receiveMessageEvent(CommonEvent<MessageEvent> event) {
        // Only ids 2038 and 2041 are handled; any other message id is ignored.
        switch (event.getId()) {
            case 2038:

                MessageEvent messageEvent = event.getData();
                if (messageEvent != null) {
                    // The payload is cast to WebSocketModel; the detail is reloaded only when its
                    // order id equals this screen's orderId, so messages for other orders change
                    // nothing.
                    webSocketModel = (WebSocketModel) messageEvent.getData();
                    LogUtils.d(TAG, "orderId " + webSocketModel.getOrderId() + "orderStatus " + webSocketModel.getOrderStatus());
                    // This local variable shadows the field, which is why the comparison below
                    // uses this.orderId.
                    int orderId = webSocketModel.getOrderId();
                    if (this.orderId == orderId) {
                        loadOrderDetail();
                    }
                }
                break;

            case 2041:
                messageEvent = event.getData();
                // Notification text is matched by substring against string resources: four
                // messages reload the detail and the time-out cancel message closes the screen,
                // while any other text is only logged.
                if (((ServiceNotificationMessage) messageEvent.getData()).notificationContent.contains(getString(R.string.res_your_order_is_grab_order_success_by_driver))) {
                    loadOrderDetail();
                } else if (((ServiceNotificationMessage) messageEvent.getData()).notificationContent.contains(getString(R.string.res_driver_have_departed))) {
                    loadOrderDetail();
                } else if (((ServiceNotificationMessage) messageEvent.getData()).notificationContent.contains(getString(R.string.res_driver_have_arrived_get_on_location))) {
                    loadOrderDetail();
                } else if (((ServiceNotificationMessage) messageEvent.getData()).notificationContent.contains(getString(R.string.res_driver_confirm_get_off))) {
                    loadOrderDetail();
                } else if (((ServiceNotificationMessage) messageEvent.getData()).notificationContent.contains(getString(R.string.res_hitch_order_over_time_cancel_order))) {
                    finish();
                }
                LogUtils.d(TAG, "notification " + messageEvent.toString());
                break;

            default:
                break;
        }
    }

    /**
     * 接收位置信息
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void receiveTrackEventEvent(CommonEvent<TrackEvent> event) {
        switch (event.getId()) {
            case 2023: {
                // Id 2023 carries a batch of track points: the last point is taken as the car's
                // position, the route from it to endLatLng is re-planned and the car is animated
                // along the batch; the list must be non-empty and endLatLng set.
                trackEvents = event.getDataS();
                startLatLng = new LatLng(trackEvents.get(trackEvents.size() - 1).getLatitude(), trackEvents.get(trackEvents.size() - 1).getLongitude());
                strokePlan(startLatLng, endLatLng);
                smoothMoveCar(trackEvents);
                LogUtils.d(TAG, "trackEvents " + trackEvents.get(0).getLatitude());
            }
            break;

            case 2024: {
                // Id 2024 sets up the first frame: the first point places the car and start
                // markers, the passenger's location becomes the end, and initSmoothMoveCar
                // installs the callback that later 2023 batches rely on to move the car.
                trackEvents = event.getDataS();
                startLatLng = new LatLng(trackEvents.get(0).getLatitude(), trackEvents.get(0).getLongitude());
                // Without a passenger location, endLatLng keeps whatever the last status display
                // set.
                if (locationAddressModel != null) {
                    endLatLng = new LatLng(locationAddressModel.getLocationEvent().getLatitude(), locationAddressModel.getLocationEvent().getLongitude());
                }
                addCarMarker(startLatLng);
                addStartEndMarker(startLatLng, endLatLng);
                strokePlan(startLatLng, endLatLng);
                initSmoothMoveCar();
                LogUtils.d(TAG, "trackEvents " + trackEvents.get(0).getLatitude());
            }
            break;

            default:
                break;
        }
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_hitch_passenger_stroke;
    }

    @Override
    public void initBarView() {
        // The right toolbar button starts cancellation through onClick; statuses 10, 15, 30, 40,
        // 42 and 50 hide it.
        setStatusBarColor(R.color.res_md_white);
        mResToolBarLeftButton.setVisibility(View.VISIBLE);
        mResToolBarLeftButton.setOnClickListener(this);
        mResToolBarCommonTitle.setVisibility(View.VISIBLE);
        mResToolBarCommonTitle.setText(R.string.res_waiting_for_depart);
        mResToolBarRightButton.setVisibility(View.VISIBLE);
        mResToolBarRightButton.setText(R.string.res_cancel_going);
        mResToolBarRightButton.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.res_md_green_A500));
        mResToolBarRightButton.setOnClickListener(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Injection must run before any autowired field is read below; it copies orderId,
        // driverOrderModel, userKind and locationAddressModel from the Intent.
        ARouter.getInstance().inject(this);
        // Registered before any request is made, so socket, track, coupon and payment events reach
        // the @Subscribe methods.
        registerEventBus();
        hitchPassengerStrokeMapView = (MapView) findViewById(R.id.hitchPassengerStrokeMapView);
        hitchPassengerStrokeHintTitle = (TextView) findViewById(R.id.hitchPassengerStrokeHintTitle);
        commonSafeCenterButton = (Button) findViewById(R.id.commonSafeCenterButton);
        hitchPassengerStrokeLocationImageView = (ImageView) findViewById(R.id.hitchPassengerStrokeLocationImageView);
        hitchPassengerStrokeSafeCenterLayout = (RelativeLayout) findViewById(R.id.hitchPassengerStrokeSafeCenterLayout);
        hitchPassengerStrokeHitchDriverProfileView = (HitchDriverProfileView) findViewById(R.id.hitchPassengerStrokeHitchDriverProfileView);
        hitchPassengerStrokeHitchDriverProfileView.setOnDriverProfileClickListener(onDriverProfileClickListener);

        // The MapView must receive onCreate before initMap calls getMap; onResume, onPause and
        // onDestroy are forwarded the same way below.
        hitchPassengerStrokeMapView.onCreate(savedInstanceState);
        hitchPassengerStrokeLocationImageView.setOnClickListener(this);

        initMap();

        // A driver offer is shown directly; with no offer in the injected field or the Intent, the
        // order detail is requested and displayOrderStatus takes over.
        if (driverOrderModel != null) {
            displayDriverOrderDetail();
        } else {
            driverOrderModel = getIntent().getParcelableExtra("driverOrderModel");
            if (driverOrderModel == null) {
                loadOrderDetail();
            } else {
                displayDriverOrderDetail();
            }
        }
    }

    @Override
    public HitchPassengerStrokeContract.HitchPassengerStrokePresenter initPresenter() {
        presenter = new HitchPassengerStrokePresenterImpl();
        return presenter;
    }

    @Override
    protected void onResume() {
        super.onResume();
        hitchPassengerStrokeMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        hitchPassengerStrokeMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // Teardown unregisters from EventBus, asks for the socket to close and stops polling,
        // which also posts the stop event with the last trackEvent.
        super.onDestroy();
        hitchPassengerStrokeMapView.onDestroy();
        unregisterEventBus();
        disconnectSocket();
        stopQueryLoop();
    }

    private void displayPassengerStrokeHintTitle(String title) {
        hitchPassengerStrokeHintTitle.setVisibility(View.VISIBLE);
        // The title is parsed as HTML, so the formatted resource strings may carry markup.
        hitchPassengerStrokeHintTitle.setText(Html.fromHtml(title));
    }

    /**
     * 连接Socket
     */
    private void connectSocket() {
        // Posts the socket URL built from uid with id 2027, then a bare event with id 2029;
        // statuses 0, 16, 17, 18 and 30 call this on every detail refresh, so the posts repeat.
        MessageEvent socketMessageEvent = new MessageEvent();
        socketMessageEvent.setUrl("wss://socket.hitch.example/ws/frPassenger?id=" + uid);
        EventBus.getDefault().post(new CommonEvent<MessageEvent>(2027, socketMessageEvent));
        EventBus.getDefault().post(new CommonEvent<MessageEvent>(2029));
    }

    /**
     * 主动断开WebSocket
     */
    private void disconnectSocket() {
        // Posts id 2032 with no payload; called only from onDestroy.
        EventBus.getDefault().post(new CommonEvent<MessageEvent>(2032));
    }

    private void initMap() {
        aMap = hitchPassengerStrokeMapView.getMap();
        aMap.getUiSettings().setZoomInByScreenCenter(true);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setTiltGesturesEnabled(false);  // 设置是否可根据手势俯仰地图
        aMap.getUiSettings().setRotateGesturesEnabled(false); // 地图的旋转手势控件
        // 设置当前定位点样式
        MyLocationStyle myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
                .decodeResource(getResources(), R.drawable.res_location_arrow)));
        myLocationStyle.myLocationType(1);
        myLocationStyle.radiusFillColor(ContextCompat.getColor(this, R.color.res_md_green_A500_alpha_20));   // 设置定位蓝点精度圆圈的颜色
        myLocationStyle.strokeColor(ContextCompat.getColor(this, R.color.res_md_green_A500_alpha_20));//设置定位蓝点精度圈的边框颜色
        aMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
        aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false
    }

    /**
     * Jumps to the zoom level without animation, keeping the current centre.
     */
    private void zoomMap(int level) {
        aMap.moveCamera(CameraUpdateFactory.zoomTo(level));
    }

    /**
     * One point centres the camera on it at the given level with tilt and bearing 0; two or more
     * are fitted with 100dp left and right, 20dp top and a bottom padding of the profile view's
     * top plus 400dp, ignoring level; an empty list changes nothing.
     */
    private void zoomMapToCurrent(List<LatLng> latLngS, int level) {
        if (aMap != null) {
            if (latLngS.size() == 1) {
                CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLngS.get(0), level, 0, 0));
                aMap.moveCamera(cameraUpdate);
            } else if (latLngS.size() > 1) {
                LatLngBounds.Builder builder = LatLngBounds.builder();
                for (int i = 0; i < latLngS.size(); i++) {
                    builder.include(new LatLng(latLngS.get(i).latitude, latLngS.get(i).longitude));
                }
                aMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(builder.build(),
                        getResources().getDimensionPixelSize(R.dimen.res_dp_100),
                        getResources().getDimensionPixelSize(R.dimen.res_dp_100),
                        getResources().getDimensionPixelSize(R.dimen.res_dp_20),
                        hitchPassengerStrokeHitchDriverProfileView.getTop() + getResources().getDimensionPixelSize(R.dimen.res_dp_400)));
            }
        }
    }

    private void moveAnimateMapCamera(LatLng latLng) {
        if (aMap != null) {
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng(latLng);
            // Animates over 300 ms with this activity as the callback, whose onFinish and onCancel
            // do nothing.
            aMap.animateCamera(cameraUpdate, 300, this);
        }
    }

    /**
     * Builds a flat, non-draggable marker whose icon is decoded from the drawable resource on each
     * call.
     */
    private MarkerOptions getMarkerOption(LatLng latLng, int drawableId) {
        MarkerOptions options = new MarkerOptions();
        options.position(latLng);
        options.draggable(false);
        options.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
                .decodeResource(getResources(), drawableId)));
        options.setFlat(true);
        return options;
    }

    private void addStartMarker(LatLng latLng) {
        MarkerOptions options = getMarkerOption(latLng, R.mipmap.res_marker_start_location);
        // The first call adds the marker; later calls remove the old one from the map and add a
        // new one, so only one start marker is shown.
        if (startMarker == null) {
            startMarker = aMap.addMarker(options);
        } else {
            startMarker.remove();
            startMarker.setMarkerOptions(options);
            startMarker = aMap.addMarker(options);
        }
    }

    private void addEndMarker(LatLng latLng) {
        MarkerOptions options = getMarkerOption(latLng, R.mipmap.res_marker_end_location);
        if (endMarker == null) {
            Log.d(TAG, "endMarker null");
            endMarker = aMap.addMarker(options);
        } else {
            Log.d(TAG, "endMarker null");
            endMarker.remove();
            endMarker.setMarkerOptions(options);
            endMarker = aMap.addMarker(options);
        }
    }

    private void addStartEndMarker(LatLng startLatLng, LatLng endLatLng) {
        addStartMarker(startLatLng);
        addEndMarker(endLatLng);
    }

    /**
     * Installs a new info-window adapter on every call; displayCarTopInfoWindow does nothing until
     * this has run, so car info text appears only after a 2024 track event.
     */
    private void addCarMarker(LatLng carLatLng) {
        // 设置自定义InfoWindow样式
        markerCarInfoWindowAdapter = new MarkerCarInfoWindowAdapter(HitchPassengerStrokeActivity.this);
        aMap.setInfoWindowAdapter(markerCarInfoWindowAdapter);

        MarkerOptions options = getMarkerOption(carLatLng, R.drawable.res_white_car);
        if (aMap != null) {
            if (carMarker == null) {
                carMarker = aMap.addMarker(options);
            } else {
                carMarker.remove();
                carMarker.setMarkerOptions(options);
                carMarker = aMap.addMarker(options);
            }
            // Centre anchor puts the middle of the car icon on the coordinate, and the empty title
            // gives the info window something to attach to.
            carMarker.setAnchor(0.5f, 0.5f);
            carMarker.getOptions().setInfoWindowOffset(0, 0);
            carMarker.setTitle("");
        }
    }

    // 计算距离展示
    private String coverDistance(final float distance, int distanceKind) {
        // Picks the to-pick-up or to-destination format by kind, then fills value and unit: 2345
        // takes the kilometre branch with the value divided by 1000 through NumberOperateUtil, 850
        // prints "850.0" with metres, and 0 or less prints the res_1 string with kilometres.
        String distanceInfo = null;
        if (distanceKind == START) {
            distanceInfo = getString(R.string.res_distance_from_driver_location_to_start_format);
        } else {
            distanceInfo = getString(R.string.res_distance_from_driver_location_to_end_format);
        }

        if (distance >= 1000) {
            distanceInfo = String.format(distanceInfo, String.valueOf(NumberOperateUtil.divideReturnDouble(distance, 1000, 1)), getString(R.string.res_kilometre));
        } else if (distance > 0) {
            distanceInfo = String.format(distanceInfo, String.valueOf(distance), getString(R.string.res_meter));
        } else {
            distanceInfo = String.format(distanceInfo, getString(R.string.res_1), getString(R.string.res_kilometre));
        }
        return distanceInfo;
    }

    /**
     * Duration comes from the route search; 4000 takes the hour branch with 4000/3600 hours and
     * the 400 left over divided by 60 as minutes, exactly 3600 falls to the minute branch as 60
     * minutes, and 60 or less shows 1 minute.
     */
    private String coverTime(final long duration) {
        String durationInfo = null;
        if (duration > 3600) {
            durationInfo = getString(R.string.res_estimate_time_info_with_hour_minute_format);
            durationInfo = String.format(durationInfo, NumberOperateUtil.divideReturnInt(duration, 3600), (NumberOperateUtil.modulusReturnIn(duration, 3600)) / 60);
        } else if (duration > 60) {
            durationInfo = getString(R.string.res_estimate_time_info_with_minute_format);
            durationInfo = String.format(durationInfo, NumberOperateUtil.divideReturnInt(duration, 60));
        } else {
            durationInfo = getString(R.string.res_estimate_time_info_with_minute_format);
            durationInfo = String.format(durationInfo, 1);
        }
        return durationInfo;
    }

    /**
     * Fills the car info window from the last route search: distance plus time to pick-up for 17,
     * to the destination for 30, and fixed arrival texts for 18 and 40; onDriveRouteSearched calls
     * it only for 17, 18 and 30.
     */
    private void displayCarTopInfoWindow(int orderStatus) {
        if (markerCarInfoWindowAdapter != null) {
            if (!carMarker.isInfoWindowShown()) {
                carMarker.showInfoWindow();
            }
            switch (orderStatus) {
                case 17:
                    markerCarInfoWindowAdapter.setCommonInfoWindowInfo(coverDistance(totalDistance, START) + coverTime(totalDuration));
                    break;

                case 18:
                    markerCarInfoWindowAdapter.setCommonInfoWindowInfo(getString(R.string.res_arrived_start_location));
                    break;

                case 30:
                    markerCarInfoWindowAdapter.setCommonInfoWindowInfo(coverDistance(totalDistance, END) + coverTime(totalDuration));
                    break;

                case 40:
                    markerCarInfoWindowAdapter.setCommonInfoWindowInfo(getString(R.string.res_arrived_reach_address));
                    break;

                default:
                    break;
            }
        }
    }

    // 绘制轨迹线
    private void drawGreenLine(List<LatLng> latLngs) {
        // Draws the route as a geodesic textured polyline of width 50 and replaces any previous
        // line; its points come from a finished route search.
        if (aMap != null) {
            PolylineOptions options = new PolylineOptions();      // 高德的Android SDK定位提供的折线绘制功能
            options.setPoints(latLngs);
            options.geodesic(true);// 设置开启大地曲线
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
     * Starts an asynchronous drive-route search whose result arrives in onDriveRouteSearched,
     * since this activity is the listener; both points must be non-null, and each call creates its
     * own RouteSearch, so each call's result redraws the line when it arrives.
     */
    private void strokePlan(LatLng startLatLng, LatLng endLatLng) {
        RouteSearch routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                new LatLonPoint(startLatLng.latitude, startLatLng.longitude),
                new LatLonPoint(endLatLng.latitude, endLatLng.longitude));
        // 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域
        RouteSearch.DriveRouteQuery query =
                new RouteSearch.DriveRouteQuery(fromAndTo, 0, null, null, "");
        routeSearch.calculateDriveRouteAsyn(query);
    }

    @Override
    public void onClick(View v) {
        // Handles the toolbar and the location button; the location button zooms to 17 and pans to
        // the passenger's location, or to startLatLng when that model lacks a LocationEvent, and
        // does nothing with no location model.
        int id = v.getId();
        if (id == R.id.resToolBarLeftButton) {
            finish();
        } else if (id == R.id.resToolBarRightButton) {
            showCancelOrderDialog();
        } else if (id == R.id.hitchPassengerStrokeLocationImageView) {
            if (locationAddressModel != null) {
                zoomMap(17);
                if (locationAddressModel.getLocationEvent() != null) {
                    moveAnimateMapCamera(new LatLng(locationAddressModel.getLocationEvent().getLatitude(), locationAddressModel.getLocationEvent().getLongitude()));
                } else {
                    if (startLatLng != null) {
                        moveAnimateMapCamera(startLatLng);
                    }
                }
            }
        }
    }

    private void showCancelOrderDialog() {
        // The positive button keeps the order and the negative button cancels it; on success a
        // driver-offer screen closes, while an order screen reloads its detail.
        CommonDialog.getInstance().init(this)
                .setTitle(getString(R.string.res_like_warm_and_prompt_without_colon))
                .setHideTitleIcon(true)
                .setContent(getString(R.string.res_are_you_sure_cancel_this_stroke))
                .setOnPositiveClickListener(R.string.res_think_about_it_again, (dialog, view) -> dialog.dismiss())
                .setOnNegativeClickListener(R.string.res_confirm_cancel, (dialog, view) -> {
                    dialog.dismiss();
                    presenter.requestHitchPassengerCancelOrder(uid, token, orderId, new BaseObserver<String>(HitchPassengerStrokeActivity.this) {
                        @Override
                        public void onSuccess(String s) {
                            UIToast.showToast(getBaseContext(), getText(R.string.res_cancel_success));
                            if (driverOrderModel == null) {
                                loadOrderDetail();
                            } else {
                                finish();
                            }
                        }

                        @Override
                        public void onError(String e) {
                            UIToast.showToast(getBaseContext(), getText(R.string.res_cancel_failed));
                        }
                    });
                })
                .show();
    }

    private void showConfirmGetOnDialog() {
        // Only a confirm sends the get-on request; on success the detail is reloaded and, when the
        // held detail says unpaid, a coupon quote is requested so the pay dialog opens. The dialog
        // closes either way.
        HitchConfirmGetOnDialog confirmGetOnDialog = new HitchConfirmGetOnDialog();
        confirmGetOnDialog.setOnConfirmGetOnClickListener((dialog, confirm) -> {
            if (confirm) {
                presenter.requestConfirmGetOn(uid, token, orderId, locationAddressModel, new BaseObserver<String>(presenter.getView()) {
                    @Override
                    public void onSuccess(String s) {
                        loadOrderDetail();
                        // This check reads the model held when the success arrives, not the one
                        // the reload will bring.
                        if (hitchOrderDetailModel != null && hitchOrderDetailModel.getIsPay() != 1) {
                            presenter.requestOrderCoupon(uid, token, orderId, userCoupon, useGiveMoney, couponId);
                        }
                    }

                    @Override
                    public void onError(String e) {

                    }
                });
            }
            dialog.dismiss();
        });
        confirmGetOnDialog.show(getSupportFragmentManager(), HitchPassengerStrokeActivity.class.getSimpleName());
    }

    private void showConfirmGetOffDialog() {
        // A confirm sends the get-off request through confirmGetOff; the dialog closes on either
        // choice.
        HitchConfirmGetOffDialog confirmGetOffDialog = new HitchConfirmGetOffDialog();
        confirmGetOffDialog.setOnConfirmGetOnClickListener((dialog, confirm) -> {
            if (confirm) {
                confirmGetOff();
            }
            confirmGetOffDialog.dismiss();
        });
        confirmGetOffDialog.show(getSupportFragmentManager(), HitchPassengerStrokeActivity.class.getSimpleName());
    }

    /**
     * 去选择优惠券
     */
    private void goToChooseCoupon() {
        // Needs a cached location, otherwise nothing opens; it fills a missing
        // locationAddressModel or its missing LocationEvent, then opens the coupon picker with
        // orderKind 4, the order id and totalCost.
        cacheLocation = GDAMapUtil.getInstance().getCacheLocation();
        if (cacheLocation != null) {
            if (locationAddressModel == null) {
                locationAddressModel = new AddressModel();
                locationAddressModel.setLocationEvent(cacheLocation);
            } else if (locationAddressModel.getLocationEvent() == null) {
                locationAddressModel.setLocationEvent(cacheLocation);
            }
            ARouter.getInstance()
                    .build("/wallet/walletPickupCouponsActivity")
                    .withInt("orderKind", 4)
                    .withInt("orderId", orderId)
                    .withInt("orderAmount", totalCost)
                    .withParcelable("locationAddressModel", locationAddressModel)
                    .navigation();
        }
    }

    /**
     * 去完整的详细列表
     */
    private void goToOrderDetail() {
        // Same location fill as goToChooseCoupon, but GDAMapUtil is initialised with this activity
        // first; without a cached location the detail screen does not open.
        cacheLocation = GDAMapUtil.getInstance().init(this).getCacheLocation();
        if (cacheLocation != null) {
            if (locationAddressModel == null) {
                locationAddressModel = new AddressModel();
                locationAddressModel.setLocationEvent(cacheLocation);
            } else {
                if (locationAddressModel.getLocationEvent() == null) {
                    locationAddressModel.setLocationEvent(cacheLocation);
                }
            }
            Intent intent = new Intent(this, HitchPayDetailActivity.class);
            intent.putExtra("orderId", orderId);
            intent.putExtra("locationAddressModel", locationAddressModel);
            intent.putExtra("hitchOrderDetailModel", hitchOrderDetailModel);
            startActivity(intent);
        }
    }

    /**
     * Creates the dialog only when none is held; showNow attaches it at once so getDialog() is
     * non-null for the dismiss listener below. Each call, including re-quotes while it is open,
     * refreshes balance, price, coupon credit and price spread, and gift money only while it is in
     * use.
     */
    private void showPayDialog() {
        if (payDialog == null) {
            payDialog = new HitchPayDialog();
            payDialog.showNow(getSupportFragmentManager(), TAG);
            payDialog.setOnPayContentChangeListener(payContentChangeListener);
            payDialog.setOnPayClickListener(new HitchPayDialog.OnPayClickListener() {
                @Override
                public void onPayClick(View v) {
                    if (v.getId() == R.id.hitchPayDialogCouponCredit) {
                        goToChooseCoupon();
                    } else if (v.getId() == R.id.hitchPayDialogCostDetailButton) {
                        goToOrderDetail();
                    }
                }

                @Override
                public void onPayClick(int payType) {
                    // Payment waits for a cached location and overwrites any location already
                    // held; without one no request is sent. payType 3 passes true as the sixth
                    // argument, every other type passes false.
                    cacheLocation = GDAMapUtil.getInstance().init(getBaseContext()).getCacheLocation();
                    if (cacheLocation != null) {
                        if (locationAddressModel == null) {
                            locationAddressModel = new AddressModel();
                            locationAddressModel.setLocationEvent(cacheLocation);
                        } else {
                            locationAddressModel.setLocationEvent(cacheLocation);
                        }
                        if (payType != 3) {
                            presenter.requestPayHitchOrder(uid, token, orderId, payType, couponId, false, locationAddressModel);
                        } else {
                            presenter.requestPayHitchOrder(uid, token, orderId, payType, couponId, true, locationAddressModel);
                        }
                    }
                }
            });
        }
        // On dismiss the fragment is removed and the field cleared, so the next quote builds a
        // fresh dialog with its listeners.
        payDialog.getDialog().setOnDismissListener(dialog -> {
            getSupportFragmentManager().beginTransaction().remove(payDialog).commitAllowingStateLoss();
            payDialog = null;
        });
        payDialog.balanceCount(walletBalance);
        payDialog.orderPrice(orderPrice);
        payDialog.couponCredit(couponDeduction);
        // Reads hitchOrderDetailModel, so a detail must have loaded before the first quote opens
        // the dialog.
        payDialog.priceSpread(hitchOrderDetailModel.getPriceSpread());
        if (useGiveMoney) {
            payDialog.showGiveMoney(giveMoney);
        }
    }

    /**
     * 接收优惠券选择回调事件
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void receiveCouponsEvent(CommonEvent<CommonCouponModel> event) {
        // Id 2040 applies a chosen coupon; id 2063 removes the coupon, but only while the pay
        // dialog is open.
        if (event.getId() == 2040) {
            CommonCouponModel couponModel = event.getData();
            if (couponModel != null) {
                couponId = couponModel.getCouponId();
                couponIdStr = couponModel.getCouponIdStr();
                couponType = couponModel.getCouponType();
                if (payDialog != null) {
                    // Computed here only while the dialog is open. A price text containing
                    // res_discount marks a rate: couponPrice divided by 100 scales totalCost, so
                    // 80 on 2000 gives 0.8, orderPrice 1600 and deduction 400. Otherwise
                    // couponPrice is cash: 500 on 2000 leaves 1500, and 2500 on 2000 caps the
                    // deduction at 2000 with orderPrice 0.
                    if (couponModel.getCouponPriceString().contains(getString(R.string.res_discount))) {
                        double couponDiscount = NumberOperateUtil.divideReturnDouble(couponModel.getCouponPrice(), 100.0, 2);
                        orderPrice = (int) (totalCost * couponDiscount);
                        couponDeduction = totalCost - orderPrice;
                        payDialog.orderPrice(orderPrice);
                        payDialog.couponCredit(couponDeduction);
                    } else {
                        couponDeduction = couponModel.getCouponPrice();
                        if (totalCost >= couponDeduction) {
                            orderPrice = totalCost - couponDeduction;
                        } else {
                            orderPrice = 0;
                            couponDeduction = totalCost;
                        }
                        payDialog.orderPrice(orderPrice);
                        payDialog.couponCredit(couponDeduction);
                    }
                }
                // The detail model is kept in step so the cost detail screen receives the adjusted
                // amounts.
                if (hitchOrderDetailModel != null) {
                    hitchOrderDetailModel.setOrderPrice(orderPrice);
                    hitchOrderDetailModel.setCouponPrice(couponDeduction);
                }
                // Choosing a coupon turns gift money off, and the new quote confirms the amounts
                // and refreshes the pay dialog.
                userCoupon = true;
                useGiveMoney = false;
                presenter.requestOrderCoupon(uid, token, orderId, userCoupon, useGiveMoney, couponId);
            }
        } else if (event.getId() == 2063) {
            if (payDialog != null) {
                // Removing the coupon zeroes the credit and the id and re-quotes with the current
                // gift-money flag.
                couponDeduction = 0;
                couponId = 0;
                userCoupon = false;
                payDialog.couponCredit(couponDeduction);
                presenter.requestOrderCoupon(uid, token, orderId, userCoupon, useGiveMoney, couponId);
            }
        }
    }

    /**
     * 展示车主行程详情
     */
    private void displayDriverOrderDetail() {
        // Shows a driver's offer: the invite text by isInvite, driver and car info, and the route
        // between the offer's endpoints. Markers and route are drawn only when both strings split
        // into exactly two parts; parts 116.40 and 39.90 give LatLng(39.90, 116.40).
        mResToolBarCommonTitle.setText(R.string.res_stroke_detail);

        if (driverOrderModel.getIsInvite() == 1) {
            hitchPassengerStrokeHitchDriverProfileView.setDriverProfileSubmitButtonText(R.string.res_has_invited);
        } else {
            hitchPassengerStrokeHitchDriverProfileView.setDriverProfileSubmitButtonText(R.string.res_invite_take_order);
        }
        hitchPassengerStrokeHitchDriverProfileView.setDriverProfileCarNumber(driverOrderModel.getCarBrand());
        hitchPassengerStrokeHitchDriverProfileView.setDriverProfileCarKind(driverOrderModel.getCarColor() + getString(R.string.res_dot) + driverOrderModel.getCarBrand());
        hitchPassengerStrokeHitchDriverProfileView.setDriverProfileDriverName(driverOrderModel.getUserName());
        hitchPassengerStrokeHitchDriverProfileView.setDriverProfileDriverScore(NumberOperateUtil.divideReturnDouble(driverOrderModel.getDriverPoint(), 1.0, 1));
        hitchPassengerStrokeHitchDriverProfileView.setDriverProfileDriverPhoto(driverOrderModel.getAvatar());
        hitchPassengerStrokeHitchDriverProfileView.setDriverProfileOrderTime(driverOrderModel.getStartTime());
        if (driverOrderModel.getOrderType() == 1) {
            hitchPassengerStrokeHitchDriverProfileView.setDriverProfileCarpoolInfo(true, driverOrderModel.getPeopleCount());
        } else {
            hitchPassengerStrokeHitchDriverProfileView.setDriverProfileCarpoolInfo(false, driverOrderModel.getPeopleCount());
        }
        hitchPassengerStrokeHitchDriverProfileView.setDriverProfileStartLocation(driverOrderModel.getStartName());
        hitchPassengerStrokeHitchDriverProfileView.setDriverProfileEndLocation(driverOrderModel.getArriveName());
        hitchPassengerStrokeHitchDriverProfileView.hideDriverProfileOrderPrice();
        hitchPassengerStrokeHitchDriverProfileView.setDriverOderCount(driverOrderModel.getOrderSum());

        mResToolBarCommonTitle.setText(R.string.res_stroke_detail);
        startLocals = driverOrderModel.getStartLocal().split(getString(R.string.res_comma));
        endLocals = driverOrderModel.getArriveLocal().split(getString(R.string.res_comma));
        if (startLocals.length == 2 && endLocals.length == 2) {
            startLatLng = new LatLng(Double.parseDouble(startLocals[1]), Double.parseDouble(startLocals[0]));
            endLatLng = new LatLng(Double.parseDouble(endLocals[1]), Double.parseDouble(endLocals[0]));
            addStartEndMarker(startLatLng, endLatLng);
            strokePlan(startLatLng, endLatLng);
        }
    }

    /**
     * The presenter answers through displayOrderDetail; this is how socket messages,
     * notifications, payments, cancels, confirmations, complaints and ratings refresh the screen.
     */
    final void loadOrderDetail() {
        presenter.requestOrderDetail(uid, token, orderId);
    }

    @Override
    public void displayOrderDetail(HitchOrderDetailModel hitchOrderDetailModel) {
        // Maps the server status through OrderFactory, keeps the model with its original and
        // current price, fills the profile view and redraws for that status; a null model leaves
        // the screen unchanged, and driverPoint and startTime must parse as numbers.
        if (hitchOrderDetailModel != null) {
            orderStatus = OrderFactory.getInstance().getHitchOrder().getStatus(hitchOrderDetailModel.getOrderStatus());
            LogUtils.d(TAG, "Passenger orderStatus " + orderStatus + " model status " + hitchOrderDetailModel.getOrderStatus());
            this.hitchOrderDetailModel = hitchOrderDetailModel;
            totalCost = this.hitchOrderDetailModel.getOriginalPrice();
            orderPrice = this.hitchOrderDetailModel.getOrderPrice();

            hitchPassengerStrokeHitchDriverProfileView.setDriverProfileCarNumber(hitchOrderDetailModel.getCarPlate());
            hitchPassengerStrokeHitchDriverProfileView.setDriverProfileCarKind(hitchOrderDetailModel.getCarColor() + getString(R.string.res_dot) + hitchOrderDetailModel.getCarBrand());
            hitchPassengerStrokeHitchDriverProfileView.setDriverProfileDriverName(hitchOrderDetailModel.getDriverName());
            hitchPassengerStrokeHitchDriverProfileView.setDriverProfileDriverScore(NumberOperateUtil.divideReturnDouble(Double.parseDouble(hitchOrderDetailModel.getDriverPoint()), 1.0, 1));
            hitchPassengerStrokeHitchDriverProfileView.setDriverOderCount(hitchOrderDetailModel.getOrderSum());
            hitchPassengerStrokeHitchDriverProfileView.setDriverProfileDriverPhoto(hitchOrderDetailModel.getDriverAvatar());
            hitchPassengerStrokeHitchDriverProfileView.setDriverProfileOrderTime(Long.parseLong(hitchOrderDetailModel.getStartTime()));
            if (hitchOrderDetailModel.getOrderType() == 1) {
                hitchPassengerStrokeHitchDriverProfileView.setDriverProfileCarpoolInfo(true, hitchOrderDetailModel.getPeopleCount());
            } else {
                hitchPassengerStrokeHitchDriverProfileView.setDriverProfileCarpoolInfo(false, hitchOrderDetailModel.getPeopleCount());
            }
            hitchPassengerStrokeHitchDriverProfileView.setDriverProfileStartLocation(hitchOrderDetailModel.getStartName());
            hitchPassengerStrokeHitchDriverProfileView.setDriverProfileEndLocation(hitchOrderDetailModel.getArriveName());
            hitchPassengerStrokeHitchDriverProfileView.setDriverProfileOrderPrice(hitchOrderDetailModel.getOrderPrice());
            displayOrderStatus(orderStatus);
        }
    }

    @Override
    public void displayOrderCoupon(HitchOrderCouponModel hitchOrderCouponModel) {
        // Stores the quote (coupon id and credit, wallet money, amount due) and opens or refreshes
        // the pay dialog; when gift money can be used it is turned on and the coupon off,
        // otherwise gift money is off and the coupon flag keeps its value.
        if (hitchOrderCouponModel != null) {
            couponId = hitchOrderCouponModel.getCouponId();
            couponDeduction = hitchOrderCouponModel.getCouponPrice();
            walletBalance = hitchOrderCouponModel.getWalletMoney();
            orderPrice = hitchOrderCouponModel.getNeedPrice();
            couponId = hitchOrderCouponModel.getCouponId();
            if (hitchOrderCouponModel.getGiftsMoneyCanBeUsed() == 1) {
                useGiveMoney = true;
                userCoupon = false;
                giveMoney = hitchOrderCouponModel.getGiftsMoney();
            } else {
                useGiveMoney = false;
            }
            showPayDialog();
        }
    }

    /**
     * Closes the pay dialog and reloads the detail; at status 40 only the unpaid arrival tap leads
     * to payment, so get-off is confirmed as well.
     */
    private void showPaySuccess() {
        UIToast.showToast(this, getText(R.string.res_pay_success));
        if (payDialog != null) {
            payDialog.dismiss();
        }
        if (orderStatus == 40) {
            confirmGetOff();
            loadOrderDetail();
        } else {
            loadOrderDetail();
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void reciviPayEvent(PayEvent event) {
        switch (event.getResultCode()) {
            case 2009:
                showPaySuccess();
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

    @Override
    public void displayBalancePay(String msg) {
        showPaySuccess();
    }

    @Override
    public void displayALiPay(AliModel aliModel) {
        // Opens the wallet module's pay route with the order string from aliModel.getSdk().
        ARouter.getInstance()
                .build("/wallet/aliPayActivity")
                .withString("orderInfo", aliModel.getSdk())
                .navigation();
    }

    @Override
    public void displayWeiChatPay(WeiChatModel weiChatModel) {
        // Opens the wallet module's entry activity with the whole weiChatModel as a Parcelable
        // extra.
        ARouter.getInstance()
                .build("/wallet/wxapi/wXEntryActivity")
                .withParcelable("weiChatModel", weiChatModel)
                .navigation();
    }

    private void checkCallPermission() {
        // Dials the driver's phone from the order detail only once the call permission is granted;
        // a denial does nothing.
        PermissionUtil.getInstance().init(this).checkPermissions(new OnPermissionRequestListener() {
            @Override
            public void OnPermissionRequestSuccess(int[] requestCode) {
                if (hitchOrderDetailModel != null) {
                    PhoneUtils.newInstance().init(getBaseContext()).callPhone(hitchOrderDetailModel.getDriverPhone());
                }
            }

            @Override
            public void OnPermissionRequestFailed(int[] requestCode, Map<Integer, List<String>> deinedMap) {

            }
        }, 106).requestCall();
    }

    private void showCallDialog() {
        // Calling is allowed only for statuses 16, 17, 18 and 30; other statuses, including -1
        // before the first load, just show a toast.
        if (orderStatus == 16 || orderStatus == 17 || orderStatus == 18 || orderStatus == 30) {
            CommonDialog.getInstance().init(HitchPassengerStrokeActivity.this)
                    .setTitle(getString(R.string.res_privacy_number_protection))
                    .setContent(getString(R.string.res_privacy_number_enable_for_you_driver))
                    .setLeftButtonHide(true)
                    .setOnPositiveClickListener(R.string.res_call_now, (dialog, view) -> {
                        dialog.dismiss();
                        checkCallPermission();
                    })
                    .show();
        } else {
            UIToast.showStyleToast(HitchPassengerStrokeActivity.this, getText(R.string.res_sorry_order_is_not_pending_can_not_contact_driver));
        }
    }

    // 确认送达
    private void confirmGetOff() {
        // Sends the get-off request with the order's real distance; needs a passenger location
        // with a LocationEvent and a loaded detail, otherwise nothing is sent. The reply reloads
        // through displayConfirmGetOff.
        if (locationAddressModel != null && locationAddressModel.getLocationEvent() != null && hitchOrderDetailModel != null) {
            presenter.requestConfirmGetOff(uid, token, orderId, hitchOrderDetailModel.getRealDistance(), locationAddressModel);
        }
    }

    @Override
    public void displayConfirmGetOff(String result) {
        loadOrderDetail();
    }

    //前往在线客服
    private void goToOnlineCustomer(){
        // Resolves the customer-service implementation by its ARouter path; the cast assumes that
        // route yields an ICommonService.
        ICommonService commonService = (ICommonService) ARouter.getInstance().build("/UdeskSDKUI/UDeskServiceImpl").navigation();
        commonService.startUDeskService();
    }

    // 拿到IM账号详情后拿到司机的昵称然后设置昵称进入聊天
    private void loadDriverIMInfo() {
        // Same status gate as calling; the presenter answers through displayDriverIMAccountInfo.
        if (orderStatus == 16 || orderStatus == 17 || orderStatus == 18 || orderStatus == 30) {
            presenter.requestDriverIMAccountInfo(uid, token, orderId);
        } else {
            UIToast.showStyleToast(HitchPassengerStrokeActivity.this, getText(R.string.res_sorry_order_is_not_pending_can_not_contact_driver));
        }
    }

    private void loadComplainContent() {
        presenter.requestComplainContent(uid, token);
    }

    @Override
    public void displayComplainDialog(List<HitchComplainModel> hitchComplainModels) {
        // Turns each complaint model into a Complain with id and message, so an empty list gives a
        // dialog with no preset reasons; the submit listener is attached after show and sends the
        // text, then closes the dialog.
        HitchCommonComplainDialog.Builder builder = new HitchCommonComplainDialog.Builder();
        List<Complain> complains = new ArrayList<>();
        if (!hitchComplainModels.isEmpty()) {
            for (HitchComplainModel model : hitchComplainModels) {
                Complain complain = new Complain(model.getComplainId(), model.getComplainMessage());
                complains.add(complain);
            }
        }
        builder.setTitle(getString(R.string.res_complain_driver));
        complainDialog = builder.complains(complains).build();
        complainDialog.show(getSupportFragmentManager(), TAG);
        complainDialog.setComplainSubmitListener(new HitchCommonComplainDialog.OnComplainSubmitListener() {
            @Override
            public void onComplainSubmit(String complainContent) {
                LogUtils.d(TAG, "投诉ne" + complainContent);
                submitComplainsContent(complainContent);
                complainDialog.dismiss();
            }
        });
    }

    private void submitComplainsContent(String complainContent) {
        presenter.requestComplain(uid, token, orderId, complainContent);
    }

    @Override
    public void displayComplainResult(String result) {
        UIToast.showToast(getBaseContext(), getText(R.string.res_your_advice_is_received_by_us_thank_you_support_xiao_ma));
        loadOrderDetail();
    }

    private void showEvaluateDialog() {
        HitchCommonEvaluateDialog.Builder builder = new HitchCommonEvaluateDialog.Builder();
        builder.title(getString(R.string.res_evaluate_driver));
        HitchCommonEvaluateDialog dialog = builder.build();
        // Rating, text and anonymity flag go to the presenter with the order id;
        // displayEvaluateResult then reloads the detail.
        dialog.setOnSubmitEvaluateListener((grade, description, isAnonymous) ->
                presenter.requestSubmitPassengerEvaluate(uid, token, description, isAnonymous, orderId, grade));
        dialog.show(getSupportFragmentManager(), TAG);
    }

    @Override
    public void displayEvaluateResult(String result) {
        loadOrderDetail();
    }

    @Override
    public void displayDriverIMAccountInfo(HitchDriverIMModel hitchDriverIMModel) {
        // Chat takes several steps: store the driver's IM id, name and avatar in prefs, fetch this
        // user's own IM account, log in, and only then open the chat with the driver's id;
        // hitchOrderDetailModel must be loaded, and each failed step shows its own toast.
        if (hitchDriverIMModel != null) {
            // final so the nested login callback can pass it to the chat route.
            final String driverImId = hitchDriverIMModel.getUsername();
            PrefsUtil.setString(getBaseContext(), "otherId", driverImId);
            PrefsUtil.setString(getBaseContext(), "otherUserName", hitchOrderDetailModel.getDriverName());
            PrefsUtil.setString(getBaseContext(), "otherNickName", hitchOrderDetailModel.getDriverName());
            PrefsUtil.setString(getBaseContext(), "otherAvatar", hitchOrderDetailModel.getDriverAvatar());
            presenter.requestIMAccountInfo(uid, token, new BaseObserver<IMAccountModel>(HitchPassengerStrokeActivity.this) {
                @Override
                public void onSuccess(IMAccountModel imAccountModel) {
                    if (imAccountModel != null) {
                        PrefsUtil.setString(getBaseContext(), "userId", imAccountModel.getUsername());
                        ((ICommonService) ARouter.getInstance().build("/vmim/IMServiceImpl").navigation()).loginIM(imAccountModel.getUsername(), imAccountModel.getPassword(), new OnLoginListener() {
                            @Override
                            public void onSuccess(AAccount aAccount) {
                                ARouter.getInstance().build("/vmim/chat/IMChatActivity").withString("mId", driverImId).navigation();
                            }

                            @Override
                            public void onError(int code, String msg) {
                                UIToast.showToast(getBaseContext(), getText(R.string.res_im_login_failed));
                            }

                            @Override
                            public void onProgress(int progress, String status) {

                            }
                        });
                    } else {
                        UIToast.showToast(getBaseContext(), getText(R.string.res_im_login_failed));
                    }
                }

                @Override
                public void onError(String e) {
                    UIToast.showToast(getBaseContext(), getText(R.string.res_request_chat_account_failed));
                }
            });
        } else {
            UIToast.showToast(getBaseContext(), getText(R.string.res_request_passenger_im_info_failed));
        }
    }

    /**
     * 查询行程轨迹
     */
    private void sendQueryTrack() {
        // Posts one immediate track query with the order's sid and tid and keeps it for the
        // polling handler; it does nothing once startQueryLoop has cleared queryLoop, so statuses
        // 17 and 30 call it before startQueryLoop.
        if (queryLoop) {
            trackEvent = new TrackEvent();
            trackEvent.setServiceId(hitchOrderDetailModel.getSid());
            trackEvent.setTerminalId(hitchOrderDetailModel.getTid());
            EventBus.getDefault().post(new CommonEvent<TrackEvent>(2016, trackEvent));
        }
    }

    /**
     * 开始轮询行程轨迹
     */
    private void startQueryLoop() {
        // Schedules the first poll only when no loop is running and then marks the loop as
        // running, so repeated status refreshes do not stack loops.
        if (queryLoop) {
            trackQueryHandler.sendEmptyMessageDelayed(2016, 2000);
        }
        queryLoop = false;
    }

    /**
     * 停止轮询行程轨迹
     */
    private void stopQueryLoop() {
        // Removes pending polls, re-arms the flag and posts id 2021 with the last query, which is
        // still null if no query was ever sent.
        trackQueryHandler.removeMessages(2016);
        queryLoop = true;
        EventBus.getDefault().post(new CommonEvent<TrackEvent>(2021, trackEvent));
    }

    private void initSmoothMoveCar() {
        // MoveUtils reports each step through this callback, which moves the car marker; the
        // marker turns only when the direction changes, to 360 minus the direction, so 90 gives
        // 270, and the first reported direction is only recorded.
        moveUtils.setCallBack((carLatLng, direction) -> {
            if (carMarker != null) {
                carMarker.setPosition(carLatLng);
                if (carDirectionOld == -1) {
                    carDirectionOld = direction;
                } else if (carDirectionOld != direction) {
                    Log.d(TAG, "小车转向 " + carDirectionOld + "  " + direction);
                    carDirectionOld = direction;
                    carMarker.setRotateAngle(360 - direction);
                }
                Log.d(TAG, "角度 " + direction + "  " + carDirectionOld + " longitude " + carLatLng.longitude);
            }
        });
    }

    private void smoothMoveCar(List<TrackEvent> trackEvents) {
        // Rebuilds trackLatLngS from the new batch, dropping the previous one, and asks MoveUtils
        // to move along it with 4000 and true.
        trackLatLngS.clear();
        for (int i = 0; i < trackEvents.size(); i++) {
            trackLatLngS.add(new LatLng(trackEvents.get(i).getLatitude(), trackEvents.get(i).getLongitude()));
        }
        moveUtils.startMove(trackLatLngS, 4000, true);
    }

    private void displayOrderStatus(int orderStatus) {
        // Runs on every detail load; repeats replace markers, re-post the socket connect events
        // and keep a single polling loop. Unknown statuses, including -1, leave the screen as it
        // is.
        switch (orderStatus) {
            case 0:
                mResToolBarCommonTitle.setText(R.string.res_stroke_detail);
                if (hitchOrderDetailModel != null) {
                    hitchPassengerStrokeHitchDriverProfileView.setDriverProfileSubmitButtonText(R.string.res_invite_take_order);
                    // Start and arrive strings are split on res_comma with index 1 as latitude,
                    // here without a length check, so both must split into at least two numeric
                    // parts.
                    startLocals = hitchOrderDetailModel.getStartLocal().split(getString(R.string.res_comma));
                    endLocals = hitchOrderDetailModel.getArriveLocal().split(getString(R.string.res_comma));
                    startLatLng = new LatLng(Double.parseDouble(startLocals[1]), Double.parseDouble(startLocals[0]));
                    endLatLng = new LatLng(Double.parseDouble(endLocals[1]), Double.parseDouble(endLocals[0]));
                    addStartEndMarker(startLatLng, endLatLng);
                    strokePlan(startLatLng, endLatLng);
                }
                connectSocket();
                break;


            case 10:
            case 15:
                mResToolBarCommonTitle.setText(R.string.res_canceled);
                mResToolBarRightButton.setVisibility(View.INVISIBLE);
                mResToolBarRightButtonIcon.setVisibility(View.INVISIBLE);
                if (hitchOrderDetailModel != null) {
                    hitchPassengerStrokeHitchDriverProfileView.showCustomerAndComplaintLayout();
                    hitchPassengerStrokeHitchDriverProfileView.showOrderCanceled();
                    hitchPassengerStrokeHitchDriverProfileView.hideCostDetail();
                    if (hitchOrderDetailModel.getIsPay() == 1) {
                        // The refund shown is the amount paid plus gift money when gift money was
                        // used, so needPrice 1500 with giftsMoney 500 formats
                        // returnMoneyDouble(2000).
                        int refundMoney = hitchOrderDetailModel.getNeedPrice();
                        if (hitchOrderDetailModel.getUsedGiftsMoney()  == 1) {
                            refundMoney += hitchOrderDetailModel.getGiftsMoney();
                        }
                        displayPassengerStrokeHintTitle(StringUtil.format(getString(R.string.res_refund_format), NumberOperateUtil.returnMoneyDouble(refundMoney)));
                    }
                    startLocals = hitchOrderDetailModel.getStartLocal().split(getString(R.string.res_comma));
                    endLocals = hitchOrderDetailModel.getArriveLocal().split(getString(R.string.res_comma));
                    startLatLng = new LatLng(Double.parseDouble(startLocals[1]), Double.parseDouble(startLocals[0]));
                    endLatLng = new LatLng(Double.parseDouble(endLocals[1]), Double.parseDouble(endLocals[0]));
                    addStartEndMarker(startLatLng, endLatLng);
                    strokePlan(startLatLng, endLatLng);
                }
                break;

            case 16:
                mResToolBarCommonTitle.setText(R.string.res_driver_grab_order);
                if (hitchOrderDetailModel != null) {
                    // Button reads pay-success when paid, otherwise confirm-and-pay, which the
                    // click listener turns into a coupon quote.
                    if (hitchOrderDetailModel.getIsPay() == 1) {
                        hitchPassengerStrokeHitchDriverProfileView.setDriverProfileSubmitButtonText(R.string.res_pay_success);
                    } else {
                        hitchPassengerStrokeHitchDriverProfileView.setDriverProfileSubmitButtonText(R.string.res_confirm_stroke_and_pay);
                    }
                    startLocals = hitchOrderDetailModel.getStartLocal().split(getString(R.string.res_comma));
                    endLocals = hitchOrderDetailModel.getArriveLocal().split(getString(R.string.res_comma));
                    startLatLng = new LatLng(Double.parseDouble(startLocals[1]), Double.parseDouble(startLocals[0]));
                    endLatLng = new LatLng(Double.parseDouble(endLocals[1]), Double.parseDouble(endLocals[0]));
                    addStartEndMarker(startLatLng, endLatLng);
                    strokePlan(startLatLng, endLatLng);
                }
                connectSocket();
                break;

            case 17:
                // No route is planned here; the track handlers place the car and plan routes.
                // sendQueryTrack must come before startQueryLoop, which disables it.
                mResToolBarCommonTitle.setText(R.string.res_driver_has_departed);
                if (hitchOrderDetailModel != null) {
                    if (hitchOrderDetailModel.getIsPay() == 1) {
                        hitchPassengerStrokeHitchDriverProfileView.setDriverProfileSubmitButtonText(R.string.res_pay_success);
                    } else {
                        hitchPassengerStrokeHitchDriverProfileView.setDriverProfileSubmitButtonText(R.string.res_go_to_pay);
                    }
                }
                connectSocket();
                sendQueryTrack();
                startQueryLoop();
                break;

            case 18:
                if (hitchOrderDetailModel != null) {
                    if (hitchOrderDetailModel.getIsPay() == 1) {
                        mResToolBarCommonTitle.setText(String.format(getString(R.string.res_driver_arrived_start_location_format), getString(R.string.res_have_paid)));
                        hitchPassengerStrokeHitchDriverProfileView.setDriverProfileSubmitButtonText(R.string.res_confirm_get_on_the_car);
                    } else {
                        mResToolBarCommonTitle.setText(String.format(getString(R.string.res_driver_arrived_start_location_format), getString(R.string.res_do_not_have_paid)));
                        hitchPassengerStrokeHitchDriverProfileView.setDriverProfileSubmitButtonText(R.string.res_confirm_get_on_the_car_and_paid);
                    }
                    // Pick-up is the passenger's live location when known, otherwise the order's
                    // start; the camera then centres on it at zoom 13 and track polling stops.
                    if (locationAddressModel != null) {
                        startLatLng = new LatLng(locationAddressModel.getLocationEvent().getLatitude(), locationAddressModel.getLocationEvent().getLongitude());
                    } else {
                        startLocals = hitchOrderDetailModel.getStartLocal().split(getString(R.string.res_comma));
                        startLatLng = new LatLng(Double.parseDouble(startLocals[1]), Double.parseDouble(startLocals[0]));
                    }
                    endLocals = hitchOrderDetailModel.getArriveLocal().split(getString(R.string.res_comma));
                    endLatLng = new LatLng(Double.parseDouble(endLocals[1]), Double.parseDouble(endLocals[0]));
                    addStartEndMarker(startLatLng, endLatLng);
                    strokePlan(startLatLng, endLatLng);
                    moveAnimateMapCamera(startLatLng);
                    zoomMap(13);
                }
                connectSocket();
                stopQueryLoop();
                break;

            case 30:
                mResToolBarRightButton.setVisibility(View.INVISIBLE);
                mResToolBarRightButtonIcon.setVisibility(View.INVISIBLE);
                if (hitchOrderDetailModel != null) {
                    if (hitchOrderDetailModel.getIsPay() == 1) {
                        mResToolBarCommonTitle.setText(String.format(getString(R.string.res_on_the_road_format), getString(R.string.res_have_paid)));
                    } else {
                        mResToolBarCommonTitle.setText(String.format(getString(R.string.res_on_the_road_format), getString(R.string.res_do_not_have_paid)));
                    }
                    // Without a passenger location nothing is planned here, and only the track
                    // handlers draw routes; the submit button is hidden at this status and shown
                    // again at 40, 42 and 50.
                    if (locationAddressModel != null) {
                        startLatLng = new LatLng(locationAddressModel.getLocationEvent().getLatitude(), locationAddressModel.getLocationEvent().getLongitude());
                        endLocals = hitchOrderDetailModel.getArriveLocal().split(getString(R.string.res_comma));
                        endLatLng = new LatLng(Double.parseDouble(endLocals[1]), Double.parseDouble(endLocals[0]));
                        strokePlan(startLatLng, endLatLng);
                        moveAnimateMapCamera(startLatLng);      // 以乘客的位置为中点
                        zoomMap(13);
                    }
                }
                hitchPassengerStrokeHitchDriverProfileView.hideDriverProfileSubmitButton();
                connectSocket();
                sendQueryTrack();
                startQueryLoop();
                break;

            case 40:
                mResToolBarRightButton.setVisibility(View.INVISIBLE);
                mResToolBarRightButtonIcon.setVisibility(View.INVISIBLE);
                if (hitchOrderDetailModel != null) {
                    if (hitchOrderDetailModel.getIsPay() == 1) {
                        mResToolBarCommonTitle.setText(String.format(getString(R.string.res_have_reached_format), getString(R.string.res_have_paid)));
                    } else {
                        mResToolBarCommonTitle.setText(String.format(getString(R.string.res_have_reached_format), getString(R.string.res_do_not_have_paid)));
                    }
                    startLocals = hitchOrderDetailModel.getStartLocal().split(getString(R.string.res_comma));
                    startLatLng = new LatLng(Double.parseDouble(startLocals[1]), Double.parseDouble(startLocals[0]));
                    endLocals = hitchOrderDetailModel.getArriveLocal().split(getString(R.string.res_comma));
                    endLatLng = new LatLng(Double.parseDouble(endLocals[1]), Double.parseDouble(endLocals[0]));
                    addStartEndMarker(startLatLng, endLatLng);
                    strokePlan(startLatLng, endLatLng);
                }
                hitchPassengerStrokeHitchDriverProfileView.showDriverProfileSubmitButton();
                // This text sends taps to the get-off confirmation when paid, or through payment
                // otherwise.
                hitchPassengerStrokeHitchDriverProfileView.setDriverProfileSubmitButtonText(R.string.res_confirm_arrived_at_destination);
                break;

            // Statuses 50 and 42 share the finished layout; only 50 also calls showEvaluated.
            case 50:
                mResToolBarRightButton.setVisibility(View.INVISIBLE);
                mResToolBarRightButtonIcon.setVisibility(View.INVISIBLE);
                mResToolBarCommonTitle.setText(R.string.res_stroke_finish);
                hitchPassengerStrokeHitchDriverProfileView.showDriverProfileSubmitButton();
                hitchPassengerStrokeHitchDriverProfileView.showCustomerAndComplaintLayout();
                hitchPassengerStrokeHitchDriverProfileView.showEvaluateLayout();
                hitchPassengerStrokeHitchDriverProfileView.showEvaluated();
                if (hitchOrderDetailModel != null) {
                    startLocals = hitchOrderDetailModel.getStartLocal().split(getString(R.string.res_comma));
                    startLatLng = new LatLng(Double.parseDouble(startLocals[1]), Double.parseDouble(startLocals[0]));
                    endLocals = hitchOrderDetailModel.getArriveLocal().split(getString(R.string.res_comma));
                    endLatLng = new LatLng(Double.parseDouble(endLocals[1]), Double.parseDouble(endLocals[0]));
                    addStartEndMarker(startLatLng, endLatLng);
                    strokePlan(startLatLng, endLatLng);
                }
                break;

            case 42:
                mResToolBarRightButton.setVisibility(View.INVISIBLE);
                mResToolBarRightButtonIcon.setVisibility(View.INVISIBLE);
                mResToolBarCommonTitle.setText(R.string.res_stroke_finish);
                hitchPassengerStrokeHitchDriverProfileView.showDriverProfileSubmitButton();
                hitchPassengerStrokeHitchDriverProfileView.showCustomerAndComplaintLayout();
                hitchPassengerStrokeHitchDriverProfileView.showEvaluateLayout();
                if (hitchOrderDetailModel != null) {
                    startLocals = hitchOrderDetailModel.getStartLocal().split(getString(R.string.res_comma));
                    startLatLng = new LatLng(Double.parseDouble(startLocals[1]), Double.parseDouble(startLocals[0]));
                    endLocals = hitchOrderDetailModel.getArriveLocal().split(getString(R.string.res_comma));
                    endLatLng = new LatLng(Double.parseDouble(endLocals[1]), Double.parseDouble(endLocals[0]));
                    addStartEndMarker(startLatLng, endLatLng);
                    strokePlan(startLatLng, endLatLng);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onCancel() {

    }

    // 驾车路线查询请求后的结果
    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {
        // i: 1000 为返回结果正确
        List<LatLng> latLngsTracks = new ArrayList<>();
        // Uses the first path only: stores its distance and duration, flattens every step's
        // polyline into one list and draws it. Zoom-to-fit runs for a driver offer and for
        // statuses 0, 10, 15, 16, 42 and 50, while 17, 18 and 30 get the car info window. A code
        // other than 1000 or no path leaves the map unchanged, and a path with no steps still
        // updates distance and duration but draws nothing.
        if (i == 1000) {
            if (driveRouteResult.getPaths().size() > 0) {
                DrivePath drivePath = driveRouteResult.getPaths().get(0);
                totalDistance = drivePath.getDistance();
                totalDuration = drivePath.getDuration();
                if (drivePath.getSteps().size() > 0) {
                    for (DriveStep driveStep : drivePath.getSteps()) {
                        for (LatLonPoint latLonPoint : driveStep.getPolyline()) {
                            latLngsTracks.add(new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()));
                        }
                    }
                    drawGreenLine(latLngsTracks);

                    if (driverOrderModel != null) {
                        zoomMapToCurrent(latLngsTracks, 13);        //拼车
                    }
                    if (orderStatus == 0 || orderStatus == 15 ||
                            orderStatus == 10 || orderStatus == 16 ||
                            orderStatus == 42 || orderStatus == 50) {
                        zoomMapToCurrent(latLngsTracks, 13);        //拼车和用车
                    }
                    if (orderStatus == 17 || orderStatus == 18 ||
                            orderStatus == 30) {
                        displayCarTopInfoWindow(orderStatus);
                    }
                }
            }
        }
    }

    // 公交路线查询请求后的结果
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    // 骑行路线查询请求后的结果
    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    // 步行路线查询请求后的结果
    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }
}
