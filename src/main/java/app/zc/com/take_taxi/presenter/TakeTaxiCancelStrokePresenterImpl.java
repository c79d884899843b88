/*
 * Fetches the list of cancel reasons and submits the chosen one through the API service. Each
 * request puts uid and token into a map, passes it through the inherited encrypt before sending,
 * and registers the subscription with addDisposable. Results go to the view, and errors are
 * ignored in both requests.
 */
package app.zc.com.take_taxi.presenter;

import app.zc.com.base.BaseObserver;
import app.zc.com.base.model.CancelReasonModel;
import app.zc.com.base.mvp.BasePresenterImpl;
import app.zc.com.take_taxi.contract.TakeTaxiCancelStrokeContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 取消行程原因
 */

public class TakeTaxiCancelStrokePresenterImpl extends BasePresenterImpl<TakeTaxiCancelStrokeContract.TakeTaxiCancelStrokeView> implements TakeTaxiCancelStrokeContract.TakeTaxiCancelStrokePresenter {


    @Override
    public void requestCancelReasons(String uid, String token) {

        Map<String, Object> param = new HashMap<>();

        param.put("uid", uid);
        param.put("token", token);

        addDisposable(retrofitClient.getApiService().loadCancelReason(encrypt(param)), new BaseObserver<List<CancelReasonModel>>(getView(), false) {
            @Override
            public void onSuccess(List<CancelReasonModel> cancelReasonModels) {
                // The list is passed to the view unchanged; on error the view gets no call at all.
                getView().displayCancelReasons(cancelReasonModels);
            }

            @Override
            public void onError(String error) {

            }
        });

    }

    @Override
    public void submitCancelReason(String uid, String token, int commonId, int id) {

        Map<String, Object> param = new HashMap<>();

        param.put("uid", uid);
        param.put("token", token);
        param.put("commonId", commonId);
        // commonId and id are sent exactly as given, with no checks here.
        param.put("id", id);

        addDisposable(retrofitClient.getApiService().submitCancelReason(encrypt(param)), new BaseObserver<String>(getView(), false) {
            @Override
            public void onSuccess(String s) {
                getView().displaySubmitReasonsResult(true);
            }

            // An empty response still counts as a successful submission, so the view is told true
            // here and in onSuccess; this method never sends false to the view.
            @Override
            public void onEmptyData() {
                super.onEmptyData();
                getView().displaySubmitReasonsResult(true);
            }

            @Override
            public void onError(String error) {

            }
        });

    }


}
