/*
 * Handles password changes: changing a known password, requesting an SMS or voice verification
 * code, and resetting a forgotten password with a code. Each method fills a map with server field
 * names, encrypts it through the inherited helper and registers the call with addDisposable.
 * Results go to one view callback per request, while failures of the code, voice and
 * forget-password calls are all reported through the shared resultError callback.
 */
package app.zc.com.personal.presenter;

import android.util.Log;

import app.zc.com.base.BaseObserver;
import app.zc.com.base.http.RetrofitClient;
import app.zc.com.base.model.VerificationCodeLoginModel;
import app.zc.com.base.mvp.BasePresenterImpl;
import app.zc.com.personal.contract.PersonalResetPasswordContract;

import java.util.HashMap;
import java.util.Map;

public class PersonalResetPasswordPresenterImpl extends BasePresenterImpl<PersonalResetPasswordContract.PersonalResetPasswordView> implements PersonalResetPasswordContract.PersonalResetPasswordPresenter {

    @Override
    public void requestResetPassword(String uid, String token, String oldPass, String newPass) {
        Map<String,Object> paramsMap = new HashMap<>();
        paramsMap.put("uid",uid);
        paramsMap.put("token",token);
        paramsMap.put("oldPass",oldPass);
        paramsMap.put("newPass",newPass);
        addDisposable(retrofitClient.getApiService().resetPassword(encrypt(paramsMap)), new BaseObserver<String>(getView(), true) {
            @Override
            public void onSuccess(String emptyDataModel) {
                getView().displayResetPassword(emptyDataModel);
            }

            @Override
            public void onError(String errorMessage) {

            }
        });
    }

    @Override
    public void  requestVerificationCode(String userPhone) {
        Map<String,Object> paramsMap = new HashMap<>();
        paramsMap.put("userPhone",userPhone);
        // Uses RetrofitClient.getInstance() rather than the inherited retrofitClient field; the
        // success value is only logged, so the view hears from this request only through
        // resultError.
        addDisposable(RetrofitClient.getInstance().getApiService().getVerificationCode(encrypt(paramsMap)), new BaseObserver<Object>(getView(), true) {
            @Override
            public void onSuccess(Object o) {
                Log.d(VerificationCodePresenterImpl.class.getSimpleName(), o.toString());
            }

            @Override
            public void onError(String errorMessage) {
                getView().resultError(errorMessage);
            }
        });
    }

    @Override
    public void voiceMsgCode(String userPhone) {
        Map<String,Object> paramsMap = new HashMap<>();
        paramsMap.put("userPhone",userPhone);
        addDisposable(RetrofitClient.getInstance().getApiService().voiceMsgCode(encrypt(paramsMap)), new BaseObserver<String>(getView(), true) {
            @Override
            public void onSuccess(String s) {
                getView().resultVoiceMsgCode(s);
            }

            @Override
            public void onError(String errorMessage) {
                getView().resultError(errorMessage);
            }
        });
    }

    @Override
    public void forgetPass(String userPhone, String userPass, String code) {
        Map<String,Object> paramsMap = new HashMap<>();
        paramsMap.put("userPhone",userPhone);
        paramsMap.put("userPass",userPass);
        paramsMap.put("code",code);
        addDisposable(RetrofitClient.getInstance().getApiService().forget_pass(encrypt(paramsMap)), new BaseObserver<VerificationCodeLoginModel>(getView(), true) {
            @Override
            public void onSuccess(VerificationCodeLoginModel model) {
                getView().resultForgetPass(model);
            }

            @Override
            public void onError(String errorMessage) {
                getView().resultError(errorMessage);
            }
        });
    }
}
