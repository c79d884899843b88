/*
 * Loads the user's emergency contacts from the API and shows them. uid and token go into a map,
 * the inherited encrypt wraps it, and addDisposable tracks the subscription, so the base presenter
 * holds it.
 */
package app.zc.com.take_taxi.presenter;

import app.zc.com.base.BaseObserver;
import app.zc.com.base.model.EmergencyContactModel;
import app.zc.com.base.mvp.BasePresenterImpl;
import app.zc.com.take_taxi.contract.TakeTaxiChooseEmergencyContactContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 选择紧急联系人
 */

public class TakeTaxiChooseEmergencyContactPresenterImpl extends BasePresenterImpl<TakeTaxiChooseEmergencyContactContract.TakeTaxiChooseEmergencyContactView> implements TakeTaxiChooseEmergencyContactContract.TakeTaxiChooseEmergencyContactPresenter {


    @Override
    public void requestEmergencyContacts(String uid, String token) {

        Map<String, Object> param = new HashMap<>();

        param.put("uid", uid);
        param.put("token", token);

        addDisposable(retrofitClient.getApiService().getEmergencyContacts(encrypt(param)), new BaseObserver<List<EmergencyContactModel>>(getView()) {
            @Override
            public void onSuccess(List<EmergencyContactModel> emergencyContactModels) {
                // The list reaches the view unchanged. onError is empty, so on failure the view
                // receives neither a list nor an error.
                getView().displayEmergencyContacts(emergencyContactModels);
            }

            @Override
            public void onError(String error) {

            }
        });

    }
}
