/*
 * Requests one page of the user's trip list and passes the returned list straight to the view's
 * displayTrips. The boolean fromDriver is sent as isFrDriver 1 or 0, and currentPage goes out as
 * pageNum. Errors are dropped by an empty onError.
 */
package app.zc.com.take_taxi.presenter;

import app.zc.com.base.BaseObserver;
import app.zc.com.base.model.MineTripsModel;
import app.zc.com.base.mvp.BasePresenterImpl;
import app.zc.com.take_taxi.contract.TakeTaxiStrokeListContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TakeTaxiStrokeListPresenterImpl extends BasePresenterImpl<TakeTaxiStrokeListContract.TakeTaxiStrokeListView> implements TakeTaxiStrokeListContract.TakeTaxiStrokeListPresenter {

    @Override
    public void requestTrips(String uid,String token, int orderType, boolean fromDriver,int currentPage) {


        Map<String,Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        map.put("orderType",orderType);
        // The flag is sent as an int, so true becomes 1 and false becomes 0.
        map.put("isFrDriver",fromDriver ? 1 : 0);
        map.put("pageNum",currentPage);

        addDisposable(retrofitClient.getApiService().mineTrips(encrypt(map)),new BaseObserver<List<MineTripsModel>>(getView()) {
            @Override
            public void onSuccess(List<MineTripsModel> result) {

                getView().displayTrips(result);

            }

            @Override
            public void onError(String msg) {

            }
        });

    }









}
