/*
 * Like the disable contract, but the presenter call also takes an order id alongside the coupon
 * id, access token and timestamp.
 */
package app.zc.com.wallet.contract;

import app.zc.com.base.mvp.IBasePresenter;
import app.zc.com.base.mvp.IBaseView;

public interface WalletEnableCouponsContract {

    interface WalletEnableCouponsView extends IBaseView {


    }

    interface WalletEnableCouponsPresenter extends IBasePresenter<WalletEnableCouponsView> {

        void requestEnableCoupons(String accessToken, String timestamp, String orderId, int couponId);

    }

}
