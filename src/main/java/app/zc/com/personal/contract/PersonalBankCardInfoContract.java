/*
 * Presenter and view pair for adding a bank card: requestAddBankCard sends card number, bank,
 * phone and sub-bank with the token and user id, and the view receives an AddCardModel.
 */
package app.zc.com.personal.contract;

import app.zc.com.base.model.AddCardModel;
import app.zc.com.base.mvp.IBasePresenter;
import app.zc.com.base.mvp.IBaseView;

/**
 * 显示完成添加银行卡的相关信息
 */
public interface PersonalBankCardInfoContract {

    interface PersonalBankCardInfoView extends IBaseView {
        //添加银行卡
        void displayAddBankCard(AddCardModel info);

    }

    interface PersonalBankCardInfoPresenter extends IBasePresenter<PersonalBankCardInfoView> {
        //添加银行卡
        void requestAddBankCard(String token, String userId, String bankCardNo, String bank, String phone, String
                subBank);

    }
}
