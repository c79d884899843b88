/*
 * Shows a profile screen made of two icon grids: a single row of four order-status shortcuts and a
 * grid of ten service entries. initView only looks up the two EasyRecyclerView widgets, and
 * initData then builds both item lists and adapters, so the view fields must be set before
 * initData runs. No presenter is involved.
 */
package com.hl.newhome.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import app.zc.com.base.mvp.BaseMvpLazyFragment;
import app.zc.com.base.mvp.IBasePresenter;
import app.zc.com.base.view.RecycleViewDivider;

import com.hl.newhome.R;
import com.hl.newhome.fragment.adapter.RecyclerGradAdapter;
import com.hl.newhome.fragment.adapter.RecyclerMineGradAdapter;
import com.hl.newhome.fragment.model.MineItemBean;
import com.jude.easyrecyclerview.EasyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MineFragment extends BaseMvpLazyFragment {

    private RecyclerMineGradAdapter serveAdapter;
    /**
     * Set in initView and read by both init methods; they stay null until initView has run, so
     * calling initData first would throw a NullPointerException.
     */
    private EasyRecyclerView rv_grid_serve, rv_grid_order;
    private RecyclerGradAdapter orderAdapter;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initView(View rootView, @Nullable Bundle savedInstanceState) {
        rv_grid_order = rootView.findViewById(R.id.rv_grid_order);
        rv_grid_serve = rootView.findViewById(R.id.rv_grid_serve);
    }

    @Override
    public void initData() {
        // The two grids use separate lists, adapters and dividers, so building one does not affect
        // the other.
        initRecyclerViewOrder();
        initServe();
    }


    private void initServe() {
        // Ten entries in the four-column manager below give rows of 4, 4 and 2 icons; list order
        // is display order.
        List<MineItemBean> recyclerBeans = new ArrayList<>();
        recyclerBeans.add(new MineItemBean(R.mipmap.res_wode_fuwu_icon1_anquan, "安全中心", ""));
        recyclerBeans.add(new MineItemBean(R.mipmap.res_wode_fuwu_icon2_huodong, "活动中心", ""));
        recyclerBeans.add(new MineItemBean(R.mipmap.res_wode_fuwu_icon3_renzhen, "资料认证", ""));
        recyclerBeans.add(new MineItemBean(R.mipmap.res_wode_fuwu_icon4_adress, "收货地址", ""));

        recyclerBeans.add(new MineItemBean(R.mipmap.res_wode_fuwu_icon5_tuiguang, "邀请推广", ""));
        recyclerBeans.add(new MineItemBean(R.mipmap.res_wode_fuwu_icon6_help, "帮助中心", ""));
        recyclerBeans.add(new MineItemBean(R.mipmap.res_wode_fuwu_icon7_fapiao, "发票助手", ""));
        recyclerBeans.add(new MineItemBean(R.mipmap.res_wode_fuwu_icon8_hezhuo, "我要合作", ""));

        recyclerBeans.add(new MineItemBean(R.mipmap.res_wode_fuwu_icon9_about, "关于我们", ""));
        recyclerBeans.add(new MineItemBean(R.mipmap.res_wode_fuwu_icon10_share, "分享APP", ""));

        serveAdapter = new RecyclerMineGradAdapter(getActivity());
        // All items are added before the adapter is attached, so the grid shows every entry on its
        // first layout.
        serveAdapter.addAll(recyclerBeans);
        rv_grid_serve.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        RecycleViewDivider divider = new RecycleViewDivider(getActivity(), 1, 1, getResources().getColor(R.color.white));
        rv_grid_serve.addItemDecoration(divider);
        // Turning off nested scrolling stops this grid from dispatching nested scroll events to an
        // enclosing scrolling parent.
        rv_grid_serve.setNestedScrollingEnabled(false);
        rv_grid_serve.setAdapter(serveAdapter);

    }


    private void initRecyclerViewOrder() {
        // Four entries in four columns fill exactly one row.
        List<MineItemBean> recyclerBeans = new ArrayList<>();
        recyclerBeans.add(new MineItemBean(R.mipmap.res_wode_dingdan_icon1, "待支付", ""));
        recyclerBeans.add(new MineItemBean(R.mipmap.res_wode_dingdan_icon2, "进行中", ""));
        recyclerBeans.add(new MineItemBean(R.mipmap.res_wode_dingdan_icon3, "待评价", ""));
        recyclerBeans.add(new MineItemBean(R.mipmap.res_wode_dingdan_icon4, "退款/售后", ""));
        rv_grid_order.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        RecycleViewDivider divider = new RecycleViewDivider(getActivity(), 1, 1, getResources().getColor(R.color.white));
        rv_grid_order.addItemDecoration(divider);
        rv_grid_order.setNestedScrollingEnabled(false);
        orderAdapter = new RecyclerGradAdapter(getActivity());
        orderAdapter.addAll(recyclerBeans);
        rv_grid_order.setAdapter(orderAdapter);
    }

    @Nullable
    @Override
    public IBasePresenter initPresenter() {
        // No presenter is created; the screen only shows the local lists.
        return null;
    }



}
