/*
 * Handles the three steps of changing the account phone number. It checks the new number, requests
 * a verification code for it, and then submits the change with that code and a reason. Each step
 * is a separate encrypted request built from uid, token and the phone number. The check and the
 * final change pass their results to the view, while the code request shows nothing.
 */
package app.zc.com.personal.presenter;

import app.zc.com.base.BaseObserver;
import app.zc.com.base.mvp.BasePresenterImpl;
import app.zc.com.personal.contract.PersonalChangeMobileContract;

import java.util.HashMap;
import java.util.Map;

public class PersonalChangeMobilePresenterImpl extends BasePresenterImpl<PersonalChangeMobileContract.PersonalChangeMobileView>
        implements PersonalChangeMobileContract.PersonalChangeMobilePresenter {
    /**
     * The server's Integer answer for the new number goes unchanged to displayCheckMobileResult.
     * This presenter does not read its value.
     */
    @Override
    public void requestCheckMobile(String uid, String token, String newMobile) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("token", token);
        params.put("userPhone",newMobile);

        addDisposable(retrofitClient.getApiService().checkMobile(encrypt(params)), new BaseObserver<Integer>(getView()) {
            @Override
            public void onSuccess(Integer result) {
                getView().displayCheckMobileResult(result);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * Sends the new number under userPhone so the server can send a code to it. The observer is
     * raw and its onSuccess is empty, so any response body is discarded.
     */
    @Override
    public void requestVerificationCode(String uid, String token, String newMobile) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("token", token);
        params.put("userPhone",newMobile);

        addDisposable(retrofitClient.getApiService().getVerificationCode(encrypt(params)), new BaseObserver(getView()) {
            @Override
            public void onError(String msg) {

            }

            @Override
            public void onSuccess(Object what) {

            }
        });
    }

    /**
     * Adds the received code and the user's reason to the same uid, token and userPhone keys. The
     * server's string reply goes to displayChangePhoneResult.
     */
    @Override
    public void requestChangePhone(String uid, String token, String userPhone, String code, String reason) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("token", token);
        params.put("userPhone",userPhone);
        params.put("code",code);
        params.put("reason",reason);
        
        addDisposable(retrofitClient.getApiService().requestChangeTelephone(encrypt(params)), new BaseObserver<String>(getView()) {
            @Override
            public void onSuccess(String result) {
                getView().displayChangePhoneResult(result);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }
}
