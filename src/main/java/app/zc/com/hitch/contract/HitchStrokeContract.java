/*
 * Covers the driver trip page across an order's life: detail, take-order check and take, trip
 * progress, evaluation, cancellation and complaints. The progress steps and evaluation take a
 * caller-supplied BaseObserver and have no view callback, while the other requests pair with
 * display methods. Fetching complaint options and submitting a complaint are separate calls with
 * separate callbacks.
 */
package app.zc.com.hitch.contract;

import app.zc.com.base.BaseObserver;
import app.zc.com.base.model.HitchComplainModel;
import app.zc.com.base.model.HitchDriverOrderDetailModel;
import app.zc.com.base.model.HitchDriverTakeOrderJudge;
import app.zc.com.base.model.HitchPassengerIMModel;
import app.zc.com.base.mvp.IBasePresenter;
import app.zc.com.base.mvp.IBaseView;
import app.zc.com.commons.entity.AddressModel;

import java.util.List;

/**
 * Description:司机端行程页面
 */
public interface HitchStrokeContract {

    interface HitchStrokeView extends IBaseView {

        void displayDriverOrderDetail(HitchDriverOrderDetailModel detailModel);

        void displayTakeOrder(String result);

        void displayTakeOrderJudge(HitchDriverTakeOrderJudge judge);

        void displayPassengerIMAccountInfo(HitchPassengerIMModel passengerIMModel);

        /**
         * The cancel result is a boxed Integer, so unlike an int it can be null.
         */
        void displayCancelOrder(Integer result);

        void displayComplain(List<HitchComplainModel> result);

        void displayComplainResult(String result);
    }

    interface HitchStrokePresenter extends IBasePresenter<HitchStrokeView> {

        void requestDriverOrderDetail(String token, String userId, int orderId, AddressModel driverAddress);

        void requestTakeOrder(String token, String userId, int orderId, int driverId, AddressModel driverAddress);

        /**
         * driverId is a long here but an int in requestTakeOrder, so a value passed between the
         * two needs a checked conversion.
         */
        void requestTakeOrderJudge(String token, String userId, long driverId);

        void requestPassengerIMAccountInfo(String token, String userId, int orderId);

        /**
         * This and the next three progress requests deliver results through the given
         * BaseObserver, since the view declares no callback for them.
         */
        void requestPickupPassengers(String token, String userId, int orderId, BaseObserver baseObserver);

        void requestArrivePassengerLocation(String token, String userId, int orderId, AddressModel driverAddress, BaseObserver baseObserver);

        void requestPassengerGetOn(String token, String userId, int orderId, AddressModel driverAddress, BaseObserver baseObserver);

        void requestPassengerGetOff(String token, String userId, int orderId, AddressModel driverAddress, BaseObserver baseObserver);

        /**
         * driverScore and userScore are adjacent ints, and the compiler cannot catch a swap.
         * evaluateUserId is a String, while order ids elsewhere are ints.
         */
        void requestSubmitPassengerEvaluate(String token, String userId, String evaluateUserId, int driverScore, int userScore, boolean isAnonymous, BaseObserver baseObserver);

        void requestCancelOrder(String token, String userId, int orderId, boolean isCancelCoupon);

        /**
         * Its HitchComplainModel list goes to displayComplain, while requestComplain's submission
         * result is a string delivered to displayComplainResult.
         */
        void requestComplainContent(String token, String userId);

        void requestComplain(String token, String userId, int orderId, String content);
    }
}
