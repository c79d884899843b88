package app.zc.com.personal.contract;

import app.zc.com.base.model.WXBindModel;
import app.zc.com.base.mvp.IBasePresenter;
import app.zc.com.base.mvp.IBaseView;

/**
 * 微信登录后绑定手机号
 */
public interface BindPhoneContract {

    /**
     * 绑定手机号-V
     */
    interface BindPhoneView extends IBaseView {

        //验证码已发送
        void resultVerificationCode(String model);

        /**
         * Receives the error text of a failed code or bind request.
         */
        void loginByWechatError(String error);

        //绑定结果
        void resultBindPhone(WXBindModel model);
    }

    /**
     * 绑定手机号-P
     */
    interface BindPhonePresenter extends IBasePresenter<BindPhoneView> {

        //获取验证码
        void requestVerificationCode(String mobile);

        /**
         * Binds the phone to the WeChat account given by openId and unionId; the device fields
         * and the register location are sent along with the code.
         */
        void requestBindPhone(String userPhone, String registerLocal, String loginMAC, String loginIMEI, String loginIMSI,
                              String code, String openId, String wxNickName, String wxHeadImgUrl, String unionId);
    }
}
