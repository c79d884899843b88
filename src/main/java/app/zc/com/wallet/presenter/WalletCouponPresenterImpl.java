/*
 * Binds BasePresenterImpl to the wallet coupon view type and adds nothing beyond what the base
 * class provides.
 */
package app.zc.com.wallet.presenter;

import app.zc.com.base.mvp.BasePresenterImpl;
import app.zc.com.wallet.contract.WalletCouponContract;

public class WalletCouponPresenterImpl extends BasePresenterImpl<WalletCouponContract.WalletCouponView> implements WalletCouponContract.WalletCouponPresenter {
}
