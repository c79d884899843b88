/*
 * Lazy-loading MVP fragment that inflates the enabled-coupons layout, looks up its RecyclerView
 * and SmartRefreshLayout in initView, and creates its presenter in initPresenter; initLazyData
 * only passes through to the base class, so no list data is requested here.
 */
package app.zc.com.wallet;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zc.com.base.mvp.BaseMvpLazyFragment;
import app.zc.com.wallet.contract.WalletEnableCouponsContract;
import app.zc.com.wallet.presenter.WalletEnableCouponsPresenterImpl;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 可用优惠券
 */
@Deprecated
public class WalletEnableCouponsFragment extends BaseMvpLazyFragment<WalletEnableCouponsContract.WalletEnableCouponsPresenter, WalletEnableCouponsContract.WalletEnableCouponsView> implements WalletEnableCouponsContract.WalletEnableCouponsView {

    // 分页标识
    private int PAGE = 1;
    /**
     * Both views are assigned only in initView, so they are null until the base class has inflated
     * the root layout and called it.
     */
    private RecyclerView walletEnableCouponsRecyclerView;
    private SmartRefreshLayout walletEnableCouponsRefreshLayout;

    /**
     * Takes no arguments and puts nothing into the fragment's arguments.
     */
    public static WalletEnableCouponsFragment newInstance() {
        return new WalletEnableCouponsFragment();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_wallet_enable_coupons;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        walletEnableCouponsRecyclerView = view.findViewById(R.id.walletEnableCouponsRecyclerView);
        walletEnableCouponsRefreshLayout = view.findViewById(R.id.walletEnableCouponsRefreshLayout);
    }

    @Override
    public void initLazyData() {
        super.initLazyData();
    }

    @Override
    public WalletEnableCouponsContract.WalletEnableCouponsPresenter initPresenter() {
        // Stores the new presenter in the inherited field and also returns it, so this class can
        // use presenter directly.
        presenter = new WalletEnableCouponsPresenterImpl();
        return presenter;
    }
}
