/*
 * Lists passenger orders for a car. A paged request by car id and pass address feeds
 * displayAllPassengerOrder, and cancelling by order id reports back to displayCancelStrokeOrder as
 * a string.
 */
package app.zc.com.hitch.contract;

import app.zc.com.base.model.HitchPassengerOrderModel;
import app.zc.com.base.mvp.IBasePresenter;
import app.zc.com.base.mvp.IBaseView;
import app.zc.com.commons.entity.AddressModel;

import java.util.List;

public interface HitchDriverTakeOrderContract {
    interface HitchDriverTakeOrderView extends IBaseView {
        void displayAllPassengerOrder(List<HitchPassengerOrderModel> orderModels);

        void displayCancelStrokeOrder(String result);
    }

    interface HitchDriverTakeOrderPresenter extends IBasePresenter<HitchDriverTakeOrderView> {

        /**
         * pageIndex precedes pageSize here, the opposite of the order in the discovery contract's
         * request.
         */
        void requestAllPassengerOrder(String token, String userId, int carId, int pageIndex, int pageSize,
                                      AddressModel passAddress);

        void requestCancelStrokeOrder(String token, String userId, int orderId);
    }
}
