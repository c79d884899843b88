/*
 * Declares a coupon view and presenter pair that adds no members to the base MVP interfaces.
 */
package app.zc.com.wallet.contract;

import app.zc.com.base.mvp.IBasePresenter;
import app.zc.com.base.mvp.IBaseView;

public interface WalletCouponContract {

    interface WalletCouponView extends IBaseView {

    }

    interface WalletCouponPresenter extends IBasePresenter<WalletCouponView> {


    }

}
