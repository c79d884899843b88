/*
 * Backs the safety center screen with three requests: raising a police alarm, sharing the current
 * trip, and loading the user's emergency contacts. Every request sends uid and token, runs its map
 * through the inherited encrypt helper and is registered with addDisposable. Only the trip share
 * and contacts requests feed results back, through displayShareStroke and
 * displayEmergencyContacts; the alarm reply is not used.
 */
package app.zc.com.personal.presenter;

import app.zc.com.base.BaseObserver;
import app.zc.com.base.http.RetrofitClient;
import app.zc.com.base.model.EmergencyContactModel;
import app.zc.com.base.model.ShareStrokeModel;
import app.zc.com.base.mvp.BasePresenterImpl;
import app.zc.com.personal.contract.PersonalSafeCenterContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Describe: 个人中心安全中心-Presenter
 */
public class PersonalSafeCenterPresenterImpl extends BasePresenterImpl<PersonalSafeCenterContract.PersonalSafeCenterView> implements PersonalSafeCenterContract.PersonalSafeCenterPresenter {


    @Override
    public void requestPolice(String uid, String token, int commonId, String alarm_local, int carId) {
        Map<String,Object> paramsMap = new HashMap<>();
        paramsMap.put("uid",uid);
        paramsMap.put("token",token);
        paramsMap.put("alarm_local",alarm_local);
        paramsMap.put("commonId",commonId);
        paramsMap.put("carId", carId);
        addDisposable(RetrofitClient.getInstance().getApiService().police(encrypt(paramsMap)), new BaseObserver<Object>(getView(), false) {
            @Override
            public void onSuccess(Object o) {
            }

            @Override
            public void onError(String errorMessage) {

            }
        });
    }

    @Override
    public void requestShareStroke(String uid, String token, int orderId,int orderType,String local) {
        Map<String,Object> paramsMap = new HashMap<>();
        paramsMap.put("uid",uid);
        paramsMap.put("token",token);
        paramsMap.put("commonId",orderId);
        paramsMap.put("local",local);
        paramsMap.put("orderType",orderType);
        addDisposable(retrofitClient.getApiService().shareStroke(encrypt(paramsMap)), new BaseObserver<ShareStrokeModel>(getView()) {
            @Override
            public void onSuccess(ShareStrokeModel shareStrokeModel) {
                getView().displayShareStroke(shareStrokeModel);
            }

            @Override
            public void onError(String errorMessage) {

            }
        });
    }

    @Override
    public void requestEmergencyContacts(String uid, String token) {
        Map<String,Object> paramsMap = new HashMap<>();
        paramsMap.put("uid",uid);
        paramsMap.put("token",token);
        // The observer is typed as a list, so the view receives the whole
        // List<EmergencyContactModel> in a single callback.
        addDisposable(retrofitClient.getApiService().getEmergencyContacts(encrypt(paramsMap)), new BaseObserver<List<EmergencyContactModel>>(getView()) {
            @Override
            public void onSuccess(List<EmergencyContactModel> emergencyContactModels) {
                getView().displayEmergencyContacts(emergencyContactModels);
            }

            @Override
            public void onError(String errorMessage) {

            }
        });
    }
}
