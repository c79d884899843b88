/*
 * Pairs the account-security view, which is handed the phone-change application status, with a
 * presenter that requests that status using the user's uid and token.
 */
package app.zc.com.set.contract;

import app.zc.com.base.model.CheckApplyPhoneStatus;
import app.zc.com.base.mvp.IBasePresenter;
import app.zc.com.base.mvp.IBaseView;

/**
 * @Description: 账户与安全
 **/
public interface SetAccountSecurityContract {
    //V层
    interface SetAccountSecurityView extends IBaseView {

        void displayChangePhoneResult(CheckApplyPhoneStatus checkApplyPhoneStatus);
    }

    //P层
    interface SetAccountSecurityPresenter extends IBasePresenter<SetAccountSecurityContract.SetAccountSecurityView> {

        void requestChangePhoneResult(String uid, String token);
    }
}
