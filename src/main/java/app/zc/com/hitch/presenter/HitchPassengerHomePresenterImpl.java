/*
 * Checks whether the passenger has an order still in progress for the passenger home view. The
 * constructor attaches a HitchEngineImpl. The request sends uid, token and a type through the
 * inherited encrypt, and forwards a parsed UnfinishedOrderModel to displayUnfinishedOrder.
 */
package app.zc.com.hitch.presenter;

import app.zc.com.base.BaseObserver;
import app.zc.com.base.model.UnfinishedOrderModel;
import app.zc.com.base.mvp.BasePresenterImpl;
import app.zc.com.commons.utils.LogUtils;
import app.zc.com.hitch.contract.HitchPassengerHomeContract;
import app.zc.com.hitch.engine.HitchEngineImpl;

import java.util.HashMap;
import java.util.Map;

public class HitchPassengerHomePresenterImpl extends BasePresenterImpl<HitchPassengerHomeContract.HitchPassengerHomeView>
        implements HitchPassengerHomeContract.HitchPassengerHomePresenter {

    public HitchPassengerHomePresenterImpl() {
        // The engine is attached when the presenter is created, before any request runs.
        attachEngine(new HitchEngineImpl());
    }

    @Override
    public void requestUnfinishedOrder(String uid, String token, int commonType) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        // The commonType parameter is sent under the key carType, so renaming either side alone
        // breaks the match with the server.
        map.put("carType", commonType);
        addDisposable(retrofitClient.getApiService().getUnfinishedOrder(encrypt(map)),
                new BaseObserver<UnfinishedOrderModel>(getView(), false) {
                    @Override
                    public void onSuccess(UnfinishedOrderModel data) {
                        getView().displayUnfinishedOrder(data);
                    }

                    @Override
                    public void onEmptyData() {
                        // Only the base handling runs, so displayUnfinishedOrder is not called
                        // when there is no unfinished order.
                        super.onEmptyData();
                    }

                    @Override
                    public void onError(String message) {
                        // Errors are logged under the fixed tag "onError " and do not reach the
                        // view.
                        LogUtils.d("onError ", message);
                    }
                });
    }
}
