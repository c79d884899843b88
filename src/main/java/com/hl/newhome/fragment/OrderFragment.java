/*
 * Builds an order screen with a horizontal hot list, a vertical featured list and a tab strip tied
 * to a pager whose pages are named by MultiPage. initView looks up the root views, fills both
 * lists with hard-coded entries, then wires the pager and the tabs. The pager builds each page on
 * first request through getPageView and caches it in mPageMap, so later requests reuse the same
 * view. Building page 0 repoints the two list fields and adapters at that page's own lists, and
 * building page 1 hooks a radio group that recolors its buttons on selection.
 */
package com.hl.newhome.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.zc.com.base.mvp.BaseMvpLazyFragment;
import app.zc.com.base.mvp.IBasePresenter;
import app.zc.com.base.view.RecycleViewDivider;

import com.hl.newhome.R;
import com.hl.newhome.fragment.adapter.RecyclerHotAdapter;
import com.hl.newhome.fragment.adapter.RecyclerSelectLifeAdapter;
import com.hl.newhome.fragment.model.HeigliftBean;
import com.hl.newhome.fragment.model.MultiPage;
import com.hl.newhome.fragment.weight.NoScrollViewPager;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.banner.widget.banner.BannerItem;
import com.xuexiang.xui.widget.tabbar.TabSegment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderFragment extends BaseMvpLazyFragment {

    private EasyRecyclerView mRecycler_local_hot;
    private RecyclerHotAdapter hotAdapter;
    private EasyRecyclerView mRecycler_select_life;
    private RecyclerSelectLifeAdapter selectLifeAdapter;
    /**
     * Declared before mCurrentItemCount because field initializers run in order; the count below
     * reads pages.length, which would fail if pages were still null.
     */
    String[] pages = MultiPage.getPageNames();
    private TabSegment mTabSegment;
    private NoScrollViewPager mContentViewPager;
    /**
     * Page count returned by the pager adapter and used to add one tab per page; getItemPosition
     * treats any page at or past this count as removed.
     */
    private int mCurrentItemCount = pages.length;
    private RadioGroup mRadioGroup;
    private RadioButton RadioButton1, RadioButton2, RadioButton3, RadioButton4, RadioButton5;
    /**
     * Caches each inflated page by its MultiPage, so a page that the pager destroyed and requests
     * again is re-added as the same view and keeps its state, such as the checked radio button.
     */
    private Map<MultiPage, View> mPageMap = new HashMap<>();
    private PagerAdapter mPagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return mCurrentItemCount;
        }

        @Override

        public Object instantiateItem(ViewGroup container, int position) {
            // The fully qualified name is needed because the local variable named MultiPage hides
            // the class name inside its own initializer.
            MultiPage MultiPage = com.hl.newhome.fragment.model.MultiPage.getPage(position);
            View view = getPageView(MultiPage, position);
            // The tag is what getItemPosition reads later to learn which page a view belongs to.
            view.setTag(MultiPage);
            // Pages are inflated without a parent and so carry no layout params; these make each
            // page fill the pager.
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; it stays in mPageMap for reuse.
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            Object tag = ((View) object).getTag();
            if (tag instanceof MultiPage) {
                MultiPage pagePlugin = (MultiPage) tag;
                // A page at or past the current count is reported gone so the pager drops it; with
                // a count of 2, the page at position 2 returns POSITION_NONE while positions 0 and
                // 1 stay unchanged.
                if (pagePlugin.getPosition() >= mCurrentItemCount) {
                    return POSITION_NONE;
                }
                return POSITION_UNCHANGED;
            }
            // A view without a MultiPage tag is always treated as gone.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    };

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    public void initView(View rootView, @Nullable Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
        // Order matters: the views are looked up first, the two lists are then filled from them,
        // and only after that is the pager wired; building page 0 later replaces the list fields.
        initViewDate(rootView);
        initRecyclerViewHot();//热门推荐
        initRecyclerViewLife();//精选生活
        initTabSegment();

    }

    private void initViewDate(View rootView) {
        mRecycler_local_hot = rootView.findViewById(R.id.recycler_local_hot);
        mRecycler_select_life = rootView.findViewById(R.id.recycler_select_life);
        mTabSegment = rootView.findViewById(R.id.tabSegment);
        mContentViewPager = rootView.findViewById(R.id.contentViewPager);
    }

    public static OrderFragment newInstance() {
        return new OrderFragment();
    }

    private void initRecyclerViewHot() {
        List<HeigliftBean> recyclerBeans = new ArrayList<>();
        // Each image comes from FakeData's banner list cast to BannerItem; the list needs at least
        // four entries or get(3) throws IndexOutOfBoundsException.
        recyclerBeans.add(new HeigliftBean("1", "01", "精绝古城", ((BannerItem) FakeData.getBannerList().get(0)).imgUrl, "99", "已售88", "388m", "1"));
        recyclerBeans.add(new HeigliftBean("2", "01", "龙岭迷窟", ((BannerItem) FakeData.getBannerList().get(1)).imgUrl, "99", "已售88", "500m", "2"));
        recyclerBeans.add(new HeigliftBean("3", "01", "云南虫谷", ((BannerItem) FakeData.getBannerList().get(2)).imgUrl, "99", "已售88", "800m", "3"));
        recyclerBeans.add(new HeigliftBean("4", "01", "昆仑神宫", ((BannerItem) FakeData.getBannerList().get(3)).imgUrl, "99", "已售88", "600m", "0"));
        // One span laid out horizontally makes a single scrolling row with the four items side by
        // side.
        mRecycler_local_hot.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        mRecycler_local_hot.setNestedScrollingEnabled(false);
        hotAdapter = new RecyclerHotAdapter(getActivity());
        hotAdapter.addAll(recyclerBeans);
        mRecycler_local_hot.setAdapter(hotAdapter);
    }

    private void initRecyclerViewLife() {
        List<HeigliftBean> recyclerBeans = new ArrayList<>();
        recyclerBeans.add(new HeigliftBean("1", "01", "精绝古城", ((BannerItem) FakeData.getBannerList().get(0)).imgUrl, "99", "已售88"));
        recyclerBeans.add(new HeigliftBean("2", "01", "龙岭迷窟", ((BannerItem) FakeData.getBannerList().get(1)).imgUrl, "99", "已售88"));
        recyclerBeans.add(new HeigliftBean("3", "01", "云南虫谷", ((BannerItem) FakeData.getBannerList().get(2)).imgUrl, "99", "已售88"));
        recyclerBeans.add(new HeigliftBean("4", "01", "昆仑神宫", ((BannerItem) FakeData.getBannerList().get(3)).imgUrl, "99", "已售88"));
        // Entries 5 and 6 reuse banner index 3, so six items still need only four banners.
        recyclerBeans.add(new HeigliftBean("5", "01", "巫山匣馆", ((BannerItem) FakeData.getBannerList().get(3)).imgUrl, "99", "已售88"));
        recyclerBeans.add(new HeigliftBean("6", "01", "黄皮子坟", ((BannerItem) FakeData.getBannerList().get(3)).imgUrl, "99", "已售88"));
        // One vertical span gives a single column of six items separated by the white divider.
        mRecycler_select_life.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        RecycleViewDivider divider = new RecycleViewDivider(getActivity(), 1, 1, getResources().getColor(R.color.white));
        mRecycler_select_life.addItemDecoration(divider);
        mRecycler_select_life.setNestedScrollingEnabled(false);
        selectLifeAdapter = new RecyclerSelectLifeAdapter(getActivity());
        selectLifeAdapter.addAll(recyclerBeans);
        mRecycler_select_life.setAdapter(selectLifeAdapter);
    }

    private void initTabSegment() {
        mContentViewPager.setAdapter(mPagerAdapter);
        mContentViewPager.setCurrentItem(0, false);

        // Tabs are added in pages order, matching pager positions, so tab i selects page i.
        for (int i = 0; i < mCurrentItemCount; i++) {
            TabSegment.Tab tab = new TabSegment.Tab(pages[i]);
            mTabSegment.addTab(tab);
        }
        // 16dp is converted to pixels for the screen density and used both as the spacing between
        // tabs and as the strip's left and right padding.
        int padding = DensityUtils.dp2px(getActivity(), 16);
        mTabSegment.setHasIndicator(true);
        mTabSegment.setMode(1);
        mTabSegment.setItemSpaceInScrollMode(padding);
        // The adapter defines no getPageTitle, so the tab labels come from the tabs added in the
        // loop above.
        mTabSegment.setupWithViewPager(mContentViewPager, false);
        mTabSegment.setPadding(padding, 0, padding, 0);

        mTabSegment.addOnTabSelectedListener(new TabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {

            }

            @Override
            public void onTabUnselected(int index) {

            }

            @Override
            public void onTabReselected(int index) {

            }

            @Override
            public void onDoubleTap(int index) {

            }
        });
    }

    private View getPageView(MultiPage MultiPage, int position) {
        // A cached view is returned as is; only the first request for a page inflates it and runs
        // its setup.
        View itemView = mPageMap.get(MultiPage);
        if (itemView == null) {
            switch (MultiPage.getPosition()) {
                case 0:
                    // Inflated with a null parent and attachToRoot false; instantiateItem attaches
                    // it with full-size params.
                    itemView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_order_vp_trip, null, false);
                    // These reassign the fragment's list fields to this page's own lists, so the
                    // two init calls below fill the page; the lists found in initView keep their
                    // earlier adapters, while hotAdapter and selectLifeAdapter now point to the
                    // new ones.
                    mRecycler_local_hot = itemView.findViewById(R.id.recycler_local_hot);
                    mRecycler_select_life = itemView.findViewById(R.id.recycler_select_life);
                    initRecyclerViewHot();//热门推荐
                    initRecyclerViewLife();//精选生活
                    break;
                case 1:
                    itemView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_order_vp_od, null, false);
                    // All five buttons must be looked up before monitoringRadioGrop, since its
                    // listener recolors every one of them.
                    mRadioGroup = itemView.findViewById(R.id.mRadioGroup);
                    RadioButton1 = itemView.findViewById(R.id.order_vp_od_Button1);
                    RadioButton2 = itemView.findViewById(R.id.order_vp_od_Button2);
                    RadioButton3 = itemView.findViewById(R.id.order_vp_od_Button3);
                    RadioButton4 = itemView.findViewById(R.id.order_vp_od_Button4);
                    RadioButton5 = itemView.findViewById(R.id.order_vp_od_Button5);
                    monitoringRadioGrop();
                    break;
            }
            // Cached after setup, so later requests skip inflation and the list or listener setup
            // is not repeated.
            mPageMap.put(MultiPage, itemView);
        }
        return itemView;
    }

    /**
     * Highlights the checked button in green and sets the other four to grey; for example,
     * checking Button3 turns it green and Buttons 1, 2, 4 and 5 grey. An id that matches none of
     * the five leaves the colors unchanged.
     */
    private void monitoringRadioGrop() {
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if (checkedId == R.id.order_vp_od_Button1) {
                    RadioButton1.setTextColor(getResources().getColor(R.color.res_md_green_bg));
                    RadioButton2.setTextColor(getResources().getColor(R.color.res_md_grey_1320));
                    RadioButton3.setTextColor(getResources().getColor(R.color.res_md_grey_1320));
                    RadioButton4.setTextColor(getResources().getColor(R.color.res_md_grey_1320));
                    RadioButton5.setTextColor(getResources().getColor(R.color.res_md_grey_1320));
                } else if (checkedId == R.id.order_vp_od_Button2) {
                    RadioButton2.setTextColor(getResources().getColor(R.color.res_md_green_bg));
                    RadioButton1.setTextColor(getResources().getColor(R.color.res_md_grey_1320));
                    RadioButton3.setTextColor(getResources().getColor(R.color.res_md_grey_1320));
                    RadioButton4.setTextColor(getResources().getColor(R.color.res_md_grey_1320));
                    RadioButton5.setTextColor(getResources().getColor(R.color.res_md_grey_1320));
                } else if (checkedId == R.id.order_vp_od_Button3) {
                    RadioButton3.setTextColor(getResources().getColor(R.color.res_md_green_bg));
                    RadioButton2.setTextColor(getResources().getColor(R.color.res_md_grey_1320));
                    RadioButton1.setTextColor(getResources().getColor(R.color.res_md_grey_1320));
                    RadioButton4.setTextColor(getResources().getColor(R.color.res_md_grey_1320));
                    RadioButton5.setTextColor(getResources().getColor(R.color.res_md_grey_1320));
                } else if (checkedId == R.id.order_vp_od_Button4) {
                    RadioButton4.setTextColor(getResources().getColor(R.color.res_md_green_bg));
                    RadioButton2.setTextColor(getResources().getColor(R.color.res_md_grey_1320));
                    RadioButton3.setTextColor(getResources().getColor(R.color.res_md_grey_1320));
                    RadioButton1.setTextColor(getResources().getColor(R.color.res_md_grey_1320));
                    RadioButton5.setTextColor(getResources().getColor(R.color.res_md_grey_1320));
                } else if (checkedId == R.id.order_vp_od_Button5) {
                    RadioButton5.setTextColor(getResources().getColor(R.color.res_md_green_bg));
                    RadioButton2.setTextColor(getResources().getColor(R.color.res_md_grey_1320));
                    RadioButton3.setTextColor(getResources().getColor(R.color.res_md_grey_1320));
                    RadioButton4.setTextColor(getResources().getColor(R.color.res_md_grey_1320));
                    RadioButton1.setTextColor(getResources().getColor(R.color.res_md_grey_1320));
                }
            }
        });
    }


    @Nullable
    @Override
    public IBasePresenter initPresenter() {
        // No presenter is created; the screen only shows hard-coded data.
        return null;
    }
}
