package app.zc.com.wallet.presenter;

import app.zc.com.base.mvp.BasePresenterImpl;
import app.zc.com.wallet.contract.WalletPickupCouponsContract;

/**
 * Declares no members of its own; everything comes from BasePresenterImpl.
 */
public class WalletPickupCouponsPresenterImpl extends BasePresenterImpl<WalletPickupCouponsContract.WalletPickupCouponsView> implements WalletPickupCouponsContract.WalletPickupCouponsPresenter {
}
