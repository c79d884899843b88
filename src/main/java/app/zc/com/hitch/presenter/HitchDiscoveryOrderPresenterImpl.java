/*
 * Fetches one page of city and intercity orders near a given location for the discovery view. The
 * presenter builds an encrypted parameter map from the user, the location, the route type, the
 * page and the sort order, and passes the parsed order list straight to
 * displayCityAndInterCityOrders.
 */
package app.zc.com.hitch.presenter;

import app.zc.com.base.BaseObserver;
import app.zc.com.base.model.HitchDiscoveryOrderSModel;
import app.zc.com.base.mvp.BasePresenterImpl;
import app.zc.com.commons.entity.AddressModel;
import app.zc.com.hitch.contract.HitchDiscoveryOrderContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HitchDiscoveryOrderPresenterImpl extends BasePresenterImpl<HitchDiscoveryOrderContract.HitchDiscoveryOrderView> implements HitchDiscoveryOrderContract.HitchDiscoveryOrderPresenter {
    @Override
    public void requestCityAndInterCityOrders(String uid, String token, AddressModel model, int routeType, int page, int sortType) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        // Longitude comes first, then latitude, joined by a comma: longitude 116.4 and latitude
        // 39.9 give "116.4,39.9". model and its location event must not be null, or this line
        // throws.
        map.put("local", String.format("%s,%s", model.getLocationEvent().getLongitude(), model.getLocationEvent().getLatitude()));
        map.put("routeType", routeType);
        // page and sortType are forwarded unchanged, so the caller chooses the paging start and
        // the meaning of each sort value.
        map.put("page", page);
        map.put("sortType", sortType);
        addDisposable(retrofitClient.getApiService().getCityAndIntercityOrderDetail(encrypt(map)), new BaseObserver<List<HitchDiscoveryOrderSModel>>(getView()) {
            @Override
            public void onSuccess(List<HitchDiscoveryOrderSModel> data) {
                getView().displayCityAndInterCityOrders(data);
            }

            @Override
            public void onError(String message) {

            }
        });
    }
}
