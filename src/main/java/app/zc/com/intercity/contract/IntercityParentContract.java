/*
 * Pairs a presenter request for an intercity order's status, by order id, user id and city id,
 * with a view method that displays the returned IntercityOrderStatusModel.
 */
package app.zc.com.intercity.contract;

import app.zc.com.base.model.IntercityOrderStatusModel;
import app.zc.com.base.mvp.IBasePresenter;
import app.zc.com.base.mvp.IBaseView;

/**
 * des:跨城首页
 */

public interface IntercityParentContract {
    interface IntercityParentPresenter extends IBasePresenter<IntercityParentView> {
        /**
         * 跨城订单状态查询接口
         */
        void requestIntercityOrderStatus(String orderId,String userId,int cityId);
    }

    interface IntercityParentView extends IBaseView {
        /**
         * 跨城订单状态查询
         */
        void displayIntercityOrderStatus(IntercityOrderStatusModel model);
    }
}
