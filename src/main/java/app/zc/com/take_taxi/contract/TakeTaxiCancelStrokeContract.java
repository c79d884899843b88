package app.zc.com.take_taxi.contract;

import app.zc.com.base.model.CancelReasonModel;
import app.zc.com.base.mvp.IBasePresenter;
import app.zc.com.base.mvp.IBaseView;

import java.util.List;

public interface TakeTaxiCancelStrokeContract {
    interface TakeTaxiCancelStrokeView extends IBaseView {
        void displayCancelReasons(List<CancelReasonModel> cancelReasonList);
        void displaySubmitReasonsResult(boolean result);//向服务器提交取消方案的回调
    }

    interface TakeTaxiCancelStrokePresenter extends IBasePresenter<TakeTaxiCancelStrokeView> {
        void requestCancelReasons(String orderId, String token);
        /**
         * A chosen reason is identified by both a project id and a reason id.
         */
        void submitCancelReason(String orderId, String token, int reasonProjectId, int reasonId);
    }
}
