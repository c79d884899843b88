/*
 * Drives the home screen: a transparent status bar, a toolbar that fades in on scroll, a static
 * service grid, and a banner plus two grids that are filled from server data. initView registers
 * for EventBus, binds the views and installs the scroll listener. A location event with id 2003
 * then makes the presenter request home data once, and the presenter hands the result back through
 * setRotationChartModels. Clicks on banner, floor or recommendation items open a web view activity
 * with the item's own URL or one built from its id. onDestroy unregisters from EventBus.
 */
package com.hl.newhome.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.zc.com.base.model.HomeDateBean;
import app.zc.com.base.mvp.BaseMvpLazyFragment;
import app.zc.com.base.view.RecycleViewDivider;
import app.zc.com.commons.event.CommonEvent;
import app.zc.com.commons.event.LocationEvent;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.udesk.activity.UdeskWebViewUrlAcivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hl.newhome.R;
import com.hl.newhome.fragment.adapter.RecyclerFloorGradAdapter;
import com.hl.newhome.fragment.adapter.RecyclerGradAdapter;
import com.hl.newhome.fragment.adapter.RecyclerHeigGradAdapter;
import com.hl.newhome.fragment.contract.HomesContract;
import com.hl.newhome.fragment.model.HeigliftBean;
import com.hl.newhome.fragment.model.MineItemBean;
import com.hl.newhome.fragment.presnter.HomesPresenterImpl;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.xuexiang.xui.widget.banner.widget.banner.BannerItem;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseMvpLazyFragment<HomesContract.HomesPresenter, HomesContract.HomesView> implements View.OnClickListener, HomesContract.HomesView, BGABanner.Adapter<ImageView, String>, BGABanner.Delegate<ImageView, String> {
    private Toolbar toolbar;
    private NestedScrollView mScrollView;
    private ImageView mimgBackTop;
    private BGABanner mBanner;
    private List<BannerItem> mData;
    private EasyRecyclerView mRecyclerView;
    private EasyRecyclerView mRecyclerView_Heiglift;
    private EasyRecyclerView mRecyclerViewFloor;
    private LinearLayout llToolbarRight;
    View viewHeader;
    /**
     * True while the back-to-top image and the right toolbar group are shown, so visibility
     * changes fire only when the state changes.
     */
    boolean isExpand = false;
    private RecyclerGradAdapter gradAdapter;
    private RecyclerHeigGradAdapter heigGradAdapter;
    private RecyclerFloorGradAdapter floorGradAdapter;//楼层adapter
    private String adCode;
    /**
     * One-shot guard that keeps repeated location events from sending more than one home-data
     * request.
     */
    private boolean requestTab = true;
    /**
     * Latest server result, kept so the click handlers can look up the clicked item's URL and id.
     */
    private HomeDateBean homeDateBean;//首页数据
    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_home;
    }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // Registration comes before any location event can be delivered to receiveEvent; onDestroy
        // undoes it.
        registerEventBus();
        // The uid and token passed to the presenter in receiveEvent are not declared in this
        // class, so they come from the superclass.
        initUidAndTokenAndAdCode();
        // Must run before the status-bar and toolbar steps below, which use the toolbar and scroll
        // fields it assigns.
        initViewData(view);
        // From API 19 the status bar is made translucent, and the root content view stops fitting
        // system windows, so the layout draws beneath the status bar.
        if (Build.VERSION.SDK_INT >= 19) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ViewGroup contentLayout = (ViewGroup) ((ViewGroup) getActivity().findViewById(android.R.id.content)).getChildAt(0);
            ViewCompat.setFitsSystemWindows(contentLayout, false);
            contentLayout.setClipToPadding(true);
        }
        // On API 21 and up this block runs after the one above. It clears the translucent flags
        // again and uses layout-fullscreen flags with a transparent status bar color instead.
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take effect.
        if (Build.VERSION.SDK_INT >= 21) {
            getActivity().getWindow().clearFlags((WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION));
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // mutate() gives this toolbar its own drawable state, so the alpha changes do not spread
        // to other views sharing the background. The toolbar starts fully transparent, and
        // changeToolbarAlpha raises the alpha as the user scrolls.
        toolbar.getBackground().mutate().setAlpha(0);
        mData = FakeData.getBannerList();
        initScrollView();
        initBanner();
        setRecyclerViewData();
    }

    private void initScrollView() {
        mScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                changeToolbarAlpha();
                // The threshold is the banner height minus the toolbar height. For example, with a
                // 600 px banner and a 150 px toolbar the extras appear at scrollY 450. They hide
                // only when scrolling returns to 0, so between 1 and 449 the previous state stays.
                if (mScrollView.getScrollY() >= mBanner.getHeight()-toolbar.getHeight() && !isExpand) {
                    mimgBackTop.setVisibility(View.VISIBLE);
                    llToolbarRight.setVisibility(View.VISIBLE);
                    isExpand = true;
                } else if (mScrollView.getScrollY() <= 0 && isExpand) {
                    mimgBackTop.setVisibility(View.GONE);
                    llToolbarRight.setVisibility(View.GONE);
                    isExpand = false;
                }
            }
        });
    }
    private void changeToolbarAlpha() {
        int scrollY =mScrollView.getScrollY();
        // Negative scroll offsets, such as overscroll, keep the toolbar transparent.
        if (scrollY < 0) {
            toolbar.getBackground().mutate().setAlpha(0);
        } else {
            // The alpha grows linearly over the same distance as the expand threshold and is
            // capped at 1. With a distance of 450 px, scrollY 225 gives 0.5, which maps to 127 of
            // 255; any scrollY of 450 or more gives 255.
            float alpha = Math.min(1f, scrollY / (float) (mBanner.getHeight()-toolbar.getHeight()));
            toolbar.getBackground().mutate().setAlpha((int) (alpha * 255));
        }
    }
    @Override
    public void onClick(View v) {

    }

    private void initViewData(View view) {
        toolbar = view.findViewById(R.id.toolbar);
        mScrollView = view.findViewById(R.id.scrollViews);
        mimgBackTop = view.findViewById(R.id.img_back_top);
        llToolbarRight = view.findViewById(R.id.ll_toolbar_right);
        mRecyclerView = view.findViewById(R.id.recyclerview_grid);
        mBanner = view.findViewById(R.id.banner_main_alpha);
        mRecyclerView_Heiglift = view.findViewById(R.id.recycler_heiglift);
        mRecyclerViewFloor = view.findViewById(R.id.recycler_floor);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void receiveEvent(CommonEvent<LocationEvent> event) {
        if (event.getId() == 2039) {
            Log.e("cityName----->>>5", event.getData().getCityName());
        } else if (event.getId() == 2002) {
            Log.e("cityName----->>>6", event.getData().getCityName());
        } else if (event.getId() == 2004) {
            Log.e("cityName----->>>7", event.getData().getCityName());
        } else if (event.getId() == 2003) {
            Log.e("cityName----->>>8", event.getData().getCityName());
            adCode=event.getData().getAdCode();
            String cityName=event.getData().getCityName();
            if (requestTab)//防止多次请求网络
            {
                // The flag is cleared before the request is sent, and nothing in this class sets
                // it back. Later 2003 events therefore only update adCode.
                requestTab=false;
                Log.e("开始请求数据----》》》》",cityName);
                presenter.requestRotationChart(uid, token,"",cityName);//获取轮播图
            }
        }
    }


    @Override
    public HomesContract.HomesPresenter initPresenter() {
        // Stores the presenter in the inherited field as well as returning it, so receiveEvent can
        // use presenter directly.
        presenter=new HomesPresenterImpl();
        return presenter;
    }

    private void setRecyclerViewData() {
        List mList = new ArrayList<>();
        mList.add(new MineItemBean(R.mipmap.res_icon_fastcar, "快车", ""));
        mList.add(new MineItemBean(R.mipmap.res_icon_intercity, "城际拼车", ""));
        mList.add(new MineItemBean(R.mipmap.res_icon_daijia, "小马代驾", ""));
        mList.add(new MineItemBean(R.mipmap.res_icon_carpool, "顺风车", ""));
        mList.add(new MineItemBean(R.mipmap.res_icon_5, "机场巴士", ""));
        mList.add(new MineItemBean(R.mipmap.res_icon_6, "校园巴士", ""));
        mList.add(new MineItemBean(R.mipmap.res_icon_7, "旅行景点", ""));
        mList.add(new MineItemBean(R.mipmap.res_icon_8, "出行生活", ""));
        gradAdapter = new RecyclerGradAdapter(getActivity());
        gradAdapter.addAll(mList);
        // Four spans split the eight service entries into two rows of four.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.white)));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(gradAdapter);
    }

    private void initRecyclerHigeData() {
        List mList = new ArrayList<>();
        mList.add(new HeigliftBean("1", "01", "精绝古城", FakeData.getBannerList().get(0).imgUrl, "99", "已售88"));
        mList.add(new HeigliftBean("2", "01", "龙岭迷窟", FakeData.getBannerList().get(1).imgUrl, "99", "已售88"));
        mList.add(new HeigliftBean("3", "01", "云南虫谷", FakeData.getBannerList().get(2).imgUrl, "99", "已售88"));
        mList.add(new HeigliftBean("4", "01", "昆仑神宫", FakeData.getBannerList().get(3).imgUrl, "99", "已售88"));
        mRecyclerView_Heiglift.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView_Heiglift.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.white)));
        mRecyclerView_Heiglift.setHasTransientState(true);
        mRecyclerView_Heiglift.setNestedScrollingEnabled(false);
        heigGradAdapter = new RecyclerHeigGradAdapter(getActivity());
    }
    private void initBanner() {
    }
    @Override
    public void setRotationChartModels(HomeDateBean homeDateBean) {
        if (homeDateBean!=null) {
            Log.e("拿到数据-----》》》》1", homeDateBean.toString());
           // Stored before any listener is installed, because the click handlers read this field
           // rather than the parameter.
           this.homeDateBean=homeDateBean;
            if (homeDateBean.getCAROUSEL() != null) {//推荐大图
                Log.e("拿到数据-----》》》》2", homeDateBean.getCAROUSEL().toString());
                ArrayList<String> imgList = new ArrayList<>();
                for (int i = 0; i < homeDateBean.getCAROUSEL().size(); i++) {
                    BannerItem item = new BannerItem();
                    item.imgUrl = homeDateBean.getCAROUSEL().get(i).getImgUrl();
                    item.title = homeDateBean.getCAROUSEL().get(i).getImgUrl();
                    // The URL list doubles as the banner models and the tips passed to setData. A
                    // banner position therefore indexes the same carousel entry in
                    // onBannerItemClick.
                    imgList.add(homeDateBean.getCAROUSEL().get(i).getImgUrl());

                }
                mBanner.setDelegate(this);
                // Auto-play is enabled only when there is more than one image.
                mBanner.setAutoPlayAble(imgList.size() > 1);
                // The delegate and adapter are set before setData, so fillBannerItem and
                // onBannerItemClick are in place when the banner first fills its pages.
                mBanner.setAdapter(this);
                mBanner.setData(imgList, imgList);
            }
            if (homeDateBean.getFLOOR() != null) {//楼层热搜
                Log.e("拿到数据-----》》》》3",  homeDateBean.getFLOOR().toString());
                mRecyclerViewFloor.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                mRecyclerViewFloor.setHasTransientState(true);
                mRecyclerViewFloor.setNestedScrollingEnabled(false);
                floorGradAdapter = new RecyclerFloorGradAdapter(getActivity());
                // A fresh adapter is built on every call, so the floor grid shows only the newest
                // FLOOR list.
                floorGradAdapter.addAll(homeDateBean.getFLOOR());
                floorGradAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {//添加监听
                    @Override
                    public void onItemClick(int i) {
                        if (HomeFragment.this.homeDateBean.getFLOOR().size() > 0) {//楼层跳转详情
                            String webViewUrl = "";
                            // A non-empty content URL wins. Otherwise the fixed recommend URL is
                            // used with the item's id appended as the query value.
                            if (!HomeFragment.this.homeDateBean.getFLOOR().get(i).getContentUrl().equals("")) {
                                webViewUrl = HomeFragment.this.homeDateBean.getFLOOR().get(i).getContentUrl();
                            } else {
                                webViewUrl = "https://dev.app.example/gitup/index/recommend?id=" + HomeFragment.this.homeDateBean.getFLOOR().get(i).getId();
                            }
                            Log.e("webViewUrl-----》》》》2", webViewUrl);
                            Intent intents = new Intent(getActivity(), UdeskWebViewUrlAcivity.class);
                            intents.putExtra("welcome_url", webViewUrl);
                            // The chosen URL reaches UdeskWebViewUrlAcivity under the
                            // "welcome_url" extra, the same key the banner and recommendation
                            // clicks use.
                            getActivity().startActivity(intents);
                        }
                    }
                });
                mRecyclerViewFloor.setAdapter(floorGradAdapter);
            }
            if (homeDateBean.getRECOM() != null) {//商家推荐
                mRecyclerView_Heiglift.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                mRecyclerView_Heiglift.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.white)));
                mRecyclerView_Heiglift.setHasTransientState(true);
                mRecyclerView_Heiglift.setNestedScrollingEnabled(false);
                heigGradAdapter = new RecyclerHeigGradAdapter(getActivity());
                // Recommendation items are filled and clicked the same way as the floor grid, but
                // they read from getRECOM().
                heigGradAdapter.addAll(homeDateBean.getRECOM());
                heigGradAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {//添加监听
                    @Override
                    public void onItemClick(int i) {
                        if (HomeFragment.this.homeDateBean.getRECOM().size() > 0) {//商家推荐跳转详情
                            String webViewUrl = "";
                            // Same choice as for floor items: the item's content URL if non-empty,
                            // else the recommend URL built from its id.
                            if (!HomeFragment.this.homeDateBean.getRECOM().get(i).getContentUrl().equals("")) {
                                webViewUrl = HomeFragment.this.homeDateBean.getRECOM().get(i).getContentUrl();
                            } else {
                                webViewUrl = "https://dev.app.example/gitup/index/recommend?id=" + HomeFragment.this.homeDateBean.getRECOM().get(i).getId();
                            }
                            Log.e("webViewUrl-----》》》》3", webViewUrl);
                            Intent intents = new Intent(getActivity(), UdeskWebViewUrlAcivity.class);
                            intents.putExtra("welcome_url", webViewUrl);
                            getActivity().startActivity(intents);
                        }
                    }
                });
                mRecyclerView_Heiglift.setAdapter(heigGradAdapter);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerEventBus in initView, so the bus no longer delivers location events
        // to a destroyed fragment.
        unregisterEventBus();
    }

    /**
     * 点击banner图片
     * @param banner
     * @param itemView
     * @param model
     * @param position
     */
    @Override
    public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
        // The position is used directly as an index into CAROUSEL, relying on the banner models
        // having been built in that list's order.
        if (homeDateBean.getCAROUSEL().size() > 0) {//轮播图跳转详情
            String webViewUrl = "";
            if (!homeDateBean.getCAROUSEL().get(position).getContentUrl().equals("")) {
                webViewUrl = homeDateBean.getCAROUSEL().get(position).getContentUrl();
            } else {
                webViewUrl = "https://dev.app.example/gitup/index/recommend?id=" + homeDateBean.getCAROUSEL().get(position).getId();
            }
            Log.e("webViewUrl-----》》》》1", webViewUrl);
            Intent intents = new Intent(getActivity(), UdeskWebViewUrlAcivity.class);
            intents.putExtra("welcome_url", webViewUrl);
            getActivity().startActivity(intents);
        }
    }

    /**
     * 加载轮播图
     * @param banner
     * @param itemView
     * @param model
     * @param position
     */
    @Override
    public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
        // Glide loads the URL model into the page image. It shows a placeholder while loading and
        // an error image on failure, and center-crops without a fade animation.
        Glide.with(itemView.getContext())
                .load(model)
                .apply(
                        new RequestOptions()
                                .placeholder(R.mipmap.logo)
                                .error(R.mipmap.res_logo)
                                .dontAnimate()
                                .centerCrop()
                )
                .into(itemView);
    }
}
