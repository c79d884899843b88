/*
 * Fetches one page of the user's unfinished orders for a given car type and passes that list to
 * the view. The car type and page number go into the encrypted parameter map along with the
 * credentials. The presenter keeps no paging state, so the caller must track which page to request
 * next.
 */
package app.zc.com.intercity.presenter;

import android.util.Log;

import app.zc.com.base.BaseObserver;
import app.zc.com.base.model.MineTripsModel;
import app.zc.com.base.mvp.BasePresenterImpl;
import app.zc.com.intercity.contract.NotFinishOrderContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NotFinishOrderlmpl extends BasePresenterImpl<NotFinishOrderContract.NotFinishOrderView> implements
        NotFinishOrderContract.NotFinishOrderPresenter {

    @Override
    public void requestUnFinishedOrder(String uid, String token, int carType, int page) {
        Map<String, Object> param = new HashMap<>();
        param.put("uid", uid);
        param.put("token", token);
        param.put("carType", carType);
        param.put("page", page);
        addDisposable(retrofitClient.getApiService().unFinishedOrder(encrypt(param)), new BaseObserver<List<MineTripsModel>>(getView(), true) {
            @Override
            public void onSuccess(List<MineTripsModel> mineTripsModels) {
                getView().resultUnFinishedOrder(mineTripsModels);
            }

            // This override only calls the base behaviour, so an empty result is handled however
            // BaseObserver handles it, and resultUnFinishedOrder is not called from here.
            @Override
            public void onEmptyData() {
                super.onEmptyData();
            }

            @Override
            public void onError(String msg) {
                // The error goes to Android's Log under the literal tag onError rather than
                // through LogUtils.
                Log.e("onError", msg);
            }
        });
    }
}
