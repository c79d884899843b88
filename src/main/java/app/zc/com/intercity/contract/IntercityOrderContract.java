/*
 * Declares a presenter that requests pre-order data for a start and an end city; its view declares
 * no methods beyond IBaseView.
 */
package app.zc.com.intercity.contract;

import app.zc.com.base.mvp.IBasePresenter;
import app.zc.com.base.mvp.IBaseView;

/**
 * des:日约/包车
 */

public interface IntercityOrderContract {
    interface IntercityOrderPresenter extends IBasePresenter<IntercityOrderView> {
         /*获取从哪来到哪数据*/

        void requestPreOrder(String startCity, String endCity);
    }

    interface IntercityOrderView extends IBaseView {
    }
}
