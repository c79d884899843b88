/*
 * Password login presenter: login sends the phone, password, three device identifiers and a
 * location as Encrypt4DES-encoded JSON to login_pass. On success it passes uid, phone, avatar and
 * token from the PassLoginModel to the view's saveProfile. The constructor attaches a
 * PersonalEngineImpl to the base presenter.
 */
package app.zc.com.personal.presenter;

import app.zc.com.base.BaseObserver;
import app.zc.com.base.encrypt.Encrypt4DES;
import app.zc.com.base.model.PassLoginModel;
import app.zc.com.base.mvp.BasePresenterImpl;
import app.zc.com.base.utils.ParamsUtils;
import app.zc.com.commons.utils.LogUtils;
import app.zc.com.personal.contract.PassLoginContract;
import app.zc.com.personal.engine.PersonalEngineImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * 密碼登录 presenter 实现类
 */

public class PassLoginPresenterImpl extends BasePresenterImpl<PassLoginContract.PassLoginView> implements PassLoginContract.PassLoginPresenter {
    /**
     * Each presenter instance gets its own engine, attached before any request can run.
     */
    public PassLoginPresenterImpl( ) {
        PersonalEngineImpl personalEngine = new PersonalEngineImpl();
        attachEngine(personalEngine);
    }

    @Override
    public void login(String userPhone, String user_pass, String login_MAC, String login_IMEI, String login_IMSI,String localStr) {
        Map<String, Object> map = new HashMap<>();
        map.put("userPhone", userPhone);
        map.put("user_pass", user_pass);
        map.put("login_MAC", login_MAC);
        map.put("login_IMEI", login_IMEI);
        map.put("login_IMSI", login_IMSI);
        // A null location is sent as the literal "0,0"; any other value, even an empty string,
        // goes through unchanged.
        map.put("login_local", localStr==null?"0,0":localStr);
        //转成json字符串
        String json = ParamsUtils.params(map);
        //加密
        String encrypt = Encrypt4DES.encode(json.replaceAll("\n", ""));
        addDisposable(retrofitClient.getApiService().login_pass(encrypt), new BaseObserver<PassLoginModel>(getView(), true) {
            @Override
            public void onSuccess(PassLoginModel uInfo) {
                // For a null model only the log line runs; the view gets no saveProfile call.
                if (uInfo != null) {
                    getView().saveProfile(uInfo.getUid(), uInfo.getUser_phone(), uInfo.getAvatar(),uInfo.getToken());
                }
                LogUtils.d(PassLoginPresenterImpl.class.getSimpleName(), "onSuccess" + uInfo);
            }

            @Override
            public void onError(String errorMsg) {
                // Errors are only logged; the view receives no callback.
                LogUtils.d(PassLoginPresenterImpl.class.getSimpleName(), "onError" + errorMsg);
            }
        });
    }
}
