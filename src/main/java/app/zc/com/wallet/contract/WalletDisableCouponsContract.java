/*
 * Declares a presenter call that acts on one coupon id with an access token and timestamp; its
 * view adds nothing to the base interface.
 */
package app.zc.com.wallet.contract;

import app.zc.com.base.mvp.IBasePresenter;
import app.zc.com.base.mvp.IBaseView;

public interface WalletDisableCouponsContract {

    interface WalletDisableCouponsView extends IBaseView {


    }

    interface WalletDisableCouponsPresenter extends IBasePresenter<WalletDisableCouponsView> {

        void requestDisableCoupons(String accessToken, String timestamp, int couponId);

    }

}
