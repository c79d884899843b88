/*
 * Loads the trip times for an intercity route and hands them to the trips view. requestTrips puts
 * the credentials, both locations, both address ids and the charter flag into a map. It encrypts
 * the map into one string and sends it through getTripTimes, and the decoded list goes unchanged
 * to displayTrips.
 */
package app.zc.com.intercity.presenter;

import app.zc.com.base.BaseObserver;
import app.zc.com.base.model.IntercityTimeModel;
import app.zc.com.base.mvp.BasePresenterImpl;
import app.zc.com.intercity.contract.IntercityTripsContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IntercityTripsPresenterImpl extends BasePresenterImpl<IntercityTripsContract.IntercityTripsView> implements
        IntercityTripsContract.IntercityTripsPresenter {

    private final String TAG = IntercityTripsPresenterImpl.class.getSimpleName();

    @Override
    public void requestTrips(String uid, String token, String startLocal, String endLocal, int startAddress, int endAddress, boolean isContract) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("token", token);
        params.put("startLocal", startLocal);
        params.put("endLocal", endLocal);
        // start_address and end_address are snake_case, while startLocal and endLocal are
        // camelCase; each key must match the name the server reads.
        params.put("start_address", startAddress);
        params.put("isContract", isContract);
        params.put("end_address", endAddress);
        String s = encrypt(params);
        // This uses the one-argument BaseObserver constructor, unlike the booking presenter, which
        // always passes a second flag.
        addDisposable(retrofitClient.getApiService().getTripTimes(s), new BaseObserver<List<IntercityTimeModel>>(getView()) {
            @Override
            public void onSuccess(List<IntercityTimeModel> bean) {
                getView().displayTrips(bean);
            }
            // The override is empty, so a failed lookup is not logged by this presenter.
            @Override
            public void onError(String msg) {
            }
        });
    }
}
