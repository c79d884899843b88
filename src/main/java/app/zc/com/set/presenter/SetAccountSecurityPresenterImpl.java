/*
 * Fetches the status of the user's phone-number change application. uid and token go into an
 * encrypted body, and a successful response is passed straight to displayChangePhoneResult.
 */
package app.zc.com.set.presenter;

import app.zc.com.base.BaseObserver;
import app.zc.com.base.model.CheckApplyPhoneStatus;
import app.zc.com.base.mvp.BasePresenterImpl;
import app.zc.com.set.contract.SetAccountSecurityContract;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 账户与安全
 **/
public class SetAccountSecurityPresenterImpl extends BasePresenterImpl<SetAccountSecurityContract.SetAccountSecurityView> implements SetAccountSecurityContract.SetAccountSecurityPresenter {

    @Override
    public void requestChangePhoneResult(String uid, String token) {
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("uid", uid);
        bodyMap.put("token", token);
        // getView() is passed to the observer's constructor, and onSuccess looks the view up again
        // to forward the status unchanged.
        addDisposable(retrofitClient.getApiService().changeTelephoneResult(encrypt(bodyMap)), new BaseObserver<CheckApplyPhoneStatus>(getView()) {
            @Override
            public void onSuccess(CheckApplyPhoneStatus checkApplyPhoneStatus) {
                getView().displayChangePhoneResult(checkApplyPhoneStatus);
            }

            // This override adds nothing on failure beyond what BaseObserver itself does.
            @Override
            public void onError(String errorMsg) {
            }
        });
    }
}
