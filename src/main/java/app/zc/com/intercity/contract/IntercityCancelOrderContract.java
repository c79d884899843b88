/*
 * Pairs a presenter that submits a cancellation reason for an order, by order id, token, city id
 * and reason text, with a view callback that receives the outcome as a plain string.
 */
package app.zc.com.intercity.contract;

import app.zc.com.base.mvp.IBasePresenter;
import app.zc.com.base.mvp.IBaseView;

/**
 * des:取消订单原因
 */

public interface IntercityCancelOrderContract {
    interface IntercityCancelOrderPresenter extends IBasePresenter<IntercityCancelOrderView> {
        /**
         * 取消订单原因
         */
        void requestCancelOrderReason(String orderId, String token, int cityId, String content);
    }

    interface IntercityCancelOrderView extends IBaseView {
        /**
         * 取消订单原因
         */
        void resultCancelOrderReason(String model);
    }
}
