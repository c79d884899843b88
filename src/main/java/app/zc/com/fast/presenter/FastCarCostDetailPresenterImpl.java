/*
 * Fetches the cost detail for a commonId and shows it on the view: requestCostDetail builds a
 * parameter map, encrypts it, and subscribes a BaseObserver through addDisposable, whose onSuccess
 * calls displayCostDetail.
 */
package app.zc.com.fast.presenter;

import app.zc.com.base.BaseObserver;
import app.zc.com.base.model.CostDetail;
import app.zc.com.base.mvp.BasePresenterImpl;
import app.zc.com.fast.contract.FastCarCostDetailContract;

import java.util.HashMap;
import java.util.Map;

public class FastCarCostDetailPresenterImpl extends BasePresenterImpl<FastCarCostDetailContract.FastCarCostDetailView> implements FastCarCostDetailContract.FastCarCostDetailPresenter {

    @Override
    public void requestCostDetail(String uid, String token, int commonId) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("token", token);
        params.put("commonId", commonId);

        // The map goes through encrypt before getFastCarFeeDetail receives it. This observer
        // passes true to BaseObserver, where FastPresenterImpl passes false.
        addDisposable(retrofitClient.getApiService().getFastCarFeeDetail(encrypt(params)), new BaseObserver<CostDetail>(getView(), true) {
            @Override
            public void onSuccess(CostDetail costDetail) {
                getView().displayCostDetail(costDetail);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }
}
