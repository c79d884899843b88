/*
 * Deprecated lazy fragment for expired coupons. It supplies only its layout and creates a
 * WalletDisableCouponsPresenterImpl, and it passes view setup and lazy loading straight to the
 * base class.
 */
package app.zc.com.wallet;

import android.os.Bundle;
import android.view.View;

import app.zc.com.base.mvp.BaseMvpLazyFragment;
import app.zc.com.wallet.contract.WalletDisableCouponsContract;
import app.zc.com.wallet.presenter.WalletDisableCouponsPresenterImpl;

/**
 * 已过期优惠卷
 */
@Deprecated
public class WalletDisableCouponsFragment extends BaseMvpLazyFragment<WalletDisableCouponsContract.WalletDisableCouponsPresenter, WalletDisableCouponsContract.WalletDisableCouponsView> implements WalletDisableCouponsContract.WalletDisableCouponsView {

    /**
     * Factory that sets no arguments; the fragment reads none.
     */
    public static WalletDisableCouponsFragment newInstance(){
        return new WalletDisableCouponsFragment();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_wallet_disable_coupons;
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
    }

    @Override
    public void initLazyData() {
        super.initLazyData();
    }

    @Override
    public WalletDisableCouponsContract.WalletDisableCouponsPresenter initPresenter() {
        // Stores the new presenter in the inherited field and also returns it.
        presenter = new WalletDisableCouponsPresenterImpl();
        return presenter;
    }
}
