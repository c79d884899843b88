/*
 * Sends a new password with a numeric code and phone number to the update-password endpoint and
 * gives the ResetPasswordModel reply to the view. The map is encrypted through the inherited
 * helper and the call is registered with addDisposable.
 */
package app.zc.com.personal.presenter;

import app.zc.com.base.BaseObserver;
import app.zc.com.base.model.ResetPasswordModel;
import app.zc.com.base.mvp.BasePresenterImpl;
import app.zc.com.personal.contract.SettingPasswordContract;

import java.util.HashMap;
import java.util.Map;

public class SettingPasswordPresenterImpl extends BasePresenterImpl<SettingPasswordContract.SettingPasswordView> implements SettingPasswordContract.SettingPasswordPresenter {

    @Override
    public void requestResetPassword(String userPass, int code, String userPhone) {
        Map<String,Object> paramsMap = new HashMap<>();
        paramsMap.put("userPass",userPass);
        // code is an int here, so the map holds an Integer, while
        // PersonalModifyPasswordPresenterImpl sends the same key as a String.
        paramsMap.put("code",code);
        paramsMap.put("userPhone",userPhone);
        addDisposable(retrofitClient.getApiService().updatePassword(encrypt(paramsMap)), new BaseObserver<ResetPasswordModel>(getView()) {
            @Override
            public void onSuccess(ResetPasswordModel resetPasswordModel) {
                getView().displayResetPassword(resetPasswordModel);
            }

            @Override
            public void onError(String errorMessage) {

            }
        });
    }
}
