/*
 * Asks the server for the user's unfinished order of a given car type by sending uid, token and
 * the int "carType" through encrypt. A reply goes to displayUnfinishedOrder on the view, an empty
 * reply is left to BaseObserver, and an error is only logged.
 */
package app.zc.com.intercity.presenter;

import android.util.Log;

import app.zc.com.base.BaseObserver;
import app.zc.com.base.model.UnfinishedOrderModel;
import app.zc.com.base.mvp.BasePresenterImpl;
import app.zc.com.intercity.contract.IntercityContract;

import java.util.HashMap;
import java.util.Map;

public class IntercityPresenterImpl extends BasePresenterImpl<IntercityContract.IntercityView> implements IntercityContract.IntercityPresenter {


    @Override
    public void requestUnfinishedOrder(String  mUid, String token,int carType) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", mUid);
        map.put("token", token);
        map.put("carType",carType);
        // Passes false as the observer's second argument, as the order-status request does.
        addDisposable(retrofitClient.getApiService().getUnfinishedOrder(encrypt(map)), new BaseObserver<UnfinishedOrderModel>(getView(),false){
            @Override
            public void onSuccess(UnfinishedOrderModel orderModel) {
              getView().displayUnfinishedOrder(orderModel);
            }

            @Override
            public void onEmptyData() {
                // Delegates to the superclass only, so no view method runs when there is no
                // unfinished order.
                super.onEmptyData();
            }

            @Override
            public void onError(String msg) {
                Log.e("onError",msg);
            }
        });
    }


}
