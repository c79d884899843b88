/*
 * Builds request maps for adding, updating and deleting a saved route and sends each one through
 * the API service. Add and update copy the same fields out of the start and arrive AddressModel
 * location events, and update also carries wayId. Delete sends only uid, token and wayId. Each map
 * is passed through encrypt before it reaches its API call. The caller's BaseObserver goes to
 * addDisposable unchanged, so the presenter adds no success or error handling of its own.
 */
package app.zc.com.take_taxi.presenter;

import app.zc.com.base.BaseObserver;
import app.zc.com.base.mvp.BasePresenterImpl;
import app.zc.com.commons.entity.AddressModel;
import app.zc.com.take_taxi.contract.TakeTaxiEditRouteContract;

import java.util.HashMap;
import java.util.Map;

public class TakeTaxiEditRoutePresenterImpl extends BasePresenterImpl<TakeTaxiEditRouteContract.TakeTaxiEditRouteView> implements TakeTaxiEditRouteContract.TakeTaxiEditRoutePresenter {

    /**
     * Both AddressModel arguments need a non-null getLocationEvent(), because every start and
     * arrive field is read from it. The key set here matches requestUpdate except for wayId.
     */
    @Override
    public void requestAddRoute(String uid, String token, AddressModel startAddressModel, AddressModel arriveAddressModel, String localTime, String routeName, int travellerTypeTxt, int peopleNum, BaseObserver baseObserver) {
        Map<String,Object> map = new HashMap<>();
        map.put("uid",uid);
        map.put("token",token);

        map.put("startCityName",startAddressModel.getLocationEvent().getCityName());
        map.put("arriveCityName",arriveAddressModel.getLocationEvent().getCityName());
        map.put("startAreaName",startAddressModel.getLocationEvent().getDistrict());
        map.put("arriveAreaName",arriveAddressModel.getLocationEvent().getDistrict());

        map.put("startLocalName",startAddressModel.getLocationEvent().getAddress());
        map.put("arriveLocalName",arriveAddressModel.getLocationEvent().getAddress());

        // Coordinates go out as one "longitude,latitude" string built with %s, with longitude
        // first: longitude 116.4 and latitude 39.9 become "116.4,39.9".
        map.put("startLocal",String.format("%s,%s",startAddressModel.getLocationEvent().getLongitude(),startAddressModel.getLocationEvent().getLatitude()));
        map.put("arriveLocal",String.format("%s,%s",arriveAddressModel.getLocationEvent().getLongitude(),arriveAddressModel.getLocationEvent().getLatitude()));

        map.put("startAdcode",startAddressModel.getLocationEvent().getAdCode());
        map.put("arriveAdcode",arriveAddressModel.getLocationEvent().getAdCode());

        map.put("startTime",localTime);
        // The traveller type int is sent under userType, the route name under label and the people
        // count under peopleCount.
        map.put("userType",travellerTypeTxt);
        map.put("label",routeName);
        map.put("peopleCount",peopleNum);

        addDisposable(retrofitClient.getApiService().addCommonRoute(encrypt(map)),baseObserver);
    }

    /**
     * Deleting needs only the route id; no address fields are sent.
     */
    @Override
    public void requestDeleteRoute(String uid, String token, int wayId,BaseObserver baseObserver) {

        Map<String,Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        map.put("wayId", wayId);


        addDisposable(retrofitClient.getApiService().deleteCommonRoute(encrypt(map)),baseObserver);

    }

    /**
     * wayId picks the stored route to overwrite. The rest of the map is built the same way as in
     * requestAddRoute, including the longitude-first coordinate strings.
     */
    @Override
    public void requestUpdate(String uid, String token,int wayId, AddressModel startAddressModel, AddressModel arriveAddressModel, String localTime, String routeName, int travellerTypeTxt, int peopleNum, BaseObserver baseObserver) {

        Map<String,Object> map = new HashMap<>();
        map.put("uid",uid);
        map.put("token",token);
        map.put("wayId",wayId);

        map.put("startCityName",startAddressModel.getLocationEvent().getCityName());
        map.put("arriveCityName",arriveAddressModel.getLocationEvent().getCityName());
        map.put("startAreaName",startAddressModel.getLocationEvent().getDistrict());
        map.put("arriveAreaName",arriveAddressModel.getLocationEvent().getDistrict());

        map.put("startLocalName",startAddressModel.getLocationEvent().getAddress());
        map.put("arriveLocalName",arriveAddressModel.getLocationEvent().getAddress());

        map.put("startLocal",String.format("%s,%s",startAddressModel.getLocationEvent().getLongitude(),startAddressModel.getLocationEvent().getLatitude()));
        map.put("arriveLocal",String.format("%s,%s",arriveAddressModel.getLocationEvent().getLongitude(),arriveAddressModel.getLocationEvent().getLatitude()));

        map.put("startAdcode",startAddressModel.getLocationEvent().getAdCode());
        map.put("arriveAdcode",arriveAddressModel.getLocationEvent().getAdCode());

        map.put("startTime",localTime);
        map.put("userType",travellerTypeTxt);
        map.put("label",routeName);
        map.put("peopleCount",peopleNum);

        addDisposable(retrofitClient.getApiService().updateCommonRoute(encrypt(map)),baseObserver);

    }


}
