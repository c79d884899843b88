/*
 * Fetches the user's common routes. uid, token and the type argument are sent encrypted, the list
 * goes straight to the view, and errors are dropped.
 */
package app.zc.com.take_taxi.presenter;

import app.zc.com.base.BaseObserver;
import app.zc.com.base.model.HitchCommonRouteModel;
import app.zc.com.base.mvp.BasePresenterImpl;
import app.zc.com.take_taxi.contract.TakeTaxiCommonRouteContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 常用路线
 */

public class TakeTaxiCommonRoutePresenterImpl extends BasePresenterImpl<TakeTaxiCommonRouteContract.TakeTaxiCommonRouteView> implements TakeTaxiCommonRouteContract.TakeTaxiCommonRoutePresenter {


    @Override
    public void requestRoutes(String uid, String token,int type) {

        Map<String, Object> param = new HashMap<>();

        param.put("uid", uid);
        param.put("token", token);
        // The type argument is sent under the key userType.
        param.put("userType", type);

        addDisposable(retrofitClient.getApiService().getCommonRoute(encrypt(param)), new BaseObserver<List<HitchCommonRouteModel>>(getView()) {
            @Override
            public void onSuccess(List<HitchCommonRouteModel> hitchCommonRouteModels) {
                // Routes reach the view unchanged; onError is empty, so the view is never told of
                // a failure.
                getView().displayRoutes(hitchCommonRouteModels);
            }

            @Override
            public void onError(String error) {

            }
        });

    }


}
