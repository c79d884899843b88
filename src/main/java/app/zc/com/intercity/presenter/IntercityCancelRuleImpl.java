/*
 * Fetches the cancellation rule for one order and passes the decoded IntercityCancelRuleModel to
 * the view's display callback. The parameters are put into one map and passed through the
 * inherited encrypt. The call is then registered through addDisposable with a BaseObserver bound
 * to the current view.
 */
package app.zc.com.intercity.presenter;

import android.util.Log;

import app.zc.com.base.BaseObserver;
import app.zc.com.base.model.IntercityCancelRuleModel;
import app.zc.com.base.mvp.BasePresenterImpl;
import app.zc.com.intercity.contract.IntercityCancelRuleContract;

import java.util.HashMap;
import java.util.Map;

public class IntercityCancelRuleImpl extends BasePresenterImpl<IntercityCancelRuleContract.IntercityCancelRuleView> implements IntercityCancelRuleContract.IntercityCancelRulePresenter {


    @Override
    public void requestInterOrderCancelRule(String uid, String token, int commonId) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        map.put("commonId", commonId);
        addDisposable(retrofitClient.getApiService().intercityCancelRule(encrypt(map)), new BaseObserver<IntercityCancelRuleModel>(getView(), true) {
            @Override
            public void onSuccess(IntercityCancelRuleModel model) {
                getView().displayInterOrderCancelRule(model);
            }

            @Override
            public void onEmptyData() {
                // Empty data is left entirely to BaseObserver's default handling.
                super.onEmptyData();
            }

            @Override
            public void onError(String msg) {
                // Errors are logged under the fixed tag onError and are not passed to the view.
                Log.e("onError", msg);
            }
        });
    }
}
