/*
 * Saves or updates the user's Alipay payout account and reports only success or failure to the
 * view. Both requests send the same four fields, wrapped by ParamsUtils.params, and differ just in
 * the endpoint and in which view callback receives the boolean.
 */
package app.zc.com.wallet.presenter;

import app.zc.com.base.BaseObserver;
import app.zc.com.base.http.RetrofitClient;
import app.zc.com.base.mvp.BasePresenterImpl;
import app.zc.com.base.utils.ParamsUtils;
import app.zc.com.wallet.contract.WalletAddAccountContract;

import java.util.HashMap;
import java.util.Map;

public class WalletAddAccountPresenterImpl extends BasePresenterImpl<WalletAddAccountContract.WalletAddAccountView> implements WalletAddAccountContract.WalletAddAccountPresenter {
    @Override
    public void requestAddAliAccount(String uid, String token, String name, String aliAccount) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        map.put("aliName", name);
        map.put("aliNumber", aliAccount);
        addDisposable(RetrofitClient.getInstance().getApiService().saveAliMsg(ParamsUtils.params(map)), new BaseObserver<String>(getView(), true) {
            @Override
            public void onSuccess(String s) {
                // The reply string is ignored; the view learns only which callback ran, true here
                // and false from onError.
                getView().displayAddResult(true);
            }

            @Override
            public void onError(String msg) {
                getView().displayAddResult(false);
            }
        });
    }

    @Override
    public void requestUpdateAliAccount(String uid, String token, String name, String aliAccount) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        map.put("aliName", name);
        map.put("aliNumber", aliAccount);
        // Unlike the add path, this calls updateAliMsg and reports through displayUpdateResult.
        addDisposable(RetrofitClient.getInstance().getApiService().updateAliMsg(ParamsUtils.params(map)), new BaseObserver<String>(getView(), true) {
            @Override
            public void onSuccess(String s) {
                getView().displayUpdateResult(true);
            }

            @Override
            public void onError(String msg) {
                getView().displayUpdateResult(false);
            }
        });
    }
}
