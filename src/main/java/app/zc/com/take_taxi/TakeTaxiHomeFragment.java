/*
 * Hosts the ride-type tabs of the take-taxi home screen and the advertising popup shown over them.
 * Tab rows come from the presenter's local store, with a bundled JSON resource as a fallback. They
 * are filtered to the tab ids that have a child fragment and become parallel lists of pages and
 * titles for one pager adapter, each tab tagged with its id. The first location event over
 * EventBus triggers a network tab request, whose result is compared with the stored rows and
 * rewritten when it differs, plus an advertising request chosen by the selected ride kind. Banner
 * clicks open a web page either directly or after a login check, whose reply reuses the clicked
 * URL and type kept in fields.
 */
package app.zc.com.take_taxi;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import app.zc.com.base.BaseFragment;
import app.zc.com.base.BaseFragmentPagerAdapter;
import app.zc.com.base.BaseObserver;
import app.zc.com.base.db.TabNavigation;
import app.zc.com.base.impl.IFragmentsImpl;
import app.zc.com.base.model.MainAdvertising;
import app.zc.com.base.model.NavigationModel;
import app.zc.com.base.mvp.BaseMvpFragment;
import app.zc.com.base.mvp.BaseMvpLazyFragment;
import app.zc.com.base.utils.PrefsUtil;
import app.zc.com.commons.event.CommonEvent;
import app.zc.com.commons.event.LocationEvent;
import app.zc.com.commons.utils.GDAMapUtil;
import app.zc.com.commons.utils.LogUtils;
import app.zc.com.commons.utils.StringUtil;
import app.zc.com.commons.views.NoScrollViewPager;
import app.zc.com.take_taxi.contract.TakeTaxiHomeContract;
import app.zc.com.take_taxi.presenter.TakeTaxiHomePresenterImpl;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.qiujuer.genius.ui.widget.ImageView;

import org.apache.commons.io.IOUtils;

public class TakeTaxiHomeFragment extends BaseMvpFragment<TakeTaxiHomeContract.TakeTaxiHomePresenter, TakeTaxiHomeContract.TakeTaxiHomeView> implements TakeTaxiHomeContract.TakeTaxiHomeView {
    private final String tag = TakeTaxiHomeFragment.class.getSimpleName();
    private static final int TOP_TAB = 300;
    private BaseFragmentPagerAdapter fragmentPagerAdapter;
    /**
     * Pages and titles are parallel lists: index i of each belongs to the same tab, because
     * refreshViewPager and initTopTab filter the rows with the same getFragmentByTabId check.
     */
    private List<BaseFragment> fragments;
    private List<CharSequence> titles;
    private List<NavigationModel> navigationModels = new ArrayList<>();
    /**
     * Tab rows currently held, either read from the store or rebuilt from network models; their
     * order gives the tab positions.
     */
    private List<TabNavigation> tabNavigationS = new ArrayList<>();
    private TabLayout takeTaxiHomeTopTabLayout;
    private NoScrollViewPager takeTaxiHomeViewPager;
    private BaseMvpLazyFragment taxiFragment;
    private BaseMvpLazyFragment hitchFragment;
    private BaseMvpLazyFragment fastFragment;
    private BaseMvpLazyFragment intercityFragment;
    private BaseMvpLazyFragment shopFragment;
    /**
     * Id of the selected tab, 1 by default; loadMainAdvertising maps it to an advertising kind.
     */
    private int takeKind = 1;
    /**
     * Holds a zero for each of the tab ids 1, 2 and 4, put there in initData.
     */
    private SparseIntArray dialogShow = new SparseIntArray();
    /**
     * Set when network models differ from the held rows, and cleared once updateNavigationModels
     * has rewritten them.
     */
    private boolean needUpdateTab = false;
    /**
     * Together with activityType, keeps the clicked banner's target between the click and the
     * asynchronous reply handled in displayCheckUidToken.
     */
    private String jumpUrl;
    private AlertDialog mainAdvDialog;
    private int activityType;
    private TabLayout.BaseOnTabSelectedListener baseOnTabSelectedListener = new TabLayout.BaseOnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Tags are the Integer tab ids set in refreshViewPager; an untagged tab, such as one
            // selected before tagging, changes nothing.
            LogUtils.d(tag, " 当前是 " + tab.getTag());
            if (tab.getTag() != null) {
                int id = (int) tab.getTag();
                takeKind = id;
                // Broadcasts the selected tab id under event id 3006 to other subscribers.
                EventBus.getDefault().post(new CommonEvent<>(3006, id));
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };
    private LocationEvent currentLocation;
    /**
     * Gate so that only the first location event requests tabs and advertising; displayTopTabMenu
     * opens it again.
     */
    private boolean requestTab = true;
    /**
     * Lets the 2004 event reach showGpsSignalWeakDialog only once per fragment instance.
     */
    private boolean showSignalWeak = true;


    public static TakeTaxiHomeFragment newInstance() {
        TakeTaxiHomeFragment takeTaxiHomeFragment = new TakeTaxiHomeFragment();
        return takeTaxiHomeFragment;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_take_taxi_home;
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
        initUidAndTokenAndAdCode();
        // initViewPager, called from initData, uses these two views, so initView has to run before
        // initData.
        takeTaxiHomeTopTabLayout = rootView.findViewById(R.id.takeTaxiHomeTopTabLayout);
        takeTaxiHomeViewPager = rootView.findViewById(R.id.takeTaxiHomeViewPager);
        takeTaxiHomeTopTabLayout.setTag(TOP_TAB);
    }

    @Override
    public void initData() {
        super.initData();
        // Undone in onDestroy; without it the location and login events below never reach this
        // fragment.
        registerEventBus();
        initViewPager();
        loadTopTab();
        dialogShow.put(1, 0);
        dialogShow.put(2, 0);
        dialogShow.put(4, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }

    @Override
    public TakeTaxiHomeContract.TakeTaxiHomePresenter initPresenter() {
        presenter = new TakeTaxiHomePresenterImpl();
        return presenter;
    }

    @Override
    public void doOnUserVisibleView() {

    }

    @Override
    public void doOnUserInvisibleView() {

    }

    private void loadTopTab() {
        // When the list handed to displayTopTabMenu is empty, the bundled defaults in
        // initDefaultTab are used instead.
        presenter.loadTopTabMenu(tabNavigationDao);
    }

    private void initDefaultTab() {
        InputStream inputStream = getResources().openRawResource(R.raw.res_default_tab);
        try {
            String string = IOUtils.toString(inputStream, "utf-8");
            // The TypeToken keeps the generic List element type that erasure drops at runtime, so
            // Gson builds NavigationModel objects rather than maps.
            Type sType = new TypeToken<List<NavigationModel>>() {
            }.getType();
            navigationModels = new Gson().fromJson(string, sType);
            presenter.initDefaultTab(tabNavigationDao, navigationModels);
            refreshViewPager();
        } catch (IOException e) {
            // On a read failure the trace is printed and the pager is not refreshed; the finally
            // block closes the stream either way.
            e.printStackTrace();
        } finally {
            IOUtils.closeQuietly(inputStream);
        }
    }

    private void initViewPager() {
        // Each registry lookup is cast, so a registered fragment that is not a BaseMvpLazyFragment
        // throws ClassCastException here.
        hitchFragment = (BaseMvpLazyFragment) IFragmentsImpl.getInstance().getFragment("HitchFragment");
        fastFragment = (BaseMvpLazyFragment) IFragmentsImpl.getInstance().getFragment("FastFragment");
        taxiFragment = (BaseMvpLazyFragment) IFragmentsImpl.getInstance().getFragment("TaxiFragment");
        intercityFragment = (BaseMvpLazyFragment) IFragmentsImpl.getInstance().getFragment("IntercityFragment");
        shopFragment = (BaseMvpLazyFragment) IFragmentsImpl.getInstance().getFragment("ShopFragment");
        fragments = new ArrayList<>();
        // The child fragment manager is used because the pages are nested inside this fragment.
        fragmentPagerAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager());
        fragmentPagerAdapter.setBaseFragments(fragments);
        takeTaxiHomeViewPager.setAdapter(fragmentPagerAdapter);
        // The tab layout builds one tab per adapter page from the page titles and rebuilds its
        // tabs whenever the adapter reports a change.
        takeTaxiHomeTopTabLayout.setupWithViewPager(takeTaxiHomeViewPager);
        takeTaxiHomeTopTabLayout.addOnTabSelectedListener(baseOnTabSelectedListener);
    }

    private void refreshViewPager() {
        List<Integer> tabIds = new ArrayList<>();
        // With no rows held, the page list keeps its previous contents.
        if (tabNavigationS.size() > 0) {
            fragments.clear();
            for (TabNavigation navigation : tabNavigationS) {
                // Ids without a page are skipped in both lists, so tabIds[i] matches page i; rows
                // 1, 3, 4 give the pages hitch and intercity and tabIds [1, 4].
                if (getFragmentByTabId(navigation.getTabId()) != null) {
                    fragments.add(getFragmentByTabId(navigation.getTabId()));
                    tabIds.add(navigation.getTabId());
                }
            }
        }

        fragmentPagerAdapter.setBaseFragments(fragments, titles);
        fragmentPagerAdapter.notifyDataSetChanged();
        // Tags are set after notifyDataSetChanged because the tab layout recreates its tabs from
        // the adapter, which drops any tags set earlier.
        for (int i = 0; i < takeTaxiHomeTopTabLayout.getTabCount(); i++) {
            if (takeTaxiHomeTopTabLayout.getTabAt(i) != null) {
                TabLayout.Tab tab = takeTaxiHomeTopTabLayout.getTabAt(i);
                if (tab != null) {
                    tab.setTag(tabIds.get(i));
                }
            }
        }
        // The tab shown first was selected before it had its id, so its kind is announced now.
        TabLayout.Tab shown = takeTaxiHomeTopTabLayout.getTabAt(takeTaxiHomeTopTabLayout.getSelectedTabPosition());
        if (shown != null) {
            baseOnTabSelectedListener.onTabSelected(shown);
        }
    }

    private void initTopTab(List<TabNavigation> tabNavigationS) {
        // Reset before the new rows arrive; the re-announcement at the end of refreshViewPager
        // then replaces it with the id of the tab actually shown.
        takeKind = 1;
        if (tabNavigationS.size() > 0) {
            titles = new ArrayList<>();
            for (TabNavigation tab : tabNavigationS) {
                if (getFragmentByTabId(tab.getTabId()) != null) {
                    titles.add(tab.getName());
                }
            }
        }
    }

    /**
     * Id 1 maps to hitch, 2 to fast and 4 to intercity; any other id returns null, which means the
     * row gets no page and no title.
     */
    private BaseFragment getFragmentByTabId(int tabId) {
        switch (tabId) {
            case 1:
                return hitchFragment;
            case 2:
                return fastFragment;
            case 4:
                return intercityFragment;
        }
        return null;
    }

    private void loadMainAdvertising() {
        // advertising type depends on the current take kind
        int kind = 4;
        // Ride kind 2 gives advertising kind 1, kind 4 gives 3, and any other kind, including the
        // default 1, gives 4.
        if (takeKind == 2) {
            kind = 1;
        } else if (takeKind == 4) {
            kind = 3;
        }

        // The cached location's city name replaces the fixed coordinate string only when the
        // location exists and its name is non-empty.
        currentLocation = GDAMapUtil.getInstance().init(getContext()).getCacheLocation();
        String cityCode = "116.405205,39.900378";
        if (currentLocation != null && !StringUtil.isEmpty(currentLocation.getCityName())) {
            cityCode = currentLocation.getCityName();
        }
        presenter.requestAdvertising(uid, token, cityCode, kind);
    }

    @Override
    public void setNavigationModels(List<NavigationModel> navigationModels) {
        this.navigationModels = navigationModels;
        // Compared by position: a size mismatch, or any index whose id or name differs, marks an
        // update. Stored [1 Hitch, 2 Fast] against received [2 Fast, 1 Hitch] differs at index 0.
        if (navigationModels.size() == tabNavigationS.size()) {
            for (int i = 0; i < tabNavigationS.size(); i++) {
                if (navigationModels.get(i).getId() != tabNavigationS.get(i).getTabId()
                        || !navigationModels.get(i).getName().equals(
                        tabNavigationS.get(i).getName())) {
                    needUpdateTab = true;
                    break;
                }
            }
        } else {
            needUpdateTab = true;
        }

        if (needUpdateTab) {
            // deleteAll 后 调用insert插入
            presenter.deleteAll(tabNavigationDao, new BaseObserver(presenter.getView()) {
                // Rows are rebuilt only in onComplete, after deletion finishes; onError and
                // onSuccess do nothing, so a failed delete leaves the stored rows and the flag as
                // they were.
                @Override
                public void onComplete() {
                    super.onComplete();
                    updateNavigationModels();
                }

                @Override
                public void onError(String msg) {
                }

                @Override
                public void onSuccess(Object bean) {
                }
            });
        }

    }

    /**
     * Replaces the held rows with the network models in the same order and writes them with
     * insertSync; the pager is not refreshed here.
     */
    private void updateNavigationModels() {
        tabNavigationS.clear();
        for (NavigationModel model : navigationModels) {
            TabNavigation tabNavigation = new TabNavigation();
            tabNavigation.setTabId(model.getId());
            tabNavigation.setName(model.getName());
            tabNavigation.setRegionId(model.getRegionId());
            tabNavigationS.add(tabNavigation);
        }
        presenter.insertSync(tabNavigationDao, tabNavigationS);
        needUpdateTab = false;
    }

    @Override
    public void displayTopTabMenu(List<TabNavigation> tabNavigationS) {
        // An empty result loads the bundled defaults; otherwise titles are built before
        // refreshViewPager, which passes them to the adapter.
        if (tabNavigationS.isEmpty()) {
            initDefaultTab();
        } else {
            this.tabNavigationS = tabNavigationS;
            initTopTab(this.tabNavigationS);
            refreshViewPager();
            // 缓存区域ID
            saveRegionId(this.tabNavigationS.get(0).getRegionId());
            // Reopening the gate lets the next location event request tabs again.
            requestTab = true;
        }
    }

    @Deprecated
    private void loadCoupons() {
        // Coupons are requested only with a non-empty uid and token, sending the location as
        // longitude, latitude.
        if (!StringUtil.isEmpty(uid) && !StringUtil.isEmpty(token)) {
            if (currentLocation != null) {
                String location = String.format("%s,%s", currentLocation.getLongitude(),
                        currentLocation.getLatitude());
                if (presenter != null) {
                    presenter.requestCoupons(uid, token, location);
                }
            } else {
                currentLocation = GDAMapUtil.getInstance().init(getContext()).getCacheLocation();
                String location = String.format("%s,%s", currentLocation.getLongitude(),
                        currentLocation.getLatitude());
                if (presenter != null) {
                    presenter.requestCoupons(uid, token, location);
                }
            }
        }
    }

    @Override
    public void displayMainAdvertising(MainAdvertising mainAdvertising) {
        if (mainAdvertising != null) {
            // Only a non-null advertising result with at least one entry opens the popup.
            if (mainAdvertising.getXmAdVOList().size() > 0) {
                showMainAdvertisingDialog(mainAdvertising.getXmAdVOList());
            }
        }
    }

    private void showMainAdvertisingDialog(List<MainAdvertising.XmAdVOListBean> advList) {
        // Any open popup is dismissed first, so mainAdvDialog holds at most one dialog.
        hideMainAdvertisingDialog();
        AlertDialog.Builder builder;
        // Without a context, as when the fragment is detached, nothing is shown.
        if (getContext() != null) {
            builder = new AlertDialog.Builder(getContext());
            View rootView = LayoutInflater.from(getContext()).inflate(R.layout.take_taxi_main_advertising_dialog, null);
            BGABanner mainAdvBanner = rootView.findViewById(R.id.mainAdvBanner);
            ImageView mainAdvClose = rootView.findViewById(R.id.mainAdvClose);

            initAdvBanner(mainAdvBanner, advList);
            builder.setView(rootView);

            mainAdvClose.setOnClickListener(view -> hideMainAdvertisingDialog());

            mainAdvDialog = builder.create();
            Window window = mainAdvDialog.getWindow();
            if (window != null) {
                // The transparent window background leaves only the inflated layout's own drawing
                // visible.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            mainAdvDialog.show();
        }
    }

    private void initAdvBanner(BGABanner banner, List<MainAdvertising.XmAdVOListBean> advList) {
        banner.setAdapter((BGABanner.Adapter<AppCompatImageView, MainAdvertising.XmAdVOListBean>) (banner1, itemView, model, position) -> {
            if (model != null) {
                // The suffix check is case-sensitive: "gif" and "Gif" load as animated, while
                // "GIF" loads as a still image.
                if (model.getImg_url().endsWith("gif") || model.getImg_url().endsWith("Gif")) {
                    Glide.with(itemView.getContext()).asGif().load(model.getImg_url()).fitCenter().into(itemView);
                } else {
                    Glide.with(itemView.getContext()).load(model.getImg_url()).fitCenter().into(itemView);
                }
            }
        });
        banner.setData(advList, null);
        // A single image does not auto-play.
        if (advList.size() == 1) {
            banner.setAutoPlayAble(false);
        }
        banner.setDelegate((banner12, itemView, item, position) -> {
            MainAdvertising.XmAdVOListBean model = (MainAdvertising.XmAdVOListBean) item;
            // Needs a non-empty URL starting with "http", which also covers "https".
            if (model != null && (!StringUtil.isEmpty(model.getContent_url())
                    && (model.getContent_url().startsWith("http") || model.getContent_url().startsWith("https")))) {
                jumpUrl = model.getContent_url();
                activityType = model.getActive_type();
                // When is_login is 0 the page opens at once; otherwise missing credentials open
                // the login screen and leave the popup up, while present ones are checked first,
                // continuing in displayCheckUidToken.
                if (model.getIs_login() == 0) {
                    // Active type 2 opens the content page with web kind 900; any other type opens
                    // the activity page with web kind 902.
                    if (activityType == 2) {//内容库
                        ARouter.getInstance().build("/web/WebContentActivity")
                                .withString("webTitle", "")
                                .withInt("webKind", 900)
                                .withString("webUrl", jumpUrl).navigation();
                    } else {//活动页
                        ARouter.getInstance().build("/web/WebActivityActivity")
                                .withString("webTitle", "")
                                .withInt("webKind", 902)
                                .withString("webUrl", jumpUrl).navigation();
                    }
                    hideMainAdvertisingDialog();
                } else {
                    if (StringUtil.isEmpty(uid) || StringUtil.isEmpty(token)) {
                        ARouter.getInstance().build("/personalCenter/LoginTypeActivity").navigation();
                    } else {
                        presenter.requestCheckUidToken(uid, token);
                    }
                }
            }
        });
    }

    @Override
    public void displayCheckUidToken(String response) {
        if (activityType == 2) {//内容库
            ARouter.getInstance().build("/web/WebContentActivity")
                    .withString("webTitle", "")
                    .withInt("webKind", 900)
                    .withString("webUrl", jumpUrl).navigation();
        } else {//活动页
            ARouter.getInstance().build("/web/WebActivityActivity")
                    .withString("webTitle", "")
                    .withInt("webKind", 902)
                    .withString("webUrl", jumpUrl).navigation();
        }
        hideMainAdvertisingDialog();
    }

    private void hideMainAdvertisingDialog() {
        if (mainAdvDialog != null) {
            mainAdvDialog.dismiss();
            // Cleared so that repeated calls do nothing.
            mainAdvDialog = null;
        }
    }

    @Subscribe
    public void receiveLoginEvent(CommonEvent event) {
        if (event.getId() == 2062) {
            initUidAndTokenAndAdCode();
            loadMainAdvertising();
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void receiveLocationEvent(CommonEvent<LocationEvent> event) {
        // For 2003 the first event while the gate is open saves the adCode and
        // "longitude,latitude" to prefs, then requests tabs with those coordinates and
        // advertising; every 2003 event updates currentLocation.
        switch (event.getId()) {
            case 2003:
                if (requestTab) {
                    requestTab = false;
                    PrefsUtil.setString(getContext(), "adCode", event.getData().getAdCode());
                    PrefsUtil.setString(getContext(), "GLOBAL_LOCATION", String.format("%s,%s",
                            event.getData().getLongitude(),
                            event.getData().getLatitude()));
                    initUidAndTokenAndAdCode();
                    presenter.requestTopTabMenu(uid, token, adCode,
                            String.format("%s,%s", event.getData().getLongitude(), event.getData().getLatitude()));

                    loadMainAdvertising();
                }
                // Stored after the gated block, so loadMainAdvertising above still read the cached
                // location.
                currentLocation = event.getData();
                break;
            case 2004:
                if (showSignalWeak) {
                    showSignalWeak = false;
                    showGpsSignalWeakDialog();
                }
                break;
            default:
                break;
        }
    }

    private void showGpsSignalWeakDialog() {

    }

    private void saveRegionId(int regionId) {
        // Writes only while the stored value reads 0, so the first non-zero region saved is kept;
        // nothing is written without a context.
        if (getContext() != null && PrefsUtil.getInt(getContext(), "regionId") == 0) {
            PrefsUtil.setInt(getContext(), "regionId", regionId);
        }
    }
}
