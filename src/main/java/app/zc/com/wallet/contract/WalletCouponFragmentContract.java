/*
 * Joins a view that shows either a list of coupons or one pick-up coupons model with a presenter
 * that requests each kind a page at a time.
 */
package app.zc.com.wallet.contract;

import app.zc.com.base.model.CommonCouponModel;
import app.zc.com.base.model.WalletPickUpCouponsModel;
import app.zc.com.base.mvp.IBasePresenter;
import app.zc.com.base.mvp.IBaseView;
import app.zc.com.commons.entity.AddressModel;

import java.util.List;

public interface WalletCouponFragmentContract {

    interface WalletCouponFragmentView extends IBaseView {

        void displayCoupons(List<CommonCouponModel> commonCouponModels);

        void displayPickUpCoupons(WalletPickUpCouponsModel walletPickUpCouponsModel);

    }

    interface WalletCouponFragmentPresenter extends IBasePresenter<WalletCouponFragmentView> {

        void requestAllCoupons(String accessToken, String userId, int type, int pageIndex, int pageSize);

        /**
         * Unlike requestAllCoupons, this request also takes an AddressModel, and it names its
         * filter couponType rather than type.
         */
        void requestPickUpCoupons(String accessToken, String userId, int couponType, int pageIndex, int pageSize, AddressModel addressModel);

    }

}
