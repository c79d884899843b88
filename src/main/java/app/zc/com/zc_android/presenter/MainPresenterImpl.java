/*
 * Implements the main-screen presenter. Two network requests pass their successes to
 * displayUserInfo and displayVersionUpdate, and a stream copy reports the written style file's
 * path. A stepped walk moves a car point from myPoint toward a driver on the map, and an in-place
 * sort orders POIs by distance. Asynchronous work goes through the inherited addDisposable, while
 * sortOfPoiLocation runs on the caller's thread.
 */
package app.zc.com.zc_android.presenter;

import android.os.SystemClock;

import app.zc.com.base.BaseObserver;
import app.zc.com.base.http.RetrofitClient;
import app.zc.com.base.model.FastNearDriverModel;
import app.zc.com.base.model.MainVersionUpdateModel;
import app.zc.com.base.model.UserInfoModel;
import app.zc.com.base.mvp.BasePresenterImpl;
import app.zc.com.base.utils.ParamsUtils;
import app.zc.com.commons.contracts.ConstantContract;
import app.zc.com.commons.event.LocationEvent;
import app.zc.com.commons.map.BDMapOperation;
import app.zc.com.commons.map.LatLng;
import app.zc.com.commons.utils.LogUtils;
import app.zc.com.zc_android.contract.Contract;
import app.zc.com.zc_android.entity.CarPosition;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainPresenterImpl extends BasePresenterImpl<Contract.MainView> implements Contract.MainPresenter {

    private final String tag = MainPresenterImpl.class.getSimpleName();



    @Override
    public void requestUserInfo(String uid, String token) {
        // The uid and token go through ParamsUtils.params, and a failure reaches only the empty
        // onError, so the view stays unchanged.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("token", token);
        addDisposable(RetrofitClient.getInstance().getApiService().userInfo(ParamsUtils.params(params)), new BaseObserver<UserInfoModel>(getView(), true) {
            @Override
            public void onSuccess(UserInfoModel userInfoModel) {
                MainPresenterImpl.this.getView().displayUserInfo(userInfoModel);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }


    /**
     * 获取版本更新信息
     *
     * @param uid
     * @param type
     * @param city
     * @param version
     */
    @Override
    public void requestCheckVersionUpdate(String uid, int type, String city, int version) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("type", type);
        params.put("cityName", city);
        params.put("appMinorVersion", version);
        // Here the parameters go through the inherited encrypt and retrofitClient. The keys are
        // fixed, so city is sent as cityName and version as appMinorVersion, and a failure is only
        // logged.
        addDisposable(retrofitClient.getApiService().checkUpdate(encrypt(params)), new BaseObserver<MainVersionUpdateModel>(getView()) {
            @Override
            public void onSuccess(MainVersionUpdateModel mainVersionUpdateModel) {
                MainPresenterImpl.this.getView().displayVersionUpdate(mainVersionUpdateModel);
            }

            @Override
            public void onError(String msg) {
                LogUtils.d(MainPresenterImpl.this.tag, "检查更新 onError");
            }
        });
    }

    @Override
    public void loadMapCustomStyle(File file, InputStream is) {
        addDisposable(Flowable.create((FlowableEmitter<File> flowableEmitter) -> {
            // Any old file is deleted so createNewFile can succeed; if creation fails, nothing is
            // written or emitted.
            if (file.exists()) {
                file.delete();
            }
            if (file.createNewFile()) {
                byte[] data;
                FileOutputStream fos;

                // The buffer is sized by is.available() and filled by a single read; the file is
                // written and emitted only when that read does not return -1.
                data = new byte[is.available()];
                fos = new FileOutputStream(file);
                if (is.read(data) != -1) {
                    fos.write(data);
                    flowableEmitter.onNext(file);
                }

                fos.close();
                is.close();
            }
        }, BackpressureStrategy.BUFFER), (Consumer<File>) file1 -> getView().displayMapCustomStyle(file1.getPath()));
    }
    /**
     * 计算小车
     *
     * @param map
     * @param fastDriver
     * @param myPoint
     */
    @Override
    public void calculateCarPosition(BDMapOperation map, FastNearDriverModel fastDriver, LatLng myPoint) {
        addDisposable(Flowable.create((FlowableEmitter<CarPosition> flowableEmitter) -> {

            // The same CarPosition object is updated and emitted at every step and carries the
            // driver's direction as its rotation.
            CarPosition carLatLng = new CarPosition();
            carLatLng.setDriverId(fastDriver.getDriverId());
            LatLng home = new LatLng(fastDriver.getLatitude(), fastDriver.getLongitude());
            // 计算两点的方向
            boolean reverseLat = myPoint.latitude > home.latitude;

            boolean reverseLng = myPoint.longitude > home.longitude;
            // 获取两点之间的斜率
            double k = map.getSlope(myPoint, home);

            // The line is latitude = k * longitude + b, which the general branch below solves for
            // longitude.
            double b = map.getInterception(k, myPoint);

            // Subtracted on each step. For a positive distance d, the point moves down by d when
            // it starts above the driver, or up by d when below. Example: d = 0.002 gives steps
            // of 0.002 down or 0.002 up.
            double xMove = reverseLng ? map.getXMoveDistance(k) : map.getXMoveDistance(k) * -1;

            double yMove = reverseLat ? map.getYMoveDistance(k) : -1 * map.getYMoveDistance(k);

            double latitude = myPoint.latitude;
            double lontitude = myPoint.longitude;

            LatLng carPoi;


            // Only latitude changes in the vertical and general branches and only longitude in the
            // horizontal branch. Example: with a start latitude of 30.009, a driver at 30.000 and
            // a step of 0.002, points are emitted at 30.009, 30.007, 30.005, 30.003 and 30.001,
            // then 29.999 ends the loop.
            while (latitude > home.latitude == reverseLat && lontitude > home.longitude == reverseLng) {
                // 斜率无穷大时纵坐标相减，经度不变
                if (k == Double.MAX_VALUE) {
                    // The vertical and general branches emit before stepping, so they start at
                    // myPoint, while the horizontal branch steps first.
                    carPoi = new LatLng(latitude, lontitude);
                    latitude -= yMove;
                } else if (k == 0) {
                    // 斜率为零时横坐标相减
                    lontitude -= xMove;
                    carPoi = new LatLng(latitude, lontitude);
                } else {
                    // 根据直线方程反算经度
                    carPoi = new LatLng(latitude, (latitude - b) / k);
                    latitude -= yMove;
                }
                carLatLng.setLatLng(carPoi);
                carLatLng.setRotate(fastDriver.getDirection());
                SystemClock.sleep(ConstantContract.EIGHTY_MS);
                LogUtils.d(tag, "car thread ID " + Thread.currentThread().getId() + " getDriverId " + carLatLng.getDriverId());
                // Without a view, the loop still runs to its end but emits nothing.
                if (getView() != null) {
                    flowableEmitter.onNext(carLatLng);
                }
            }
            flowableEmitter.onComplete();
        }, BackpressureStrategy.ERROR), (Consumer<CarPosition>) carPosition -> {
            // 界面和地图仍存在时平滑移动车辆
            if (getView() != null && map != null) {
                map.smoothMoveCar(carPosition.getDriverId(), carPosition.getLatLng(), carPosition.getRotate());
            }
            LogUtils.d(tag, "car driverId " + carPosition.getDriverId() + " latitude " + carPosition.getLatLng().latitude + " " + Thread.currentThread().getName() + "  " + Thread.currentThread().getId());
        }, Schedulers.computation());

    }

    /**
     * poi的排序
     *
     * @param map
     * @param list
     * @param myPoint
     */
    @Override
    public void sortOfPoiLocation(BDMapOperation map, List<LocationEvent> list, LatLng myPoint) {
        // The caller's list is itself updated and sorted; an empty list reaches the view empty.
        for (LocationEvent locationEvent : list) {
            double distance = map.calculateDistance(myPoint, new LatLng(locationEvent.getLatitude(), locationEvent.getLongitude()));
            locationEvent.setDistance(distance);
        }
        Collections.sort(list, (o1, o2) -> {
            // Ascending order puts the nearest first, and Double.compare puts NaN distances last.
            return Double.compare(o1.getDistance(), o2.getDistance());
        });
        getView().displayPoiLocation(list);
    }
}
