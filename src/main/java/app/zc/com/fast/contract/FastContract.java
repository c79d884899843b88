/*
 * Pairs a view with its presenter for unfinished orders: requestUnfinishedOrder takes uid, token
 * and carType, and the result reaches the view through displayUnfinishedOrder.
 */
package app.zc.com.fast.contract;

import app.zc.com.base.model.UnfinishedOrderModel;
import app.zc.com.base.mvp.IBasePresenter;
import app.zc.com.base.mvp.IBaseView;

public interface FastContract {

    interface FastView extends IBaseView {
        void displayUnfinishedOrder(UnfinishedOrderModel unfinishedOrderModel);
    }

    interface FastPresenter extends IBasePresenter<FastView> {
        void requestUnfinishedOrder(String uid, String token, int carType);
    }
}
