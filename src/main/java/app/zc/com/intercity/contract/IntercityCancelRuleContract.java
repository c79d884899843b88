/*
 * Pairs a presenter that fetches an order's cancellation rules, by order id, token and city id,
 * with a view method that displays the returned IntercityCancelRuleModel. The presenter is typed
 * through IBasePresenter to this view.
 */
package app.zc.com.intercity.contract;

import app.zc.com.base.model.IntercityCancelRuleModel;
import app.zc.com.base.mvp.IBasePresenter;
import app.zc.com.base.mvp.IBaseView;

/**
 * des:订单取消规则
 */

public interface IntercityCancelRuleContract {
    interface IntercityCancelRulePresenter extends IBasePresenter<IntercityCancelRuleView> {
        /**
         * 获取订单取消规则
         */
        void requestInterOrderCancelRule(String orderId, String token, int cityId);
    }

    interface IntercityCancelRuleView extends IBaseView {
        /**
         * 显示订单取消规则
         */
        void displayInterOrderCancelRule(IntercityCancelRuleModel model);
    }
}
