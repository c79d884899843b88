/*
 * Runs the verification code flow: asking the server to send a code, checking a code, and logging
 * in with it. Each request encrypts its map through the inherited helper, obtains the API from
 * RetrofitClient.getInstance() and is registered with addDisposable. Check and login results go to
 * displayCheckResult and saveProfile, while the send request's reply is only logged.
 */
package app.zc.com.personal.presenter;

import android.util.Log;

import app.zc.com.base.BaseObserver;
import app.zc.com.base.http.RetrofitClient;
import app.zc.com.base.model.VerificationCodeLoginModel;
import app.zc.com.base.mvp.BasePresenterImpl;
import app.zc.com.commons.entity.AddressModel;
import app.zc.com.personal.contract.VerificationCodeContract;
import app.zc.com.personal.engine.PersonalEngineImpl;

import java.util.HashMap;
import java.util.Map;

public class VerificationCodePresenterImpl extends BasePresenterImpl<VerificationCodeContract.VerificationCodeView> implements VerificationCodeContract.VerificationCodePresenter {

    /**
     * Attaches a new PersonalEngineImpl on construction, so each presenter instance has its own
     * engine.
     */
    public VerificationCodePresenterImpl() {
        attachEngine(new PersonalEngineImpl());
    }

    @Override
    public void requestVerificationCode(String userPhone) {
        Map<String,Object> paramsMap = new HashMap<>();
        paramsMap.put("userPhone",userPhone);
        addDisposable(RetrofitClient.getInstance().getApiService().getVerificationCode(encrypt(paramsMap)), new BaseObserver<Object>(getView(), true) {
            @Override
            public void onSuccess(Object o) {
                Log.d(VerificationCodePresenterImpl.class.getSimpleName(), o.toString());
            }

            @Override
            public void onError(String errorMessage) {

            }
        });
    }

    @Override
    public void checkVerificationCode(String userPhone, String code) {
        Map<String,Object> paramsMap = new HashMap<>();
        paramsMap.put("code",code);
        paramsMap.put("userPhone",userPhone);
        addDisposable(RetrofitClient.getInstance().getApiService().checkVerificationCode(encrypt(paramsMap)), new BaseObserver<String>(getView(), true) {
            @Override
            public void onSuccess(String verificationCodeModel) {
                getView().displayCheckResult(verificationCodeModel);
            }

            @Override
            public void onError(String errorMessage) {

            }
        });
    }

    @Override
    public void requestVerificationCodeLogin(String userPhone, String code, AddressModel addressModel) {
        Map<String,Object> paramsMap = new HashMap<>();
        paramsMap.put("code",code);
        paramsMap.put("userPhone",userPhone);
        // Same fallback as PhoneLoginPresenterImpl: without a location event a fixed coordinate
        // string is sent, otherwise longitude,latitude; addressModel must be non-null because it
        // is dereferenced here.
        paramsMap.put("registerLocal",addressModel.getLocationEvent() == null ? "116.405205,39.900378" : String.format("%s,%s", addressModel.getLocationEvent().getLongitude(), addressModel.getLocationEvent().getLatitude()));
        addDisposable(RetrofitClient.getInstance().getApiService().verificationCodeLogin(encrypt(paramsMap)), new BaseObserver<VerificationCodeLoginModel>(getView(), true) {
            @Override
            public void onSuccess(VerificationCodeLoginModel verificationCodeLoginModel) {
                getView().saveProfile(verificationCodeLoginModel);
                Log.d(VerificationCodePresenterImpl.class.getSimpleName(), verificationCodeLoginModel.toString());

            }

            @Override
            public void onError(String errorMessage) {

            }
        });
    }
}
