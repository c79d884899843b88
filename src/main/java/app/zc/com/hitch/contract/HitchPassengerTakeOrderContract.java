/*
 * Covers passenger-side order browsing. requestAllOrder pages orders by city code and tag into
 * displayAllOrder, and requestOrderDetail by id feeds displayHitchOrderDetail. Thank-fee changes
 * pair with displayThankFee's int, and the view also inherits the common route and cancel
 * callbacks.
 */
package app.zc.com.hitch.contract;

import app.zc.com.base.BaseObserver;
import app.zc.com.base.model.HitchDriverOrderModel;
import app.zc.com.base.model.HitchOrderDetailModel;
import app.zc.com.base.mvp.IBasePresenter;

import java.util.List;

/**
 * Description: take order;order detail
 */
public interface HitchPassengerTakeOrderContract {
    interface HitchPassengerTakeOrderView extends HitchCommonContract.HitchCommonView {

        //显示所有城内城际的专车专线拼车订单
        void displayAllOrder(List<HitchDriverOrderModel> orderModel);

        //显示订单的详情
        void displayHitchOrderDetail(HitchOrderDetailModel orderDetail);

        //显示加价乘客的乘客酬劳
        void displayThankFee(int thankFee);

    }

    interface HitchPassengerTakeOrderPresenter extends IBasePresenter<HitchPassengerTakeOrderView> {
        void requestOrderDetail(String token, String userId, int id);

        void requestAllOrder(String token, String userId, String cityCode,
                             String tag, int pageNum, int pageSize);

        /**
         * The caller supplies a BaseObserver here instead of relying on a view callback, since no
         * display method in this view matches an invite result.
         */
        void requestInviteDriverTakeOrder(String token, String userId, int id, int thankFee,
                                          BaseObserver observer);

        void requestModifyThankFee(String token, String userId, int orderId, int thankFee);
    }
}
