/*
 * Builds a static discovery screen from hardcoded data and needs no presenter. initView binds two
 * EasyRecyclerViews and then fills them: a four-column grid of icon shortcuts, and a single-column
 * list of cards. The card images reuse URLs from FakeData's banner list.
 */
package com.hl.newhome.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import app.zc.com.base.mvp.BaseMvpLazyFragment;
import app.zc.com.base.mvp.IBasePresenter;
import app.zc.com.base.view.RecycleViewDivider;

import com.hl.newhome.R;
import com.hl.newhome.fragment.adapter.RecyclerListAdapter;
import com.hl.newhome.fragment.adapter.RecyclerMineGradAdapter;
import com.hl.newhome.fragment.model.HeigliftBean;
import com.hl.newhome.fragment.model.MineItemBean;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.xuexiang.xui.widget.banner.widget.banner.BannerItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Lazy MVP fragment whose content never changes after initView, so it keeps no state beyond its
 * views and the two adapters.
 */
public class FindFragment extends BaseMvpLazyFragment {
    /**
     * Single-column card list, filled by initRecyclerViewListData.
     */
    private EasyRecyclerView mRecycler_list;
    /**
     * Four-column shortcut grid, filled by initRecyclerViewData.
     */
    private EasyRecyclerView mRecyclerView;
    private RecyclerMineGradAdapter gradAdapter;
    private RecyclerListAdapter listAdapter;
    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_find;
    }

    public static FindFragment newInstance() {
        return new FindFragment();
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);

        mRecyclerView = view.findViewById(R.id.recyclerview_grid);
        mRecycler_list = view.findViewById(R.id.recycler_list);
        // Both fill methods dereference the view fields assigned just above, so they must run
        // after the findViewById calls or they would hit null.
        initRecyclerViewData();
        initRecyclerViewListData();
    }

    private void initRecyclerViewListData() {
        // The cards take image URLs from FakeData.getBannerList() at indices 0 to 3, so that list
        // needs at least four entries or get throws IndexOutOfBoundsException.
        List mList = new ArrayList<>();
        mList.add(new HeigliftBean("1","01","合肥融创水世界",FakeData.getBannerList().get(0).imgUrl,"99","已售88","<500m"));
        mList.add(new HeigliftBean("2","01","合肥欢乐岛",FakeData.getBannerList().get(1).imgUrl,"99","已售126","<300m"));
        mList.add(new HeigliftBean("3","01","云海肴汽锅鸡",FakeData.getBannerList().get(2).imgUrl,"99","已售76","<1000m"));
        mList.add(new HeigliftBean("4","01","成田屋日式料理",FakeData.getBannerList().get(3).imgUrl,"99","已售263","<800m"));
        mList.add(new HeigliftBean("4","01","朗亭丽致酒店",FakeData.getBannerList().get(0).imgUrl,"99","已售55","<500m"));
        // A staggered grid with one span lays items out as a plain vertical list.
        mRecycler_list.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        mRecycler_list.setNestedScrollingEnabled(false);
        listAdapter = new RecyclerListAdapter(getActivity());
        // Items go into the adapter before it is attached, so the list draws fully populated on
        // its first layout pass.
        listAdapter.addAll(mList);
        mRecycler_list.setAdapter(listAdapter);
    }

    private void initRecyclerViewData() {
        List mList = new ArrayList<>();
        mList.add(new MineItemBean(R.mipmap.res_top_icon1_youhuiquan,"领优惠劵",""));
        mList.add(new MineItemBean(R.mipmap.res_top_icon2_shop,"小马海购",""));
        mList.add(new MineItemBean(R.mipmap.res_top_icon3_book,"有声图书馆",""));
        mList.add(new MineItemBean(R.mipmap.res_top_icon4_jiudian,"酒店住宿",""));
        mList.add(new MineItemBean(R.mipmap.res_top_icon5_dajiang,"精彩大奖",""));
        mList.add(new MineItemBean(R.mipmap.res_top_icon6_chuxing,"出行保障",""));
        mList.add(new MineItemBean(R.mipmap.res_top_icon7_tuiguang,"全民推广",""));
        mList.add(new MineItemBean(R.mipmap.res_top_icon8_5g,"50G流量卡",""));
        gradAdapter = new RecyclerMineGradAdapter(getActivity());
        gradAdapter.addAll(mList);
        // With four spans the eight entries fill exactly two rows.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, 1,getResources().getColor(R.color.white)));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(gradAdapter);
    }

    @Override
    public IBasePresenter initPresenter() {
        return null;
    }
}
