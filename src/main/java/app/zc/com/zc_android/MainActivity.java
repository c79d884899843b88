/*
 * Runs the main map screen: a Baidu map whose center drives address lookup and point-of-interest
 * suggestions, a side drawer of account menu rows, a layer of nearby cars, and a version-update
 * dialog. Locations, driver lists and mode changes arrive as CommonEvent posts on EventBus and are
 * handled by id; results leave the same way, mostly as id 2039 or 2052 carrying a LocationEvent. A
 * finished camera move starts reverse geocoding, whose callback either picks a cached point of
 * interest or starts a POI search, and the presenter sorts those results back into
 * displayPoiLocation. The shared flags autoLocation, recommend, recommended, poiJump and
 * startLocation decide which location each step publishes.
 */
package app.zc.com.zc_android;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.zc.com.base.BaseObserver;
import app.zc.com.base.adapter.BaseMultiTypeRecycleViewAdapter;
import app.zc.com.base.constact.AppContract;
import app.zc.com.base.holder.BaseRecycleViewHolder;
import app.zc.com.base.impl.IFragmentsImpl;
import app.zc.com.base.inter.DownloadListener;
import app.zc.com.base.inter.OnPermissionRequestListener;
import app.zc.com.base.model.FastNearDriverModel;
import app.zc.com.base.model.MainVersionUpdateModel;
import app.zc.com.base.model.MultiTypeDataModel;
import app.zc.com.base.model.UserInfoModel;
import app.zc.com.base.mvp.BaseMvpAppCompatActivity;
import app.zc.com.base.utils.PermissionUtil;
import app.zc.com.base.utils.PrefsUtil;
import app.zc.com.commons.contracts.ConstantContract;
import app.zc.com.commons.entity.AddressModel;
import app.zc.com.commons.event.CommonEvent;
import app.zc.com.commons.event.LocationEvent;
import app.zc.com.commons.event.MessageEvent;
import app.zc.com.commons.event.SetLocationEvent;
import app.zc.com.commons.factory.MapStyleFactory;
import app.zc.com.commons.inter.ICommonService;
import app.zc.com.commons.inter.OnComGetPoiSearchResultListener;
import app.zc.com.commons.inter.OnComGetReverseGeoCodeResult;
import app.zc.com.commons.inter.OnComGetRoutePlanResultListener;
import app.zc.com.commons.inter.OnComMapCameraChangeListener;
import app.zc.com.commons.map.BDMapOperation;
import app.zc.com.commons.map.BDMapStyle;
import app.zc.com.commons.map.ComCameraPosition;
import app.zc.com.commons.map.LatLng;
import app.zc.com.commons.map.LocationMode;
import app.zc.com.commons.utils.AnimatorUtil;
import app.zc.com.commons.utils.DensityUtil;
import app.zc.com.commons.utils.GDAMapUtil;
import app.zc.com.commons.utils.LogUtils;
import app.zc.com.commons.utils.ManifestUtil;
import app.zc.com.commons.utils.MapOrientationListener;
import app.zc.com.commons.utils.StringUtil;
import app.zc.com.commons.utils.SystemUtil;
import app.zc.com.commons.utils.WeakHandler;
import app.zc.com.commons.views.BaseDialog;
import app.zc.com.commons.views.CircleImageView;
import app.zc.com.commons.views.toasts.UIToast;
import app.zc.com.zc_android.contract.Contract;
import app.zc.com.zc_android.entity.MineMenuItem;
import app.zc.com.zc_android.presenter.MainPresenterImpl;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.MyLocationStyle;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.bumptech.glide.Glide;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import me.nice.view.widget.NiceBubbleLayout;
import me.nice.view.widget.NiceDotLoadingView;
import me.nice.view.widget.NicePointerView;

import net.qiujuer.genius.ui.widget.Button;
import net.qiujuer.genius.ui.widget.ImageView;
import net.qiujuer.genius.ui.widget.TextView;

import okhttp3.ResponseBody;

import org.apache.commons.io.IOUtils;

/**
 * 主界面
 */
@Route(path = "/app/mainActivity")
public class MainActivity extends BaseMvpAppCompatActivity<Contract.MainPresenter, Contract.MainView> implements Contract
        .MainView, View.OnClickListener, OnComGetReverseGeoCodeResult, OnComMapCameraChangeListener,
        OnComGetPoiSearchResultListener, OnComGetRoutePlanResultListener {

    /**
     * Log tag passed to LogUtils for the debug lines this activity writes.
     */
    private static String tag = "MainActivity";
    @Override
    public int getRootLayoutId() {
        return R.layout.activity_main;
    }
    //=====地图的图层方式
    private BDMapOperation bdMapOperation;
    /**
     * Assigned in initMap; onDestroy and the orientation callback use it, so initMap has to run
     * before the first sensor reading arrives.
     */
    private BDMapStyle bdMapStyle;
    //====定位的监听
    private LocationEvent currentLocation;
    /**
     * Last reverse-geocoded map center, stamped with the zoom at that moment; it is the fallback
     * published as 2039 when there is neither a start point nor a recommended POI.
     */
    private LocationEvent mapCenterLocation;
    /**
     * Start point taken from event 2013; while non-null it wins over the map center in the 2039
     * posts. A finger drag or event 2070 clears it.
     */
    private LocationEvent startLocation;
    /**
     * Refreshed from GDAMapUtil's cache before each screen that needs a location; when the cache
     * returns null, those screens are not opened.
     */
    private LocationEvent cacheLocation;
    /**
     * Parcelled into the trip, safety and city screens. Auto-locating overwrites its location,
     * while the cached location is only copied in when it is still empty.
     */
    private AddressModel locationAddressModel;
    /**
     * Package file delivered by the download listener's onFinish; the install button does nothing
     * while this is null.
     */
    private File updateFile;
    /**
     * Mode set by event 3006. Only the value 2 shows the map bubble and the dot animation and
     * keeps nearby cars on the map; any other value clears them.
     */
    private int takeKind;
    /**
     * ACTION_DOWN marks a touch so camera moves under the finger skip geocoding. ACTION_MOVE means
     * the user is dragging: it drops auto-locating, the start point, the recommendation flags and
     * poiJump, and hides the bubble in mode 2. ACTION_UP allows a new recommendation and lets the
     * bubble show again.
     */
    private BaiduMap.OnMapTouchListener onMapTouchListener = event -> {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchScreen = true;
                break;
            case MotionEvent.ACTION_MOVE:
                autoLocation = false;
                startLocation = null;
                recommend = false;
                recommended = false;
                poiJump = false;
                if (takeKind == 2) {
                    hideMapNiceBubble();
                }
                break;
            case MotionEvent.ACTION_UP:
                recommend = true;
                touchScreen = false;
                showMapBubble = true;
                break;
        }
    };
    /**
     * The only message what that startServiceHandler acts on; other messages are ignored.
     */
    private int startService = 0x99;
    /**
     * Re-runs the permission and location check on the main looper after startRealTimeLocation
     * launches the service. If the service still is not running and no location has arrived, that
     * check sends this message again, so the cycle repeats until one of the two holds.
     */
    private WeakHandler startServiceHandler = new WeakHandler(Looper.getMainLooper(), message -> {
        if (message.what == startService) {
            checkLocationPermission();
        }
        return false;
    });
    /**
     * 上一次点击返回键的时间
     */
    private long firstPressBackTime;
    /**
     * Drawer that hosts mainLeftMenu; it is opened from the toolbar and closed by menu clicks and
     * the back key.
     */
    private DrawerLayout mainDrawerLayout;
    private RecyclerView mainLeftMenu;
    /**
     * 助手
     */
    private ICommonService commonService;
    /**
     * Built from preferences by initUserInFo only when a phone number is stored, and replaced by
     * displayUserInfo. While it is null, the drawer header shows the login prompt and the profile
     * click opens login.
     */
    private UserInfoModel userInfoModel;
    private BaseMultiTypeRecycleViewAdapter navigationAdapter;
    /**
     * Drawer rows, rebuilt on each drawer open by intLeftNavigationMenu. Index 0 is the header row
     * whose data is userInfoModel, which onDrawerOpened and updateUserInfo write by position.
     */
    private List<MultiTypeDataModel> navigationMenuModels;
    /**
     * 推送注册状态
     */
    private int jPushStatus;
    //=====自动定位或者是中心点定位======
    private boolean autoLocation = true;
    /**
     * Makes the first 2003 location also run the version check, load the home fragment and zoom to
     * 16, then clears itself so this happens once per activity.
     */
    private boolean checkVersion = true;
    private NicePointerView mainNicePointerView;
    private NiceBubbleLayout mainMapNiceBubbleLayout;
    /**
     * The dot loader and mainGetOnTime take turns: startMapNiceAnimator shows the dots while a
     * center is being resolved, and showGetOnTime swaps in the minutes text once a driving route
     * returns.
     */
    private NiceDotLoadingView mainNiceDotLoadingView;
    private TextView mainGetOnTime;
    private FrameLayout mainContent;
    /**
     * Zoom, and the two coordinates below it, come from the last finished camera move; they feed
     * the 2052 posts and the POI search center.
     */
    private float mapZoom;
    private double centerLat;
    private double centerLon;
    /**
     * Stays null until the first camera move finishes; routePlan uses it as the origin, and
     * onComGetPoiResult skips sorting while it is null.
     */
    private LatLng centerLatLng;
    /**
     * True between ACTION_DOWN and ACTION_UP, so onComMapCameraChangeFinish does not geocode while
     * a finger is on the map.
     */
    private boolean touchScreen = false;
    //======方向
    private MapOrientationListener orientationListener;
    /**
     * Latest heading from the orientation listener; the location marker is drawn rotated by 360
     * minus this value.
     */
    private float direction;
    /**
     * Text read from the raw res_poi_rules resource and passed to every POI search; the POI steps
     * in onComGetReverseGeoCodeResult run only when StringUtil.isNotEmpty accepts it.
     */
    private String poiSearChRule;
    /**
     * While true, the next POI result may pick and publish a recommended point. It is cleared once
     * a point is chosen, by a drag, or by a manual location, and set again on finger lift, on a
     * new location request, or when the live location leaves the POI radius.
     */
    private boolean recommend = true;
    /**
     * 标记是否获得过兴趣点
     */
    private boolean recommended;
    /**
     * City shown in the toolbar title, taken from the latest geocode or from a city chosen through
     * event 2015.
     */
    private String cityName;
    /**
     * Driver ids drawn on the map. keepIds and removeIds are scratch sets filled and emptied
     * inside removeIds, so they are empty between calls.
     */
    private HashSet<Integer> keepIds = new HashSet<>();
    private HashSet<Integer> totalIds = new HashSet<>();
    private HashSet<Integer> removeIds = new HashSet<>();
    /**
     * Rebuilds the menu rows and adapter on every open, so the header reflects the latest stored
     * user data. It then asks the presenter for fresh user info when uid and token are present;
     * the answer comes back through displayUserInfo.
     */
    DrawerLayout.DrawerListener drawerListener = new DrawerLayout.DrawerListener() {
        @Override
        public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

        }

        @Override
        public void onDrawerOpened(@NonNull View drawerView) {
            // The rows must exist before the adapter is built, because initNavigationAdapter hands
            // navigationMenuModels to it.
            intLeftNavigationMenu();
            initNavigationAdapter();
            initUserInFo();
            if (userInfoModel != null) {
                navigationMenuModels.get(0).setData(userInfoModel);
                navigationAdapter.notifyDataSetChanged();
            }
            // Called before uid and token are tested, so the check below sees the current values.
            initUidAndTokenAndAdCode();
            if (!StringUtil.isEmpty(uid) && !StringUtil.isEmpty(token)) {
                LogUtils.d(tag, "presenter  " + presenter);
                presenter.requestUserInfo(uid, token);
            }
        }

        @Override
        public void onDrawerClosed(@NonNull View drawerView) {

        }

        @Override
        public void onDrawerStateChanged(int newState) {

        }
    };
    /**
     * City code and the ad code below it come from the last geocode and are copied onto each
     * chosen POI.
     */
    private String cityCode;
    private String adCode;
    /**
     * 20 by 20 pixel marker built by initPoiIcon and drawn for each suggested POI.
     */
    private Bitmap scalePoiIcon;
    /**
     * Lets showMapNiceBubble animate only once per finger lift; showMapNiceBubble clears it and
     * ACTION_UP sets it again.
     */
    private boolean showMapBubble = true;
    /**
     * The POI currently recommended; calculatePoiDistance and event 2069 republish it, and its
     * city data is filled from the last geocode.
     */
    private LocationEvent poiLocation;
    /**
     * Allows one camera jump to a suggested POI and gates reverse geocoding in
     * onComMapCameraChangeFinish. A drag or a POI jump clears it, and only event 2070 sets it
     * again, so the jump's own camera move does not trigger another geocode.
     */
    private boolean poiJump = true;
    /**
     * At most two suggested POIs, keyed by address, so two results with the same address collapse
     * into one entry. poiLocationS holds the matching LocationEvent objects.
     */
    private Map<String, LatLng> poiLatLng;
    private List<LocationEvent> poiLocationS;

    /**
     * Hides the status bar behind a transparent color and shows the account icon on the left, the
     * city title and a notification icon on the right. All three route their clicks to onClick.
     */
    @Override
    public void initBarView() {
        setStatusBarHide(true);
        setStatusBarColor(R.color.res_g_default_base_transparent);
        mResToolBarLeftButton.setVisibility(View.VISIBLE);
        mResToolBarLeftButtonIcon.setVisibility(View.VISIBLE);
        mResToolBarLeftButton.setOnClickListener(this);
        mResToolBarLeftButtonIcon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.res_ic_account));
        mResToolBarTitle.setVisibility(View.VISIBLE);
        mResToolBarTitle.setOnClickListener(this);
        mResToolBarRightButton.setVisibility(View.VISIBLE);
        mResToolBarRightButtonIcon.setVisibility(View.VISIBLE);
        mResToolBarRightButtonIcon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap
                .res_ic_notification));
        mResToolBarRightButton.setOnClickListener(this);
    }

    /**
     * Order matters: the EventBus subscription is made before the location check so that the first
     * fix is not missed. The AMap view must get onCreate before its other lifecycle calls, initMap
     * must create bdMapOperation before any event uses it, and the POI rule and icon must be ready
     * before the first geocode result.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        ARouter.getInstance().inject(this);
        locationAddressModel = new AddressModel();
        DensityUtil.getInstance().setDensity(getResources().getDisplayMetrics().density);
        registerEventBus();
        mainMapView = (com.baidu.mapapi.map.MapView) findViewById(R.id.mainMapView);
        mainMapView2 = (com.amap.api.maps.MapView) findViewById(R.id.mainMapView2);
        mainNicePointerView = (NicePointerView) findViewById(R.id.mainNicePointerView);
        mainMapNiceBubbleLayout = (NiceBubbleLayout) findViewById(R.id.mainMapNiceBubbleLayout);
        mainNiceDotLoadingView = (NiceDotLoadingView) findViewById(R.id.mainNiceDotLoadingView);
        mainGetOnTime = (TextView) findViewById(R.id.mainGetOnTime);
        mainContent = (FrameLayout) findViewById(R.id.mainContent);
        mainDrawerLayout = (DrawerLayout) findViewById(R.id.mainDrawerLayout);
        TextView mainPaddingTextView = (TextView) findViewById(R.id.mainPaddingTextView);
        mainLeftMenu = (RecyclerView) findViewById(R.id.mainLeftMenu);
        mainPaddingTextView.setHeight(getStatusBarHeightNew());
        mainDrawerLayout.addDrawerListener(drawerListener);
        mainDrawerLayout.setScrimColor(getResources().getColor(R.color.res_md_black_1001));
        mainMapView2.onCreate(savedInstanceState);
        checkLocationPermission();
        initMap();
        initPoiRule();
        initPoiIcon();
        initOrientationListener();
        // The agreement dialog appears on every start until its submit button stores
        // isShowAgreement as true.
        if (!PrefsUtil.getBoolean(this, "isShowAgreement")) {
            showUserAgreementDialog();
        }
    }

    @Override
    public Contract.MainPresenter initPresenter() {
        // The presenter is also kept in the base-class field, which the rest of the activity uses.
        presenter = new MainPresenterImpl();
        return presenter;
    }


    private BaseDialog agreeDialog;

    private void showUserAgreementDialog() {
        // Built once and reused; it cannot be dismissed by an outside touch, and its cancel button
        // only shows a toast, so the only way out is to accept.
        if (agreeDialog == null) {
            agreeDialog = new BaseDialog.Builder(this).view(R.layout.agree_dialog_view).style(R.style.resDialogStyle)
                    .cancelTouchout(false)
                    .addViewOnclick(R.id.agreePersonalPrivacyTextView, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Both agreement links open the same web page with webKind 902 and an
                            // empty title.
                            ARouter.getInstance().build("/web/WebActivityActivity")
                                    .withString("webTitle", "").withInt("webKind", 902)
                                    .withString("webUrl", "https://app.example/api/other/use_agreement")
                                    .navigation();
                        }
                    }).addViewOnclick(R.id.agreeUserTextView, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ARouter.getInstance().build("/web/WebActivityActivity").withString("webTitle", "")
                                    .withInt("webKind", 902).withString("webUrl",
                                    "https://app.example/api/other/use_agreement").navigation();
                        }
                    }).addViewOnclick(R.id.voiceCancelButton, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UIToast.showToast(MainActivity.this, "请同意条款后使用示例约车服务");
                        }
                    }).addViewOnclick(R.id.voiceSubmitButton, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The flag is stored before dismissing, so the next start skips the
                            // dialog.
                            PrefsUtil.setBoolean(MainActivity.this, "isShowAgreement", true);
                            agreeDialog.dismiss();
                        }
                    }).build();
        }
        agreeDialog.show();
    }

    /**
     * 地图
     */
    private void initMap() {
        //======实例化地图的样式
        //====设置默认
        bdMapStyle = (BDMapStyle) MapStyleFactory.getInstance().getMapStyle("bd");
        // Keeps the BaiduMap that bdMapStyle configured; displayPoiLocation later registers its
        // loaded callback on it.
        baiduMap = bdMapStyle.initMap(mainMapView.getMap()).initMapView(mainMapView).getMap();
        //====百度地图触摸监听
        baiduMap.setOnMapTouchListener(onMapTouchListener);
        //开启定位图层
        bdMapStyle.setMyLocationEnabled(true);
        //===自定义地图的显示
        bdMapStyle.setMyLocationStyle(LocationMode.NORMAL, true, R.drawable.res_location_arrow, ContextCompat
                .getColor(this, R.color.res_md_green_A500_alpha_20), ContextCompat.getColor(this, R.color
                .res_md_green_A500_alpha_20));
        //====实例化百度的地图操作类
        bdMapOperation = new BDMapOperation();
        //====初始化百度地图mapView的适配器
        bdMapOperation.initBaiDuMap(baiduMap);
        //=====初始化划线
        bdMapOperation.initRoutePlan();
        //=======初始化地图逆地理编码
        bdMapOperation.initGeoCodeSearch().setOnComGetReverseGeoCodeResult(this);
        //=====监听地图底图变化
        bdMapOperation.setOnComMapCameraChangeListener(this);
        //=======初始化兴趣点检索
        bdMapOperation.setOnComGetPoiSearchResultListener(this);
        //=======初始化划线
        bdMapOperation.setOnComGetRoutePlanResultListener(this);
        // Target path for the custom style file. The presenter copies the raw resource there and
        // answers through displayMapCustomStyle.
        File updateFile = new File(getFilesDir().getAbsolutePath() + "/res_custom_bd_map.json");
        presenter.loadMapCustomStyle(updateFile, getResources().openRawResource(R.raw.res_custom_bd_map));
    }

    @Override
    public void displayMapCustomStyle(String body) {
        // The presenter passes a style path here; the style id from the manifest meta-data is
        // applied, and only then is the custom style switched on.
        mainMapView.setMapCustomStylePath(body);
        bdMapStyle.setMapStyle(ManifestUtil.getMetaDataValue(this, "bdMapStyleId"), mainMapView);
        mainMapView.setMapCustomStyleEnable(true);
    }

    /**
     * 兴趣点的规则
     */
    private void initPoiRule() {
        // Reads the whole raw rule file as UTF-8. If an IOException occurs, the rule keeps its
        // previous value, which is null the first time.
        InputStream is = getResources().openRawResource(R.raw.res_poi_rules);
        try {
            poiSearChRule = IOUtils.toString(is, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 方向
     */
    private void initOrientationListener() {
        // Each sensor callback stores the heading and, once a location is known, redraws the
        // marker; for example, a heading of 90 draws the marker at 270. The radius is the
        // res_dp_20 dimension converted to pixels.
        orientationListener = new MapOrientationListener(this);
        orientationListener.setOnOrientationListener((x, angleX, angleY) -> {
            direction = x;
            if (currentLocation != null) {
                bdMapStyle.showMyLocation(new LatLng(currentLocation.getLatitude(), currentLocation
                        .getLongitude()), 360 - direction, DensityUtil.dip2px(getResources().getDimension(R
                        .dimen.res_dp_20)));
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Orientation updates run from onStart until onPause unregisters them.
        orientationListener.registerListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the resume to both map views, then refreshes login data and push status before
        // trying the push id upload.
        mainMapView.onResume();
        //======初始化Uid与Token
        initUidAndTokenAndAdCode();
        initUserInFo();
        checkJPushStatus();
        upLoadJPushId();
        mainMapView2.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Map view pause, sensor unregistering and AMap pause are forwarded here, mirroring
        // onResume.
        mainMapView.onPause();
        orientationListener.unregisterListener();
        mainMapView2.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both map views save into the same bundle that onCreate later passes to the AMap view.
        mainMapView.onSaveInstanceState(outState);
        mainMapView2.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The location layer is switched off before the Baidu view is destroyed, and the EventBus
        // subscription is dropped so no further events reach this activity.
        bdMapStyle.setMyLocationEnabled(false);
        mainMapView.onDestroy();
        unregisterEventBus();
        mainMapView2.onDestroy();
    }

    /**
     * 显示出租车的fragment
     */
    private void initTakeTaxiHomeFragment() {
        // Called from an event handler that can run after state is saved; commitAllowingStateLoss
        // avoids the IllegalStateException a plain commit would raise then.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.mainContent, (Fragment) IFragmentsImpl.getInstance()
                .getFragment("TakeTaxiHomeFragment"));
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * 开启
     */
    void startLocationService() {
        // The service is looked up through ARouter once and cached in commonService for later
        // calls.
        if (commonService == null) {
            commonService = (ICommonService) ARouter.getInstance().build("/services/ServiceServiceImpl")
                    .navigation();
        }
        commonService.startService(getApplicationContext());
    }

    /**
     * 开始定位
     */
    private void startRealTimeLocation() {
        // Resets the flags so the next location both moves the camera and allows a fresh POI
        // recommendation. If the service is already running it is asked by event 2005; otherwise
        // it is started and the handler re-runs the check.
        autoLocation = true;
        recommend = true;
        recommended = false;
        if (SystemUtil.isServiceRunning(getApplicationContext())) {
            EventBus.getDefault().post(new CommonEvent<>(2005));
        } else {
            startLocationService();
            startServiceHandler.sendEmptyMessage(startService);
        }
    }


    /**
     * 判断定位的权限是否允许
     */
    private void checkLocationPermission() {
        // Uses request code 101. When permission is granted with no usable location (null, or a
        // latitude or longitude of exactly 0), locating restarts; otherwise the flags are reset
        // and the camera flies to the known location at zoom 16.
        PermissionUtil.getInstance().init(this).checkPermissions(new OnPermissionRequestListener() {
            @Override
            public void OnPermissionRequestSuccess(int[] grantResults) {
                if (currentLocation == null) {
                    startRealTimeLocation();
                } else {
                    if (currentLocation.getLatitude() == 0 || currentLocation.getLongitude() == 0) {
                        startRealTimeLocation();
                    } else {
                        recommend = true;
                        recommended = false;
                        autoLocation = true;
                        bdMapOperation.animateMoveCamera(new LatLng(currentLocation.getLatitude(), currentLocation
                                .getLongitude()));
                        bdMapOperation.animateZoomMap(16);
                    }
                }
            }

            @Override
            public void OnPermissionRequestFailed(int[] grantResults, Map<Integer, List<String>>
                    deniedPermissionsMap) {

                showNoPermissionDialog();
            }
        }, 101).requestLocation();
    }

    private void showNoPermissionDialog() {
    }

    /**
     * 计算移动
     */
    private void calculatePoiDistance(LocationEvent locationEvent) {
        // Only acts while following the device, and posts 2068 first. If a POI is recommended, a
        // fix at least POI_RECOMMEND_RADIUS away from it re-enables recommending and recenters the
        // map; a closer fix only republishes the POI as 2039 without moving the map. With no POI,
        // the camera simply follows the fix.
        if (autoLocation) {
            EventBus.getDefault().post(new CommonEvent<>(2068));
            LatLng latLng = new LatLng(locationEvent.getLatitude(), locationEvent.getLongitude());
            if (!recommend) {
                if (poiLocation != null) {
                    LatLng startLatLngPoi = new LatLng(poiLocation.getLatitude(), poiLocation.getLongitude());
                    double distance = bdMapOperation.calculateDistance(latLng, startLatLngPoi);
                    if (distance >= ConstantContract.POI_RECOMMEND_RADIUS) {
                        recommend = true;
                        bdMapOperation.animateMoveCamera(latLng);
                    } else {
                        EventBus.getDefault().post(new CommonEvent<>(2039, poiLocation));
                    }
                    return;
                }
            }
            bdMapOperation.animateMoveCamera(latLng);
        }
    }

    /**
     * Falls back to the res_choose_city text when the name is empty and stores the shown value
     * back in cityName.
     */
    private void displayTopCityName(String reverseGeoCodeCityName) {
        if (StringUtil.isNotEmpty(reverseGeoCodeCityName)) {
            cityName = reverseGeoCodeCityName;
        } else {
            cityName = getString(R.string.res_choose_city);
        }
        mResToolBarTitle.setText(cityName);
    }

    /**
     * 接收定位服务传来的定位
     */
    @Subscribe
    public void receiveLocationEvent(CommonEvent<LocationEvent> event) {
        // Every CommonEvent reaches all three CommonEvent subscribers, because the generic type is
        // erased, so ids must not overlap between them. Id 2003 stores the live location, and id
        // 2015 applies a chosen location.
        switch (event.getId()) {
            case 2003:
                currentLocation = event.getData();
                // The first location triggers the version check, the home fragment and a zoom to
                // 16.
                if (checkVersion) {
                    checkVersion = false;
                    checkVersionUpdate();
                    initTakeTaxiHomeFragment();
                    bdMapOperation.zoomMap(16);
                }
                // While auto-locating, the live location goes into locationAddressModel and may
                // move the camera; the marker below is redrawn in every mode.
                if (autoLocation) {
                    locationAddressModel.setLocationEvent(currentLocation);
                    displayTopCityName(cityName);
                    calculatePoiDistance(currentLocation);
                }
                if (bdMapStyle != null) {
                    bdMapStyle.showMyLocation(new LatLng(currentLocation.getLatitude(), currentLocation
                            .getLongitude()), 360 - direction, DensityUtil.dip2px(getResources().getDimension(R
                            .dimen.res_dp_20)));
                }
                break;
            case 2015:
                // A chosen location stops following the device and blocks recommending; the map
                // centers on it, and it is published directly as 2039.
                autoLocation = false;
                recommend = false;
                LocationEvent locationEvent = event.getData();
                cityName = locationEvent.getCityName();
                displayTopCityName(cityName);
                bdMapOperation.animateMoveCamera(new LatLng(locationEvent.getLatitude(), locationEvent.getLongitude
                        ()));
                EventBus.getDefault().post(new CommonEvent<>(2039, locationEvent));
                break;
        }
    }

    /**
     * 接收开始地址点
     */
    @Subscribe
    public void receiveStartLocation(CommonEvent<SetLocationEvent> event) {
        // Id 2013 sets a start point and stops auto-locating. Id 2070 clears the start point,
        // re-enables the POI jump and restarts locating. Id 2069 asks for the current choice and
        // is answered as 2039.
        if (event.getId() == 2013) {
            autoLocation = false;
            recommend = false;
            recommended = false;
            SetLocationEvent setStartLocation = event.getData();
            if (setStartLocation != null) {
                startLocation = setStartLocation.getLocationEvent();
                if (startLocation != null) {
                    bdMapOperation.animateMoveCamera(new LatLng(startLocation.getLatitude(), startLocation
                            .getLongitude()));
                }
            }
        } else if (event.getId() == 2070) {
            startLocation = null;
            poiJump = true;
            checkLocationPermission();
        } else if (event.getId() == 2069) {
            // The answer to 2069 follows this priority: the start point, then the recommended POI,
            // then the geocoded map center. If none exists yet, locating is restarted instead.
            if (startLocation != null) {
                EventBus.getDefault().post(new CommonEvent<>(2039, startLocation));
            } else {
                if (recommended && poiLocation != null) {
                    EventBus.getDefault().post(new CommonEvent<>(2039, poiLocation));
                } else {
                    if (mapCenterLocation == null) {

                        checkLocationPermission();

                    } else {
                        EventBus.getDefault().post(new CommonEvent<>(2039,
                                mapCenterLocation));
                    }

                }
            }
        }
    }


    /**
     * Drops every drawn driver missing from the new list. For example, if totalIds is {1,2,3} and
     * the list holds 2, 3 and 4, case 2038 first adds 4, then this puts 1 into removeIds. totalIds
     * becomes {2,3,4}, car 1 is removed from the map, and the scratch sets are emptied.
     */
    private void removeIds(List<FastNearDriverModel> list) {
        for (int driverId : totalIds) {
            boolean remove = false;
            for (FastNearDriverModel fastNearDriverModel : list) {
                if (driverId == fastNearDriverModel.getDriverId()) {
                    remove = true;
                    break;
                }
            }
            if (remove) {
                keepIds.add(driverId);
            } else {
                removeIds.add(driverId);
            }
        }
        // The iterator's remove is used because removing from totalIds inside a for-each loop
        // would throw ConcurrentModificationException.
        Iterator<Integer> integerIterator = totalIds.iterator();
        while (integerIterator.hasNext()) {
            int id = integerIterator.next();
            if (removeIds.contains(id)) {
                integerIterator.remove();
            }
        }
        //===移除车辆
        bdMapOperation.removeCars(removeIds);
        LogUtils.d(tag, "mainCar removeIds " + removeIds);
        LogUtils.d(tag, "mainCar totalIds " + totalIds);
        removeIds.clear();
        keepIds.clear();
    }

    /**
     * 路线来规划
     */
    private void routePlan(LatLng latLng) {
        // A zero latitude or longitude means no real position, so no route is requested. Otherwise
        // a route is planned from the map center, and its result arrives in
        // onGetDrivingRouteResult.
        if (latLng.latitude == 0 || latLng.longitude == 0) {
            return;
        }
        bdMapOperation.routePlan(centerLatLng, latLng);
    }


    @Subscribe
    public void receiveTakeKindEvet(CommonEvent event) {
        // Leaving mode 2 hides the bubble and wipes all cars and the id sets; entering mode 2
        // shows the bubble.
        if (event.getId() == 3006) {
            takeKind = event.getDataInt();
            if (takeKind != 2) {
                hideMapNiceBubble();
                bdMapOperation.removeAllCars();
                removeIds.clear();
                keepIds.clear();
                totalIds.clear();
            } else {
                showMapNiceBubble();
            }
        }
    }

    @Subscribe
    public void receiveMessageEvent(CommonEvent<MessageEvent> event) {
        switch (event.getId()) {
            case 2031:
                // The message text is parsed as an int; a non-numeric message is ignored. A value
                // of 2051 republishes the map center and zoom as 2052.
                String orderStatus = event.getData().getMsg();
                try {
                    int orderStatusInt = Integer.parseInt(orderStatus);
                    if (orderStatusInt == 2051) {
                        EventBus.getDefault().post(new CommonEvent<>(2052, new
                                LocationEvent(centerLat, centerLon, mapZoom)));
                    }
                } catch (NumberFormatException e) {

                }
                break;
            case 2038:
                // Driver lists are only drawn in mode 2. An empty list clears everything.
                // Otherwise, known drivers are animated by the presenter from their last drawn
                // position, new ones are added with their heading, a route is planned from the
                // center to the first driver, and missing drivers are removed.
                if (takeKind == 2) {
                    List<FastNearDriverModel> fastNearDriverS = event.getData().getDataS();
                    if (fastNearDriverS.isEmpty()) {
                        bdMapOperation.removeAllCars();
                        totalIds.clear();
                        keepIds.clear();
                        removeIds.clear();
                    } else {
                        for (FastNearDriverModel mar : fastNearDriverS) {
                            if (totalIds.contains(mar.getDriverId())) {
                                presenter.calculateCarPosition(bdMapOperation, mar, bdMapOperation.getCarLocation(mar
                                        .getDriverId()));
                            } else {
                                bdMapOperation.addCar(mar.getDriverId(), new LatLng(mar.getLatitude(), mar
                                        .getLongitude()), mar.getDirection());
                                totalIds.add(mar.getDriverId());
                                LogUtils.d(tag, "mainCar totalIds " + totalIds);
                            }
                        }
                        routePlan(new LatLng(fastNearDriverS.get(0).getLatitude(), fastNearDriverS.get(0)
                                .getLongitude()));
                        removeIds(fastNearDriverS);
                    }
                }
                break;
            case 2034:
                // Id 2034 clears every car and resets the id sets so that later lists start fresh.
                bdMapOperation.removeAllCars();
                totalIds.clear();
                keepIds.clear();
                removeIds.clear();
                break;
        }
    }

    private void goToLogin() {
        // Passes the stored phone number to the login screen.
        ARouter.getInstance().build("/personalCenter/LoginTypeActivity").withString("phone",
                PrefsUtil.getString(getBaseContext(), "userPhone")).navigation();
    }

    /**
     * 获取用户信息
     */
    private void initUserInFo() {
        // Every key read here is the same key that updateUserInfo writes. The model is only
        // rebuilt when a phone number is stored, and vipKind is only applied for members.
        String userPhone = PrefsUtil.getString(getBaseContext(), "userPhone");
        String avatar = PrefsUtil.getString(getBaseContext(), "avatar");
        String username = PrefsUtil.getString(getBaseContext(), "nickName");
        int NUM = PrefsUtil.getInt(getBaseContext(), "sex");
        String birthday = PrefsUtil.getString(getBaseContext(), "birthday");
        String idCard = PrefsUtil.getString(getBaseContext(), "idCard");
        boolean vip = PrefsUtil.getBoolean(getBaseContext(), "vip");
        int vip_Kind = PrefsUtil.getInt(getBaseContext(), "vipKind");
        String name = PrefsUtil.getString(getBaseContext(), "name");
        int realName = PrefsUtil.getInt(getBaseContext(), "personalRealNameAuth");
        int personalBankCardAuth = PrefsUtil.getInt(getBaseContext(), "bankCardAuth");
        int personalInfoAuthStatus = PrefsUtil.getInt(getBaseContext(), "personalInfoAuthStatus");
        int approveState = PrefsUtil.getInt(getBaseContext(), "approveState");
        if (!StringUtil.isEmpty(userPhone)) {
            userInfoModel = new UserInfoModel();
            userInfoModel.setUserPhone(userPhone);
            userInfoModel.setAvatar(avatar);
            userInfoModel.setUsername(username);
            userInfoModel.setUserGender(NUM);
            userInfoModel.setBirthday(birthday);
            userInfoModel.setIdCardNumber(idCard);
            userInfoModel.setRealName(name);
            if (vip) {
                userInfoModel.setMemberStatus(1);
                userInfoModel.setLevel(vip_Kind);
            } else {
                userInfoModel.setMemberStatus(0);
            }
            userInfoModel.setRealNameAuthentication(realName);
            userInfoModel.setBankAuthentication(personalBankCardAuth);
            userInfoModel.setIdAuthentication(personalInfoAuthStatus);
            userInfoModel.setFrAuthStatus(approveState);
        }
    }

    // 推送
    private void checkJPushStatus() {
        // Refreshed on each resume and before opening the trip screen.
        jPushStatus = PrefsUtil.getInt(MainActivity.this, "JPushStatus");
    }

    private void upLoadJPushId() {
        // A missing push id shows a toast on every call; without uid or token nothing is sent, and
        // an upload only happens while the stored status is 0.
        if (StringUtil.isEmpty(jPushId)) {
            UIToast.showToast(MainActivity.this, getText(R.string.res_push_service_init_failed_please_restart_app));
            return;
        }
        if (StringUtil.isEmpty(uid) || StringUtil.isEmpty(token)) {
            return;
        }
        if (jPushStatus == 0) { // 失败
            (presenter).reqestUpdateJPushId(uid, token, jPushId, new BaseObserver<String>(this) {
                @Override
                public void onSuccess(String data) {
                    PrefsUtil.setInt(getBaseContext(), "JPushStatus", 1);
                }

                @Override
                public void onError(String errorTip) {
                    PrefsUtil.setInt(getBaseContext(), "JPushStatus", 0);
                }
            });
        }
    }

    private void showNavigationMenu(BaseRecycleViewHolder holder, MultiTypeDataModel dataModel) {

        // The clicked row is identified by comparing its text with string resources, so each row's
        // label also selects its destination.
        MineMenuItem mineMenuItem = (MineMenuItem) dataModel.getData();
        holder.setText(R.id.mainNavigationMenuItemContent, ((MineMenuItem) dataModel.getData()).getContent());
        ((ImageView) holder.getView(R.id.mainNavigationMenuItemIcon)).setImageBitmap(BitmapFactory.decodeResource
                (getResources(), ((MineMenuItem) dataModel.getData()).getIcon()));
        holder.setOnItemChildClickListener(R.id.mainNavigationMenuItemButton, (view, position) -> {
            // The drawer closes first. Logged-out users are sent to login, and both the trip and
            // safety screens need a cached location.
            if (mainDrawerLayout.isDrawerOpen(mainLeftMenu)) {
                mainDrawerLayout.closeDrawer(mainLeftMenu);
            }
            if (!StringUtil.isEmpty(uid) && !StringUtil.isEmpty(token)) {
                if (mineMenuItem.getContent().equals(getString(R.string.res_set))) {
                    ARouter.getInstance().build("/set/setHomeActivity").navigation();
                } else if (mineMenuItem.getContent().equals(getString(R.string.res_wallet))) {
                    ARouter.getInstance().build("/wallet/walletHomeActivity").navigation();
                } else if (mineMenuItem.getContent().equals(getString(R.string.res_stroke))) {
                    cacheLocation = GDAMapUtil.getInstance().init(getBaseContext()).getCacheLocation();
                    if (cacheLocation != null) {
                        if (locationAddressModel.getLocationEvent() == null) {
                            locationAddressModel.setLocationEvent(cacheLocation);
                        }
                        checkJPushStatus();
                        // The trip screen opens only after a successful push id upload; otherwise
                        // the restart toast is shown.
                        if (jPushStatus == 1) {
                            ARouter.getInstance().build("/takeTaxi/takeTaxiStrokeActivity").withParcelable
                                    ("locationAddressModel", locationAddressModel).navigation();
                        } else {
                            UIToast.showToast(MainActivity.this, getText(R.string.res_push_service_init_failed_please_restart_app));
                        }
                    }

                } else if (mineMenuItem.getContent().equals(getString(R.string.res_safe))) {
                    cacheLocation = GDAMapUtil.getInstance().init(getBaseContext()).getCacheLocation();
                    if (cacheLocation != null) {
                        if (locationAddressModel.getLocationEvent() == null) {
                            locationAddressModel.setLocationEvent(cacheLocation);
                        }
                        ARouter.getInstance().build("/personalCenter/PersonalSafeCenterActivity").withParcelable("locationAddressModel", locationAddressModel).navigation();
                    }
                } else if (mineMenuItem.getContent().equals(getString(R.string.res_help))) {
                    // Help opens a web page with webKind 901.
                    ARouter.getInstance().build("/web/WebContentActivity")
                            .withInt("webKind", 901).
                            withString("webUrl", "https://app.example/index/fr_help/helplist?person_type=1").navigation();
                }
            } else {
                goToLogin();
                mainDrawerLayout.closeDrawer(mainLeftMenu);
            }
        });
    }

    private void showNavigationHeader(BaseRecycleViewHolder holder, MultiTypeDataModel dataModel) {
        // Row 0 carries the user model. When it is non-null, the header shows the avatar, the last
        // four phone digits and an edit link; otherwise it shows only the login prompt.
        UserInfoModel userInfoModel = (UserInfoModel) dataModel.getData();
        if (userInfoModel != null) {
            holder.getView(R.id.mainNavigationMenuAccountInfoLayout).setPadding(0, getStatusBarHeightNew(), 0, 0);
            ((TextView) holder.getView(R.id.nowLoginTextView)).setVisibility(View.GONE);
            ((LinearLayout) holder.getView(R.id.mainNavigationMenuNameLL)).setVisibility(View.VISIBLE);
            // 加载头像
            Glide.with(getApplicationContext()).load(userInfoModel.getAvatar()).placeholder(R.mipmap.res_default_avatars).into((CircleImageView) holder.getView(R.id.mainNavigationMenuCircleImageView));
            holder.setText(R.id.mainNavigationMenuName, String.format(getString(R.string.res_passenger_mobile_tail_number), StringUtil.subEndFour(userInfoModel.getUserPhone())));
            holder.setText(R.id.mainNavigationMenuUpdateInfo, getResources().getString(R.string.res_update_personal_info));
        } else {
            ((TextView) holder.getView(R.id.nowLoginTextView)).setVisibility(View.VISIBLE);
            ((LinearLayout) holder.getView(R.id.mainNavigationMenuNameLL)).setVisibility(View.GONE);
        }
    }

    /**
     * 初始化适配器
     */
    private void initNavigationAdapter() {
        // Maps row type to layout: 3002 is the header and 404 is a menu item. cover dispatches to
        // the matching binder by the same type.
        HashMap<Integer, Integer> navigationViewHashMap = new HashMap<>();
        navigationViewHashMap.put(3002, R.layout.main_navigation_menu_header);
        navigationViewHashMap.put(404, R.layout.main_navigation_menu_item);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        navigationAdapter = new BaseMultiTypeRecycleViewAdapter() {
            @Override
            protected void cover(BaseRecycleViewHolder holder, MultiTypeDataModel dataModel, int position) {
                if (dataModel.getType() == 404) {
                    showNavigationMenu(holder, dataModel);
                } else if (dataModel.getType() == 3002) {
                    showNavigationHeader(holder, dataModel);
                }
            }
        };

        // The avatar, name, edit link and login prompt all lead to updatePersonalInfo.
        navigationAdapter.setOnItemChildClickListener((view, position) -> {
            if (view.getId() == R.id.mainNavigationMenuCircleImageView) {
                updatePersonalInfo();
            }
            if (view.getId() == R.id.mainNavigationMenuName) {
                updatePersonalInfo();
            }
            if (view.getId() == R.id.mainNavigationMenuUpdateInfo) {
                updatePersonalInfo();
            }
            if (view.getId() == R.id.nowLoginTextView) {
                updatePersonalInfo();
            }
        });
        navigationAdapter.setDataListAndLayoutIdMap(navigationMenuModels, navigationViewHashMap);
        mainLeftMenu.setLayoutManager(layoutManager);
        mainLeftMenu.setAdapter(navigationAdapter);
        navigationAdapter.notifyDataSetChanged();
    }

    /**
     * Opens the profile screen when a model exists, otherwise login; the drawer closes in either
     * case.
     */
    private void updatePersonalInfo() {
        // 跳转到个人信息
        if (userInfoModel != null) {
            ARouter.getInstance().build("/personalCenter/PersonalInfoActivity").withParcelable("userInfoModel", userInfoModel).navigation();
        } else {
            goToLogin();
        }
        mainDrawerLayout.closeDrawer(mainLeftMenu);
    }

    /**
     * 初始化侧边栏菜单
     */
    private void intLeftNavigationMenu() {
        // Header first at index 0 with no data, then trip, wallet, help, safety and settings.
        // Other code relies on the header being at index 0.
        navigationMenuModels = new ArrayList<>();
        //===添加头部或者是用户信息
        navigationMenuModels.add(new MultiTypeDataModel(3002, null));
        navigationMenuModels.add(new MultiTypeDataModel(404, new MineMenuItem(R
                .mipmap.res_ic_stroke_new, getString(R.string.res_stroke))));
        navigationMenuModels.add(new MultiTypeDataModel(404, new MineMenuItem(R
                .mipmap.res_ic_wallet_new, getString(R.string.res_wallet))));
        navigationMenuModels.add(new MultiTypeDataModel(404, new MineMenuItem(R
                .mipmap.res_ic_help_new, getString(R.string.res_help))));
        navigationMenuModels.add(new MultiTypeDataModel(404, new MineMenuItem(R
                .mipmap.res_ic_safe_new, getString(R.string.res_safe))));
        navigationMenuModels.add(new MultiTypeDataModel(404, new MineMenuItem(R
                .mipmap.res_ic_set_new, getString(R.string.res_set))));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.resToolBarLeftButton:
                //======打开侧边栏
                mainDrawerLayout.openDrawer(mainLeftMenu);
                break;
            case R.id.resToolBarTitle:
                if (StringUtil.isEmpty(uid) || StringUtil.isEmpty(token)) {
                    goToLogin();
                } else {
                    // 跳转城市列表
                    cacheLocation = GDAMapUtil.getInstance().init(getBaseContext()).getCacheLocation();
                    // The city chooser opens only when a cached location exists, with addressKind
                    // 2013.
                    if (cacheLocation != null) {
                        if (locationAddressModel.getLocationEvent() == null) {
                            locationAddressModel.setLocationEvent(cacheLocation);
                        }
                        ARouter.getInstance().build("/takeTaxi/takeTaxiChooseCityActivity").withInt
                                ("addressKind", 2013).withParcelable("locationAddressModel",
                                locationAddressModel).navigation();
                    }
                }
                break;
            case R.id.resToolBarRightButton:
                if (StringUtil.isEmpty(uid) || StringUtil.isEmpty(token)) {
                    goToLogin();
                } else { // 跳转到消息中心
                    ARouter.getInstance().build("/web/WebNotifyCenterActivity").navigation();
                }
                break;
        }
    }

    @Override
    public void onComGetReverseGeoCodeResult(int errorNo, LocationEvent locationEvent) {
        // Stores the geocoded center with the current zoom, records its city data and posts the
        // center as 2052. In mode 2 it also starts the bubble and dots, then plays the pointer
        // jump without the wave.
        locationEvent.setZoom(mapZoom);
        mapCenterLocation = locationEvent;
        cityName = mapCenterLocation.getCityName();
        cityCode = mapCenterLocation.getCityCode();
        adCode = mapCenterLocation.getAdCode();
        EventBus.getDefault().post(new CommonEvent<>(2052, new LocationEvent(centerLat,
                centerLon, mapZoom)));
        showMapNiceBubble();
        startMapNiceAnimator();
        mainNicePointerView.waterWave(false);
        mainNicePointerView.startJumpAnimation();
        if (StringUtil.isNotEmpty(poiSearChRule)) {
            // With cached POIs, getAPoi picks one relative to the center. If none is returned, a
            // new search is started; if one is returned, it is marked as recommended and matched
            // back to its LocationEvent by exact coordinates.
            if (poiLatLng != null && !poiLatLng.isEmpty()) {
                LatLng latLng = bdMapOperation.getAPoi(poiLatLng, centerLatLng);
                if (latLng != null) {
                    recommend = false;
                    recommended = true;
                    for (LocationEvent loca : poiLocationS) {
                        if (loca.getLatitude() == latLng.latitude && loca.getLongitude() == latLng.longitude) {
                            loca.setPoi(true);
                            poiLocation = loca;
                            poiLocation.setCityName(cityName);
                            poiLocation.setCityCode(cityCode);
                            poiLocation.setAdCode(adCode);
                            break;
                        }
                    }
                    // When the chosen POI is exactly at the center, it is only published.
                    // Otherwise the first time the camera jumps there with the wave animation;
                    // either way it is published as 2039.
                    if (latLng.latitude == centerLat && latLng.longitude == centerLon) {
                        //====兴趣点自动就在地图中心点
                        EventBus.getDefault().post(new CommonEvent<>(2039, poiLocation));
                        LogUtils.d(tag, "onComGetPoiResult 不用移动" + poiLocation.getAddress());
                    } else {
                        if (poiJump) {
                            poiJump = false;
                            //============兴趣点跳动===
                            bdMapOperation.animateMoveCamera(latLng);
                            mainNicePointerView.waterWave(true);
                            mainNicePointerView.startJumpAnimation();
                            //========设置兴趣点
                            EventBus.getDefault().post(new CommonEvent<>(2039, poiLocation));
                        } else {
                            EventBus.getDefault().post(new CommonEvent<>(2039, poiLocation));
                        }
                        LogUtils.d(tag, "onComGetPoiResult 移动到" + poiLocation.getAddress());
                    }
                } else {
                    bdMapOperation.poiSearch(new LatLng(centerLat, centerLon), poiSearChRule);
                }
            } else {
                // With no cached POIs and nothing recommended yet, the start point or the map
                // center is published at once, so listeners get an answer before the search
                // completes.
                if (!recommended) {
                    if (startLocation != null) {
                        EventBus.getDefault().post(new CommonEvent<>(2039, startLocation));
                    } else {
                        EventBus.getDefault().post(new CommonEvent<>(2039, mapCenterLocation));
                    }
                }
                bdMapOperation.poiSearch(new LatLng(centerLat, centerLon), poiSearChRule);
            }
        }
        LogUtils.d(tag, "onComGetReverseGeoCodeResult  " + locationEvent.toString());
    }

    private void showMapNiceBubble() {
        // Shows at most once per finger lift and only in mode 2.
        if (takeKind == 2 && showMapBubble) {
            mainMapNiceBubbleLayout.setAlpha(1f);
            AnimatorUtil.getInstance().startShowMapBubbleAnimation(mainMapNiceBubbleLayout);
            showMapBubble = false;
        }
    }

    private void hideMapNiceBubble() {
        // Fades the bubble from 1 to 0 and stops the dot animation when the fade ends.
        AnimatorUtil.getInstance().startAlphaAnimation(mainMapNiceBubbleLayout, 1, 0, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                stopMapNiceAnimator();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public void onComGetReverseGeoCodeError() {
    }

    private void startMapNiceAnimator() {
        // Hides the minutes label and runs the dots only in mode 2.
        if (takeKind == 2) {
            mainNiceDotLoadingView.setVisibility(View.VISIBLE);
            mainGetOnTime.setVisibility(View.INVISIBLE);
            mainNiceDotLoadingView.startAnim();
        }
    }

    private void stopMapNiceAnimator() {
        mainNiceDotLoadingView.stopAnim();
    }

    @Override
    public void onComMapCameraChange(ComCameraPosition position) {
    }

    @Override
    public void onComMapCameraChangeFinish(ComCameraPosition position) {
        // Finished moves update the center and zoom. Reverse geocoding runs only when no finger is
        // down and poiJump is still true.
        if (position.target != null) {
            centerLat = position.target.latitude;
            centerLon = position.target.longitude;
            mapZoom = position.zoom;
            centerLatLng = new LatLng(centerLat, centerLon);
            if (!touchScreen) {
                if (poiJump) {
                    bdMapOperation.reverseGeoCodeSearCh(centerLatLng);
                }
            }
        }
    }

    private void initPoiIcon() {
        // The POI marker is the green circle resized to 20 by 20 pixels with filtering.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.res_green_circle);
        float scaleWidth = (float) 0.3;
        float scaleHeight = (float) 0.3;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        scalePoiIcon = Bitmap.createScaledBitmap(bitmap, 20, 20, true);
    }

    @Override
    public void onComGetPoiResult(List<LocationEvent> poiLocations) {
        //===清空
        bdMapOperation.removeAllPoiMarkers();
        if (poiLocations.isEmpty()) {
            return;
        }
        if (centerLatLng != null) {
            Log.d("poiLocations->>>>>1", poiLocations.toString());
            Log.d("poiLocations->>>>>2", bdMapOperation.toString());
            Log.d("poiLocations->>>>>3", centerLatLng.toString());
            presenter.sortOfPoiLocation(bdMapOperation, poiLocations, centerLatLng);
        }
    }

    @Override
    public void displayPoiLocation(List<LocationEvent> poiLocations) {
        if (!poiLocations.isEmpty()) {
            // The work waits for the map's loaded callback. It keeps the first two sorted POIs, or
            // the single one, as the cached set and draws markers for them.
            baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
                @Override
                public void onMapLoaded() {
                    poiLatLng = new HashMap<>();
                    poiLocationS = new ArrayList<>();
                    if (poiLocations.size() >= 2) {
                        for (int i = 0; i < 2; i++) {
                            LocationEvent locationEvent = poiLocations.get(i);
                            poiLatLng.put(locationEvent.getAddress(), new LatLng(locationEvent.getLatitude(),
                                    locationEvent.getLongitude()));
                            locationEvent.setPoi(true);
                            poiLocationS.add(locationEvent);
                        }
                    } else {
                        LocationEvent locationEvent = poiLocations.get(0);
                        poiLatLng.put(locationEvent.getAddress(), new LatLng(locationEvent.getLatitude(),
                                locationEvent.getLongitude()));
                        locationEvent.setPoi(true);
                        poiLocationS.add(locationEvent);
                    }
                    bdMapOperation.addPoiMarker(MainActivity.this, scalePoiIcon, poiLatLng);
                    // This works like onComGetReverseGeoCodeResult, but it matches against the
                    // full sorted list and publishes a POI away from the center only during the
                    // one-time jump. When getAPoi returns nothing, it publishes the start point or
                    // the map center.
                    if (recommend) {
                        LatLng latLng = bdMapOperation.getAPoi(poiLatLng, centerLatLng);
                        if (latLng != null) {
                            recommend = false;
                            recommended = true;
                            for (LocationEvent loca : poiLocations) {
                                if (loca.getLatitude() == latLng.latitude && loca.getLongitude() == latLng.longitude) {
                                    poiLocation = loca;
                                    poiLocation.setCityName(cityName);
                                    poiLocation.setCityCode(cityCode);
                                    poiLocation.setAdCode(adCode);
                                    poiLocation.setPoi(true);
                                    break;
                                }
                            }
                            if (latLng.latitude == centerLat && latLng.longitude == centerLon) {
                                //====兴趣点自动就在地图中心点
                                EventBus.getDefault().post(new CommonEvent<>(2039,
                                        poiLocation));
                                LogUtils.d(tag, "onComGetPoiResult 不用移动" + poiLocation.getAddress());
                            } else {
                                if (poiJump) {
                                    poiJump = false;
                                    //============兴趣点跳动===
                                    bdMapOperation.animateMoveCamera(latLng);
                                    mainNicePointerView.waterWave(true);
                                    mainNicePointerView.startJumpAnimation();
                                    //========设置兴趣点
                                    EventBus.getDefault().post(new CommonEvent<>(2039,
                                            poiLocation));
                                }
                                LogUtils.d(tag, "onComGetPoiResult 移动到" + poiLocation.getAddress());
                            }
                        } else {
                            if (startLocation != null) {
                                EventBus.getDefault().post(new CommonEvent<>(2039,
                                        startLocation));
                            } else {
                                EventBus.getDefault().post(new CommonEvent<>(2039,
                                        mapCenterLocation));
                            }

                        }
                    }

                }
            });
        }

    }

    private void updateUserInfo() {
        // Refreshes only the header row, then writes back the keys that initUserInFo reads;
        // vipKind is stored only for members.
        navigationMenuModels.get(0).setData(userInfoModel);
        navigationAdapter.notifyItemChanged(0);
        PrefsUtil.setString(getBaseContext(), "avatar", userInfoModel.getAvatar());
        PrefsUtil.setString(getBaseContext(), "userPhone", userInfoModel.getUserPhone());
        PrefsUtil.setString(getBaseContext(), "nickName", userInfoModel.getUsername());
        PrefsUtil.setString(getBaseContext(), "name", userInfoModel.getRealName());
        PrefsUtil.setInt(getBaseContext(), "sex", userInfoModel.getUserGender());
        PrefsUtil.setString(getBaseContext(), "birthday", userInfoModel.getBirthday());
        PrefsUtil.setString(getBaseContext(), "idCard", userInfoModel.getIdCardNumber());

        if (userInfoModel.getMemberStatus() == 0) { // 非会员
            PrefsUtil.setBoolean(getBaseContext(), "vip", false);
        } else {
            PrefsUtil.setBoolean(getBaseContext(), "vip", true);
            PrefsUtil.setInt(getBaseContext(), "vipKind", userInfoModel.getLevel());
        }
        PrefsUtil.setInt(getBaseContext(), "personalRealNameAuth", userInfoModel.getRealNameAuthentication());
        PrefsUtil.setInt(getBaseContext(), "bankCardAuth", userInfoModel.getBankAuthentication());
        PrefsUtil.setInt(getBaseContext(), "personalInfoAuthStatus", userInfoModel.getIdAuthentication());
        PrefsUtil.setInt(getBaseContext(), "approveState", userInfoModel.getFrAuthStatus());

    }

    @Override
    public void displayUserInfo(UserInfoModel userInfoModel) {
        // Does nothing until the drawer has been opened once, because updateUserInfo writes into
        // the menu rows. The first model is always stored; a later one replaces it only when one
        // of the compared fields differs.
        if (navigationMenuModels != null) {
            if (this.userInfoModel == null) {
                this.userInfoModel = userInfoModel;
                updateUserInfo();
            } else {
                if (!this.userInfoModel.getAvatar().equals(userInfoModel.getAvatar()) || !this.userInfoModel
                        .getUsername().equals(userInfoModel.getUsername()) || this.userInfoModel.getUserGender() !=
                        userInfoModel.getUserGender() || !this.userInfoModel.getRealName().equals(userInfoModel
                        .getRealName()) || !this.userInfoModel.getBirthday().equals(userInfoModel.getBirthday()) ||
                        this.userInfoModel.getMemberStatus() != userInfoModel.getMemberStatus() || !this.userInfoModel
                        .getIdCardNumber().equals(userInfoModel.getIdCardNumber()) || this.userInfoModel
                        .getFrAuthStatus() != userInfoModel.getFrAuthStatus() || this.userInfoModel
                        .getIsAuthentication() != userInfoModel.getIsAuthentication() || this.userInfoModel
                        .getRealNameAuthentication() != userInfoModel.getRealNameAuthentication() || this
                        .userInfoModel.getBankAuthentication() != userInfoModel.getBankAuthentication() || this
                        .userInfoModel.getIdAuthentication() != userInfoModel.getIdAuthentication()) { // 有变化
                    this.userInfoModel = userInfoModel;
                    updateUserInfo();
                }
            }
        }
    }

    /**
     * service接收文件下载的监听
     */
    private DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onStart(Disposable disposable) {

        }

        @Override
        public void onStart(ResponseBody body) {
            // Start and progress texts are built from the downloading format, the percentage, a
            // backspace string and a percent sign; they appear only during a forced update.
            showDownloadProgress(String.format(MainActivity.this.getString(R.string.res_is_downloading_format), 0) +
                    getString(R.string.res_backspace) + getString(R.string.res_percent));
        }

        @Override
        public void onProgress(long read, long count, int percent) {
            showDownloadProgress(String.format(MainActivity.this.getString(R.string.res_is_downloading_format),
                    percent) + getString(R.string.res_backspace) + getString(R.string.res_percent));
        }

        @Override
        public void onFinish(File apkFile) {
            // Keeps the file for the install click, and switches the button text to the install
            // label that the click handler checks.
            updateFile = apkFile;
            showDownloadProgress(getString(R.string.res_click_install));
        }

        @Override
        public void onError(String error) {

        }
    };

    /**
     * 是否强制更新
     */
    private boolean forceUpdate = false;

    /**
     * 下载的升级版本的进度
     */
    private void showDownloadProgress(String content) {
        // Progress is written into the dialog button only during a forced update, because a normal
        // update hides the dialog before downloading.
        if (forceUpdate) {
            if (versionUpdateDialog != null) {
                versionUpdateButton.setText(content);
            }
        }
    }

    private void downLoadUpdate(MainVersionUpdateModel mainVersionUpdateModel) {
        // A URL ending in apk, after trimming, is downloaded by the service with id 200 and
        // reports through downloadListener; any other URL is opened in a browser.
        if (mainVersionUpdateModel.getAndriod_url().trim().endsWith("apk")) {
            ICommonService commonService = (ICommonService) ARouter.getInstance().build("/services/ServiceServiceImpl")
                    .navigation();
            commonService.addDownloadListener(downloadListener);
            commonService.startDownloadService(this, 200, mainVersionUpdateModel
                    .getAndriod_url());
        } else {
            // 浏览器
            Uri uri = Uri.parse(mainVersionUpdateModel.getAndriod_url());
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    private AlertDialog versionUpdateDialog;
    private Button versionUpdateButton;

    /**
     * 具体显示升级版本的信息
     */
    private void showVersionUpdateDialog(MainVersionUpdateModel mainVersionUpdateModel) {
        // The dialog cannot be cancelled, and status 1 also hides the close icon, so a forced
        // update has no way out.
        AlertDialog.Builder versionUpdateDialogBuilder = new AlertDialog.Builder(this);
        View versionUpdateView = LayoutInflater.from(this).inflate(R.layout.common_version_update_dialog, null);
        ImageView commonVersionUpdateClose = (ImageView) versionUpdateView.findViewById(R.id
                .commonVersionUpdateClose);
        TextView commonVersionUpdateContent = (TextView) versionUpdateView.findViewById(R.id
                .commonVersionUpdateContent);
        TextView commonVersionUpdateVersion = (TextView) versionUpdateView.findViewById(R.id
                .commonVersionUpdateVersion);
        versionUpdateButton = (Button) versionUpdateView.findViewById(R.id.commonVersionUpdateButton);
        commonVersionUpdateContent.setText(mainVersionUpdateModel.getAndriod_content());
        commonVersionUpdateContent.setMovementMethod(new ScrollingMovementMethod());
        commonVersionUpdateClose.setOnClickListener(v -> {
            if (versionUpdateDialog != null) {
                versionUpdateDialog.dismiss();
                versionUpdateDialog = null;
            }
        });
        if (mainVersionUpdateModel.getAndriod_status() == 1) {
            commonVersionUpdateClose.setVisibility(View.INVISIBLE);
        }
        commonVersionUpdateVersion.setText(mainVersionUpdateModel.getAndriod_num());
        // The button's current text is its state. On the update label, status 0 hides the dialog
        // before a background download, while other statuses keep it open to show progress. On the
        // install label, the downloaded file is installed by name.
        versionUpdateButton.setOnClickListener(v -> {
            if (versionUpdateButton.getText().equals(getText(R.string.res_update_now))) {
                if (mainVersionUpdateModel.getAndriod_status() == 0) {
                    hideVersionUpdateDialog();
                    forceUpdate = false;
                } else {
                    forceUpdate = true;
                }
                downLoadUpdate(mainVersionUpdateModel);
            } else if (versionUpdateButton.getText().equals(getText(R.string.res_click_install))) {
                if (updateFile != null) {
                    // 调用安装
                    SystemUtil.installUpgradeFile(getApplicationContext(), updateFile.getName());
                }
            }
        });
        versionUpdateDialogBuilder.setView(versionUpdateView);
        versionUpdateDialogBuilder.setCancelable(false);
        versionUpdateDialog = versionUpdateDialogBuilder.create();
        Window versionUpdateDialogWindow = versionUpdateDialog.getWindow();
        if (versionUpdateDialogWindow != null) {
            // A ColorDrawable of 0 makes the window background transparent so that only the
            // inflated layout shows.
            versionUpdateDialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        }
        versionUpdateDialog.show();

    }

    private void hideVersionUpdateDialog() {
        // Dismisses the dialog but keeps the reference.
        if (versionUpdateDialog != null) {
            versionUpdateDialog.dismiss();
        }
    }

    @Override
    public void displayVersionUpdate(MainVersionUpdateModel mainVersionUpdateModel) {
        if (mainVersionUpdateModel != null) {
            // Both versions are compared part by part as numbers, a missing part counting as 0,
            // so "1.3.0" is above "1.2.10".
            String version = mainVersionUpdateModel.getAndriod_num().replace(".", "");
            String currentVersion = AppContract.versionName.replace(".", "");
            // The stripped strings are only checked for emptiness. The dialog shows when
            // compareVersion reports the remote version as newer, or otherwise when the minor
            // version value is above 1; a NumberFormatException shows nothing.
            int intVersion = mainVersionUpdateModel.getAndriodMinorVersion();
            if (!StringUtil.isEmpty(version) && !StringUtil.isEmpty(currentVersion)) {
                try {
                    if (StringUtil.compareVersion(mainVersionUpdateModel.getAndriod_num(), AppContract.versionName) > 0) {
                        showVersionUpdateDialog(mainVersionUpdateModel);
                    } else if (1 < intVersion) {
                        showVersionUpdateDialog(mainVersionUpdateModel);
                    }
                } catch (NumberFormatException e) {

                }
            }
        }
    }

    private void checkVersionUpdate() {
        // Runs only when a cached location exists, and sends the city of locationAddressModel's
        // location with the request.
        cacheLocation = GDAMapUtil.getInstance().init(getBaseContext()).getCacheLocation();
        if (cacheLocation != null) {
            if (locationAddressModel.getLocationEvent() == null) {
                locationAddressModel.setLocationEvent(cacheLocation);
            }
            presenter.requestCheckVersionUpdate(uid, 1, locationAddressModel.getLocationEvent().getCityName(), 1);
        }
    }

    /**
     * 第二次按下返回键时在{@link #firstPressBackTime}的一段时间内退出应用程序
     *
     * @param keyCode 按键值
     * @param event   事件
     * @return true is onKey
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press, or any press more than 2000 ms after the last recorded one, closes
        // an open drawer or shows the exit toast and starts the window. A second press within 2000
        // ms finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - firstPressBackTime > 2000) {
                // 如果是侧边栏打开
                if (mainDrawerLayout.isDrawerOpen(mainLeftMenu)) {
                    mainDrawerLayout.closeDrawer(mainLeftMenu);
                } else {
                    firstPressBackTime = System.currentTimeMillis();
                    UIToast.showToast(getBaseContext(), getText(R.string.res_press_again_back_to_desktop));
                }
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showGetOnTime(int duration) {
        // Values up to 60 show 1 minute; larger values are divided by 60 and truncated, so 150
        // shows 2 and 179 also shows 2.
        int minutes = duration > 60 ? duration / 60 : 1;
        mainNiceDotLoadingView.setVisibility(View.INVISIBLE);
        mainGetOnTime.setVisibility(View.VISIBLE);
        mainGetOnTime.setText(StringUtil.format(getString(R.string.res_minutes_label), minutes));
    }

    @Override
    public void onGetDrivingRouteResult(Object result) {
        // Only a Baidu driving result with at least one line updates the text, using the first
        // line's duration.
        if (result instanceof DrivingRouteResult) {
            List<DrivingRouteLine> routeLines = ((DrivingRouteResult) result).getRouteLines();
            if (!routeLines.isEmpty()) {
                showGetOnTime(routeLines.get(0).getDuration());
            }
        }
    }

    /**
     * The AMap view only receives lifecycle calls forwarded from this activity; the Baidu view
     * below is the one initMap draws on.
     */
    private com.amap.api.maps.MapView mainMapView2;
    private com.baidu.mapapi.map.MapView mainMapView;
    private AMap aMap;
    private BaiduMap baiduMap;
    private MyLocationStyle locationStyle;

    private void initMap2() {
    }

}
