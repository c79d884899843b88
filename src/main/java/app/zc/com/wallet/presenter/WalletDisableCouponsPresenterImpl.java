/*
 * Binds BasePresenterImpl to the disabled-coupons view type; requestDisableCoupons accepts the
 * user, token and type but sends no request.
 */
package app.zc.com.wallet.presenter;

import app.zc.com.base.mvp.BasePresenterImpl;
import app.zc.com.wallet.contract.WalletDisableCouponsContract;

public class WalletDisableCouponsPresenterImpl extends BasePresenterImpl<WalletDisableCouponsContract.WalletDisableCouponsView> implements WalletDisableCouponsContract.WalletDisableCouponsPresenter {
    @Override
    public void requestDisableCoupons(String uid, String token, int type) {

    }

}
