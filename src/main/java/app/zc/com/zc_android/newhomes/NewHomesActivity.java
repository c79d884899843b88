/*
 * Runs the main tabbed screen: setup registers with EventBus, asks for location permission and
 * builds four fragment tabs. A granted permission either reuses the stored location or starts
 * real-time location, which posts a CommonEvent 2005 or starts the location service. Positions and
 * city choices then come back through receiveLocationEvent, which shares currentLocation and the
 * boolean flags with the permission callback. Back must be pressed twice within two seconds to
 * finish.
 */
package app.zc.com.zc_android.newhomes;

import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import app.zc.com.base.impl.IFragmentsImpl;
import app.zc.com.base.inter.OnPermissionRequestListener;
import app.zc.com.base.mvp.BaseMvpAppCompatActivity;
import app.zc.com.base.mvp.BaseMvpLazyFragment;
import app.zc.com.base.mvp.IBasePresenter;
import app.zc.com.base.utils.PermissionUtil;
import app.zc.com.commons.event.CommonEvent;
import app.zc.com.commons.event.LocationEvent;
import app.zc.com.commons.inter.ICommonService;
import app.zc.com.commons.utils.SystemUtil;
import app.zc.com.commons.utils.WeakHandler;
import app.zc.com.commons.views.newHome.FragmentTabHost;
import app.zc.com.commons.views.toasts.UIToast;
import app.zc.com.zc_android.R;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Route(path = "/app/NewHomesActivity")
public class NewHomesActivity extends BaseMvpAppCompatActivity implements View.OnClickListener {

    private FragmentTabHost mTabhost;
    private LayoutInflater mInflater;
    private List<Tab> mTabs = new ArrayList<>();

    private BaseMvpLazyFragment homeFragment,findFragment, orderFramment, mineFragment;

    /**
     * Message code that makes startServiceHandler run checkLocationPermission again.
     */
    private int startService = 0x099;

    /**
     * Runs on the main looper, so the re-check happens only after startRealTimeLocation has
     * returned.
     */
    private WeakHandler startServiceHandler =
            new WeakHandler(Looper.getMainLooper(), msg -> {
                if (msg.what == startService) {
                    checkLocationPermission();
                }
                return false;
            });
    // 首次按下时间
    private long firstPressBackTime;

    @Override
    public void initBarView() {
        // Registration comes first so that events posted once location starts reach
        // receiveLocationEvent, because EventBus delivers a posted event only to subscribers
        // already registered.
        registerEventBus();
        checkLocationPermission();
        initTab();
    }

    @Override
    public IBasePresenter initPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {

    }

    private void checkLocationPermission() {
        PermissionUtil.getInstance()
                .init(NewHomesActivity.this)
                .checkPermissions(new OnPermissionRequestListener() {
                                      @Override
                                      public void OnPermissionRequestSuccess(int[] grantResults) {
                                          // A missing location, or one whose latitude or longitude
                                          // is exactly 0, counts as no fix and restarts location;
                                          // otherwise the stored location is kept and the flags
                                          // are reset for automatic mode.
                                          if (currentLocation == null) {
                                              startRealTimeLocation();
                                          } else {
                                              if (currentLocation.getLatitude() != 0 && currentLocation.getLongitude() != 0) {
                                                  recommend = true;
                                                  recommended = false;
                                                  autoLocation = true;
                                              } else {
                                                  startRealTimeLocation();
                                              }
                                          }
                                      }

                                      @Override
                                      public void OnPermissionRequestFailed(int[] resultCodes, Map<Integer, List<String>> trueArray) {
                                          showNoPermissionDialog();
                                      }
                                  },
                        101)
                .requestLocation();
    }

    private void showNoPermissionDialog() {

    }
    private LocationEvent currentLocation;

    private boolean autoLocation = true;
    private boolean checkVersion = true;
    private boolean recommend = true;

    /**
     * After the service is started, the handler message re-enters checkLocationPermission. With
     * currentLocation still null, that calls this method again, which posts 2005 if
     * isServiceRunning now reports true, or starts the service and sends another message if not.
     */
    private void startRealTimeLocation() {
        autoLocation = true;
        recommend = true;
        recommended = false;
        // 如果服务已经开启，则不会执行
        if (SystemUtil.isServiceRunning(getApplicationContext())) {
            EventBus.getDefault().post(new CommonEvent<String>(2005));
        } else {
            startLocationService();
            startServiceHandler.sendEmptyMessage(startService);
        }
    }
    private LocationEvent poiLocation;

    @Subscribe
    public void receiveLocationEvent(CommonEvent<LocationEvent> event) {
        switch (event.getId()) {
            case 2003:
                // The next permission success decides from this value whether to restart location.
                currentLocation = event.getData();
                if (checkVersion) {
                    checkVersion = false;
                }
                if (autoLocation) {
                    Log.e("cityName----->>>3", currentLocation.getCityName());
                    Log.e("cityName----->>>4", currentLocation.getCityCode());
                }
                break;
            case 2015:
                // Id 2015 turns off automatic location, keeps the chosen city name and code, and
                // re-posts the same LocationEvent under id 2039.
                autoLocation = false;
                recommend = false;
                LocationEvent reEvent = event.getData();
                this.cityName = reEvent.getCityName();
                this.cityCode = reEvent.getCityCode();
                Log.e("cityName----->>>1", cityName);
                Log.e("cityName----->>>2", cityCode);
                EventBus.getDefault().post(new CommonEvent<LocationEvent>(2039, reEvent));
                break;
        }
    }

    private ICommonService commonService;

    void startLocationService() {
        // The service is looked up by its ARouter path on the first call only and is cached after
        // that.
        if (commonService == null) {
            commonService = (ICommonService) ARouter.getInstance().
                    build("/services/ServiceServiceImpl").navigation();
        }
        commonService.startService(getApplicationContext());
    }

    private String adCode;
    private String cityName;
    private String cityCode;
    private boolean recommended;


    private void initTab() {
        mTabhost = (FragmentTabHost) findViewById(R.id.tabhost);
        //获取Fragment实例
        homeFragment = (BaseMvpLazyFragment) IFragmentsImpl.getInstance().getFragment("HomeFragment");
        findFragment = (BaseMvpLazyFragment) IFragmentsImpl.getInstance().getFragment("FindFragment");
        orderFramment = (BaseMvpLazyFragment) IFragmentsImpl.getInstance().getFragment("OrderFragment");
        mineFragment = (BaseMvpLazyFragment) IFragmentsImpl.getInstance().getFragment("MineFragment");
        //配置导航TAB
        Tab tab_home = new Tab(homeFragment.getClass(), R.string.res_new_home, R.drawable.selector_icon_home);
        Tab tab_find = new Tab(findFragment.getClass(), R.string.res_new_find, R.drawable.selector_icon_find);
        Tab tab_order = new Tab(orderFramment.getClass(), R.string.res_new_order, R.drawable.selector_icon_order);
        Tab tab_mine = new Tab(mineFragment.getClass(), R.string.res_new_my, R.drawable.selector_icon_mine);

        mTabs.add(tab_home);
        mTabs.add(tab_find);
        mTabs.add(tab_order);
        mTabs.add(tab_mine);

        mInflater = LayoutInflater.from(this);
        mTabhost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        for (Tab tab : mTabs) {
            // Each tab's tag is its localized title string.
            TabHost.TabSpec tabSpec = mTabhost.newTabSpec(getString(tab.getTitle()));
            tabSpec.setIndicator(buildIndicator(tab));
            mTabhost.addTab(tabSpec, tab.getFragment(), null);
        }
        mTabhost.getTabWidget().setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);//取消tab之间的分割线
        mTabhost.setCurrentTab(0);
    }

    private View buildIndicator(Tab tab) {
        // With a null parent, the layout_ attributes on the indicator's root element are ignored.
        View view = mInflater.inflate(R.layout.tab_indicator, null);
        ImageView icon_tab = (ImageView) view.findViewById(R.id.icon_tab);
        TextView txt_indicator = (TextView) view.findViewById(R.id.txt_indicator);
        icon_tab.setImageResource(tab.getIcon());
        txt_indicator.setText(tab.getTitle());
        return view;
    }


    @Override
    public int getRootLayoutId() {
        return R.layout.activity_new_homes;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 首页回退键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: with firstPressBackTime at 0, a press at 10000 ms is consumed with a toast
            // and stores 10000. A press at 11500 ms is only 1500 ms later, so the activity
            // finishes, and a gap of exactly 2000 ms finishes it too.
            if (System.currentTimeMillis() - firstPressBackTime > 2000) {
                firstPressBackTime = System.currentTimeMillis();
                UIToast.showToast(getBaseContext(),
                        getText(R.string.res_press_again_back_to_desktop));
                return true;
            }
            this.finish();
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Keeps EventBus from delivering events to the destroyed activity.
        unregisterEventBus();
    }
}
