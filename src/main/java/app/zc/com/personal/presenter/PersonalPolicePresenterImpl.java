/*
 * Sends a one-key police alarm with the user's credentials, a location string and two numeric ids,
 * then passes the String reply to the view. Parameters go through the inherited encrypt helper
 * before the call is registered with addDisposable.
 */
package app.zc.com.personal.presenter;

import app.zc.com.base.BaseObserver;
import app.zc.com.base.mvp.BasePresenterImpl;
import app.zc.com.personal.contract.PersonalPoliceContract;

import java.util.HashMap;
import java.util.Map;

public class PersonalPolicePresenterImpl extends BasePresenterImpl<PersonalPoliceContract.PersonalPoliceView> implements PersonalPoliceContract.PersonalPolicePresenter {

    @Override
    public void requestOneKeyPolice(String uid, String token, String alarmLocal, int carId, int commonId) {
        Map<String,Object> paramsMap = new HashMap<>();
        paramsMap.put("uid",uid);
        paramsMap.put("token",token);
        // The int ids are boxed into Integer values in the map, and alarmLocal is sent under the
        // key alarm_local.
        paramsMap.put("commonId",commonId);
        paramsMap.put("carId",carId);
        paramsMap.put("alarm_local",alarmLocal);
        addDisposable(retrofitClient.getApiService().police(encrypt(paramsMap)), new BaseObserver<String>(getView(),true) {
            @Override
            public void onSuccess(String emptyDataModel) {
                getView().disPlayOneKeyPoliceResult(emptyDataModel);
            }

            @Override
            public void onError(String errorMessage) {

            }
        });
    }
}
