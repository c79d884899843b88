/*
 * Requests the outcome of one top-up by its trade number, together with access token and
 * timestamp, and hands the view a TopUpResultModel.
 */
package app.zc.com.wallet.contract;

import app.zc.com.base.model.TopUpResultModel;
import app.zc.com.base.mvp.IBasePresenter;
import app.zc.com.base.mvp.IBaseView;

public interface WalletTopUpSuccessContract {

    interface WalletTopUpSuccessView extends IBaseView {

        void displayTopUpResult(TopUpResultModel topUpResultModel);

    }

    interface WalletTopUpSuccessPresenter extends IBasePresenter<WalletTopUpSuccessView> {

        void requestTopUpResult(String accessToken, String timestamp, String buyTradeNo);

    }

}
