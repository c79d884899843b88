/*
 * Presenter and view pair for the certification centre. Two separate requests, each keyed by token
 * and user id, load the bank card status and the combined personal, vehicle and driver status, and
 * each is answered by its own view method.
 */
package app.zc.com.personal.contract;

import app.zc.com.base.model.AuthBankCardModel;
import app.zc.com.base.model.AuthCenterModel;
import app.zc.com.base.mvp.IBasePresenter;
import app.zc.com.base.mvp.IBaseView;

public interface PersonalAuthCenterContract {

    /**
     * 获取认证情况V
     */
    interface PersonalAuthCenterView extends IBaseView {
        //获取银行卡认证情况
        void displayBankCardAuthInfo(AuthBankCardModel info);

        //获取个人、车辆、司机认证情况
        void displayAuthStatus(AuthCenterModel statusInfo);
    }

    /**
     * 获取认证情况p
     */
    interface PersonalAuthCenterPresenter extends IBasePresenter<PersonalAuthCenterView> {

        //银行卡认证信息展示
        void requestBankCardAuthInfo(String token, String userId);

        //获取个人、车辆、司机认证情况
        void requestAuthStatus(String token, String userId);

    }
}
