package app.zc.com.personal.contract;

import app.zc.com.base.model.AuthBankCardModel;
import app.zc.com.base.mvp.IBasePresenter;
import app.zc.com.base.mvp.IBaseView;

/**
 * 银行卡预留手机号验证
 */
public interface PersonalPhoneNumberVerifyContract {

    /**
     * 预留手机号验证-V
     */
    interface PersonalPhoneNumberVerifyView extends IBaseView {

        //银行卡认证结果
        void displayAuthBankCard(AuthBankCardModel model);
    }

    /**
     * 预留手机号验证-P
     */
    interface PersonalPhoneNumberVerifyPresenter extends IBasePresenter<PersonalPhoneNumberVerifyView> {

        //获取验证码
        void requestVerificationCode(String uid, String token, String phone);

        /**
         * Sends the code with the card details to authorise the bank card; the result reaches
         * displayAuthBankCard.
         */
        void requestAuthBankCard(String uid, String token, String code, String phone, String realName, String bankCard,
                                 String cardType, String bankNum, String bankAddr, String address);
    }
}
