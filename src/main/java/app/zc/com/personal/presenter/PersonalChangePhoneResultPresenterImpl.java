/*
 * Asks the server for the state of a pending phone-number change and shows the returned
 * CheckApplyPhoneStatus. The request carries only uid and token through encrypt.
 */
package app.zc.com.personal.presenter;

import app.zc.com.base.BaseObserver;
import app.zc.com.base.model.CheckApplyPhoneStatus;
import app.zc.com.base.mvp.BasePresenterImpl;
import app.zc.com.personal.contract.PersonalChangePhoneResultContract;

import java.util.HashMap;
import java.util.Map;

public class PersonalChangePhoneResultPresenterImpl extends BasePresenterImpl<PersonalChangePhoneResultContract.PersonalChangePhoneResultView>
        implements PersonalChangePhoneResultContract.PersonalChangePhoneResultPresenter{

    /**
     * The same request and model appear in PersonalInfoPresenterImpl, but this one reports to the
     * change-result view.
     */
    @Override
    public void requestChangePhoneResult(String uid,String token) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("token", token);
        addDisposable(retrofitClient.getApiService().changeTelephoneResult(encrypt(params)), new BaseObserver<CheckApplyPhoneStatus>(getView()) {
            @Override
            public void onSuccess(CheckApplyPhoneStatus status) {
                getView().displayChangePhoneResult(status);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }
}
