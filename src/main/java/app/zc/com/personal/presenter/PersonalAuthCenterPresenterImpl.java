/*
 * Fetches two things for the authentication-centre screen: the overall authentication status and
 * the bank-card authentication details. Each is a separate request carrying only uid and token,
 * passed through the inherited encrypt and retrofitClient. Each typed result is handed straight to
 * its matching view method.
 */
package app.zc.com.personal.presenter;

import app.zc.com.base.BaseObserver;
import app.zc.com.base.model.AuthBankCardModel;
import app.zc.com.base.model.AuthCenterModel;
import app.zc.com.base.mvp.BasePresenterImpl;
import app.zc.com.personal.contract.PersonalAuthCenterContract;

import java.util.HashMap;
import java.util.Map;

public class PersonalAuthCenterPresenterImpl extends BasePresenterImpl<PersonalAuthCenterContract.PersonalAuthCenterView>
        implements PersonalAuthCenterContract.PersonalAuthCenterPresenter {
    /**
     * Passes the AuthCenterModel unchanged to displayAuthStatus. Unlike the upload presenters,
     * this observer is built with the view alone.
     */
    @Override
    public void requestAuthStatus(String uid, String token) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("token", token);
        addDisposable(retrofitClient.getApiService().authCenterStatusInfo(encrypt(params)), new BaseObserver<AuthCenterModel>(getView()) {
            @Override
            public void onSuccess(AuthCenterModel result) {
                getView().displayAuthStatus(result);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * Follows the same request pattern as the status call, but targets bankCardAuthInfo and shows
     * the result through displayBankCardAuthInfo.
     */
    @Override
    public void requestBankCardAuthInfo(String uid, String token) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("token", token);
        addDisposable(retrofitClient.getApiService().bankCardAuthInfo(encrypt(params)), new BaseObserver<AuthBankCardModel>(getView()) {
            @Override
            public void onSuccess(AuthBankCardModel result) {
                getView().displayBankCardAuthInfo(result);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }
}
