/*
 * Contract for the phone login screen, which offers several ways in: a verification code, a voice
 * code, WeChat profile data and password login, each started by its own presenter method. Results
 * come back through view callbacks that save the login profile, keep a token-only error profile,
 * store user info and report the voice-code and WeChat results.
 */
package app.zc.com.personal.contract;

import app.zc.com.base.model.LoginTypeModel;
import app.zc.com.base.model.UserInfoModel;
import app.zc.com.base.model.VerificationCodeLoginModel;
import app.zc.com.base.mvp.IBasePresenter;
import app.zc.com.base.mvp.IBaseView;
import app.zc.com.commons.entity.AddressModel;

/**
 * 手机登录V
 */
public interface PhoneLoginContract {
    /**
     * 手机登录V
     */
    interface PhoneLoginView extends IBaseView {
        //登录界面跳转界面
        void saveProfile(VerificationCodeLoginModel loginModel);

        //登录界面跳转界面
        void saveErrorProfile(String token);

        //展示用户信息
        void savePersonInfo(UserInfoModel infoModel);

        void resultVoiceMsgCode(String msg);

        //微信登录
        void resultLoginByWechat(LoginTypeModel model);

    }

    /**
     * 手机登录P
     */
    interface PhoneLoginPresenter extends IBasePresenter<PhoneLoginView> {

        void requestVerificationCode(String phone);

        void requestVerificationCodeLogin(String phone, String code, AddressModel searchPoiModel);

        //语音验证码
        void voiceMsgCode(String phone);

        //微信登录
        void loginByWechat(String openId, String unionId, String nickname, String headImgUrl, String sex, String city);

        //密码登录
        void passLogin(String phone, String passWord, String appVersion, String deviceId, String deviceModel, String
                osVersion);

        /**
         * This request needs a token and user id, and its user info fits the view's savePersonInfo
         * callback.
         */
        void requestUserInfo(String token, String userId);



    }
}
