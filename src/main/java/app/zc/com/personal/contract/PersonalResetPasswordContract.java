/*
 * Password reset contract with two routes. One is a signed-in change that sends the old and new
 * password. The other is a forgot-password flow: the phone gets a verification code or a voice
 * code, and forgetPass sends that code with the new password. The view has separate callbacks for
 * the reset, errors, the voice code, saving the login profile and the forgot-password result.
 */
package app.zc.com.personal.contract;

import app.zc.com.base.model.VerificationCodeLoginModel;
import app.zc.com.base.mvp.IBasePresenter;
import app.zc.com.base.mvp.IBaseView;

/**
 * 重设密码V-P契约接口
 */
public interface PersonalResetPasswordContract {

    /**
     * 重设密码V
     */
    interface PersonalResetPasswordView extends IBaseView {
        //修改状态跳转
        void displayResetPassword(String resetPasswordModel);

        void resultError(String message);

        void resultVoiceMsgCode(String message);

        void saveProfile(VerificationCodeLoginModel loginModel);

        void resultForgetPass(VerificationCodeLoginModel resetPasswordModel);


    }

    /**
     * 重设密码P
     */
    interface PersonalResetPasswordPresenter extends IBasePresenter<PersonalResetPasswordView> {
        //获取验证码
        void requestVerificationCode(String phone);

        //语音验证码
        void voiceMsgCode(String phone);

        //重设密码
        void requestResetPassword(String token, String userId, String password, String newPassword);

        //忘记密码,修改密码
        void forgetPass(String phone, String code, String newPassword);
    }
}
