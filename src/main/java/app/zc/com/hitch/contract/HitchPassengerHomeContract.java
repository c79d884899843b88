/*
 * Defines the passenger home screen. A single request by token, user id and business type pairs
 * with displayUnfinishedOrder, and the view also inherits the common route and cancel callbacks.
 */
package app.zc.com.hitch.contract;

import app.zc.com.base.model.UnfinishedOrderModel;
import app.zc.com.base.mvp.IBasePresenter;

/**
 * Description:Passenger pending order
 */
public interface HitchPassengerHomeContract {

    interface HitchPassengerHomeView extends HitchCommonContract.HitchCommonView {
        void displayUnfinishedOrder(UnfinishedOrderModel unfinishedOrderInfo);

    }

    interface HitchPassengerHomePresenter extends IBasePresenter<HitchPassengerHomeView> {

        void requestUnfinishedOrder(String token, String userId,int businessType);
    }
}
