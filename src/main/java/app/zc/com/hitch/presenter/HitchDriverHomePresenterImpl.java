/*
 * Gathers the data for the driver home screen: the approval state, activity banners, the pending
 * stroke and nearby city and intercity orders. Each method builds a uid and token map, adds any
 * extra fields, and subscribes through addDisposable. Each then forwards the result to its own
 * display method on the view. Requests are encoded in three ways: ParamsUtils.params alone,
 * Encrypt4DES.encode over ParamsUtils.params, or the inherited encrypt. Some calls go through
 * RetrofitClient.getInstance() and others through the inherited retrofitClient. The constructor
 * attaches a HitchEngineImpl so the engine's shared requests are available next to the presenter's
 * own.
 */
package app.zc.com.hitch.presenter;

import android.util.Log;

import app.zc.com.base.BaseObserver;
import app.zc.com.base.encrypt.Encrypt4DES;
import app.zc.com.base.http.RetrofitClient;
import app.zc.com.base.model.ActivityModel;
import app.zc.com.base.model.ApproveModel;
import app.zc.com.base.model.DriverOrderCountModel;
import app.zc.com.base.model.DriverPendingStrokeModel;
import app.zc.com.base.model.HitchDiscoveryOrderModel;
import app.zc.com.base.mvp.BasePresenterImpl;
import app.zc.com.base.utils.ParamsUtils;
import app.zc.com.commons.entity.AddressModel;
import app.zc.com.hitch.contract.HitchDriverHomeContract;
import app.zc.com.hitch.engine.HitchEngineImpl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HitchDriverHomePresenterImpl extends BasePresenterImpl<HitchDriverHomeContract.HitchDriverHomeView> implements HitchDriverHomeContract.HitchDriverHomePresenter {

    public HitchDriverHomePresenterImpl() {
        // Runs at construction, so the engine is attached before any request method is called.
        attachEngine(new HitchEngineImpl());
    }

    @Override
    public void requestApproveState(String uid, String token) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        // The approval request sends ParamsUtils.params(map) without the DES step used by the
        // banner request below. Changing the encoding here means changing it on the server side as
        // well.
        addDisposable(RetrofitClient.getInstance().getApiService().isCarOwner(ParamsUtils.params(map)), new BaseObserver<ApproveModel>(getView(), false) {
            @Override
            public void onSuccess(ApproveModel data) {
                getView().displayApproveState(data);
            }

            @Override
            public void onError(String message) {
                // Failures are only written to the Android log, and displayApproveState is not
                // called.
                Log.d(HitchDriverHomePresenterImpl.class.getSimpleName(), message.toString());
            }
        });
    }

    @Override
    public void requestActivityInfo(String uid, String token) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        // The parameters are first built by ParamsUtils.params and then encoded with
        // Encrypt4DES.encode, in that order.
        addDisposable(RetrofitClient.getInstance().getApiService().frDriverBanner(Encrypt4DES.encode(ParamsUtils.params(map))), new BaseObserver<List<ActivityModel>>(getView(), false) {
            @Override
            public void onSuccess(List<ActivityModel> data) {
                getView().displayActivityBanner(data);
            }

            @Override
            public void onError(String message) {

            }
        });
    }

    @Override
    @Deprecated
    public void requestDriverOrderCount(String uid, String token, String local, int startCity) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        map.put("local", local);
        // The key is snake_case start_city, unlike the camelCase keys elsewhere, and must match
        // what the server expects.
        map.put("start_city", startCity);
        addDisposable(RetrofitClient.getInstance().getApiService().driverWaitingOrderCount(Encrypt4DES.encode(ParamsUtils.params(map))), new BaseObserver<DriverOrderCountModel>(getView(), false) {
            @Override
            public void onSuccess(DriverOrderCountModel data) {

            }

            @Override
            public void onError(String message) {

            }
        });
    }

    @Override
    public void requestDriverPendingStroke(String uid, String token) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        // The same uid is sent twice, as uid for the session and as driverUid for the driver whose
        // stroke is looked up.
        map.put("driverUid", uid);
        addDisposable(RetrofitClient.getInstance().getApiService().selectByDriverUid(encrypt(map)), new BaseObserver<DriverPendingStrokeModel>(getView(), false) {
            @Override
            public void onSuccess(DriverPendingStrokeModel data) {
                getView().displayDriverPendingStroke(data);
            }

            @Override
            public void onEmptyData() {
                super.onEmptyData();
                // After the base empty-data handling, null is passed so the view can tell that
                // there is no pending stroke, as opposed to a loaded one.
                getView().displayDriverPendingStroke(null);
            }

            @Override
            public void onError(String message) {

            }
        });


    }

    @Override
    public void requestCityAndIntercityOrder(String uid, String token, AddressModel model) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        // Formats longitude then latitude, for example "116.4,39.9". A null model or location
        // event throws before the request is sent.
        map.put("local", String.format("%s,%s", model.getLocationEvent().getLongitude(), model.getLocationEvent().getLatitude()));
        addDisposable(retrofitClient.getApiService().getCityAndIntercityOrder(encrypt(map)), new BaseObserver<HitchDiscoveryOrderModel>(getView()) {
            @Override
            public void onSuccess(HitchDiscoveryOrderModel data) {
                getView().displayCityAndIntercityOrder(data);
            }

            @Override
            public void onError(String message) {

            }
        });
    }
}
