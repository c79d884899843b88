package app.zc.com.personal.contract;

import app.zc.com.base.model.VerificationCodeLoginModel;
import app.zc.com.base.mvp.IBasePresenter;
import app.zc.com.commons.entity.AddressModel;

/**
 * 登录契约接口信息提示
 */
public interface VerificationCodeContract {
    interface VerificationCodePresenter extends IBasePresenter<VerificationCodeView> {


        /**
         * 请求短信验证码
         *
         * @param phone 手机号
         */
        void requestVerificationCode(String phone);

        /**
         * app 短信验证码登录
         *
         * @param user_phone   用户手机号
         * @param code         验证码
         * @param addressModel 地址信息
         */
        void requestVerificationCodeLogin(String user_phone, String code, AddressModel addressModel);

        /**
         * 检测验证码是否正确
         *
         * @param user_phone 用户手机号
         * @param code       验证码
         */
        void checkVerificationCode(String user_phone, String code);
    }

    interface VerificationCodeView extends PersonalCommonContract.PersonalCommonView {
        /**
         * 显示短信验证码检测结果(给视图使用)
         *
         * @param verificationCode 短信验证码
         */
        void displayCheckResult(String verificationCode);


        /**
         * 保存用户信息(给视图使用)
         *
         * @param uInfo 成功登录后，返回的用户信息model
         */
        void saveProfile(VerificationCodeLoginModel uInfo);
    }
}
