/*
 * Saves, modifies and deletes emergency contacts on the server. Each method builds a map with uid
 * and token plus its own fields, encrypts it, and subscribes the caller's BaseObserver through
 * addDisposable. The caller therefore handles all results and errors, and this presenter never
 * calls the view.
 */
package app.zc.com.take_taxi.presenter;

import app.zc.com.base.BaseObserver;
import app.zc.com.base.mvp.BasePresenterImpl;
import app.zc.com.take_taxi.contract.TakeTaxiEditEmergencyContactContract;

import java.util.HashMap;
import java.util.Map;

/**
 * Description:编辑紧急联系人
 */

public class TakeTaxiEditEmergencyContactPresenterImpl extends BasePresenterImpl<TakeTaxiEditEmergencyContactContract.TakeTaxiEditEmergencyContactView> implements TakeTaxiEditEmergencyContactContract.TakeTaxiEditEmergencyContactPresenter {


    @Override
    public void requestSaveEditEmergencyContact(String uid, String token, String name, String phone, boolean isDefault, BaseObserver observer) {
        Map<String, Object> param = new HashMap<>();

        param.put("uid", uid);
        param.put("token", token);
        param.put("name", name);
        param.put("phone", phone);
        // isDefault is sent under the key primaryContact.
        param.put("primaryContact", isDefault);

        addDisposable(retrofitClient.getApiService().saveEmergencyContacts(encrypt(param)), observer);

    }

    @Override
    public void requestModifyEditEmergencyContact(String uid, String token, int id, String name, String phone, boolean isDefault, BaseObserver observer) {

        Map<String, Object> param = new HashMap<>();

        param.put("uid", uid);
        param.put("token", token);
        // Modify and delete pick the contact by id, while save sends no id.
        param.put("id", id);
        param.put("name", name);
        param.put("phone", phone);
        param.put("primaryContact", isDefault);

        addDisposable(retrofitClient.getApiService().modifyEmergencyContacts(encrypt(param)), observer);
    }

    @Override
    public void requestDeleteEditEmergencyContact(String uid, String token, int id, BaseObserver observer) {
        Map<String, Object> param = new HashMap<>();

        param.put("uid", uid);
        param.put("token", token);
        param.put("id", id);

        // Delete sends only uid, token and id.
        addDisposable(retrofitClient.getApiService().deleteEmergencyContacts(encrypt(param)), observer);
    }

}
