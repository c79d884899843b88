/*
 * Pairs a cost-detail view with its presenter: requestCostDetail fetches the detail for one
 * commonId, and the result reaches the view through displayCostDetail.
 */
package app.zc.com.fast.contract;

import app.zc.com.base.model.CostDetail;
import app.zc.com.base.mvp.IBasePresenter;
import app.zc.com.base.mvp.IBaseView;

public interface FastCarCostDetailContract {

    interface FastCarCostDetailView extends IBaseView {
        void displayCostDetail(CostDetail costDetail);
    }

    interface FastCarCostDetailPresenter extends IBasePresenter<FastCarCostDetailView> {
        void requestCostDetail(String uid, String token, int commonId);
    }
}
