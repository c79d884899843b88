/*
 * Lets a driver cancel a published stroke and page through the passenger orders that match it.
 * Both requests go through the inherited encrypt and the shared Retrofit client. The stroke is
 * identified by commonId in each case.
 */
package app.zc.com.hitch.presenter;

import app.zc.com.base.BaseObserver;
import app.zc.com.base.model.HitchPassengerOrderModel;
import app.zc.com.base.mvp.BasePresenterImpl;
import app.zc.com.commons.entity.AddressModel;
import app.zc.com.commons.utils.LogUtils;
import app.zc.com.hitch.contract.HitchDriverTakeOrderContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HitchDriverTakeOrderPresenterImpl extends BasePresenterImpl<HitchDriverTakeOrderContract.HitchDriverTakeOrderView>
        implements HitchDriverTakeOrderContract.HitchDriverTakeOrderPresenter {
    private final String tag = HitchDriverTakeOrderPresenterImpl.class.getSimpleName();

    @Override
    public void requestCancelStrokeOrder(String uid, String token, int commonId) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        map.put("commonId", commonId);
        addDisposable(retrofitClient.getApiService().driverCancelStroke(encrypt(map)), new BaseObserver<String>(getView()) {
            @Override
            public void onSuccess(String data) {
                // The reply body is ignored; the view always receives the empty string once the
                // cancel succeeds.
                getView().displayCancelStrokeOrder("");
            }

            @Override
            public void onError(String message) {

            }
        });

    }

    @Override
    public void requestAllPassengerOrder(String uid, String token, int regionId, int pageNum, int commonId, AddressModel model) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        map.put("commonId", commonId);
        map.put("regionId", regionId);
        // pageNum is sent unchanged, so the caller decides whether paging starts at 0 or 1.
        map.put("pageNum", pageNum);
        // The driver's position is sent as "longitude,latitude", for example "113.26,23.13". model
        // and its location event must not be null.
        map.put("local", String.format("%s,%s", model.getLocationEvent().getLongitude(), model.getLocationEvent().getLatitude()));
        addDisposable(retrofitClient.getApiService().getPassengerAllOrder(encrypt(map)), new BaseObserver<List<HitchPassengerOrderModel>>(getView()) {
            @Override
            public void onSuccess(List<HitchPassengerOrderModel> data) {
                getView().displayAllPassengerOrder(data);
            }

            @Override
            public void onError(String message) {
                LogUtils.d(tag, message);
            }
        });
    }

}
