/*
 * Sends a password update built from a new password, a code and a phone number, and hands the
 * server's ResetPasswordModel to the view. The parameters go into a map, pass through the
 * inherited encrypt helper, and the resulting call is registered with addDisposable along with an
 * observer bound to the current view.
 */
package app.zc.com.personal.presenter;

import app.zc.com.base.BaseObserver;
import app.zc.com.base.model.ResetPasswordModel;
import app.zc.com.base.mvp.BasePresenterImpl;
import app.zc.com.personal.contract.PersonalModifyPasswordContract;

import java.util.HashMap;
import java.util.Map;

/**
 * Describe: 个人中心修改密码-Pesenter
 */
public class PersonalModifyPasswordPresenterImpl extends BasePresenterImpl<PersonalModifyPasswordContract.PersonalModifyPasswordView> implements PersonalModifyPasswordContract.PersonalModifyPasswordPresenter {

    @Override
    public void requestResetPassword(String userPass,String code,String userPhone) {
        // Keys are the server field names; SettingPasswordPresenterImpl sends the same three keys
        // to the same endpoint.
        Map<String,Object> paramsMap = new HashMap<>();
        paramsMap.put("userPass",userPass);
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
