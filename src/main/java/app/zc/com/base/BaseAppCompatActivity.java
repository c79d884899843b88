package app.zc.com.base;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import app.zc.com.base.constact.ActionContract;
import app.zc.com.base.constact.PermissionContract;
import app.zc.com.base.db.AddressHistoryDao;
import app.zc.com.base.db.CityHistoryDao;
import app.zc.com.base.db.ContractDao;
import app.zc.com.base.db.DaoSession;
import app.zc.com.base.db.TabNavigationDao;
import app.zc.com.base.utils.PermissionUtil;
import app.zc.com.base.utils.PrefsUtil;
import app.zc.com.base.utils.StringUtils;

import cn.jpush.android.api.JPushInterface;

import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import net.qiujuer.genius.ui.widget.Button;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

/**
 * Base screen. It binds the shared toolbar views, loads the stored login values, DAOs and push ID,
 * and applies the status bar settings before handing off to the subclass. Every permission result
 * is passed on to PermissionUtil.
 */
public abstract class BaseAppCompatActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {

    public DaoSession daoSession;

    public TabNavigationDao tabNavigationDao;

    public CityHistoryDao cityHistoryDao;

    public AddressHistoryDao addressHistoryDao;

    public ContractDao contractDao;

    public String uid;

    public String token;

    public String adCode;

    public int regionId;

    public String jPushId;

    /**
     * The status bar options below are read only once, in initStatusBar during onCreate. A setter
     * called after that has no effect until the activity is recreated.
     */
    private int statusBarColor = R.color.res_g_default_base_transparent;

    private boolean statusBarHide = false;

    private boolean darkStatusBarFont = true;

    private boolean bottomNavigationBarHide = false;

    private LoginBroadcastReceiver loginBroadcastReceiver;

    public Toolbar mResToolBar;
    public Button mResToolBarLeftButton;
    public AppCompatImageView mResToolBarLeftButtonIcon;
    public Button mResToolBarLeftSideButton;
    public AppCompatImageView mResToolBarLeftSideButtonIcon;
    public Button mResToolBarRightButton;
    public AppCompatImageView mResToolBarRightButtonIcon;
    public TextView mResToolBarCommonTitle;
    public TextView mResToolBarTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Must run before the findViewById calls. Any toolbar id missing from the layout leaves
        // its field null.
        setContentView(getRootLayoutId());

        mResToolBar = (Toolbar) findViewById(R.id.resToolBar);
        mResToolBarLeftButton = (Button) findViewById(R.id.resToolBarLeftButton);
        mResToolBarLeftButtonIcon = (AppCompatImageView) findViewById(R.id.resToolBarLeftButtonIcon);
        mResToolBarLeftSideButton = (Button) findViewById(R.id.resToolBarLeftSideButton);
        mResToolBarLeftSideButtonIcon = (AppCompatImageView) findViewById(R.id.resToolBarLeftSideButtonIcon);
        mResToolBarRightButton=(Button)findViewById(R.id.resToolBarRightButton);
        mResToolBarRightButtonIcon=(AppCompatImageView)findViewById(R.id.resToolBarRightButtonIcon);
        mResToolBarCommonTitle=(TextView)findViewById(R.id.resToolBarCommonTitle);
        mResToolBarTitle=(TextView)findViewById(R.id.resToolBarTitle);

        // Order matters. Login values and DAOs are ready before initBarView and initView.
        // initBarView runs before initStatusBar, so a subclass can call the status bar setters
        // there, but setters called from initView come too late.
        initUidAndTokenAndAdCode();
        initJPushId();
        initDao();
        initBarView();
        initStatusBar();
        initView(savedInstanceState);

    }

    private void initDao() {
        daoSession = ((BaseAbstractApplication) getApplication()).getDaoSession();
        tabNavigationDao = daoSession.getTabNavigationDao();
        cityHistoryDao = daoSession.getCityHistoryDao();
        addressHistoryDao = daoSession.getAddressHistoryDao();
        contractDao = daoSession.getContractDao();
    }

    /**
     * Also runs on every onResume and on the login broadcast, so the public fields follow whatever
     * was last stored.
     */
    public void initUidAndTokenAndAdCode() {
        uid = PrefsUtil.getString(getBaseContext(), "uid");
        token = PrefsUtil.getString(getBaseContext(), "token");
        adCode = PrefsUtil.getString(getBaseContext(), "adCode");
        regionId = PrefsUtil.getInt(getBaseContext(), "regionId");
    }

    public void initJPushId() {
        jPushId = PrefsUtil.getString(getBaseContext(), "JPushId");
        // The push registration ID is cached in prefs, and JPush is asked only while the cached
        // value is empty. Whatever it returns, even an empty ID, is stored, so later screens
        // repeat the query until a non-empty ID arrives.
        if (StringUtils.isEmpty(jPushId)) {
            jPushId = JPushInterface.getRegistrationID(getBaseContext());
            PrefsUtil.setString(getBaseContext(), "JPushId", jPushId);
        }
    }

    public void clearUidAndTokenAndAdCode() {
        // Also revokes the Weixin authorization. authListener ignores every outcome, so the local
        // values are cleared whether or not the revocation succeeds.
        UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.WEIXIN, authListener);
        uid = "";
        token = "";
        adCode = "";
        regionId = 0;
        PrefsUtil.clear(getBaseContext());
    }

    /**
     * Reloads the login values when the loginSuccess action arrives. Intents with a null or empty
     * action are ignored.
     */
    private class LoginBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null && action.length() > 0) {
                if (action.equals(ActionContract.loginSuccess)) {
                    initUidAndTokenAndAdCode();
                }
            }
        }
    }

    private void registerLoginReceiver() {
        loginBroadcastReceiver = new LoginBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ActionContract.loginSuccess);
        // Registered on the activity context, so it has to be removed with unRegisterLoginReceiver
        // before the activity is destroyed.
        registerReceiver(loginBroadcastReceiver, filter);
    }

    private void unRegisterLoginReceiver() {
        // Skipped when registerLoginReceiver never ran, because unregistering a receiver that was
        // never registered throws IllegalArgumentException.
        if (loginBroadcastReceiver != null)
            unregisterReceiver(loginBroadcastReceiver);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 每次回到此界面都会刷新uid token adCode的信息
        initUidAndTokenAndAdCode();
        //集成umeng统计的监听
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //umeng统计监听
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar state created by ImmersionBar.with(this) in initStatusBar.
        ImmersionBar.with(this).destroy();
    }

    // 需要监听EventBus可以开启注册解注册
    public void registerEventBus() {
        // The check makes repeated calls harmless, since EventBus throws if the same subscriber
        // registers twice. Nothing here unregisters automatically, so callers pair this with
        // unregisterEventBus.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Takes a color resource id, not a color value. initStatusBar resolves it with
     * ContextCompat.getColor.
     */
    public void setStatusBarColor(int statusBarColor) {
        this.statusBarColor = statusBarColor;
    }

    /**
     * Only controls fitsSystemWindows: true turns it off so content draws under the status bar. It
     * does not hide the bar.
     */
    public void setStatusBarHide(boolean statusBarHide) {
        this.statusBarHide = statusBarHide;
    }

    public void setBottomNavigationBarHide(boolean bottomNavigationBarHide) {
        this.bottomNavigationBarHide = bottomNavigationBarHide;
    }

    public void setDarkStatusBarFont(boolean darkStatusBarFont) {
        this.darkStatusBarFont = darkStatusBarFont;
    }

    // 通过反射读取系统状态栏高度，失败时返回0
    private Integer getStatusBarHeight() {
        Class<?> c;
        Object obj;
        Field field;
        int x, sbar = 0;
        try {
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            x = Integer.parseInt(field.get(obj).toString());
            sbar = getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return sbar;
    }

    public Integer getStatusBarHeightNew() {
        return ImmersionBar.getStatusBarHeight(this);
    }


    private void initStatusBar() {
        ImmersionBar textImmersionBar = ImmersionBar.with(this)
                .statusBarColorInt(ContextCompat.getColor(getBaseContext(), statusBarColor))
                .navigationBarColor(statusBarColor)
                .statusBarDarkFont(darkStatusBarFont)
                .fitsSystemWindows(statusBarHide ? false : true)
                .fullScreen(false);
        // Hides the bottom navigation bar when requested; otherwise FLAG_SHOW_BAR keeps both bars
        // shown.
        if (bottomNavigationBarHide)
            textImmersionBar.hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).init();
        else
            textImmersionBar.hideBar(BarHide.FLAG_SHOW_BAR).init();
    }

    public void requestAllPermission() {
        // Request code 105 identifies the all-permissions result in PermissionUtil's granted and
        // denied maps.
        EasyPermissions.requestPermissions(new PermissionRequest.Builder(this, 105,
                PermissionContract.allPerms)
                .setPositiveButtonText("确认")
                .setNegativeButtonText("拒绝")
                .setTheme(R.style.ResAppLightTheme)
                .build());
    }

    public void requestInternet() {
        EasyPermissions.requestPermissions(new PermissionRequest.Builder(this, 100,
                Manifest.permission.INTERNET)
                .setPositiveButtonText("确认")
                .setNegativeButtonText("拒绝")
                .setTheme(R.style.ResAppLightTheme)
                .build());
    }

    /**
     * Uses request code 100, the same as requestInternet, so results of the two calls are stored
     * under the same key.
     */
    public void requestPermissions(String[] permissions) {
        EasyPermissions.requestPermissions(new PermissionRequest.Builder(this, 100,
                permissions)
                .setPositiveButtonText("确认")
                .setNegativeButtonText("拒绝")
                .setTheme(R.style.ResAppLightTheme)
                .build());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions inspects the results and calls back onPermissionsGranted and
        // onPermissionsDenied on this activity. One request can trigger both.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // The list is stored before the check runs, so PermissionUtil sees this result.
        // onPermissionsDenied follows the same order.
        PermissionUtil.getInstance().getGrantedPermissions().put(requestCode, perms);
        PermissionUtil.getInstance().checkGrantedPermissions(requestCode);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        PermissionUtil.getInstance().getDeniedPermissions().put(requestCode, perms);
        PermissionUtil.getInstance().checkDeniedPermissions(requestCode);
    }

    /**
     * 友盟授权回调，解除微信授权时使用
     */
    UMAuthListener authListener = new UMAuthListener() {
        /**
         * @desc 授权开始的回调
         * @param platform 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

        }

        /**
         * @desc 授权失败的回调
         * @param platform 平台名称
         * @param action 行为序号
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {

        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {

        }
    };

    /**
     * Layout passed to setContentView. It is expected to contain the resToolBar views, which are
     * looked up by id right after.
     */
    public abstract int getRootLayoutId();

    /**
     * Called after the toolbar fields are bound and before the status bar settings are applied.
     */
    public abstract void initBarView();

    /**
     * Called last in onCreate, once login values, push ID and DAOs are set.
     */
    public abstract void initView(Bundle savedInstanceState);

}
