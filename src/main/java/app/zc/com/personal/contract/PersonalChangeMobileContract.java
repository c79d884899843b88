package app.zc.com.personal.contract;

import app.zc.com.base.mvp.IBasePresenter;
import app.zc.com.base.mvp.IBaseView;

/**
 * 更改电话
 */
public interface PersonalChangeMobileContract {

    /**
     * 更换电话-V
     */
    interface PersonalChangeMobileView extends IBaseView {

        //检验手机号码
        void displayCheckMobileResult(int code);

        //更换手机号码结果
        void displayChangePhoneResult(String message);

    }

    /**
     * 更换电话-P
     */
    interface PersonalChangeMobilePresenter extends IBasePresenter<PersonalChangeMobileView> {

        //检查手机号码是否可被使用
        void requestCheckMobile(String token, String userId, String phone);

        /**
         * 更换手机号码
         *
         * @param oldPhone 原手机号码
         * @param phone    新手机号码
         */
        void requestChangePhone(String token, String userId, String oldPhone, String phone, String code);

        //获取验证码
        void requestVerificationCode(String token, String userId, String phone);


    }
}
