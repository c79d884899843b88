package com.hl.newhome.fragment.presnter;

import android.util.Log;

import app.zc.com.base.BaseObserver;
import app.zc.com.base.model.HomeDateBean;
import app.zc.com.base.mvp.BasePresenterImpl;

import com.hl.newhome.fragment.contract.HomesContract;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the new home page data (carousel, floor and recommendations) of a city from the ad
 * endpoint.
 */
public class HomesPresenterImpl extends BasePresenterImpl<HomesContract.HomesView> implements HomesContract.HomesPresenter {

    private final String tag = HomesPresenterImpl.class.getSimpleName();

    @Override
    public void requestRotationChart(String uid, String token, String regionCode, String cityName) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        map.put("regionCode", regionCode);
        map.put("cityName", cityName);
        addDisposable(retrofitClient.getApiService().getAdByRegionCode(encrypt(map)), new BaseObserver<HomeDateBean>(getView()) {
            @Override
            public void onSuccess(HomeDateBean homeDateBean) {
                getView().setRotationChartModels(homeDateBean);
            }

            @Override
            public void onError(String message) {
                Log.d(tag, "requestRotationChart " + message);
            }
        });
    }
}
