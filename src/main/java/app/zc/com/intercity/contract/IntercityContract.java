/*
 * Pairs a presenter request for an unfinished order, by order id, user id and city id, with a view
 * callback that shows the returned UnfinishedOrderModel.
 */
package app.zc.com.intercity.contract;

import app.zc.com.base.model.UnfinishedOrderModel;
import app.zc.com.base.mvp.IBasePresenter;
import app.zc.com.base.mvp.IBaseView;

/**
 * des:首页未完成订单
 */

public interface IntercityContract {
    interface IntercityPresenter extends IBasePresenter<IntercityView> {
        void requestUnfinishedOrder(String orderId,String userId,int cityId);
    }

    interface IntercityView extends IBaseView {
        void displayUnfinishedOrder(UnfinishedOrderModel model);
    }
}
