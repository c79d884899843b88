/*
 * Shows one hitch order to the driver on an AMap map and walks it through its states, from an
 * incoming passenger invitation to pickup, the trip, arrival and evaluation. Order detail comes
 * back from the presenter into displayDriverOrderDetail, which maps the server status through
 * OrderFactory into orderStatus. displayDriverOrderStatus then sets the toolbar, the profile
 * view's submit button text, the markers and a driving route search. Taps on that submit button
 * are dispatched by its text, so the label set for a status decides which presenter request a tap
 * sends, and successful steps reload the detail. Location events with id 2003 keep
 * locationAddressModel current, re-plan the route and animate the car marker, while message events
 * deliver invitations and cancel or payment notices.
 */
package app.zc.com.hitch;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import app.zc.com.base.BaseObserver;
import app.zc.com.base.gson.MultiTypeGSon;
import app.zc.com.base.inter.OnPermissionRequestListener;
import app.zc.com.base.model.HitchComplainModel;
import app.zc.com.base.model.HitchDriverOrderDetailModel;
import app.zc.com.base.model.HitchDriverTakeOrderJudge;
import app.zc.com.base.model.HitchPassengerIMModel;
import app.zc.com.base.model.HitchPassengerOrderModel;
import app.zc.com.base.model.IMAccountModel;
import app.zc.com.base.model.WebSocketModel;
import app.zc.com.base.mvp.BaseMvpAppCompatActivity;
import app.zc.com.base.utils.PermissionUtil;
import app.zc.com.base.utils.PrefsUtil;
import app.zc.com.commons.entity.AAccount;
import app.zc.com.commons.entity.AddressModel;
import app.zc.com.commons.entity.ServiceNotification;
import app.zc.com.commons.entity.ServiceNotificationMessage;
import app.zc.com.commons.event.CommonEvent;
import app.zc.com.commons.event.LocationEvent;
import app.zc.com.commons.event.MessageEvent;
import app.zc.com.commons.event.TrackEvent;
import app.zc.com.commons.factory.OrderFactory;
import app.zc.com.commons.inter.ICommonService;
import app.zc.com.commons.inter.OnLoginListener;
import app.zc.com.commons.map.MarkerCarInfoWindowAdapter;
import app.zc.com.commons.map.MoveUtils;
import app.zc.com.commons.utils.DateUtil;
import app.zc.com.commons.utils.LogUtils;
import app.zc.com.commons.utils.NumberOperateUtil;
import app.zc.com.commons.utils.PhoneUtils;
import app.zc.com.commons.utils.StringUtil;
import app.zc.com.commons.views.CommonDialog;
import app.zc.com.commons.views.toasts.UIToast;
import app.zc.com.hitch.contract.HitchStrokeContract;
import app.zc.com.hitch.entity.Complain;
import app.zc.com.hitch.presenter.HitchStrokePresenterImpl;
import app.zc.com.hitch.view.HitchCommonComplainDialog;
import app.zc.com.hitch.view.HitchCommonEvaluateDialog;
import app.zc.com.hitch.view.HitchDriverProfileView;
import app.zc.com.hitch.view.HitchPassengerProfileView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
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
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.qiujuer.genius.ui.widget.Button;
import net.qiujuer.genius.ui.widget.ImageView;
import net.qiujuer.genius.ui.widget.TextView;

/**
 * Serves as the MVP view for HitchStrokePresenterImpl and also receives its own clicks,
 * drive-route results and camera animation callbacks; the camera-change and animation callback
 * methods have empty bodies.
 */
@Route(path = "/hitch/HitchStrokeActivity")
public class HitchStrokeActivity extends BaseMvpAppCompatActivity<HitchStrokeContract.HitchStrokePresenter, HitchStrokeContract.HitchStrokeView> implements HitchStrokeContract.HitchStrokeView, View.OnClickListener, RouteSearch.OnRouteSearchListener, AMap.OnCameraChangeListener, AMap.CancelableCallback {
    private final String TAG = HitchStrokeActivity.class.getSimpleName();
    /**
     * Driver-side order id sent with the order requests; it starts at 0, may be filled by ARouter
     * or the intent, and is replaced by a passenger order id after a take succeeds or when an
     * invitation arrives.
     */
    @Autowired
    public int orderId = 0;
    /**
     * Defaults to 2006, which initView also uses as the fallback when the intent has no userKind;
     * goToSafeCenter sends the literal 2006 rather than this field.
     */
    @Autowired
    public int userKind = 2006;
    /**
     * Latest known location wrapper; loadOrderDetail does nothing while it is null, and
     * receiveLocationEvent creates it on the first location event if needed.
     */
    @Autowired
    public AddressModel locationAddressModel;
    /**
     * Passenger order shown as an invitation before the driver takes it; when present at start-up
     * the activity shows it directly instead of loading driver order detail.
     */
    @Autowired
    public HitchPassengerOrderModel passengerOrderModel;
    private MapView hitchStrokeMapView;
    private ImageView hitchStrokeLocationImageView;
    private RelativeLayout hitchStrokeSafeCenterLayout;
    private Button hitchStrokeSafeCenterButton;
    private TextView hitchStrokeHintTitle;
    private AMap aMap;
    /**
     * Order state after OrderFactory mapping; it stays 0 until displayDriverOrderDetail runs, and
     * that same method stores hitchDriverOrderDetailModel, so a non-zero status here implies the
     * detail model is set.
     */
    private int orderStatus;
    private HitchDriverOrderDetailModel hitchDriverOrderDetailModel;
    /**
     * Last position added to trackLatLngS; the 5-metre check in receiveLocationEvent is measured
     * from this point.
     */
    private LatLng oldPoint;
    /**
     * Buffer of up to three positions fed to MoveUtils for the car animation; smoothMoveCar
     * empties it after each run.
     */
    private List<LatLng> trackLatLngS = new ArrayList<>();
    private MoveUtils moveUtils = new MoveUtils();
    /**
     * Last heading applied to the car marker; -1 means no heading has been received yet, so the
     * first callback only records the value.
     */
    float carDirectionOld = -1;
    /**
     * Guards initSmoothMoveCar so the MoveUtils callback is registered once even though several
     * status and location paths call it.
     */
    private boolean initSmooth = true;
    private Gson gson = MultiTypeGSon.newGSon();
    /**
     * Held so that only one cancel notice dialog is on screen; the dialog's button sets it back to
     * null.
     */
    private CommonDialog passengerOrderCancelDialog;
    /**
     * Passenger-side order id; takeOrder sets it from the passenger order, and displayTakeOrder
     * copies it into orderId once the take request succeeds.
     */
    private int passengerOrderId;
    /**
     * Driver's evaluation flag copied from order detail in the finished states; the submit button
     * opens the evaluation dialog only while it is 0.
     */
    private int evaluateStatus;

    private HitchDriverProfileView hitchStrokeHitchDriverProfileView;
    private HitchPassengerProfileView hitchStrokeHitchPassengerProfileView;
    /**
     * Routes taps from the passenger profile view: the message, call, customer-service, complaint
     * and evaluate controls by view id, and any other view, cast to Button, by its current label.
     */
    private HitchPassengerProfileView.OnPassengerProfileClickListener passengerProfileClickListener = new HitchPassengerProfileView.OnPassengerProfileClickListener() {
        @Override
        public void onPassengerProfileClick(View view) {
            if (view.getId() == R.id.hitchPassengerProfileMessage) {
                loadPassengerIMInfo();
            } else if (view.getId() == R.id.hitchPassengerProfileCall) {
                showCallDialog();
            } else if (view.getId() == R.id.hitchPassengerProfileCustomer) {
                goToOnlineCustomer();
            } else if (view.getId() == R.id.hitchPassengerProfileComplaint) {
                loadComplainContent();
            } else if (view.getId() == R.id.hitchPassengerProfileSubmitEvaluateButton) {
                if (evaluateStatus == 0) {
                    showEvaluateDialog();
                }
            } else {
                // The submit button's label is set per status by displayDriverOrderStatus or
                // displayPassengerOrderDetail, so comparing it with the same string resources
                // chooses the next step. For example, in status 17 the label is the
                // reach-starting-point text, and a tap reports arrival at the passenger. Changing
                // those strings changes which branch runs.
                Button button = (Button) view;
                CharSequence orderButtonText = button.getText();
                if (orderButtonText.equals(getText(R.string.res_pick_up_passengers_on_the_way))) {
                    if (passengerOrderModel != null) {
                        // Only asks whether an order with a similar time exists;
                        // displayTakeOrderJudge then decides whether to take the order directly or
                        // after a warning dialog.
                        presenter.requestTakeOrderJudge(uid, token, passengerOrderModel.getStartTime());
                    }
                } else if (orderButtonText.equals(getText(R.string.res_pick_up_passengers))) {
                    // Step requests reload order detail on success so the new server status
                    // redraws the screen and relabels this button; the onError overrides are
                    // empty.
                    presenter.requestPickupPassengers(uid, token, orderId, new BaseObserver<String>(presenter.getView()) {
                        @Override
                        public void onSuccess(String data) {
                            loadOrderDetail();
                        }

                        @Override
                        public void onError(String message) {

                        }
                    });
                } else if (orderButtonText.equals(getText(R.string.res_reach_the_starting_point_of_passengers))) {
                    // Reports arrival at the passenger's start point with the driver's current
                    // location; an empty response only runs the base handling and does not reload
                    // detail.
                    presenter.requestArrivePassengerLocation(uid, token, orderId, locationAddressModel, new BaseObserver(presenter.getView()) {
                        @Override
                        public void onSuccess(Object data) {
                            loadOrderDetail();
                        }

                        @Override
                        public void onEmptyData() {
                            super.onEmptyData();
                        }

                        @Override
                        public void onError(String message) {

                        }

                    });
                } else if (orderButtonText.equals(getText(R.string.res_picked_up_passengers))) {
                    // Confirms the passenger is aboard; unlike the other steps, an empty response
                    // also reloads the order detail, so the status change is picked up either way.
                    presenter.requestPassengerGetOn(uid, token, orderId, locationAddressModel, new BaseObserver<Object>(presenter.getView()) {
                        @Override
                        public void onSuccess(Object data) {
                            LogUtils.d(TAG, "确认乘客上车 " + data);
                            loadOrderDetail();
                        }

                        @Override
                        public void onEmptyData() {
                            super.onEmptyData();
                            LogUtils.d(TAG, "确认乘客上车 ");
                            loadOrderDetail();
                        }

                        @Override
                        public void onError(String message) {
                        }
                    });
                } else if (orderButtonText.equals(getText(R.string.res_arrived_reach_address))) {
                    // Reports arrival at the destination; as with the arrival report, only a
                    // response carrying data triggers the reload.
                    presenter.requestPassengerGetOff(uid, token, orderId, locationAddressModel, new BaseObserver(presenter.getView()) {
                        @Override
                        public void onSuccess(Object data) {
                            loadOrderDetail();
                        }

                        @Override
                        public void onEmptyData() {
                            super.onEmptyData();
                        }

                        @Override
                        public void onError(String message) {

                        }
                    });
                }
            }
        }
    };
    /**
     * Distance and duration of the first path from the latest drive-route search, used for the car
     * info window text.
     */
    private float totalDistance;
    private long totalDuration;
    private LatLng startLatLng;
    private LatLng endLatLng;
    /**
     * Selectors for coverDistance: START picks the to-start-point wording, and any other value
     * picks the to-destination wording.
     */
    private final int START = 100;
    private final int END = 102;
    private int distanceKind = START;
    /**
     * Split coordinate parts from the last parse: startLocal and endLocal come from the
     * invitation, and the Str pair comes from strokePlanByOrderDetail.
     */
    private String[] startLocal;
    private String[] endLocal;
    private String[] startLocalStr;
    private String[] endLocalStr;
    /**
     * Adapter for the car marker's info window; it stays null until addCarMarker runs, and
     * displayCarTopInfoWindow does nothing while it is null.
     */
    private MarkerCarInfoWindowAdapter markerCarInfoWindowAdapter;
    /**
     * Passenger chat id, also read by the chat navigation after the IM login succeeds.
     */
    private String passengerImId;
    private HitchCommonComplainDialog complainDialog;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_hitch_stroke;
    }

    @Override
    public void initBarView() {
        setStatusBarColor(R.color.res_md_white);
        mResToolBarLeftButton.setVisibility(View.VISIBLE);
        mResToolBarLeftButton.setOnClickListener(this);
        mResToolBarCommonTitle.setVisibility(View.VISIBLE);
        mResToolBarCommonTitle.setText(R.string.res_driver_grab_order);
        mResToolBarRightButton.setVisibility(View.VISIBLE);
        mResToolBarRightButton.setText(R.string.res_cancel_going);
        mResToolBarRightButton.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.res_md_green_A500));
        mResToolBarRightButton.setOnClickListener(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        ARouter.getInstance().inject(this);

        // Registration enables receiveLocationEvent and receiveMessageEvent; onDestroy undoes it.
        registerEventBus();

        hitchStrokeMapView = (MapView) findViewById(R.id.hitchStrokeMapView);
        hitchStrokeHintTitle = (TextView) findViewById(R.id.hitchStrokeHintTitle);
        hitchStrokeLocationImageView = (ImageView) findViewById(R.id.hitchStrokeLocationImageView);
        hitchStrokeSafeCenterLayout = (RelativeLayout) findViewById(R.id.hitchStrokeSafeCenterLayout);
        hitchStrokeSafeCenterButton = (Button) findViewById(R.id.commonSafeCenterButton);
        hitchStrokeSafeCenterButton.setOnClickListener(this);
        hitchStrokeHitchPassengerProfileView = (HitchPassengerProfileView) findViewById(R.id.hitchStrokeHitchPassengerProfileView);
        hitchStrokeHitchPassengerProfileView.setOnPassengerProfileClickListener(passengerProfileClickListener);
        hitchStrokeLocationImageView.setOnClickListener(this);
        hitchStrokeMapView.onCreate(savedInstanceState);
        initMap();

        // Second read of the extras in case injection left the defaults; userKind is read again
        // unconditionally, with 2006 as the fallback.
        if (orderId == 0) {
            orderId = getIntent().getIntExtra("orderId", orderId);
        }
        userKind = getIntent().getIntExtra("userKind", 2006);

        if (locationAddressModel == null) {
            locationAddressModel = getIntent().getParcelableExtra("locationAddressModel");
        }
        // With a passenger order available, the activity shows the invitation view; without one it
        // asks for driver order detail, which needs locationAddressModel to be set.
        if (passengerOrderModel == null) {
            passengerOrderModel = getIntent().getParcelableExtra("passengerOrderModel");
            if (passengerOrderModel == null) {
                loadOrderDetail();
            } else {
                displayPassengerOrderDetail();
            }
        } else {
            displayPassengerOrderDetail();
        }
    }

    @Override
    public HitchStrokeContract.HitchStrokePresenter initPresenter() {
        presenter = new HitchStrokePresenterImpl();
        return (HitchStrokeContract.HitchStrokePresenter) presenter;
    }

    private void displayDriverStrokeHintTitle(int tipResId) {
        hitchStrokeHintTitle.setVisibility(View.VISIBLE);
        hitchStrokeHintTitle.setText(tipResId);
    }

    /**
     * Shows an invitation built from passengerOrderModel. It hides the cancel button, sets the
     * take-order label on the submit button and fills the profile. When both coordinate strings
     * split into exactly two parts, it places start and end markers and plans the route between
     * them.
     */
    private void displayPassengerOrderDetail() {
        mResToolBarRightButton.setVisibility(View.INVISIBLE);
        mResToolBarCommonTitle.setText(R.string.res_check_an_order);
        hitchStrokeHitchPassengerProfileView.setSubmitButtonText(R.string.res_pick_up_passengers_on_the_way);

        hitchStrokeHitchPassengerProfileView.displayPassengerProfilePhoto(passengerOrderModel.getAvatarThumb());
        hitchStrokeHitchPassengerProfileView.displayMobileNumber(passengerOrderModel.getPassengerPhone());
        hitchStrokeHitchPassengerProfileView.displayEvaluateStar(NumberOperateUtil.divideReturnDouble(passengerOrderModel.getPoint(), 1, 1));
        if (passengerOrderModel.getOrderType() == 1) {
            hitchStrokeHitchPassengerProfileView.displayCountAndDistance(passengerOrderModel.getPeopleCount(), passengerOrderModel.getDistance(), true);
        } else {
            hitchStrokeHitchPassengerProfileView.displayCountAndDistance(passengerOrderModel.getPeopleCount(), passengerOrderModel.getDistance(), false);
        }
        hitchStrokeHitchPassengerProfileView.displayOrderDate(DateUtil.stampToDate(passengerOrderModel.getStartTime()));
        hitchStrokeHitchPassengerProfileView.displayTotalDistance(passengerOrderModel.getMaybeDistance());
        hitchStrokeHitchPassengerProfileView.displayStartLocation(passengerOrderModel.getStartName());
        hitchStrokeHitchPassengerProfileView.displayEndLocation(passengerOrderModel.getArriveName());
        hitchStrokeHitchPassengerProfileView.displayPrice(passengerOrderModel.getOrderPrice());
        hitchStrokeHitchPassengerProfileView.displayCarpoolPrice(passengerOrderModel.getMosaicPrice());
        hitchStrokeHitchPassengerProfileView.displayThankFee(passengerOrderModel.getThankPrice());

        // Coordinates are stored as longitude then latitude, so index 1 becomes latitude; for
        // example, parts "120.1" and "30.2" give LatLng(30.2, 120.1). Strings that do not split
        // into two parts skip the markers and the route.
        startLocal = passengerOrderModel.getStartLocal().split(getString(R.string.res_comma));
        endLocal = passengerOrderModel.getArriveLocal().split(getString(R.string.res_comma));
        if (startLocal.length == 2 && endLocal.length == 2) {
            startLatLng = new LatLng(Double.parseDouble(startLocal[1]), Double.parseDouble(startLocal[0]));
            endLatLng = new LatLng(Double.parseDouble(endLocal[1]), Double.parseDouble(endLocal[0]));
            addStartEndMarker(startLatLng, endLatLng);

            strokePlan(startLatLng, endLatLng);
        }
    }

    /**
     * Order detail is requested only here; the result comes back through displayDriverOrderDetail,
     * and nothing is requested while no location is known.
     */
    void loadOrderDetail() {
        if (locationAddressModel != null) {
            presenter.requestDriverOrderDetail(uid, token, orderId, locationAddressModel);
        }
    }

    /**
     * Registers the MoveUtils position callback. Each step moves the car marker, and the marker is
     * rotated to 360 minus the new heading only when the heading changes; for example, a heading
     * of 90 sets a rotate angle of 270.
     */
    private void initSmoothMoveCar() {
        if (initSmooth) {
            moveUtils.setCallBack((point, newDriverDirection) -> {
                if (carMarker != null) {
                    carMarker.setPosition(point);
                    if (carDirectionOld == -1) {
                        carDirectionOld = newDriverDirection;
                    } else {
                        if (carDirectionOld != newDriverDirection) {
                            Log.d(TAG, "小车转向 " + carDirectionOld + "  " + newDriverDirection);
                            carDirectionOld = newDriverDirection;
                            carMarker.setRotateAngle(360 - newDriverDirection);
                        }
                    }
                    Log.d(TAG, "角度 " + newDriverDirection + "  " + carDirectionOld + " longitude " + point.longitude);
                }
            });
            initSmooth = false;
        }
    }

    /**
     * Hands the buffered points to startMove with 4000 and true, then empties the buffer so the
     * next fixes form the next segment.
     */
    private void smoothMoveCar() {
        moveUtils.startMove(trackLatLngS, 4000, true);
        trackLatLngS.clear();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void receiveLocationEvent(CommonEvent<LocationEvent> eventBusCore) {
        if (eventBusCore.getId() == 2003) {
            LocationEvent locationEvent = eventBusCore.getData();
            if (locationAddressModel == null) {
                locationAddressModel = new AddressModel();
            }
            locationAddressModel.setLocationEvent(locationEvent);
            startLatLng = new LatLng(locationEvent.getLatitude(), locationEvent.getLongitude());

            // collect a track point once the car has moved more than 5 metres
            if (oldPoint == null) {
                oldPoint = new LatLng(startLatLng.latitude, startLatLng.longitude);
                trackLatLngS.add(oldPoint);
            } else {
                // A copy of oldPoint is measured against a copy of the new fix with AMap's
                // straight-line distance in metres.
                LatLng newPoint = new LatLng(oldPoint.latitude, oldPoint.longitude);
                float distance = AMapUtils.calculateLineDistance(newPoint,
                        new LatLng(startLatLng.latitude, startLatLng.longitude));
                // Points are added only while fewer than three are buffered; for example, fixes 3
                // m and then 7 m from oldPoint add only the second. Outside statuses 17 and 30
                // nothing empties the buffer, so it stays at three.
                if (distance > 5 && trackLatLngS.size() < 3) {
                    oldPoint = new LatLng(startLatLng.latitude, startLatLng.longitude);
                    trackLatLngS.add(new LatLng(startLatLng.latitude, startLatLng.longitude));
                }
            }
            if (hitchDriverOrderDetailModel != null) {
                // endLatLng is recomputed only when null, so a target already set by
                // displayDriverOrderStatus is reused; in status 17 the fallback target is the
                // passenger's start point.
                if (orderStatus == 17) {
                    if (endLatLng == null) {
                        String endTargetLocal = hitchDriverOrderDetailModel.getStartLocal();
                        String[] endLocalStr = endTargetLocal.split(getString(R.string.res_comma));
                        endLatLng = new LatLng(Double.parseDouble(endLocalStr[1]), Double.parseDouble(endLocalStr[0]));
                    }
                    strokePlan(startLatLng, endLatLng);
                    initSmoothMoveCar();

                    // Once three points are buffered they are handed to MoveUtils and cleared.
                    if (trackLatLngS.size() >= 3) {
                        smoothMoveCar();
                    }
                } else if (orderStatus == 30) {
                    // In status 30 the fallback target is the order's arrival point instead of its
                    // start point.
                    if (endLatLng == null) {
                        String endTargetLocal = hitchDriverOrderDetailModel.getArriveLocal();
                        String[] endLocalStr = endTargetLocal.split(getString(R.string.res_comma));
                        endLatLng = new LatLng(Double.parseDouble(endLocalStr[1]), Double.parseDouble(endLocalStr[0]));
                    }
                    strokePlan(startLatLng, endLatLng);
                    if (trackLatLngS.size() >= 3) {
                        smoothMoveCar();
                    }
                }
            }
        }
    }

    /**
     * Posts event 2027 with a MessageEvent holding the socket address built from uid, then event
     * 2029 without data, for EventBus subscribers to act on. Several status cases call this each
     * time detail is shown.
     */
    private void connectSocket() {
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.setUrl("wss://socket.carpool-app.example/ws/frPassenger?id=" + uid);
        EventBus.getDefault().post(new CommonEvent<MessageEvent>(2027, messageEvent));

        EventBus.getDefault().post(new CommonEvent(2029));
    }

    /**
     * Posted when the order reaches a finished status and again in onDestroy.
     */
    private void disconnectSocket() {
        EventBus.getDefault().post(new CommonEvent(2032));
    }

    /**
     * Builds a passenger order from an invitation notification so displayPassengerOrderDetail can
     * show it. The (int) cast drops any fraction of the rating, so 4.8 would become 4, and the
     * gender value is turned into its string form.
     */
    private HitchPassengerOrderModel notifucationCoverToPassengerOrder(ServiceNotification notification) {
        HitchPassengerOrderModel model = new HitchPassengerOrderModel();
        model.setCommonId(notification.getCommonId());
        model.setAvatarThumb(notification.getAvatarThumb());
        model.setPassengerPhone(notification.getUserPhone());
        model.setPoint((int) notification.getPoint());
        model.setPeopleCount(notification.getPeopleCount());
        model.setOrderType(notification.getOrderType());
        model.setMaybeDistance(notification.getMaybeDistance());
        model.setStartTime(notification.getStartTime());
        model.setStartName(notification.getStartName());
        model.setStartLocal(notification.getStartLocal());
        model.setArriveName(notification.getArriveName());
        model.setArriveLocal(notification.getArriveLocal());
        model.setOrderPrice(notification.getOrderPrice());
        model.setMosaicPrice(notification.getMosaicPrice());
        model.setThankPrice(notification.getThankPrice());
        model.setUserGender(String.valueOf(notification.getUserGender()));
        model.setUsername(notification.getUsername());
        return model;
    }

    /**
     * The null check keeps a single cancel notice on screen even if several notifications arrive;
     * its got-it button dismisses it, clears the field and finishes the activity.
     */
    private void showPassengerOrderCancelDialog(String message) {
        if (passengerOrderCancelDialog == null) {
            passengerOrderCancelDialog = CommonDialog.getInstance().init(this)
                    .setTitle(getString(R.string.res_like_warm_and_prompt_without_colon))
                    .setContent(message)
                    .setRightButtonHide(true)
                    .setOnNegativeClickListener(R.string.res_got_it, (dialog, which) -> {
                        dialog.dismiss();
                        passengerOrderCancelDialog = null;
                        finish();
                    }).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void receiveMessageEvent(CommonEvent<MessageEvent> eventBusCore) {
        int eventId = eventBusCore.getId();
        if (eventId == 2038) {
            if (eventBusCore.getData() != null) {
                WebSocketModel socketModel = (WebSocketModel) eventBusCore.getData().getData();
                int orderId = socketModel.getOrderId();
                int orderStatus = socketModel.getOrderStatus();
                LogUtils.d(TAG, "orderId " + orderId + "orderStatus " + orderStatus);
            }
        } else if (eventId == 2041) {
            MessageEvent messageEvent = eventBusCore.getData();
            ServiceNotification serviceNotification = gson.fromJson(((ServiceNotificationMessage) messageEvent.getData()).notificationExtras, ServiceNotification.class);
            if (serviceNotification.getType() != null) {
                // An invitation replaces the current order ids and passengerOrderModel. It then
                // shows the invitation when its mapped status is 0, or the cancel notice when it
                // is 15 or 10; the status here is a local and does not change the orderStatus
                // field.
                if (serviceNotification.getType().equals("driverOrderInvite")) {
                    orderId = serviceNotification.getDriverCommonId();
                    passengerOrderId = serviceNotification.getCommonId();

                    passengerOrderModel = notifucationCoverToPassengerOrder(serviceNotification);
                    int orderStatus = OrderFactory.getInstance().getHitchOrder()
                            .getStatus(passengerOrderModel.getOrderStatus());
                    if (orderStatus == 0) {
                        displayPassengerOrderDetail();
                    } else if (orderStatus == 15 || orderStatus == 10) {
                        showPassengerOrderCancelDialog(getString(R.string.res_the_passenger_order_has_been_canceled));
                    }
                }
            } else {
                // Notifications without a type are matched by text. Content containing the cancel
                // string shows the cancel notice, and content containing the paid or got-on string
                // reloads detail; both checks can fire for one message.
                if (((ServiceNotificationMessage) messageEvent.getData()).notificationContent.contains(getString(R.string.res_passenger_cancel_order))) {
                    showPassengerOrderCancelDialog(getString(R.string.res_passenger_cancel_order));
                }
                if (((ServiceNotificationMessage) messageEvent.getData()).notificationContent.contains(getString(R.string.res_passenger_have_paid))) {
                    loadOrderDetail();
                } else if (((ServiceNotificationMessage) messageEvent.getData()).notificationContent.contains(getString(R.string.res_passenger_have_get_on))) {
                    loadOrderDetail();
                }
            }
            LogUtils.d(TAG, "notification " + messageEvent.toString());
        }
    }

    /**
     * Shown when the take-order check reports a similar order; confirming takes the order anyway,
     * and the other button only closes the dialog.
     */
    private void showWarmPromptDialog() {
        CommonDialog.getInstance().init(this)
                .setTitle(getString(R.string.res_like_warm_and_prompt_without_colon))
                .setContent(getString(R.string.res_you_have_a_carpool_order_with_a_similar_departure_time))
                .setOnPositiveClickListener(R.string.res_ride_on_passengers, (dialog, which) -> {
                    takeOrder();
                    dialog.dismiss();
                }).setOnNegativeClickListener(R.string.res_think_about_it_again, (dialog, which) -> {
            dialog.dismiss();
        }).show();
    }

    /**
     * Builds the evaluation dialog, whose submit sends tag, text and rating for orderId. Success
     * closes it and reloads detail, while an error only shows a toast and leaves the dialog open
     * for another try.
     */
    private void showEvaluateDialog() {
        HitchCommonEvaluateDialog.Builder builder = new HitchCommonEvaluateDialog.Builder();
        builder.title(getString(R.string.res_evaluate_passenger));
        HitchCommonEvaluateDialog dialog = builder.build();
        dialog.setOnSubmitEvaluateListener((tag, content, rating) -> {
            presenter.requestSubmitPassengerEvaluate(uid, token, content, orderId, tag, rating, new BaseObserver(presenter.getView()) {
                @Override
                public void onSuccess(Object data) {
                    dialog.dismiss();
                    loadOrderDetail();
                }

                @Override
                public void onError(String message) {
                    UIToast.showToast(getBaseContext(), message);
                }
            });
        });
        dialog.show(getSupportFragmentManager(), HitchStrokeActivity.class.getSimpleName());
    }

    /**
     * Requests the call permission with request code 106 and, once it is granted, dials the
     * passenger's phone from order detail; a refusal does nothing.
     */
    private void checkCallPermission() {
        PermissionUtil.getInstance().init(this).checkPermissions(
                new OnPermissionRequestListener() {
                    @Override
                    public void OnPermissionRequestSuccess(int[] grantResults) {
                        if (hitchDriverOrderDetailModel != null) {
                            PhoneUtils.newInstance().init(getBaseContext()).callPhone(hitchDriverOrderDetailModel.getPassengerPhone());
                        }
                    }

                    @Override
                    public void OnPermissionRequestFailed(int[] grantResults, Map<Integer, List<String>> duniedPermissions) {

                    }
                }, 106).requestCall();
    }

    private void loadPassengerIMInfo() {
        // Chat is allowed only in statuses 16, 17, 18 and 30; since these are non-zero,
        // hitchDriverOrderDetailModel is already set, which displayPassengerIMAccountInfo relies
        // on.
        if (orderStatus == 16
                || orderStatus == 17
                || orderStatus == 18
                || orderStatus == 30) {
            presenter.requestPassengerIMAccountInfo(uid, token, orderId);
        } else {
            UIToast.showStyleToast(this, getText(R.string.res_sorry_order_is_not_pending_can_not_contact_passenger));
        }
    }

    @Override
    public void displayPassengerIMAccountInfo(HitchPassengerIMModel passengerIMModel) {
        if (passengerIMModel != null) {
            passengerImId = passengerIMModel.getUsername();
            PrefsUtil.setString(getBaseContext(), "otherId", passengerImId);
            String userName;
            // Without a username, the display name is the tail-number format filled with
            // StringUtil.subEndFour of the passenger phone.
            if (StringUtil.isEmpty(hitchDriverOrderDetailModel.getUsername())) {
                userName = String.format(getResources().getString(R.string.res_passenger_mobile_tail_number),
                        StringUtil.subEndFour(hitchDriverOrderDetailModel.getPassengerPhone()));
            } else {
                userName = hitchDriverOrderDetailModel.getUsername();
            }
            PrefsUtil.setString(getBaseContext(), "otherUserName", userName);
            PrefsUtil.setString(getBaseContext(), "otherNickName", userName);
            PrefsUtil.setString(getBaseContext(), "otherAvatar", hitchDriverOrderDetailModel.getAvatarThumb());
            presenter.requestIMAccountInfo(uid, token, new BaseObserver<IMAccountModel>(this) {
                @Override
                public void onSuccess(IMAccountModel data) {
                    if (data != null) {
                        PrefsUtil.setString(getBaseContext(), "userId", data.getUsername());
                        ((ICommonService) ARouter.getInstance().build("/vmim/IMServiceImpl").navigation()).loginIM(data.getUsername(), data.getPassword(), new OnLoginListener() {
                            @Override
                            public void onSuccess(AAccount aAccount) {
                                ARouter.getInstance().build("/vmim/chat/IMChatActivity")
                                        .withString("mId", passengerImId)
                                        .navigation();
                            }

                            @Override
                            public void onError(int i, String s) {
                                UIToast.showToast(getBaseContext(), getText(R.string.res_im_login_failed));
                            }

                            @Override
                            public void onProgress(int i, String s) {

                            }
                        });
                    } else {
                        UIToast.showToast(getBaseContext(), getText(R.string.res_im_login_failed));
                    }
                }

                @Override
                public void onError(String message) {
                    UIToast.showToast(getBaseContext(), getText(R.string.res_request_chat_account_failed));
                }
            });
        } else {
            UIToast.showToast(getBaseContext(), getText(R.string.res_request_passenger_im_info_failed));
        }
    }

    private void showCallDialog() {
        // Same status gate as chat; the dialog offers only the call button, which then goes
        // through the permission check.
        if (orderStatus == 16
                || orderStatus == 17
                || orderStatus == 18
                || orderStatus == 30) {
            CommonDialog.getInstance().init(this)
                    .setTitle(getString(R.string.res_privacy_number_protection))
                    .setContent(getString(R.string.res_privacy_number_enable_for_you_passenger))
                    .setLeftButtonHide(true)
                    .setOnPositiveClickListener(R.string.res_call_now, (dialog, which) -> {
                        dialog.dismiss();
                        checkCallPermission();

                    }).show();
        } else {
            UIToast.showStyleToast(this, getText(R.string.res_sorry_order_is_not_pending_can_not_contact_passenger));
        }
    }

    private void goToOnlineCustomer() {
        ((ICommonService) ARouter.getInstance().build("/UdeskSDKUI/UDeskServiceImpl").navigation()).startUDeskService();
    }

    /**
     * Complaint reasons are fetched first and arrive in displayComplain, which opens the dialog.
     */
    private void loadComplainContent() {
        presenter.requestComplainContent(uid, token);
    }

    @Override
    public void displayComplain(List<HitchComplainModel> complains) {
        showComplainDialog(complains);
    }

    /**
     * Converts each reason into a Complain with its id and message; an empty list still opens the
     * dialog with no reasons. The submit listener sends the chosen content for orderId and closes
     * the dialog, and displayComplainResult thanks the user and reloads detail.
     */
    public void showComplainDialog(List<HitchComplainModel> complains) {
        HitchCommonComplainDialog.Builder builder = new HitchCommonComplainDialog.Builder();
        List<Complain> complainArrayList = new ArrayList();
        if (!complains.isEmpty()) {
            for (HitchComplainModel complainModel : complains) {
                Complain complain = new Complain(complainModel.getComplainId(), complainModel.getComplainMessage());
                complainArrayList.add(complain);
            }
        }
        builder.setTitle(getString(R.string.res_complain_passenger));
        complainDialog = builder.complains(complainArrayList).build();
        complainDialog.show(getSupportFragmentManager(), TAG);

        complainDialog.setComplainSubmitListener(new HitchCommonComplainDialog.OnComplainSubmitListener() {
            @Override
            public void onComplainSubmit(String ne) {
                LogUtils.d(TAG, "投诉ne" + ne);
                submitComplainsContent(ne);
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

    @Override
    public void displayDriverOrderDetail(HitchDriverOrderDetailModel detailModel) {
        orderStatus = OrderFactory.getInstance().getHitchDriverOrder().getStatus(detailModel.getOrderStatus());
        LogUtils.d(TAG, "Driver orderStatus " + orderStatus + " model status " + detailModel.getOrderStatus());
        this.hitchDriverOrderDetailModel = detailModel;
        hitchStrokeHitchPassengerProfileView.displayPassengerProfilePhoto(detailModel.getAvatarThumb());
        hitchStrokeHitchPassengerProfileView.displayMobileNumber(detailModel.getPassengerPhone());
        hitchStrokeHitchPassengerProfileView.displayEvaluateStar(detailModel.getPoint());
        if (detailModel.getOrderType() == 1) {
            hitchStrokeHitchPassengerProfileView.displayCountAndDistance(detailModel.getPeopleCount(), detailModel.getDistance(), true);
        } else {
            hitchStrokeHitchPassengerProfileView.displayCountAndDistance(detailModel.getPeopleCount(), detailModel.getDistance(), false);
        }
        hitchStrokeHitchPassengerProfileView.displayOrderDate(DateUtil.stampToDate(detailModel.getStartTime()));
        hitchStrokeHitchPassengerProfileView.displayTotalDistance(detailModel.getMaybeDistance());
        hitchStrokeHitchPassengerProfileView.displayStartLocation(detailModel.getStartName());
        hitchStrokeHitchPassengerProfileView.displayEndLocation(detailModel.getArriveName());
        hitchStrokeHitchPassengerProfileView.displayPrice(detailModel.getOrderPrice());
        hitchStrokeHitchPassengerProfileView.displayCarpoolPrice(detailModel.getMosaicPrice());
        hitchStrokeHitchPassengerProfileView.displayThankFee(detailModel.getThankPrice());
        displayDriverOrderStatus(orderStatus);
    }

    /**
     * Takes the invited passenger order only when the model is set and both the driver orderId and
     * the passenger commonId are non-zero. A zero id shows the abnormal-status toast, and a
     * missing model does nothing.
     */
    private void takeOrder() {
        if (passengerOrderModel != null) {
            if (orderId != 0) {
                // passengerOrderId is taken from commonId here because displayTakeOrder needs it
                // after the request returns.
                passengerOrderId = passengerOrderModel.getCommonId();
                if (passengerOrderId != 0) {
                    presenter.requestTakeOrder(uid, token, orderId, passengerOrderId, locationAddressModel);
                } else {
                    UIToast.showToast(this, getText(R.string.res_order_status_is_not_normal_please_contact_customer));
                }
            } else {
                UIToast.showToast(this, getText(R.string.res_order_status_is_not_normal_please_contact_customer));
            }
        }
    }

    @Override
    public void displayTakeOrder(String result) {
        if (passengerOrderId != 0) {
            orderId = passengerOrderId;
            loadOrderDetail();
        } else {
            UIToast.showToast(this, getText(R.string.res_order_status_is_not_normal_please_contact_customer));
        }
    }

    @Override
    public void displayTakeOrderJudge(HitchDriverTakeOrderJudge takeOrderJudge) {
        if (takeOrderJudge.getIsHave() == 0) {
            if (orderId == -1) {
                UIToast.showToast(this, getText(R.string.res_sorry_you_do_not_publish_stroke_after_publish_invite_again));
            } else {
                takeOrder();
            }
        } else {
            showWarmPromptDialog();
        }
    }

    /**
     * Disables tilt, rotation and the zoom buttons, zooms around the screen centre, and shows the
     * device location with the arrow icon, location type 1 and a translucent green accuracy
     * circle.
     */
    private void initMap() {
        aMap = hitchStrokeMapView.getMap();
        aMap.getUiSettings().setZoomInByScreenCenter(true);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setTiltGesturesEnabled(false);
        aMap.getUiSettings().setRotateGesturesEnabled(false);

        MyLocationStyle locationStyle = new MyLocationStyle();
        locationStyle.myLocationIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.res_location_arrow)));
        locationStyle.myLocationType(1);
        locationStyle.radiusFillColor(ContextCompat.getColor(this, R.color.res_md_green_A500_alpha_20));
        locationStyle.strokeColor(ContextCompat.getColor(this, R.color.res_md_green_A500_alpha_20));

        aMap.setMyLocationStyle(locationStyle);
        aMap.setMyLocationEnabled(true);
    }

    /**
     * Flat, non-draggable marker options with the given image resource; shared by the start, end
     * and car markers.
     */
    private MarkerOptions getMarkerOption(LatLng latLng, int resId) {
        MarkerOptions options = new MarkerOptions();
        options.position(latLng);
        options.draggable(false);
        options.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), resId)));
        options.setFlat(true);
        return options;
    }

    Marker startMarker;

    /**
     * Keeps one start marker: an existing one is removed, a new marker is added from the updated
     * options, and the field then points to the new marker.
     */
    private void addStartMarker(LatLng latLng) {
        MarkerOptions markerOption = getMarkerOption(latLng, R.mipmap.res_marker_start_location);
        if (startMarker == null) {
            startMarker = aMap.addMarker(markerOption);
        } else {
            startMarker.remove();
            startMarker.setMarkerOptions(markerOption);
            startMarker = aMap.addMarker(startMarker.getOptions());
        }
    }

    Marker endMarker;

    /**
     * Same replace-in-place pattern as addStartMarker, applied to the end point.
     */
    private void addEndMarker(LatLng latLng) {
        MarkerOptions markerOption = getMarkerOption(latLng, R.mipmap.res_marker_end_location);
        if (endMarker == null) {
            Log.d(TAG, "endMarker null");
            endMarker = aMap.addMarker(markerOption);
        } else {
            Log.d(TAG, "endMarker null");
            endMarker.remove();
            endMarker.setMarkerOptions(markerOption);
            endMarker = aMap.addMarker(endMarker.getOptions());
        }
    }

    private void addStartEndMarker(LatLng startLatLng, LatLng endLatLng) {
        addStartMarker(startLatLng);
        addEndMarker(endLatLng);
    }


    Marker carMarker;

    /**
     * Creates a fresh info window adapter on each call, then keeps a single car marker at the
     * position. The 0.5 anchor centres the icon so rotation turns it about its middle, and the
     * empty title with showInfoWindow makes the adapter's window appear.
     */
    private void addCarMarker(LatLng latLng) {
        markerCarInfoWindowAdapter = new MarkerCarInfoWindowAdapter(this);
        aMap.setInfoWindowAdapter(markerCarInfoWindowAdapter);
        MarkerOptions markerOption = getMarkerOption(latLng, R.drawable.res_white_car);

        if (aMap != null) {
            if (carMarker == null) {
                carMarker = aMap.addMarker(markerOption);
            } else {
                carMarker.remove();
                carMarker.setMarkerOptions(markerOption);
                carMarker = aMap.addMarker(carMarker.getOptions());
            }
            carMarker.setAnchor(0.5f, 0.5f);
            carMarker.getOptions().setInfoWindowOffset(0, 0);
            carMarker.setTitle("");
            carMarker.showInfoWindow();
        }
    }

    private void removeCarMarker() {
        if (carMarker != null) {
            if (!carMarker.isRemoved()) {
                carMarker.remove();
            }
        }
    }

    /**
     * Formats the distance with the to-start or to-destination format. A value of 1000 or more is
     * divided by 1000 with a scale of 1 and labelled in kilometres. A positive smaller value is
     * shown as-is in metres, so 800 gives "800.0", and zero or less falls back to the res_1 string
     * with kilometres.
     */
    private String coverDistance(float distance, int kind) {
        String formatString;
        if (kind == START) {
            formatString = getString(R.string.res_distance_from_driver_location_to_start_format);
        } else {
            formatString = getString(R.string.res_distance_from_driver_location_to_end_format);
        }
        if (distance >= 1000) {
            return String.format(formatString, String.valueOf(NumberOperateUtil.divideReturnDouble(distance, 1000f, 1)), getString(R.string.res_kilometre));
        } else if (distance > 0) {
            return String.format(formatString, String.valueOf(distance), getString(R.string.res_meter));
        } else {
            return String.format(formatString, getString(R.string.res_1), getString(R.string.res_kilometre));
        }
    }

    /**
     * Above 3600, the hour slot comes from the division by 3600 and the minute slot from the
     * remainder divided by 60. Above 60, only the division by 60 fills the minute format, and 60
     * or less shows 1; exactly 3600 takes the minute branch.
     */
    private String coverTime(long time) {
        if (time > 3600) {
            return String.format(getString(R.string.res_estimate_time_info_with_hour_minute_format),
                    NumberOperateUtil.divideReturnInt(time, 60 * 60d), NumberOperateUtil.modulusReturnIn(time, 60 * 60d) / 60);
        } else if (time > 60) {
            return String.format(getString(R.string.res_estimate_time_info_with_minute_format),
                    NumberOperateUtil.divideReturnInt(time, 60d));
        } else {
            return String.format(getString(R.string.res_estimate_time_info_with_minute_format), 1);
        }
    }

    /**
     * Sets the car info window text for the status: the arrival texts for 18 and 40, and for 17
     * and 30 the route distance and duration from the last search, worded toward the start or the
     * destination.
     */
    private void displayCarTopInfoWindow(int orderStatus) {
        if (markerCarInfoWindowAdapter != null) {
            if (!carMarker.isInfoWindowShown()) {
                carMarker.showInfoWindow();
            }
            switch (orderStatus) {
                case 18:
                    markerCarInfoWindowAdapter.setCommonInfoWindowInfo(getString(R.string.res_arrived_start_location));
                    break;
                case 17:
                    markerCarInfoWindowAdapter.setCommonInfoWindowInfo(coverDistance(totalDistance, START) + coverTime(totalDuration));
                    break;
                case 30:
                    markerCarInfoWindowAdapter.setCommonInfoWindowInfo(coverDistance(totalDistance, END) + coverTime(totalDuration));
                    break;
                case 40:
                    markerCarInfoWindowAdapter.setCommonInfoWindowInfo(getString(R.string.res_arrived_reach_address));
                    break;
            }
        }
    }

    Polyline trackGreenLine = null;

    /**
     * Replaces any earlier route line with a new 50-wide geodesic polyline textured with the green
     * arrow, so only the latest route is drawn.
     */
    private void drawGreenLine(List<LatLng> latLngS) {
        if (aMap != null) {
            PolylineOptions polylineOptions = new PolylineOptions();
            polylineOptions.setPoints(latLngS);
            polylineOptions.geodesic(true);
            polylineOptions.setCustomTexture(BitmapDescriptorFactory.fromResource(R.drawable.res_green_arrow_texture));
            polylineOptions.width(50);
            if (trackGreenLine == null) {
                trackGreenLine = aMap.addPolyline(polylineOptions);
            } else {
                trackGreenLine.remove();
                trackGreenLine = aMap.addPolyline(polylineOptions);
            }
        }
    }

    private void zoomMap(int zoom) {
        aMap.moveCamera(CameraUpdateFactory.zoomTo(zoom));
    }

    /**
     * A single point moves the camera there at maxZoom with no tilt or bearing. Several points
     * animate to their bounds with 100dp side padding, 20dp top padding, and bottom padding of the
     * profile view's top plus 400dp; maxZoom is unused in that case. An empty list does nothing.
     */
    private void zoomMapToCurrent(List<LatLng> points, int maxZoom) {
        if (aMap != null) {
            if (points.size() == 1) {
                CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(points.get(0), maxZoom, 0, 0));
                aMap.moveCamera(cameraUpdate);
            } else if (points.size() > 1) {
                LatLngBounds.Builder latlngBuilder = LatLngBounds.builder();
                for (int i = 0; i < points.size(); i++) {
                    latlngBuilder.include(new LatLng(points.get(i).latitude, points.get(i).longitude));
                }
                aMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(latlngBuilder.build(),
                        getResources().getDimensionPixelSize(R.dimen.res_dp_100),
                        getResources().getDimensionPixelSize(R.dimen.res_dp_100),
                        getResources().getDimensionPixelSize(R.dimen.res_dp_20),
                        hitchStrokeHitchPassengerProfileView.getTop() + getResources().getDimensionPixelSize(R.dimen.res_dp_400)));
            }
        }
    }

    /**
     * Animates over 300 with this activity as the callback, whose onFinish and onCancel do
     * nothing.
     */
    private void moveAnimateMapCamera(LatLng latLng) {
        if (aMap != null) {
            CameraUpdate cameraSigma = CameraUpdateFactory.newLatLng(latLng);
            aMap.animateCamera(cameraSigma, 300, this);
        }
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        List<LatLng> latLngs = new ArrayList<>();
        // 1000 is the route search success code
        if (errorCode == 1000 && result.getPaths().size() > 0) {
            final DrivePath drivePath = result
                    .getPaths().get(0);
            totalDistance = drivePath.getDistance();
            totalDuration = drivePath.getDuration();

            if (drivePath.getSteps().size() > 0) {
                List<DriveStep> steps = drivePath.getSteps();
                for (DriveStep step : steps) {
                    for (LatLonPoint point : step.getPolyline()) {
                        latLngs.add(new LatLng(point.getLatitude(), point.getLongitude()));
                    }
                }
                drawGreenLine(latLngs);
                // passengerOrderModel is never cleared once set, so an invited order's route is
                // fitted at zoom 13 even after order detail arrives.
                if (passengerOrderModel != null) {
                    zoomMapToCurrent(latLngs, 13);
                }
                if (orderStatus == 1
                        || orderStatus == 15
                        || orderStatus == 10
                        || orderStatus == 16
                        || orderStatus == 42
                        || orderStatus == 55) {
                    zoomMapToCurrent(latLngs, 13);
                }
                if (orderStatus == 17
                        || orderStatus == 18
                        || orderStatus == 30
                        || orderStatus == 40) {
                    displayCarTopInfoWindow(orderStatus);
                }
            }
        }
    }

    @Override
    public void onRideRouteSearched(RideRouteResult result, int errorCode) {

    }

    @Override
    public void onBusRouteSearched(BusRouteResult result, int errorCode) {

    }

    /**
     * Starts an asynchronous driving route search from start to end, with 0 as the mode argument
     * and no waypoints, avoid areas or avoid road. A new RouteSearch is made per call, and the
     * result arrives in onDriveRouteSearched.
     */
    private void strokePlan(LatLng startLatLng, LatLng endLatLng) {
        RouteSearch routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                new LatLonPoint(startLatLng.latitude, startLatLng.longitude), new LatLonPoint(
                endLatLng.latitude, endLatLng.longitude));
        final RouteSearch.DriveRouteQuery driveRouteQuery = new RouteSearch.DriveRouteQuery(
                fromAndTo, 0, null, null, "");
        routeSearch.calculateDriveRouteAsyn(driveRouteQuery);
    }

    /**
     * Posts event 2017 with a TrackEvent holding the order's sid, tid and beforeTrid converted
     * with Long.valueOf, followed by event 2018; nothing is posted before order detail is loaded.
     */
    private void createStroke() {
        TrackEvent trackEvent = new TrackEvent();
        if (hitchDriverOrderDetailModel != null) {
            trackEvent.setServiceId(Long.valueOf(hitchDriverOrderDetailModel.getSid()));
            trackEvent.setTerminalId(Long.valueOf(hitchDriverOrderDetailModel.getTid()));
            trackEvent.setTrackId(Long.valueOf(hitchDriverOrderDetailModel.getBeforeTrid()));
            EventBus.getDefault().post(new CommonEvent<TrackEvent>(2017, trackEvent));
            EventBus.getDefault().post(new CommonEvent(2018));
        }
    }

    /**
     * Marks and routes the order's own start and arrival points, both stored longitude first; used
     * by the finished and cancelled statuses.
     */
    private void strokePlanByOrderDetail() {
        startLocalStr = hitchDriverOrderDetailModel.getStartLocal().split(getString(R.string.res_comma));
        startLatLng = new LatLng(Double.parseDouble(startLocalStr[1]), Double.parseDouble(startLocalStr[0]));
        endLocalStr = hitchDriverOrderDetailModel.getArriveLocal().split(getString(R.string.res_comma));
        endLatLng = new LatLng(Double.parseDouble(endLocalStr[1]), Double.parseDouble(endLocalStr[0]));
        addStartEndMarker(startLatLng, endLatLng);

        strokePlan(startLatLng, endLatLng);
    }

    /**
     * Redraws the screen for one mapped status; statuses not listed here, such as 55, leave the
     * screen as it was. Active statuses relabel the submit button, which in turn picks the next
     * request in the profile click listener.
     */
    private void displayDriverOrderStatus(int orderStatus) {
        LogUtils.d(TAG, "orderStatus " + orderStatus);
        switch (orderStatus) {
            case 1:
                mResToolBarRightButton.setVisibility(View.INVISIBLE);
                mResToolBarCommonTitle.setText(R.string.res_check_an_order);
                hitchStrokeHitchPassengerProfileView.setSubmitButtonText(R.string.res_pick_up_passengers_on_the_way);

                // Status 1 draws the planned trip from the order's start to its arrival point, but
                // only once a location is known; it also opens the socket.
                if (locationAddressModel.getLocationEvent() != null) {
                    String startTargetLocal = hitchDriverOrderDetailModel.getStartLocal();
                    String endTargetLocal = hitchDriverOrderDetailModel.getArriveLocal();
                    String[] startLocalStr = startTargetLocal.split(getString(R.string.res_comma));
                    String[] endLocalStr = endTargetLocal.split(getString(R.string.res_comma));
                    startLatLng = new LatLng(Double.parseDouble(startLocalStr[1]), Double.parseDouble(startLocalStr[0]));
                    endLatLng = new LatLng(Double.parseDouble(endLocalStr[1]), Double.parseDouble(endLocalStr[0]));
                    addStartEndMarker(startLatLng, endLatLng);

                    strokePlan(startLatLng, endLatLng);
                }

                connectSocket();
                break;
            case 16:
                mResToolBarRightButton.setVisibility(View.VISIBLE);
                // isPay 0 fills the title format with the unpaid string, and any other value with
                // the paid string; statuses 17 and 18 follow the same rule.
                if (hitchDriverOrderDetailModel.getIsPay() == 0) {
                    mResToolBarCommonTitle.setText(String.format(getString(R.string.res_waiting_for_depart_format), getString(R.string.res_do_not_have_paid)));
                } else {
                    mResToolBarCommonTitle.setText(String.format(getString(R.string.res_waiting_for_depart_format), getString(R.string.res_have_paid)));
                }
                hitchStrokeHitchPassengerProfileView.setSubmitButtonText(R.string.res_pick_up_passengers);

                if (locationAddressModel.getLocationEvent() != null) {
                    // The current location is stored in startLatLng, which feeds the markers,
                    // the route and the camera move below.
                    startLatLng = new LatLng(locationAddressModel.getLocationEvent().getLatitude(),
                            locationAddressModel.getLocationEvent().getLongitude());
                    String endTargetLocal = hitchDriverOrderDetailModel.getStartLocal();
                    String[] endLocalStr = endTargetLocal.split(getString(R.string.res_comma));
                    endLatLng = new LatLng(Double.parseDouble(endLocalStr[1]), Double.parseDouble(endLocalStr[0]));
                    addStartEndMarker(startLatLng, endLatLng);

                    strokePlan(startLatLng, endLatLng);
                }

                // The camera goes to startLatLng, which is the current location when one is known
                // and otherwise whatever the field last held.
                zoomMap(16);
                moveAnimateMapCamera(startLatLng);
                connectSocket();
                break;
            case 17:
                // driving from the current location to the passenger's start point
                mResToolBarRightButton.setVisibility(View.VISIBLE);
                if (hitchDriverOrderDetailModel.getIsPay() == 0) {
                    mResToolBarCommonTitle.setText(String.format(getString(R.string.res_pick_up_passengers_format), getString(R.string.res_do_not_have_paid)));
                } else {
                    mResToolBarCommonTitle.setText(String.format(getString(R.string.res_pick_up_passengers_format), getString(R.string.res_have_paid)));
                }
                hitchStrokeHitchPassengerProfileView.setSubmitButtonText(R.string.res_reach_the_starting_point_of_passengers);

                // Status 17 routes from the current location to the passenger's start point;
                // receiveLocationEvent then keeps re-planning the route as fixes arrive.
                if (locationAddressModel.getLocationEvent() != null) {
                    startLatLng = new LatLng(locationAddressModel.getLocationEvent().getLatitude(),
                            locationAddressModel.getLocationEvent().getLongitude());
                    String endTargetLocal = hitchDriverOrderDetailModel.getStartLocal();
                    String[] endLocalStr = endTargetLocal.split(getString(R.string.res_comma));
                    endLatLng = new LatLng(Double.parseDouble(endLocalStr[1]), Double.parseDouble(endLocalStr[0]));
                    addStartEndMarker(startLatLng, endLatLng);

                    strokePlan(startLatLng, endLatLng);
                }

                connectSocket();

                zoomMap(16);
                moveAnimateMapCamera(startLatLng);

                // Status 17 also starts track reporting, places the car at the current position
                // and registers the animation callback that receiveLocationEvent relies on.
                createStroke();
                addCarMarker(startLatLng);
                initSmoothMoveCar();
                break;
            case 18: {
                mResToolBarRightButton.setVisibility(View.INVISIBLE);
                if (hitchDriverOrderDetailModel.getIsPay() == 0) {
                    mResToolBarCommonTitle.setText(String.format(getString(R.string.res_arrived_start_location_format), getString(R.string.res_do_not_have_paid)));
                } else {
                    mResToolBarCommonTitle.setText(String.format(getString(R.string.res_arrived_start_location_format), getString(R.string.res_have_paid)));
                }
                hitchStrokeHitchPassengerProfileView.setSubmitButtonText(R.string.res_picked_up_passengers);

                String startTargetLocal = hitchDriverOrderDetailModel.getStartLocal();
                String endTargetLocal = hitchDriverOrderDetailModel.getStartLocal();
                String[] startLocalStr = startTargetLocal.split(getString(R.string.res_comma));
                String[] endLocalStr = endTargetLocal.split(getString(R.string.res_comma));
                startLatLng = new LatLng(Double.parseDouble(startLocalStr[1]), Double.parseDouble(startLocalStr[0]));
                endLatLng = new LatLng(Double.parseDouble(endLocalStr[1]), Double.parseDouble(endLocalStr[0]));
                addStartEndMarker(startLatLng, endLatLng);

                strokePlan(startLatLng, endLatLng);

                // As in status 17, track reporting, the car marker and the animation callback are
                // set up here, with the car placed at startLatLng.
                createStroke();
                addCarMarker(startLatLng);
                initSmoothMoveCar();

                zoomMap(16);
                moveAnimateMapCamera(startLatLng);
                connectSocket();
                break;
            }
            case 30:
                // driving from the current location to the destination
                mResToolBarRightButton.setVisibility(View.INVISIBLE);
                mResToolBarCommonTitle.setText(R.string.res_on_the_road);
                hitchStrokeHitchPassengerProfileView.setSubmitButtonText(R.string.res_arrived_reach_address);

                // Status 30 routes from the current location to the arrival point and shows the
                // car and end markers without a start marker; with no known location, only the
                // title and button change before the socket opens.
                if (hitchDriverOrderDetailModel != null) {
                    String endTargetLocal = hitchDriverOrderDetailModel.getArriveLocal();
                    String[] endLocalStr = endTargetLocal.split(getString(R.string.res_comma));
                    endLatLng = new LatLng(Double.parseDouble(endLocalStr[1]), Double.parseDouble(endLocalStr[0]));
                    if (locationAddressModel != null && locationAddressModel.getLocationEvent() != null) {
                        startLatLng = new LatLng(locationAddressModel.getLocationEvent().getLatitude(),
                                locationAddressModel.getLocationEvent().getLongitude());
                        strokePlan(startLatLng, endLatLng);

                        zoomMap(13);
                        moveAnimateMapCamera(startLatLng);

                        addCarMarker(startLatLng);
                        addEndMarker(endLatLng);

                        initSmoothMoveCar();
                    }
                }

                connectSocket();
                break;
            // Finished statuses show the evaluate control and read the driver evaluation flag: 1
            // marks the evaluation as done, and any other value invites one. Statuses 40 and 46
            // close the socket, and 42 also shows customer service and complaint entries and
            // redraws the whole trip.
            case 40:
                mResToolBarRightButton.setVisibility(View.INVISIBLE);
                mResToolBarCommonTitle.setText(R.string.res_have_reached);
                hitchStrokeHitchPassengerProfileView.showEvaluateButton();
                evaluateStatus = hitchDriverOrderDetailModel.getDriverEvaluate();
                if (evaluateStatus == 1) {
                    hitchStrokeHitchPassengerProfileView.showEvaluated();
                } else {
                    hitchStrokeHitchPassengerProfileView.setSubmitButtonText(R.string.res_please_evaluate_passenger);
                }
                disconnectSocket();
                break;
            case 42:
                mResToolBarRightButton.setVisibility(View.INVISIBLE);
                mResToolBarCommonTitle.setText(R.string.res_stroke_finish);
                hitchStrokeHitchPassengerProfileView.showCustomerAndComplaint();
                hitchStrokeHitchPassengerProfileView.showEvaluateButton();
                evaluateStatus = hitchDriverOrderDetailModel.getDriverEvaluate();
                if (evaluateStatus == 1) {
                    hitchStrokeHitchPassengerProfileView.showEvaluated();
                } else {
                    hitchStrokeHitchPassengerProfileView.setSubmitButtonText(R.string.res_please_evaluate_passenger);
                }
                strokePlanByOrderDetail();
                disconnectSocket();
                break;
            case 46:
                mResToolBarRightButton.setVisibility(View.INVISIBLE);
                mResToolBarCommonTitle.setText(R.string.res_have_reached);
                hitchStrokeHitchPassengerProfileView.setSubmitButtonText(R.string.res_please_evaluated);
                evaluateStatus = hitchDriverOrderDetailModel.getDriverEvaluate();
                if (evaluateStatus == 1) {
                    hitchStrokeHitchPassengerProfileView.showEvaluated();
                } else {
                    hitchStrokeHitchPassengerProfileView.setSubmitButtonText(R.string.res_please_evaluate_passenger);
                }
                disconnectSocket();
                break;
            // Cancelled statuses 15 and 10 show the cancelled view and the planned trip; the
            // socket is not touched here.
            case 15:
                mResToolBarRightButton.setVisibility(View.INVISIBLE);
                mResToolBarCommonTitle.setText(R.string.res_canceled);
                hitchStrokeHitchPassengerProfileView.showOrderCanceled();

                strokePlanByOrderDetail();
                break;
            case 10:
                mResToolBarRightButton.setVisibility(View.INVISIBLE);
                mResToolBarCommonTitle.setText(R.string.res_canceled);
                hitchStrokeHitchPassengerProfileView.showOrderCanceled();

                strokePlanByOrderDetail();
                break;
        }
    }

    /**
     * Second argument of the cancel request: false is sent with the first request and true with
     * the confirmation; displayCancelOrder switches it between the two calls.
     */
    private boolean isCancel = false;

    private void cancelOrder() {
        presenter.requestCancelOrder(uid, token, orderId, isCancel);
    }

    private void showCancelOrderDialog() {
        CommonDialog.getInstance().init(this)
                .setTitle(getString(R.string.res_cancel_stroke))
                .setContent(getString(R.string.res_are_you_want_to_cancel_order))
                .setOnPositiveClickListener(R.string.res_confirm_cancel, (dialog, which) -> {
                    dialog.dismiss();
                    cancelOrder();
                }).setOnNegativeClickListener(R.string.res_think_about_it_again, (dialog, which) -> {
            dialog.dismiss();
        }).show();
    }

    @Override
    public void displayCancelOrder(Integer result) {
        if (isCancel == false) {
            isCancel = true;
            showCancelOrderDialog();
        } else {
            loadOrderDetail();
        }
    }

    /**
     * Opens the safety centre with take kind 1, user kind 2006, the order id, the mapped status
     * and the driver name; without order detail it shows a toast instead.
     */
    private void goToSafeCenter() {
        if (hitchDriverOrderDetailModel != null) {
            ARouter.getInstance().build("/personalCenter/PersonalSafeCenterActivity")
                    .withInt("takeKind", 1)
                    .withInt("userKind", 2006)
                    .withInt("orderId", orderId)
                    .withInt("orderStatus", orderStatus)
                    .withString("driverName", hitchDriverOrderDetailModel.getDriverName())
                    .navigation();
        } else {
            UIToast.showToast(this, getText(R.string.res_order_status_is_not_normal));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.resToolBarLeftButton) {
            finish();
        } else if (id == R.id.resToolBarRightButton) {
            isCancel = false;
            cancelOrder();
        } else if (id == R.id.commonSafeCenterButton) {
            goToSafeCenter();
        } else if (id == R.id.hitchStrokeLocationImageView) {
            zoomMap(16);
            if (locationAddressModel != null && locationAddressModel.getLocationEvent() != null) {
                moveAnimateMapCamera(new LatLng(locationAddressModel.getLocationEvent().getLatitude(),
                        locationAddressModel.getLocationEvent().getLongitude()));
            } else if (startLatLng != null) {
                moveAnimateMapCamera(startLatLng);
            }
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
    }

    /**
     * The AMap MapView needs its activity's lifecycle calls, so these overrides forward save,
     * resume, pause and destroy to it.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        hitchStrokeMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        hitchStrokeMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        hitchStrokeMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        hitchStrokeMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disconnectSocket();
        hitchStrokeMapView.onDestroy();
        unregisterEventBus();
    }

    @Override
    public void showError(String errorMessage) {
        super.showError(errorMessage);
        UIToast.showToast(this, errorMessage);
    }
}
