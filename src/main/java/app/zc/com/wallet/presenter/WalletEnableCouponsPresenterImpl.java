/*
 * Binds BasePresenterImpl to the enabled-coupons view type; requestEnableCoupons takes user,
 * token, location and page but sends no request.
 */
package app.zc.com.wallet.presenter;

import app.zc.com.base.mvp.BasePresenterImpl;
import app.zc.com.wallet.contract.WalletEnableCouponsContract;

public class WalletEnableCouponsPresenterImpl extends BasePresenterImpl<WalletEnableCouponsContract.WalletEnableCouponsView> implements WalletEnableCouponsContract.WalletEnableCouponsPresenter {
    @Override
    public void requestEnableCoupons(String uid, String token, String local, int pageNum) {

    }
}
