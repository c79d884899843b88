/*
 * The wallet home presenter issues three requests keyed by token and user id or timestamp, while
 * its view exposes two callbacks: one for the WalletModel and one for a withdrawal-check message
 * string.
 */
package app.zc.com.wallet.contract;

import app.zc.com.base.model.WalletModel;
import app.zc.com.base.mvp.IBasePresenter;
import app.zc.com.base.mvp.IBaseView;

public interface WalletHomeContract {

    interface WalletHomeView extends IBaseView {

        void displayWalletInfo(WalletModel walletModel);

        void displayCheckWithdraw(String msg);

    }

    interface WalletHomePresenter extends IBasePresenter<WalletHomeView> {

        void requestWalletInfo(String accessToken, String userId);

        void requestTopUpStatus(String accessToken, String userId);

        void requestCheckWithdraw(String accessToken, String timestamp);

    }

}
