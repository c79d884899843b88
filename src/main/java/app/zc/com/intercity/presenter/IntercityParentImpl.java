/*
 * Polls the status of one intercity order by sending uid, token and the int order id under
 * "commonId" through encrypt. A reply is handed to displayIntercityOrderStatus on the view, an
 * empty reply falls through to BaseObserver's own handling, and an error is only logged.
 */
package app.zc.com.intercity.presenter;

import android.util.Log;

import app.zc.com.base.BaseObserver;
import app.zc.com.base.model.IntercityOrderStatusModel;
import app.zc.com.base.mvp.BasePresenterImpl;
import app.zc.com.intercity.contract.IntercityParentContract;

import java.util.HashMap;
import java.util.Map;

public class IntercityParentImpl extends BasePresenterImpl<IntercityParentContract.IntercityParentView> implements IntercityParentContract.IntercityParentPresenter {

    @Override
    public void requestIntercityOrderStatus(String mUid, String mToken,int interCityCommonId) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", mUid);
        map.put("token", mToken);
        map.put("commonId", interCityCommonId);
        addDisposable(retrofitClient.getApiService().intercityOrderStatus(encrypt(map)), new BaseObserver<IntercityOrderStatusModel>(getView(),false){
            @Override
            public void onSuccess(IntercityOrderStatusModel model) {
                getView().displayIntercityOrderStatus(model);
            }

            @Override
            public void onEmptyData() {
                super.onEmptyData();
            }

            @Override
            public void onError(String msg) {
                // Logs under the literal tag "onError" rather than a class tag.
                Log.e("onError",msg);
            }
        });
    }
}
