/*
 * Empty view and presenter pair for bank card confirmation, adding no methods to the base MVP
 * interfaces.
 */
package app.zc.com.personal.contract;

import app.zc.com.base.mvp.IBasePresenter;
import app.zc.com.base.mvp.IBaseView;

/**
 * 验证银行卡
 */
public interface PersonalBankCardConfirmContract {

    interface PersonalBankCardConfirmView extends IBaseView {

    }

    interface PersonalBankCardConfirmPresenter extends IBasePresenter<PersonalBankCardConfirmView> {

    }
}
