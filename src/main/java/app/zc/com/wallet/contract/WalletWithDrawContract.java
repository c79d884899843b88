/*
 * The withdraw presenter fetches the bound account by token and user id and submits a withdrawal
 * with account name, number, an int amount and a channel id; the view receives the account model
 * and the withdrawal result model.
 */
package app.zc.com.wallet.contract;

import app.zc.com.base.model.AliAccountModel;
import app.zc.com.base.model.WalletWithDrawModel;
import app.zc.com.base.mvp.IBasePresenter;
import app.zc.com.base.mvp.IBaseView;

public interface WalletWithDrawContract {

    interface WalletWithDrawView extends IBaseView {

        void displayWithDraw(WalletWithDrawModel walletWithDrawModel);

        void displayAliAccountInfo(AliAccountModel aliAccountModel);

    }

    interface WalletWithDrawPresenter extends IBasePresenter<WalletWithDrawView> {

        void requestBindAccount(String accessToken, String userId);

        void submitWithDraw(String accessToken, String userId, String accountName, String accountNum, int amount, int withdraw_channel_id);

    }

}
