/*
 * Implements the hitch engine on the shared Retrofit client. Each request puts uid, token and one
 * id or type into a map, passes the map through the inherited encrypt, and registers the call with
 * addDisposable. Anonymous BaseObserver subclasses turn the reply into a call on the attached
 * HitchCommonView. Presenters such as the driver and passenger home presenters create this engine
 * and attach it.
 */
package app.zc.com.hitch.engine;

import app.zc.com.base.BaseObserver;
import app.zc.com.base.model.HitchCommonRouteModel;
import app.zc.com.base.mvp.BaseEngineImpl;
import app.zc.com.commons.utils.LogUtils;
import app.zc.com.hitch.contract.HitchCommonContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HitchEngineImpl extends BaseEngineImpl<HitchCommonContract.HitchCommonView> implements HitchEngine {

    /**
     * Tag for LogUtils, so failures from both requests can be told apart in the log.
     */
    private final String TAG = HitchEngineImpl.class.getSimpleName();

    @Override
    public void requestCancelOrder(String uid, String token, int commonId) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        map.put("commonId", commonId);
        // The observer is raw, so onSuccess receives Object and turns it into text with
        // String.valueOf; a null payload would become the text "null".
        addDisposable(retrofitClient.getApiService().cancelOrder(encrypt(map)), new BaseObserver(getView(), false) {
            @Override
            public void onSuccess(Object data) {
                getView().displayCancelResult(String.valueOf(data));
            }

            @Override
            public void onEmptyData() {
                super.onEmptyData();
                // An empty reply reaches the view as the empty string. It is kept apart from the
                // null sent on error, so the view sees three outcomes: the reply text, "" or null.
                getView().displayCancelResult("");
            }

            @Override
            public void onError(String message) {
                LogUtils.d(TAG, "requestCancelOrder " + message);
                // null tells the view that the order was not cancelled.
                getView().displayCancelResult(null);
            }
        });
    }

    @Override
    public void requestRoutes(String uid, String token, int userType) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        map.put("userType", userType);
        // The reply is typed as List<HitchCommonRouteModel>, so Retrofit's converter hands
        // onSuccess a parsed list rather than raw text.
        addDisposable(retrofitClient.getApiService().getCommonRoute(encrypt(map)), new BaseObserver<List<HitchCommonRouteModel>>(getView()) {
            @Override
            public void onSuccess(List<HitchCommonRouteModel> data) {
                getView().displayRoutes(data);
            }

            @Override
            public void onError(String message) {
                // Failures are only logged, and displayRoutes is not called, so the view keeps
                // whatever routes it showed before.
                LogUtils.d(TAG, "requestRoutes " + message);
            }
        });
    }
}
