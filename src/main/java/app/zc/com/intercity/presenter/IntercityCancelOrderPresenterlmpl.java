/*
 * Sends a cancellation reason for one order to the server and forwards the server's string reply
 * to the view. The request map goes through the inherited encrypt before the API call, and
 * addDisposable registers the subscription with this presenter.
 */
package app.zc.com.intercity.presenter;

import app.zc.com.base.BaseObserver;
import app.zc.com.base.mvp.BasePresenterImpl;
import app.zc.com.commons.utils.LogUtils;
import app.zc.com.intercity.contract.IntercityCancelOrderContract;

import java.util.HashMap;
import java.util.Map;

public class IntercityCancelOrderPresenterlmpl extends BasePresenterImpl<IntercityCancelOrderContract.IntercityCancelOrderView> implements IntercityCancelOrderContract.IntercityCancelOrderPresenter {

    private static final String TAG = "IntercityCancelOrderPresenterlmpl";

    @Override
    public void requestCancelOrderReason(String uid, String token, int commonId, String cancel_reason) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        // The order id is sent under common_id, while the cancel-rule request uses commonId, so
        // each key must match its own endpoint.
        map.put("common_id", commonId);
        map.put("cancel_reason", cancel_reason);
        addDisposable(retrofitClient.getApiService().orderCancelReason(encrypt(map)), new BaseObserver<String>(getView()) {
            @Override
            public void onSuccess(String bean) {
                getView().resultCancelOrderReason(bean);
            }

            @Override
            public void onError(String msg) {
                // Failures are only logged and the view gets no callback.
                LogUtils.e(TAG, " msg " + msg);
            }
        });
    }
}
