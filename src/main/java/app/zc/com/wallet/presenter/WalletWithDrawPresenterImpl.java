/*
 * Supports the withdrawal screen: it loads the user's bound Alipay account for display and submits
 * a withdrawal with the account name and number supplied by the caller. Both requests wrap their
 * fields with ParamsUtils.params and forward the parsed reply straight to the view.
 */
package app.zc.com.wallet.presenter;

import app.zc.com.base.BaseObserver;
import app.zc.com.base.http.RetrofitClient;
import app.zc.com.base.model.AliAccountModel;
import app.zc.com.base.model.WalletWithDrawModel;
import app.zc.com.base.mvp.BasePresenterImpl;
import app.zc.com.base.utils.ParamsUtils;
import app.zc.com.wallet.contract.WalletWithDrawContract;

import java.util.HashMap;
import java.util.Map;

public class WalletWithDrawPresenterImpl extends BasePresenterImpl<WalletWithDrawContract.WalletWithDrawView> implements WalletWithDrawContract.WalletWithDrawPresenter {
    @Override
    public void requestBindAccount(String uid, String token) {
        // Only uid and token are sent; the AliAccountModel in the reply decides what the view
        // shows.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        addDisposable(RetrofitClient.getInstance().getApiService().getAliAccount(ParamsUtils.params(map)), new BaseObserver<AliAccountModel>(getView(), true) {
            @Override
            public void onSuccess(AliAccountModel aliAccountModel) {
                getView().displayAliAccountInfo(aliAccountModel);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    @Override
    public void submitWithDraw(String uid, String token, String aliName, String aliNumber, int payType, int walletMoney) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        map.put("aliName", aliName);
        map.put("aliNumber", aliNumber);
        map.put("payType", payType);
        // walletMoney is an int, so an amount with a fraction cannot be passed as is and must be
        // converted by the caller.
        map.put("walletMoney", walletMoney);
        addDisposable(RetrofitClient.getInstance().getApiService().userWithdraw(ParamsUtils.params(map)), new BaseObserver<WalletWithDrawModel>(getView(), true) {
            @Override
            public void onSuccess(WalletWithDrawModel model) {
                getView().displayWithDraw(model);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }
}
