/*
 * Background service that links EventBus events to a WebSocket and to order-invite dialogs.
 * receiveMessageEvent picks a socket mode (2027, 2028 or 2051), builds a WsManager through
 * initWebSocket, and connects or disconnects it. statusListener reports socket state and parsed
 * frames back over EventBus as 2031, 2034, 2035 and 2038. In mode 2051 a main-thread handler polls
 * for nearby drivers every ten seconds, and map-centre events from receiveEvent trigger extra
 * queries through requestNearDriver. socketId is the shared state that the callbacks check to
 * decide what to do.
 */
package app.zc.com.services;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.Html;

import app.zc.com.base.BaseAbstractApplication;
import app.zc.com.base.gson.MultiTypeGSon;
import app.zc.com.base.model.FastNearDriverModel;
import app.zc.com.base.model.HitchPassengerOrderModel;
import app.zc.com.base.model.WebSocketModel;
import app.zc.com.base.socket.WsManager;
import app.zc.com.base.socket.WsStatusListener;
import app.zc.com.commons.entity.AddressModel;
import app.zc.com.commons.entity.ServiceNotification;
import app.zc.com.commons.entity.ServiceNotificationMessage;
import app.zc.com.commons.event.CommonEvent;
import app.zc.com.commons.event.LocationEvent;
import app.zc.com.commons.event.MessageEvent;
import app.zc.com.commons.utils.GDAMapUtil;
import app.zc.com.commons.utils.LogUtils;
import app.zc.com.commons.utils.StringUtil;
import app.zc.com.commons.utils.WeakHandler;
import app.zc.com.commons.views.CommonDialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Response;

public class ServiceMessageCoreService extends Service {

    private final String tag = ServiceMessageCoreService.class.getSimpleName();

    /**
     * Set in onCreate by MultiTypeGSon and used for every socket frame, outgoing request and
     * notification payload.
     */
    private Gson gson;

    /** 极光通知DATA */
    private ServiceNotificationMessage notificationMessage;
    /**
     * Created when the socket opens, with socketId as its msg; onMessage fills its data and
     * reposts this same object as event 2038.
     */
    private MessageEvent socketMessage;
    /**
     * Mode of the current socket: 0, or the event id (2027, 2028, 2051) that configured it; the
     * listener callbacks and onDestroy branch on it.
     */
    private int socketId;
    private MessageEvent messageEvent;
    private OkHttpClient okHttpClient;
    private WsManager wsManager;
    /**
     * Updated by location event 2003 and passed as a parcelable to the trip screen when an invite
     * is opened.
     */
    private AddressModel locationAddressModel = new AddressModel();
    /** 地图中心点 */
    private LocationEvent mapCenterLocation;
    /** 定位 */
    private LocationEvent cacheLocation;
    /**
     * Both the move threshold and the query radius sent as max. It is reset to 1000 when a 2051
     * session starts or polling stops, and replaced by mapMoveQuery according to zoom; the polling
     * handler reuses whatever value is current.
     */
    private float mapViewMoveDistanceScale = 1000;
    /**
     * Last nearby-driver list decoded from a 2051 frame.
     */
    private List<FastNearDriverModel> fastNearDriverModels;
    private final int queryNear = 0x88;
    /**
     * Delay in milliseconds for sendEmptyMessageDelayed: 10 * 1000 = 10000, so one query every ten
     * seconds.
     */
    private final int queryNearDuring = 10 * 1000;
    /**
     * Runs on the main looper; each message sends one query with the current radius and posts the
     * next one, so polling continues until stopQueryNearDriver removes the pending message.
     */
    private WeakHandler queryNearDriverHandler = new WeakHandler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            queryNearDriver(1, Float.valueOf(mapViewMoveDistanceScale).intValue());
            queryNearDriverHandler.sendEmptyMessageDelayed(queryNear, queryNearDuring);
            return false;
        }
    });

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.d(tag, " onStartCommand");
        // START_STICKY_COMPATIBILITY asks the system to recreate the service after it is killed,
        // without promising another onStartCommand call; no intent data is read here.
        return START_STICKY_COMPATIBILITY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.d(tag, " onCreate");
        // Registration lets the two @Subscribe methods receive events; onDestroy unregisters.
        EventBus.getDefault().register(this);
        gson = MultiTypeGSon.newGSon();
        // Seeds cacheLocation so queryNearDriver has a fallback centre before any location event
        // arrives.
        cacheLocation = GDAMapUtil.getInstance().init(getBaseContext()).getCacheLocation();
    }

    /**
     * 接收通信消息Socket 极光通知
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void receiveMessageEvent(CommonEvent<MessageEvent> event) {

        // 2029 connects and 2032 disconnects the socket built earlier. 2027, 2028 and 2051 each
        // store the payload, set socketId and build a new socket for its URL without connecting,
        // so a 2029 must follow. 2041 may show an invite dialog.
        switch (event.getId()) {
            case 2029:
                connect();
                break;
            case 2032:
                // Polling is stopped and socketId cleared only for mode 2051, so later callbacks
                // no longer treat this socket as a driver query.
                if (socketId == 2051) {
                    stopQueryNearDriver();
                    socketId = 0;
                }
                disconnect();
                break;
            case 2027:
                messageEvent = event.getData();
                socketId = 2027;
                initWebSocket(messageEvent.getUrl());
                break;
            case 2028:
                messageEvent = event.getData();
                socketId = 2028;
                initWebSocket(messageEvent.getUrl());
                break;
            case 2051:
                //查询附近的车
                messageEvent = event.getData();
                socketId = 2051;
                initWebSocket(messageEvent.getUrl());
                // A new session starts at radius 1000 whatever zoom the previous session reached.
                mapViewMoveDistanceScale = 1000;
                break;
            case 2041:
                messageEvent = event.getData();
                // The payload must be a ServiceNotificationMessage, or the cast throws.
                notificationMessage = (ServiceNotificationMessage) messageEvent.getData();
                if (notificationMessage != null) {
                    // locationAddressModel is assigned at declaration and not set to null in this
                    // class, so the dialog is shown directly; the else path rebuilds it from the
                    // cached location and shows the dialog only if one exists.
                    if (locationAddressModel != null) {
                        showJPushNotifyDialog();
                    } else {
                        locationAddressModel = new AddressModel();
                        LocationEvent locationEvent = GDAMapUtil.getInstance().init(ServiceMessageCoreService.this).getCacheLocation();
                        if (locationEvent != null) {
                            locationAddressModel.setLocationEvent(locationEvent);
                            showJPushNotifyDialog();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 接收定位消息通知
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void receiveEvent(CommonEvent<LocationEvent> event) {
        // 2003 stores the newest position into locationAddressModel and, the first time only, into
        // cacheLocation; 2052 carries a new map centre with its zoom.
        switch (event.getId()) {
            case 2003:
                LocationEvent locationEvent = event.getData();
                if (locationAddressModel.getLocationEvent() == null) {
                    locationAddressModel.setLocationEvent(locationEvent);
                } else {
                    locationAddressModel.setLocationEvent(locationEvent);
                }
                // cacheLocation keeps the first fix (or the one from onCreate) and is not
                // refreshed here, since queryNearDriver uses it only as a fallback centre.
                if (cacheLocation == null) {
                    cacheLocation = locationAddressModel.getLocationEvent();
                }
                break;
            case 2052:
                //查询附近的车
                if (socketId == 2051) {
                    LocationEvent centerPoint = event.getData();
                    if (centerPoint != null) {
                        if (mapCenterLocation != null) {
                            // Distance from the previous centre to the new one; the new centre
                            // then becomes the reference, so each move is measured from the last
                            // event, not from the last query.
                            float mapViewMoveDistance = AMapUtils.calculateLineDistance(
                                    new LatLng(mapCenterLocation.getLatitude(), mapCenterLocation.getLongitude()),
                                    new LatLng(centerPoint.getLatitude(), centerPoint.getLongitude()));
                            float mapViewZoom = centerPoint.getZoom();
                            mapCenterLocation = centerPoint;
                            LogUtils.d(tag, "地图移动距离" + mapViewMoveDistance + " 地图缩放 " + mapViewZoom);
                            mapMoveQuery(mapViewMoveDistance, mapViewZoom);
                        }
                    }
                }
                break;
            default:
        }
    }

    /**
     * Higher zoom means a closer view and a smaller threshold. Example: zoom 15 gives 200, so a
     * move of 250 sends a query with max 200 while a move of 120 sends nothing; zoom 7 reaches the
     * last branch and gives 400000.
     */
    private void mapMoveQuery(float mapViewMoveDistance, float mapViewZoom) {
        //根据距离范围加载显示数据
        if (mapViewZoom >= 18) {
            mapViewMoveDistanceScale = 50;
        } else if (mapViewZoom >= 16 && mapViewZoom < 18) {
            mapViewMoveDistanceScale = 150;
        } else if (mapViewZoom >= 14 && mapViewZoom < 16) {
            mapViewMoveDistanceScale = 200;
        } else if (mapViewZoom >= 12 && mapViewZoom < 14) {
            mapViewMoveDistanceScale = 1000;
        } else if (mapViewZoom >= 10 && mapViewZoom < 12) {
            mapViewMoveDistanceScale = 5000;
        } else if (mapViewZoom >= 8 && mapViewZoom < 10) {
            mapViewMoveDistanceScale = 30000;
        } else {
            mapViewMoveDistanceScale = 400000;
        }
        if (mapViewMoveDistance >= mapViewMoveDistanceScale) {
            queryNearDriver(1, Float.valueOf(mapViewMoveDistanceScale).intValue());
        }
    }

    /**
     * Uses the current map centre, or seeds it from cacheLocation when none has been seen; with
     * neither, nothing is sent.
     */
    private void queryNearDriver(int driverType, int max) {

        if (mapCenterLocation != null) {
            requestNearDriver(driverType, max);
        } else if (cacheLocation != null) {
            mapCenterLocation = cacheLocation;
            requestNearDriver(driverType, max);
        }
    }

    /**
     * Sends longitude, latitude, min 0, max and driverType as one JSON object; when the socket is
     * absent or not connected the request is skipped, not queued.
     */
    private void requestNearDriver(int driverType, int max){
        Map<String, Object> params = new HashMap<>();
        params.put("longitude", mapCenterLocation.getLongitude());
        params.put("latitude", mapCenterLocation.getLatitude());
        params.put("min", 0);
        params.put("max", max);
        params.put("driverType", driverType);
        if (wsManager != null && wsManager.isWsConnected()) {
            wsManager.sendMessage(gson.toJson(params));
        }

    }

    private void startQueryNearDriver() {
        // Removing first keeps a single pending poll, so repeated opens or reconnects do not start
        // parallel timers; the first query comes after one full period.
        queryNearDriverHandler.removeMessages(queryNear);
        queryNearDriverHandler.sendEmptyMessageDelayed(queryNear, queryNearDuring);
    }

    private void stopQueryNearDriver() {
        queryNearDriverHandler.removeMessages(queryNear);
        // Also puts the radius back to its default for the next session.
        mapViewMoveDistanceScale = 1000;
    }

    /**
     * Each callback reports socket state over EventBus and, in mode 2051, starts or stops the
     * polling.
     */
    private WsStatusListener statusListener = new WsStatusListener() {
        @Override
        public void onOpen(Response response) {
            super.onOpen(response);
            LogUtils.d(tag, "onOpen ");
            // A new MessageEvent is made per open, tagged with socketId as text; later frames
            // reuse it, so subscribers of 2031 and 2038 receive the same object.
            socketMessage = new MessageEvent();
            socketMessage.setMsg(String.valueOf(socketId));
            EventBus.getDefault().post(new CommonEvent<>(2031, socketMessage));
            if (socketId == 2051) {
                startQueryNearDriver();
            }
        }

        @Override
        public void onMessage(String text) {
            super.onMessage(text);
            LogUtils.d(tag, "onMessage " + text);
            try {
                // Frames are decoded by mode: 2027 and 2028 as one WebSocketModel, 2051 as a JSON
                // array of FastNearDriverModel, with an empty frame giving an empty list. 2038 is
                // posted afterward in every mode, but any exception while parsing skips the post.
                if (socketId == 2027
                        || socketId == 2028) {
                    WebSocketModel webSocketModel = gson.fromJson(text, WebSocketModel.class);
                    if (socketMessage != null) {
                        socketMessage.setData(webSocketModel);
                    } else {
                        socketMessage = new MessageEvent();
                        socketMessage.setData(webSocketModel);
                    }
                } else if (socketId == 2051) {
                    if (StringUtil.isEmpty(text)) {
                        fastNearDriverModels = Collections.emptyList();
                    } else {
                        fastNearDriverModels = gson.fromJson(text,
                                new TypeToken<List<FastNearDriverModel>>() {
                                }.getType());
                        socketMessage.setDataS(fastNearDriverModels);
                    }
                }
                EventBus.getDefault().post(new CommonEvent<>(2038, socketMessage));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Throwable t, Response response) {
            super.onFailure(t, response);
            LogUtils.d(tag, "onFailure");
            // 2034 is posted on both failure and close, so subscribers cannot tell them apart.
            EventBus.getDefault().post(new CommonEvent<>(2034));
            if (socketId == 2051) {
                stopQueryNearDriver();
            }
        }

        @Override
        public void onReconnect() {
            super.onReconnect();
            LogUtils.d(tag, "onReconnect ");
            // Polling resumes here because failure or close stopped it.
            EventBus.getDefault().post(new CommonEvent<>(2035));
            if (socketId == 2051) {
                startQueryNearDriver();
            }
        }

        @Override
        public void onClosed(int code, String reason) {
            super.onClosed(code, reason);
            LogUtils.d(tag, "onClosed " + "\ncode ");
            EventBus.getDefault().post(new CommonEvent<>(2034));
            if (socketId == 2051) {
                stopQueryNearDriver();
            }
        }

    };

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is driven by start calls and
        // EventBus.
        return null;
    }

    private void initWebSocket(String url) {
        // A 3600-second ping interval sends keep-alive pings hourly; reconnection is left to
        // WsManager through needReconnect.
        okHttpClient = new OkHttpClient().newBuilder()
                .pingInterval(3600L, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();

        wsManager = new WsManager.Builder(this)
                .wsUrl(url)
                .client(okHttpClient)
                .needReconnect(true)
                .build();
        wsManager.setWsStatusListener(statusListener);
    }

    private void connect() {
        // The guards make connect and disconnect no-ops when no socket was built or it is already
        // in the requested state.
        if (wsManager != null && !wsManager.isWsConnected()) {
            wsManager.startConnect();
        }
    }

    private void disconnect() {
        if (wsManager != null && wsManager.isWsConnected()) {
            wsManager.stopConnect();
        }
    }

    private AlertDialog pushNotifyDialog;
    /**
     * Cleared while an invite dialog is up and set again by either button, so at most one invite
     * dialog shows at a time and invites arriving meanwhile are dropped.
     */
    private boolean showDialog = true;

    /** 弹出极光推送订单信息 */
    private void showJPushNotifyDialog() {
        // notificationExtras is a JSON string decoded into ServiceNotification; only type
        // driverOrderInvite leads to a dialog.
        ServiceNotification notification =
                gson.fromJson(notificationMessage.notificationExtras, ServiceNotification.class);
        if (!StringUtil.isEmpty(notification.getType())) {
            if (notification.getType().equals("driverOrderInvite")) {
                if (showDialog) {
                    // The text combines the last four digits of the passenger phone with the start
                    // and arrive names, rendered as HTML.
                    String passengerMobile = String.format(getString(R.string.res_passenger_mobile_tail_number),
                            StringUtil.subEndFour(notification.getUserPhone()));
                    String contentText = String.format(getString(R.string.res_passenger_content), passengerMobile,
                            notification.getStartName(), notification.getArriveName());
                    Activity topActivity = ((BaseAbstractApplication) getApplication()).getStackTopActivity();
                    LogUtils.d(tag, "栈顶 " + topActivity.getClass().getSimpleName());
                    // No dialog when HitchStrokeActivity is already on top, and showDialog then
                    // stays true.
                    if (!topActivity.getClass().getSimpleName().equals("HitchStrokeActivity")) {
                        CommonDialog.getInstance().init(topActivity)
                                .setTitle(getString(R.string.res_invite_take_order)).setHideTitleIcon(true)
                                .setContent(Html.fromHtml(String.format("%s%s", passengerMobile, contentText)))
                                .setOnPositiveClickListener(R.string.res_check_order_detail, (alertDialog, view) -> {
                                    alertDialog.dismiss();
                                    showDialog = true;
                                    // Copies the invite into an order model, narrowing point to
                                    // int and turning gender into text, then routes to the trip
                                    // screen with the current location and driverCommonId as
                                    // orderId.
                                    HitchPassengerOrderModel orderModel = new HitchPassengerOrderModel();
                                    orderModel.setCommonId(notification.getCommonId());
                                    orderModel.setAvatarThumb(notification.getAvatarThumb());
                                    orderModel.setPassengerPhone(notification.getUserPhone());
                                    orderModel.setPoint((int) notification.getPoint());
                                    orderModel.setPeopleCount(notification.getPeopleCount());
                                    orderModel.setOrderType(notification.getOrderType());
                                    orderModel.setMaybeDistance(notification.getMaybeDistance());
                                    orderModel.setStartTime(notification.getStartTime());
                                    orderModel.setStartName(notification.getStartName());
                                    orderModel.setStartLocal(notification.getStartLocal());
                                    orderModel.setArriveName(notification.getArriveName());
                                    orderModel.setArriveLocal(notification.getArriveLocal());
                                    orderModel.setOrderPrice(notification.getOrderPrice());
                                    orderModel.setMosaicPrice(notification.getMosaicPrice());
                                    orderModel.setThankPrice(notification.getThankPrice());
                                    orderModel.setUserGender(String.valueOf(notification.getUserGender()));
                                    orderModel.setUsername(notification.getUsername());
                                    ARouter.getInstance().build("/hitch/HitchStrokeActivity")
                                            .withParcelable("locationAddressModel", locationAddressModel)
                                            .withParcelable("passengerOrderModel", orderModel)
                                            .withInt("orderId", notification.getDriverCommonId())
                                            .navigation();
                                }).setOnNegativeClickListener(R.string.res_got_it, (alertDialog, view) -> {
                            alertDialog.dismiss();
                            showDialog = true;
                        }).show();
                        showDialog = false;
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops the polling before the socket so no poll message stays queued after the service
        // ends.
        if (socketId == 2051) {
            stopQueryNearDriver();
        }
        if (wsManager != null) {
            wsManager.stopConnect();
        }
    }
}
