/*
 * Looks up the outcome of a top-up by its bill code and passes the parsed TopUpResultModel to the
 * view; the fields go through the inherited encrypt and the inherited retrofitClient.
 */
package app.zc.com.wallet.presenter;

import app.zc.com.base.BaseObserver;
import app.zc.com.base.model.TopUpResultModel;
import app.zc.com.base.mvp.BasePresenterImpl;
import app.zc.com.wallet.contract.WalletTopUpSuccessContract;

import java.util.HashMap;
import java.util.Map;

public class WalletTopUpSuccessPresenterImpl extends BasePresenterImpl<WalletTopUpSuccessContract.WalletTopUpSuccessView> implements WalletTopUpSuccessContract.WalletTopUpSuccessPresenter {
    @Override
    public void requestTopUpResult(String uid, String token, String billCode) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        // The bill code is sent under the key orderSN.
        map.put("orderSN", billCode);
        // Only the view is passed to BaseObserver here, without the true flag some other requests
        // in this package add.
        addDisposable(retrofitClient.getApiService().getRechargeResult(encrypt(map)), new BaseObserver<TopUpResultModel>(getView()) {
            @Override
            public void onError(String msg) {

            }

            @Override
            public void onSuccess(TopUpResultModel topUpResultModel) {
                getView().displayTopUpResult(topUpResultModel);
            }
        });
    }
}
