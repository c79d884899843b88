/*
 * The presenter requests the balance options by token, user id and version, and the view shows
 * them as a TopUpModel. Two more requests, one per payment channel, take a double amount and an
 * int gift flag, each with its own view callback and model.
 */
package app.zc.com.wallet.contract;

import app.zc.com.base.model.ALiTopUpModel;
import app.zc.com.base.model.TopUpModel;
import app.zc.com.base.model.WeiChatTopUpModel;
import app.zc.com.base.mvp.IBasePresenter;
import app.zc.com.base.mvp.IBaseView;

public interface WalletTopUpContract {

    interface WalletTopUpView extends IBaseView {

        void displayTopUpButtons(TopUpModel topUpModel);

        void displayWeiChatTopUp(WeiChatTopUpModel weiChatTopUpModel);

        void displayALiTopUp(ALiTopUpModel aLiTopUpModel);

    }

    interface WalletTopUpPresenter extends IBasePresenter<WalletTopUpView> {

        void requestTopUpBalance(String accessToken, String userId, String version);

        void requestWeiChatTopUp(String accessToken, String userId, double amount, int giftFlag);

        void requestALiTopUp(String accessToken, String userId, double amount, int giftFlag);

    }

}
