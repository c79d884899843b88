/*
 * Publishes a driver's stroke (a planned trip) to the server. The presenter turns three
 * AddressModels into coordinate strings and place names, converts the order and start times with
 * DateUtil, sends the map through the inherited encrypt, and hands the created HitchOrderModel to
 * displayPublishResult.
 */
package app.zc.com.hitch.presenter;

import app.zc.com.base.BaseObserver;
import app.zc.com.base.model.HitchOrderModel;
import app.zc.com.base.mvp.BasePresenterImpl;
import app.zc.com.commons.entity.AddressModel;
import app.zc.com.commons.utils.DateUtil;
import app.zc.com.hitch.contract.HitchDriverPublishStrokeContract;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class HitchDriverPublishStrokePresenterImpl extends BasePresenterImpl<HitchDriverPublishStrokeContract.HitchDriverPublishStrokeView> implements HitchDriverPublishStrokeContract.HitchDriverPublishStrokePresenter {
    private final String TAG = HitchDriverPublishStrokePresenterImpl.class.getSimpleName();

    @Override
    public void requestPublishStroke(String uid, String token,
                                     int regionId, AddressModel orderAddress,
                                     AddressModel startAddress, AddressModel arriveAddress,
                                     int passengerCount, Date orderTime, Date startTime) {
        Map<String, Object> map = new HashMap<>();
        // uid and driverUid carry the same value: the first for the session and the second as the
        // stroke's driver.
        map.put("uid", uid);
        map.put("driverUid", uid);
        map.put("token", token);
        map.put("regionId", regionId);
        // Each location is sent as "longitude,latitude". For example, longitude 121.47 and
        // latitude 31.23 give "121.47,31.23". All three addresses and their location events must
        // be non-null.
        map.put("orderLocal", String.format("%s,%s", orderAddress.getLocationEvent().getLongitude(), orderAddress.getLocationEvent().getLatitude()));
        map.put("startLocal", String.format("%s,%s", startAddress.getLocationEvent().getLongitude(), startAddress.getLocationEvent().getLatitude()));
        map.put("arriveLocal", String.format("%s,%s", arriveAddress.getLocationEvent().getLongitude(), arriveAddress.getLocationEvent().getLatitude()));
        // The place names come from the same location events as the coordinates, so each name and
        // its point always describe one place.
        map.put("orderName", orderAddress.getLocationEvent().getAddress());
        map.put("startName", startAddress.getLocationEvent().getAddress());
        map.put("arriveName", arriveAddress.getLocationEvent().getAddress());
        map.put("peopleCount", passengerCount);
        // Both Date values are converted by DateUtil.stampDateToSecond before sending. A null Date
        // reaches that helper unchecked.
        map.put("orderTime", DateUtil.stampDateToSecond(orderTime));
        map.put("startTime", DateUtil.stampDateToSecond(startTime));
        addDisposable(retrofitClient.getApiService().driverPublishStroke(encrypt(map)), new BaseObserver<HitchOrderModel>(getView()) {
            @Override
            public void onSuccess(HitchOrderModel data) {
                getView().displayPublishResult(data);
            }

            @Override
            public void onError(String message) {

            }

            @Override
            public void onEmptyData() {
                // Only the base empty-data handling runs, so displayPublishResult is not called
                // when the reply has no data.
                super.onEmptyData();

            }
        });
    }
}
