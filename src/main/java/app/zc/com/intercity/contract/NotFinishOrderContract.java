/*
 * Pairs a paged request for unfinished orders, by order id, token, page number and page size, with
 * a view callback that receives the MineTripsModel list for that page.
 */
package app.zc.com.intercity.contract;

import app.zc.com.base.model.MineTripsModel;
import app.zc.com.base.mvp.IBasePresenter;
import app.zc.com.base.mvp.IBaseView;

import java.util.List;

/**
 * des:更多中的拼车未完成订单
 */

public interface NotFinishOrderContract {
    interface NotFinishOrderPresenter extends IBasePresenter<NotFinishOrderView> {
        /**
         * 未完成的订单
         */
        void requestUnFinishedOrder(String orderId, String token, int pageNum, int pageSize);
    }

    interface NotFinishOrderView extends IBaseView {

        /**
         * 未完成的订单
         */
        void resultUnFinishedOrder(List<MineTripsModel> list);
    }
}
