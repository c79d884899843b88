/*
 * Both requests build an encrypted body from the user's uid and token, call the API, and hand a
 * successful SetRealNameAuthModel to displayRealNameAuth. The screen therefore renders fetch and
 * submit replies the same way.
 */
package app.zc.com.set.presenter;

import app.zc.com.base.BaseObserver;
import app.zc.com.base.model.SetRealNameAuthModel;
import app.zc.com.base.mvp.BasePresenterImpl;
import app.zc.com.set.contract.SetRealNameAuthContract;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 实名认证
 **/
public class SetRealNameAuthPresenterImpl extends BasePresenterImpl<SetRealNameAuthContract.SetRealNameAuthView> implements SetRealNameAuthContract.SetRealNameAuthPresenter {

    @Override
    public void requestRealNameAuthInfo(String uid, String token) {
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("uid", uid);
        bodyMap.put("token", token);
        // Fetches the current record; its onError adds nothing.
        addDisposable(retrofitClient.getApiService().getRealNameAuthInfo(encrypt(bodyMap)), new BaseObserver<SetRealNameAuthModel>(getView()) {
            @Override
            public void onSuccess(SetRealNameAuthModel setRealNameAuthModel) {
                getView().displayRealNameAuth(setRealNameAuthModel);
            }

            @Override
            public void onError(String errorMsg) {
            }
        });
    }

    @Override
    public void requestRealNameAuth(String uid, String token, String realName, String idCardNumber) {
        // Submission sends the same uid and token plus realName, with the ID number under the key
        // idNumber.
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("uid", uid);
        bodyMap.put("token", token);
        bodyMap.put("realName", realName);
        bodyMap.put("idNumber", idCardNumber);
        // The observer gets an extra true argument that the fetch request does not pass; its
        // meaning is defined in BaseObserver.
        addDisposable(retrofitClient.getApiService().realNameAuth(encrypt(bodyMap)), new BaseObserver<SetRealNameAuthModel>(getView(), true) {
            @Override
            public void onSuccess(SetRealNameAuthModel setRealNameAuthModel) {
                // The reply returns through the same display method, so a record now marked
                // verified switches the screen to its read-only state.
                getView().displayRealNameAuth(setRealNameAuthModel);
            }

            @Override
            public void onError(String errorMsg) {
            }
        });
    }
}
