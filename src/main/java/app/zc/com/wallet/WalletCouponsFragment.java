/*
 * Lazily loaded coupon list with two modes, chosen by the couponKind argument. With 400 it pages
 * through the user's coupons using pull-to-refresh and load-more. With any other kind it asks for
 * the coupons that fit an order. initLazyData reads the arguments, installs the refresh listeners
 * and starts autoRefresh. Each refresh empties couponModels and calls the presenter, which answers
 * through displayCoupons or displayPickUpCoupons, and both append to that list. The shared
 * couponsStatus picks which set is requested or shown. With couponKind 401, tapping a usable card
 * toggles one selection, and the confirm button posts it over EventBus and closes the host
 * activity.
 */
package app.zc.com.wallet;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import app.zc.com.base.model.CommonCouponModel;
import app.zc.com.base.model.WalletPickUpCouponsModel;
import app.zc.com.base.mvp.BaseMvpLazyFragment;
import app.zc.com.commons.entity.AddressModel;
import app.zc.com.commons.event.CommonEvent;
import app.zc.com.commons.event.LocationEvent;
import app.zc.com.commons.utils.GDAMapUtil;
import app.zc.com.commons.utils.LogUtils;
import app.zc.com.commons.views.toasts.UIToast;
import app.zc.com.wallet.adapter.WalletCouponsAdapter;
import app.zc.com.wallet.contract.WalletCouponFragmentContract;
import app.zc.com.wallet.presenter.WalletCouponFragmentPresenterImpl;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.qiujuer.genius.ui.widget.Button;

/**
 * 优惠券内容
 */
public class WalletCouponsFragment extends BaseMvpLazyFragment<WalletCouponFragmentContract.WalletCouponFragmentPresenter, WalletCouponFragmentContract.WalletCouponFragmentView> implements WalletCouponFragmentContract.WalletCouponFragmentView, View.OnClickListener {
    /**
     * Log tag used in initLazyData.
     */
    private String tag = WalletCouponsFragment.class.getSimpleName();

    private RecyclerView walletCouponsRecyclerView;
    private SmartRefreshLayout walletCouponsRefreshLayout;
    private Button walletCouponsConfirmButton;
    private Button walletCouponsCheckDisableButton;
    private LinearLayout walletCouponsEmptyDataLayout;

    private WalletCouponsAdapter couponsAdapter;

    /**
     * Backing list for the adapter. Each refresh replaces it with a new empty list, and the
     * display callbacks append to it.
     */
    private List<CommonCouponModel> couponModels;
    /**
     * The coupon currently picked, or null when none is. It is cleared on each refresh.
     */
    private CommonCouponModel couponModel;

    /**
     * ENABLE and DISABLE are the values stored in couponsStatus and passed as the status to
     * requestAllCoupons.
     */
    private static int ENABLE = 3;
    private static int DISABLE = 2;

    /**
     * Page number starting at 1. A refresh resets it to 1 and load-more adds one.
     */
    private int page;
    private int couponKind;
    private int couponType;
    /**
     * Starts as ENABLE and is reset there in initLazyData. The check-disable button switches it to
     * DISABLE.
     */
    private int couponsStatus = ENABLE;

    /**
     * 取券页面使用
     */
    public int orderKind; // 订单类型
    public int orderId;   // 订单编号
    public int orderAmount; // 订单预估金额
    public AddressModel locationAddressModel;//定位内容
    /**
     * Cached location read from GDAMapUtil. Order mode needs it, and a refresh without it ends
     * with the empty view.
     */
    public LocationEvent cacheLocation;

    /**
     * With no arguments couponKind stays 0, so the fragment runs the order-mode branch of the
     * refresh.
     */
    public static WalletCouponsFragment getInstance(){
        return new WalletCouponsFragment();
    }

    /**
     * Expected keys are couponKind and couponType, plus coupons, orderKind, orderId, orderAmount
     * and locationAddressModel for order mode.
     */
    public static WalletCouponsFragment getInstance(Bundle bundle){
        WalletCouponsFragment couponsFragment = new WalletCouponsFragment();
        couponsFragment.setArguments(bundle);
        return couponsFragment;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_wallet_coupons;
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        walletCouponsRecyclerView = (RecyclerView) rootView.findViewById(R.id.walletCouponsRecyclerView);
        walletCouponsRefreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.walletCouponsRefreshLayout);

        walletCouponsConfirmButton = (Button) rootView.findViewById(R.id.walletCouponsConfirmButton);
        walletCouponsConfirmButton.setOnClickListener(this);
        walletCouponsCheckDisableButton = (Button) rootView.findViewById(R.id.walletCouponsCheckDisableButton);
        walletCouponsCheckDisableButton.setOnClickListener(this);
        walletCouponsEmptyDataLayout = (LinearLayout) rootView.findViewById(R.id.walletCouponsEmptyDataLayout);
        walletCouponsEmptyDataLayout.setOnClickListener(this);

        // The recycler setup needs a context for its LinearLayoutManager, so it is skipped when
        // none is attached.
        if(getContext() != null){
            initCouponsRecyclerView();
        }
    }

    @Override
    public WalletCouponFragmentContract.WalletCouponFragmentPresenter initPresenter() {
        presenter = new WalletCouponFragmentPresenterImpl();
        return presenter;
    }

    @Override
    public void initLazyData() {
        LogUtils.d(tag, "initLazyData");
        // Every lazy load starts again from page 1 with usable coupons.
        page = 1;
        couponsStatus = ENABLE;
        if(getArguments() != null){
            couponKind = getArguments().getInt("couponKind");
            couponType = getArguments().getInt("couponType");
            // Any list passed under "coupons" is replaced with an empty list as soon as the
            // refresh listener runs.
            couponModels = getArguments().getParcelableArrayList("coupons");

            orderKind = getArguments().getInt("orderKind");
            orderId = getArguments().getInt("orderId");
            orderAmount = getArguments().getInt("orderAmount");
            locationAddressModel = getArguments().getParcelable("locationAddressModel");
            // The cached location is read only when arguments exist and a context is attached.
            if(getContext() != null){
                cacheLocation = GDAMapUtil.getInstance().init(getContext()).getCacheLocation();
            }
        }
        // The button for viewing unusable coupons appears only in the couponKind 400 list.
        if(couponKind == 400){
            walletCouponsCheckDisableButton.setVisibility(View.VISIBLE);
        }else {
            walletCouponsCheckDisableButton.setVisibility(View.GONE);
        }
        // The listeners must be in place before autoRefresh, or the refresh would fire without a
        // request.
        initRefreshLayout();
        walletCouponsRefreshLayout.autoRefresh();
    }

    private void initRefreshLayout() {
        walletCouponsRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh clears the page, the selection and the list, and shows the empty view
                // until results arrive.
                page = 1;
                couponModel = null;
                couponModels = new ArrayList<>();
                showEmptyDataLayout();
                // Maps couponType to the request's last argument: 200 sends 1, and any other type,
                // such as 201, sends 2.
                if(couponKind == 400){
                    if(couponType == 200){
                        presenter.requestAllCoupons(uid, token, page, couponsStatus, 1);
                    }else{
                        presenter.requestAllCoupons(uid, token, page, couponsStatus, 2);
                    }

                }else{
                    /**
                     * 通过下单返回的信息，查询可使用的优惠卷信息
                     */
                    if(cacheLocation != null){
                        // Builds an address from the cached location when none was passed, or
                        // fills in a missing location on the one that was.
                        if(locationAddressModel == null){
                            locationAddressModel = new AddressModel();
                            locationAddressModel.setLocationEvent(cacheLocation);
                        }else if(locationAddressModel.getLocationEvent() == null){
                            locationAddressModel.setLocationEvent(cacheLocation);
                        }

                        // In order mode couponType decides the status, overriding whatever the
                        // button set: 202 gives ENABLE, and anything else gives DISABLE.
                        if(couponType == 202){
                            couponsStatus = ENABLE;
                        }else{
                            couponsStatus = DISABLE;
                        }

                        presenter.requestPickUpCoupons(uid, token, orderId, orderKind, orderAmount, locationAddressModel);

                    }else{
                        // Without a cached location no request is sent, so the spinner is stopped
                        // here directly.
                        walletCouponsRefreshLayout.finishRefresh();
                        showEmptyDataLayout();
                    }
                }
            }
        });

        // Only the couponKind 400 list pages. Other kinds get no load-more listener and load a
        // single result.
        if(couponKind == 400){
            walletCouponsRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
                @Override
                public void onLoadmore(RefreshLayout refreshLayout) {
                    // The page is raised before the request, so after page 1 the next load asks
                    // for page 2.
                    page += 1;
                    if(couponType == 200){
                        presenter.requestAllCoupons(uid, token, page, couponsStatus, 1);
                    }else{
                        presenter.requestAllCoupons(uid, token, page, couponsStatus, 2);
                    }
                }
            });
        }
    }

    @Override
    public void doOnUserVisibleView() {
        
    }

    @Override
    public void doOnUserInvisibleView() {
        
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Shows unusable coupons by setting DISABLE and refreshing, which also resets the list.
        // The button hides until initLazyData runs again.
        if (id == R.id.walletCouponsCheckDisableButton) {
            //查看不可用的项目，此处通过无感刷新当前的项目
            page = 1;
            couponsStatus = DISABLE;
            walletCouponsRefreshLayout.autoRefresh();
            walletCouponsCheckDisableButton.setVisibility(View.GONE);
        } else if (id == R.id.walletCouponsEmptyDataLayout) {
            // Tapping the empty view retries the refresh.
            walletCouponsRefreshLayout.autoRefresh();
        } else if (id == R.id.walletCouponsConfirmButton) {
            // Posts event 2063 with no data when nothing is selected, or event 2040 with the
            // chosen coupon, then closes the host activity.
            if(couponModel == null){
                EventBus.getDefault().post(new CommonEvent<>(2063));
            }else{
                EventBus.getDefault().post(new CommonEvent<>(2040, couponModel));
            }
            if(getActivity() != null){
                getActivity().finish();
            }
        }
    }

    /**
     * Sets up a vertical list whose adapter starts from the current couponModels and handles taps
     * on each card.
     */
    private void initCouponsRecyclerView(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        walletCouponsRecyclerView.setLayoutManager(linearLayoutManager);
        couponsAdapter = new WalletCouponsAdapter();
        couponsAdapter.setDataList(couponModels);
        couponsAdapter.setItemLayoutId(R.layout.wallet_coupon_view);
        couponsAdapter.setOnItemChildClickListener((v, position) -> {
            if (v.getId() == R.id.walletCouponCard) {
                // Selection only works when couponKind is 401; card taps do nothing in other
                // modes.
                if(couponKind == 401){
                    // status 3: coupon usable for this order
                    if(couponModels.get(position).getStatus() == 3){
                        // The tapped item toggles and every other item is cleared, so at most one
                        // is selected and couponModel matches it. For example, with item 0
                        // selected, tapping item 2 clears 0 and selects 2; tapping 2 again clears
                        // it and sets couponModel to null.
                        for(int i = 0; i < couponModels.size(); i ++){
                            if(i == position){
                                if(couponModels.get(i).isSelect()){
                                    couponModels.get(i).setSelect(false);
                                    couponModel = null;
                                }else{
                                    couponModels.get(i).setSelect(true);
                                    couponModel = couponModels.get(i);
                                }
                                couponsAdapter.notifyDataSetChanged();
                            }else{
                                couponModels.get(i).setSelect(false);
                                couponsAdapter.notifyDataSetChanged();
                            }
                        }
                    }else{
                        if(getContext() != null){
                            UIToast.showStyleToast(getContext(), getText(R.string.res_sorry_can_not_use_this_coupon));
                        }
                    }
                }
            }
        });

        walletCouponsRecyclerView.setAdapter(couponsAdapter);

    }

    /**
     * Also hides the confirm button, so it shows only after usable order coupons arrive.
     */
    private void showEmptyDataLayout(){
        walletCouponsEmptyDataLayout.setVisibility(View.VISIBLE);
        walletCouponsRecyclerView.setVisibility(View.INVISIBLE);
        walletCouponsConfirmButton.setVisibility(View.GONE);
    }

    /**
     * Leaves the confirm button as it is; displayPickUpCoupons sets it separately.
     */
    private void hideEmptyDataLayout(){
        walletCouponsEmptyDataLayout.setVisibility(View.INVISIBLE);
        walletCouponsRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void displayCoupons(List<CommonCouponModel> commonCouponModels) {
        // Finishes both the refresh and the load-more, since this callback serves both.
        walletCouponsRefreshLayout.finishRefresh();
        walletCouponsRefreshLayout.finishLoadmore();
        // Handles each case of the answer. A null answer shows the empty view. An empty page while
        // items are already listed keeps the list and shows the no-more toast. An empty first page
        // shows the empty view. Otherwise the page is added to the list.
        if(commonCouponModels != null){
            if(commonCouponModels.isEmpty()){
                if(couponModels != null && !couponModels.isEmpty()){
                    hideEmptyDataLayout();
                    if(getContext() != null){
                        UIToast.showToast(getContext(), getText(R.string.res_there_is_not_any_more_coupons));
                    }
                }else{
                    showEmptyDataLayout();
                }
            }else{
                hideEmptyDataLayout();
                // Appends to the list that the last refresh reset, so loaded pages build up in
                // order.
                couponModels.addAll(commonCouponModels);
                couponsAdapter.setDataList(couponModels);
                couponsAdapter.notifyDataSetChanged();
            }
        }else{
            showEmptyDataLayout();
        }
    }

    @Override
    public void displayPickUpCoupons(WalletPickUpCouponsModel walletPickUpCouponsModel) {
        walletCouponsRefreshLayout.finishRefresh();
        if(walletPickUpCouponsModel == null){
            showEmptyDataLayout();
        }else{
            // couponsStatus chooses the available or unavailable set, and the confirm button shows
            // only with the available set.
            if(couponsStatus == ENABLE){
                if(walletPickUpCouponsModel.getAvailableCoupons() != null){
                    hideEmptyDataLayout();
                    couponModels.addAll(walletPickUpCouponsModel.getAvailableCoupons());
                    couponsAdapter.setDataList(couponModels);
                    couponsAdapter.notifyDataSetChanged();
                    walletCouponsConfirmButton.setVisibility(View.VISIBLE);
                }else{
                    showEmptyDataLayout();
                }
            }else{
                if(walletPickUpCouponsModel.getUnavailableCoupons() != null){
                    hideEmptyDataLayout();
                    couponModels.addAll(walletPickUpCouponsModel.getUnavailableCoupons());
                    couponsAdapter.setDataList(couponModels);
                    couponsAdapter.notifyDataSetChanged();
                    walletCouponsConfirmButton.setVisibility(View.GONE);
                }else{
                    showEmptyDataLayout();
                }
            }
        }
    }
}
