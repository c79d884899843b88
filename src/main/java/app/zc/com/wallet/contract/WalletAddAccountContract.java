/*
 * Couples requests to add or update an account, each taking an access token, user id, account
 * number and account name, with view callbacks that receive one boolean outcome per request.
 */
package app.zc.com.wallet.contract;

import app.zc.com.base.mvp.IBasePresenter;
import app.zc.com.base.mvp.IBaseView;

public interface WalletAddAccountContract {

    interface WalletAddAccountView extends IBaseView {

        void displayAddResult(boolean result);

        void displayUpdateResult(boolean result);

    }

    interface WalletAddAccountPresenter extends IBasePresenter<WalletAddAccountView> {

        void requestAddAliAccount(String accessToken, String userId, String accountNum, String accountName);

        void requestUpdateAliAccount(String accessToken, String userId, String accountNum, String accountName);

    }

}
