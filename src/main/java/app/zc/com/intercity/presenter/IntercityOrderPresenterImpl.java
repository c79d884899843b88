/*
 * Sends uid and token through encrypt to the pre-order info endpoint under addDisposable. The
 * observer uses the raw BaseObserver type, so the reply arrives as Object, and its handlers do
 * nothing, so this class passes no result or error to the view.
 */
package app.zc.com.intercity.presenter;

import app.zc.com.base.BaseObserver;
import app.zc.com.base.mvp.BasePresenterImpl;
import app.zc.com.intercity.contract.IntercityOrderContract;

import java.util.HashMap;
import java.util.Map;

public class IntercityOrderPresenterImpl extends BasePresenterImpl<IntercityOrderContract.IntercityOrderView>
        implements IntercityOrderContract.IntercityOrderPresenter {

    @Override
    public void requestPreOrder(String uid, String token) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        addDisposable(retrofitClient.getApiService().getPreOrderInfo(encrypt(map)), new BaseObserver(getView()) {
            @Override
            public void onSuccess(Object data) {

            }

            @Override
            public void onError(String msg) {

            }
        });
    }
}
