/*
 * Lets a passenger publish a hitch trip in two requests: first it fetches a price estimate for the
 * start and end addresses, then it creates the order from a HitchEstimatePriceModel. The
 * order-creation call reads all of its price fields from that model, so the estimate shown through
 * displayEstimatePrice is the natural input for the second call. Each method builds a flat map of
 * string keys and passes it through the inherited encrypt helper. It then hands the request and a
 * BaseObserver to addDisposable, and that observer forwards the parsed reply to the view.
 */
package app.zc.com.hitch.presenter;

import app.zc.com.base.BaseObserver;
import app.zc.com.base.model.HitchEstimatePriceModel;
import app.zc.com.base.model.HitchOrderModel;
import app.zc.com.base.mvp.BasePresenterImpl;
import app.zc.com.commons.entity.AddressModel;
import app.zc.com.commons.entity.DeviceInfoModel;
import app.zc.com.commons.utils.DateUtil;
import app.zc.com.hitch.contract.HitchPassengerPublishStrokeContract;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class HitchPassengerPublishStrokePresenterImpl
        extends BasePresenterImpl<HitchPassengerPublishStrokeContract.HitchPassengerPublishStrokeView>
        implements HitchPassengerPublishStrokeContract.HitchPassengerPublishStrokePresenter {
    @Override
    public void requestEstimatePrice(String uid, String token, AddressModel startModel, AddressModel endModel
            , boolean isNormal, int personNum) {
        Map<String, Object> param = new HashMap<>();
        param.put("uid", uid);
        param.put("token", token);
        // The estimate identifies cities by getCityCode, while requestCreateHitchOrder sends
        // getAdCode under the same startCode and arriveCode keys.
        param.put("startCode", startModel.getLocationEvent().getCityCode());
        // Coordinates are sent as a single "longitude,latitude" string with longitude first; for
        // example, longitude 113.26 and latitude 23.13 become "113.26,23.13".
        param.put("startLocal", String.format("%s,%s",
                startModel.getLocationEvent().getLongitude(),
                startModel.getLocationEvent().getLatitude()));
        param.put("arriveCode", endModel.getLocationEvent().getCityCode());
        param.put("arriveLocal", String.format("%s,%s",
                endModel.getLocationEvent().getLongitude(),
                endModel.getLocationEvent().getLatitude()));
        // The boolean is sent as a number: 1 when isNormal is true, otherwise 2.
        // requestCreateHitchOrder uses the same mapping.
        param.put("orderType", isNormal ? 1 : 2);
        param.put("peopleCount", personNum);

        // The estimate request is built from the encrypted map and registered with addDisposable
        // together with the observer that receives the parsed HitchEstimatePriceModel.
        addDisposable(retrofitClient.getApiService().newExpectedOrderPrice(encrypt(param))
                , new BaseObserver<HitchEstimatePriceModel>(getView(), true) {
                    @Override
                    public void onSuccess(HitchEstimatePriceModel model) {
                        // The estimate is passed to the view unchanged; this presenter does no
                        // price arithmetic of its own.
                        getView().displayEstimatePrice(model);
                    }

                    @Override
                    public void onError(String errorMsg) {

                    }
                });
    }

    @Override
    public void requestCreateHitchOrder(String uid, String token, AddressModel startModel, AddressModel endModel
            , AddressModel mobileModel, boolean isNormal, int personNum
            , DeviceInfoModel deviceModel, boolean isInter, HitchEstimatePriceModel priceModel
            , int thanksPrice, Date planDate, Date orderDate) {
        Map<String, Object> param = new HashMap<>();
        param.put("uid", uid);
        param.put("token", token);
        param.put("startLocal", String.format("%s,%s"
                , startModel.getLocationEvent().getLongitude()
                , startModel.getLocationEvent().getLatitude()));
        param.put("arriveLocal", String.format("%s,%s"
                , endModel.getLocationEvent().getLongitude()
                , endModel.getLocationEvent().getLatitude()));
        // Addresses are sent as display names alongside the coordinate strings above, so the
        // server gets both forms of each endpoint.
        param.put("startName", startModel.getLocationEvent().getAddress());
        param.put("arriveName", endModel.getLocationEvent().getAddress());
        param.put("startCode", startModel.getLocationEvent().getAdCode());
        param.put("arriveCode", endModel.getLocationEvent().getAdCode());
        param.put("orderType", isNormal ? 1 : 2);
        // orderLocal and orderName come from mobileModel, a third location separate from the
        // trip's start and end points.
        param.put("orderLocal", String.format("%s,%s",
                mobileModel.getLocationEvent().getLongitude(),
                mobileModel.getLocationEvent().getLatitude()));
        // Device identifiers are read from deviceModel and sent as separate orderMac, orderImei
        // and orderImsi keys.
        param.put("orderMac", deviceModel.getMAC());
        param.put("orderName", mobileModel.getLocationEvent().getAddress());
        param.put("orderImei", deviceModel.getIMEI());
        param.put("orderImsi", deviceModel.getIMSI());
        param.put("peopleCount", personNum);
        // isInter is encoded as 1 for true and 0 for false.
        param.put("isInter", isInter ? 1 : 0);

        // Each price and distance field below is copied from the estimate model, except
        // thankPrice, which is the caller's separate int.
        param.put("orderPrice", priceModel.getOrderPrice());
        param.put("exclusivePrice", priceModel.getExclusivePrice());
        param.put("mosaicPrice", priceModel.getMosaicPrice());

        param.put("thankPrice", thanksPrice);
        param.put("priceSpread", priceModel.getPriceSpread());
        param.put("maybeDistance", priceModel.getKilometres());
        // Both dates go through DateUtil.stampDateToSecond before sending, so the server receives
        // converted values rather than Date objects.
        param.put("startTime", DateUtil.stampDateToSecond(planDate));
        param.put("orderTime", DateUtil.stampDateToSecond(orderDate));
        addDisposable(retrofitClient.getApiService().newStartFrOrder(encrypt(param))
                , new BaseObserver<HitchOrderModel>(getView(), false) {
                    @Override
                    public void onSuccess(HitchOrderModel data) {
                        // The created order is forwarded to the view as received.
                        getView().displayHitchOrder(data);
                    }

                    @Override
                    public void onError(String errorMsg) {

                    }
                });
    }
}
