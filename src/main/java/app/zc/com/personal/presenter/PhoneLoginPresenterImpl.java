/*
 * Drives the login screen: requesting SMS or voice codes, logging in by code, by password or by
 * WeChat, and loading the user profile. Code-based requests pass their map through the inherited
 * encrypt helper, password and WeChat logins build a string with ParamsUtils.params and encode it
 * with Encrypt4DES, and the profile request sends the ParamsUtils string as is. Code and password
 * logins both end in the view's saveProfile with a VerificationCodeLoginModel, so the view stores
 * either login the same way, and most failures arrive at saveErrorProfile.
 */
package app.zc.com.personal.presenter;

import android.util.Log;

import app.zc.com.base.BaseObserver;
import app.zc.com.base.encrypt.Encrypt4DES;
import app.zc.com.base.http.RetrofitClient;
import app.zc.com.base.model.LoginTypeModel;
import app.zc.com.base.model.PassLoginModel;
import app.zc.com.base.model.UserInfoModel;
import app.zc.com.base.model.VerificationCodeLoginModel;
import app.zc.com.base.mvp.BasePresenterImpl;
import app.zc.com.base.utils.ParamsUtils;
import app.zc.com.commons.entity.AddressModel;
import app.zc.com.commons.utils.LogUtils;
import app.zc.com.personal.contract.PhoneLoginContract;

import java.util.HashMap;
import java.util.Map;

public class PhoneLoginPresenterImpl extends BasePresenterImpl<PhoneLoginContract.PhoneLoginView> implements PhoneLoginContract.PhoneLoginPresenter {

    @Override
    public void requestVerificationCode(String userPhone) {
        Map<String,Object> paramsMap = new HashMap<>();
        paramsMap.put("userPhone",userPhone);
        // The reply is only logged; nothing is passed to the view.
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
    public void requestVerificationCodeLogin(String userPhone, String code, AddressModel addressModel) {
        Map<String,Object> paramsMap = new HashMap<>();
        paramsMap.put("code",code);
        paramsMap.put("userPhone",userPhone);
        // Without a location event a fixed coordinate string is sent, so registerLocal is always
        // present; otherwise longitude and latitude are joined by a comma, e.g. 120.1 and 30.2
        // give "120.1,30.2". addressModel itself must not be null because it is dereferenced here.
        paramsMap.put("registerLocal",addressModel.getLocationEvent() == null ? "116.405205,39.900378" : String.format("%s,%s", addressModel.getLocationEvent().getLongitude(), addressModel.getLocationEvent().getLatitude()));
        addDisposable(RetrofitClient.getInstance().getApiService().verificationCodeLogin(encrypt(paramsMap)), new BaseObserver<VerificationCodeLoginModel>(getView(), true) {
            @Override
            public void onSuccess(VerificationCodeLoginModel verificationCodeLoginModel) {
                getView().saveProfile(verificationCodeLoginModel);
                Log.d(VerificationCodePresenterImpl.class.getSimpleName(), verificationCodeLoginModel.toString());

            }

            @Override
            public void onError(String errorMessage) {
                android.util.Log.e("ssss",errorMessage);
                getView().saveErrorProfile(errorMessage);
            }
        });
    }

    @Override
    public void passLogin(String userPhone, String userPass, String login_MAC, String login_IMEI, String login_IMSI, String login_local) {
        Map<String,Object> paramsMap = new HashMap<>();
        paramsMap.put("userPhone",userPhone);
        // The password goes under user_pass, not the userPass key used by the password update and
        // forget-password calls.
        paramsMap.put("user_pass",userPass);
        paramsMap.put("login_MAC",login_MAC);
        paramsMap.put("login_IMEI",login_IMEI);
        paramsMap.put("login_IMSI",login_IMSI);
        // A null login_local is replaced by "0,0" so the key always carries a value.
        paramsMap.put("login_local",login_local == null ? "0,0" : login_local);
        // The map is turned into a string by ParamsUtils.params, every newline is removed with
        // replaceAll, and the result is encoded by Encrypt4DES rather than the inherited encrypt
        // helper; loginByWechat builds its payload the same way.
        addDisposable(retrofitClient.getApiService().login_pass(Encrypt4DES.encode(ParamsUtils.params(paramsMap).replaceAll("\n",""))), new BaseObserver<PassLoginModel>(getView(), true) {
            @Override
            public void onSuccess(PassLoginModel passLoginModel) {
                // The password login reply is copied into a VerificationCodeLoginModel, with only
                // avatar, phone, token and uid, so saveProfile accepts it like a code login; a
                // null reply skips saveProfile but is still logged below.
                if (passLoginModel != null) {
                    VerificationCodeLoginModel verificationCodeLoginModel = new VerificationCodeLoginModel();
                    verificationCodeLoginModel.setAvatar(passLoginModel.getAvatar());
                    verificationCodeLoginModel.setUser_phone(passLoginModel.getUser_phone());
                    verificationCodeLoginModel.setToken(passLoginModel.getToken());
                    verificationCodeLoginModel.setUid(passLoginModel.getUid());
                    getView().saveProfile(verificationCodeLoginModel);

                }
                LogUtils.d(PassLoginPresenterImpl.class.getSimpleName(), "onSuccess" + passLoginModel);
            }

            @Override
            public void onError(String errorMessage) {
                getView().saveErrorProfile(errorMessage);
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
                getView().saveErrorProfile(errorMessage);
            }
        });
    }

    @Override
    public void requestUserInfo(String uid, String token) {
        Map<String,Object> paramsMap = new HashMap<>();
        paramsMap.put("uid",uid);
        paramsMap.put("token",token);
        // Unlike the other requests here, the ParamsUtils string is sent without encrypt or
        // Encrypt4DES.
        addDisposable(RetrofitClient.getInstance().getApiService().userInfo(ParamsUtils.params(paramsMap)), new BaseObserver<UserInfoModel>(getView(), true) {
            @Override
            public void onSuccess(UserInfoModel userInfoModel) {
                getView().savePersonInfo(userInfoModel);
            }

            @Override
            public void onError(String errorMessage) {

            }
        });
    }

    @Override
    public void loginByWechat(String access_token, String openId, String registerLocal, String loginMAC, String loginIMEI, String loginIMSI) {
        Map<String,Object> paramsMap = new HashMap<>();
        paramsMap.put("access_token",access_token);
        paramsMap.put("openId",openId);
        paramsMap.put("registerLocal",registerLocal);
        paramsMap.put("loginMAC",loginMAC);
        paramsMap.put("loginIMEI",loginIMEI);
        paramsMap.put("loginIMSI",loginIMSI);
        // loginMAC, loginIMEI and loginIMSI use camel-case keys, while passLogin sends login_MAC,
        // login_IMEI and login_IMSI.
        addDisposable(retrofitClient.getApiService().loginByWechat(Encrypt4DES.encode(ParamsUtils.params(paramsMap).replaceAll("\n",""))), new BaseObserver<LoginTypeModel>(getView(), true) {
            @Override
            public void onSuccess(LoginTypeModel loginTypeModel) {
                // A null reply reaches neither resultLoginByWechat nor saveErrorProfile, so the
                // view gets no callback in that case.
                if (loginTypeModel != null) {
                    getView().resultLoginByWechat(loginTypeModel);
                }
            }

            @Override
            public void onError(String errorMessage) {
                getView().saveErrorProfile(errorMessage);
            }
        });
    }
}
