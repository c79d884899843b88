/*
 * Sends the hitch driver's trip requests to the API service and routes the replies. Each method
 * puts uid and token plus its own fields into a new HashMap, passes the map through encrypt, and
 * registers the resulting call with addDisposable. The detail, take-order judge, IM info,
 * take-order, cancel, complain content and complain methods build their own BaseObserver, which
 * passes the success payload to a matching display method on the attached view. The pickup,
 * arrival, get-on, get-off and evaluation methods take an observer from the caller instead, so the
 * caller handles those replies. Steps that need the driver's position send it as one
 * "longitude,latitude" string taken from the AddressModel's location event.
 */
package app.zc.com.hitch.presenter;

import app.zc.com.base.BaseObserver;
import app.zc.com.base.model.HitchComplainModel;
import app.zc.com.base.model.HitchDriverOrderDetailModel;
import app.zc.com.base.model.HitchDriverTakeOrderJudge;
import app.zc.com.base.model.HitchPassengerIMModel;
import app.zc.com.base.mvp.BasePresenterImpl;
import app.zc.com.commons.entity.AddressModel;
import app.zc.com.hitch.contract.HitchStrokeContract;
import app.zc.com.hitch.engine.HitchEngineImpl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 拼车行程控制器
 */
public class HitchStrokePresenterImpl extends BasePresenterImpl<HitchStrokeContract.HitchStrokeView> implements HitchStrokeContract.HitchStrokePresenter{

    private String TAG = HitchStrokePresenterImpl.class.getSimpleName();

    /**
     * Attaches a new HitchEngineImpl once, when the presenter is built, so it is in place before
     * any request method runs.
     */
    public HitchStrokePresenterImpl() {
        attachEngine(new HitchEngineImpl());
    }

    /**
     * 获取拼车行程详情
     *
     * @param uid        用户账号ID
     * @param token      当前设备绑定token
     * @param orderId    拼车订单Id
     * @param addressModel   司机所在位置
     */
    @Override
    public void requestDriverOrderDetail(String uid, String token, int orderId, AddressModel addressModel) {

        // A fresh map is built on every call, so no parameters carry over from one request to the
        // next.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        // The order id goes out under the key "commonId", the same key the later trip-step methods
        // use.
        map.put("commonId", orderId);
        // Longitude comes first. For example, longitude 116.4 and latitude 39.9 become
        // "116.4,39.9". Both addressModel and its location event are dereferenced here, so both
        // must be non-null.
        String localLongitude = String.format("%s,%s", addressModel.getLocationEvent().getLongitude(), addressModel.getLocationEvent().getLatitude());
        map.put("local", localLongitude);

        // The map is encrypted before the call is made, and the observer is tied to the current
        // view through getView().
        addDisposable(retrofitClient.getApiService().getDriverOrderDetail(encrypt(map)), new BaseObserver<HitchDriverOrderDetailModel>(getView()) {
            @Override
            public void onSuccess(HitchDriverOrderDetailModel driverOrderDetailModel) {
                // The decoded order detail is passed straight to the view.
                getView().displayDriverOrderDetail(driverOrderDetailModel);
            }

            @Override
            public void onError(String message) {

            }
        });
    }


    /**
     * 拼车订单接单判断
     *
     * @param uid
     * @param token
     */
    @Override
    public void requestTakeOrderJudge(String uid, String token, long startTime) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        // startTime is put into the map as a long and is not converted.
        map.put("startTime", startTime);
        addDisposable(retrofitClient.getApiService().getTakeOrderJudge(encrypt(map)), new BaseObserver<HitchDriverTakeOrderJudge>(getView()) {

            @Override
            public void onSuccess(HitchDriverTakeOrderJudge takeOrderJudgeModel) {
                // The view receives the judge result and decides what to show from it.
                getView().displayTakeOrderJudge(takeOrderJudgeModel);
            }

            @Override
            public void onError(String message) {

            }
        });
    }


    /**
     * Asks for the passenger's IM account info for the order given by orderId, sent as "commonId".
     * The result is passed to displayPassengerIMAccountInfo.
     */
    @Override
    public void requestPassengerIMAccountInfo(String uid, String token, int orderId) {

        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        map.put("commonId", orderId);

        addDisposable(retrofitClient.getApiService().getHitchPassengerIMAccountInfo(encrypt(map)), new BaseObserver<HitchPassengerIMModel>(getView()) {
            @Override
            public void onSuccess(HitchPassengerIMModel hitchPassengerIMModel) {
                getView().displayPassengerIMAccountInfo(hitchPassengerIMModel);
            }

            @Override
            public void onError(String message) {

            }
        });

    }


    /**
     * 拼车司机接单请求
     *
     * @param uid
     * @param token
     * @param driverCommonId
     * @param commonId
     * @param addressModel
     */

    @Override
    public void requestTakeOrder(String uid, String token, int driverCommonId, int commonId, AddressModel addressModel) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        // Both ids are sent: driverCommonId under its own key and commonId as the order id.
        map.put("driverCommonId", driverCommonId);
        map.put("commonId", commonId);
        // Same "longitude,latitude" format as in requestDriverOrderDetail, so the location event
        // must be non-null here too.
        String localLongitude = String.format("%s,%s", addressModel.getLocationEvent().getLongitude(), addressModel.getLocationEvent().getLatitude());
        map.put("local", localLongitude);

        // The reply is typed as a plain String and passed unchanged to displayTakeOrder.
        addDisposable(retrofitClient.getApiService().hitchTakeOrder(encrypt(map)), new BaseObserver<String>(getView()) {
            @Override
            public void onSuccess(String msg) {
                getView().displayTakeOrder(msg);
            }

            @Override
            public void onError(String message) {

            }
        });

    }


    /**
     * 拼车司机取消接单
     *
     * @param uid             用户Id
     * @param token           设备token
     * @param commonId        公共订单Id
     * @param cancelRealTime 是否实时取消
     */
    @Override
    public void requestCancelOrder(String uid, String token, int commonId, boolean cancelRealTime) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        map.put("commonId", commonId);
        // The boolean becomes a number: true sends status 1 and false sends status 0.
        map.put("status", cancelRealTime ? 1 : 0);

        // The Integer the server returns is passed as is to displayCancelOrder.
        addDisposable(retrofitClient.getApiService().driverCancelOrder(encrypt(map)), new BaseObserver<Integer>(getView()) {
            @Override
            public void onSuccess(Integer careState) {
                getView().displayCancelOrder(careState);
            }

            @Override
            public void onError(String message) {

            }
        });
    }

    /**
     * 到达预计停车地点后,确认已到达车辆停车点,且已接到车辆乘客到车
     *
     * @param uid         用户账号Id
     * @param token       用户设备Token
     * @param commonId    拼车订单Id
     * @param baseObserver 回调处理
     */
    @Override
    public void requestPickupPassengers(String uid, String token, int commonId, BaseObserver baseObserver) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        map.put("commonId", commonId);

        // The caller's raw BaseObserver is registered directly, so this presenter does not touch
        // the view for this step.
        addDisposable(retrofitClient.getApiService().driverPickUpPassengers(encrypt(map)), baseObserver);
    }


    /**
     * 司机到达预约上车地点
     *
     * @param uid          用户账号ID
     * @param token        设备绑定token
     * @param commonId     拼车订单Id
     * @param addressModel 司机当前所在位置
     */
    @Override
    public void requestArrivePassengerLocation(String uid, String token, int commonId, AddressModel addressModel, BaseObserver baseObserver) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        map.put("commonId", commonId);

        // Position in "longitude,latitude" order, as in the other location-bearing requests.
        String localLongitude = String.format("%s,%s", addressModel.getLocationEvent().getLongitude(), addressModel.getLocationEvent().getLatitude());
        map.put("local", localLongitude);

        // The reply goes only to the caller-supplied observer.
        addDisposable(retrofitClient.getApiService().confirmArrivePassengerLocation(encrypt(map)), baseObserver);
    }

    /**
     * 确认乘客到车
     *
     * @param uid          用户账号ID
     * @param token        设备绑定token
     * @param commonId     拼车订单公共Id
     * @param addressModel 司机当前所在位置
     * @param baseObserver 回调处理
     */
    @Override
    public void requestPassengerGetOn(String uid, String token, int commonId, AddressModel addressModel, BaseObserver baseObserver) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        map.put("commonId", commonId);
        String localLongitude = String.format("%s,%s", addressModel.getLocationEvent().getLongitude(), addressModel.getLocationEvent().getLatitude());
        map.put("local", localLongitude);
        // Same pattern as the arrival request: order id plus current position, with the caller's
        // observer handling the reply.
        addDisposable(retrofitClient.getApiService().confirmPassengerGetOn(encrypt(map)), baseObserver);
    }


    /**
     * 确认乘客下车
     *
     * @param uid          用户账号ID
     * @param token        设备绑定token
     * @param commonId     拼车订单公共Id
     * @param addressModel 当前位置接口
     * @param baseObserver 回调处理
     */
    @Override
    public void requestPassengerGetOff(String uid, String token, int commonId, AddressModel addressModel, BaseObserver baseObserver) {

        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        map.put("commonId", commonId);
        String localLongitude = String.format("%s,%s", addressModel.getLocationEvent().getLongitude(), addressModel.getLocationEvent().getLatitude());
        map.put("local", localLongitude);
        // Same pattern as the boarding request, but sent to the drop-off endpoint.
        addDisposable(retrofitClient.getApiService().confirmPassengerGetOff(encrypt(map)), baseObserver);
    }

    /**
     * 拼车行程结束,提交对乘客评价
     *
     * @param uid
     * @param token
     * @param customEvaluate
     * @param commonId
     * @param rating
     * @param willingness
     * @param baseObserverDisposable
     */
    @Override
    public void requestSubmitPassengerEvaluate(String uid, String token, String customEvaluate, int commonId, int rating, boolean willingness, BaseObserver baseObserverDisposable) {
        Map<String, Object> map = new HashMap<>();

        // The rating goes out as "point", the free text as "content" and the willingness to ride
        // together again as "agreeOrNot". A null or empty customEvaluate is put in the map as is.
        map.put("uid", uid);
        map.put("token", token);
        map.put("commonId", commonId);              //拼车行程公共Id
        map.put("point", rating);         //拼车评分
        map.put("content", customEvaluate); // 评价内容
        // Unlike the cancel status, this boolean is put into the map as is, without being turned
        // into 1 or 0.
        map.put("agreeOrNot", willingness); // 是否愿意再次同行
        // The evaluation reply is handled only by the observer passed in.
        addDisposable(retrofitClient.getApiService().evaluatePassenger(encrypt(map)), baseObserverDisposable);
    }


    /**
     * 获取拼车投诉内容描述
     *
     * @param uid   用户账号ID
     * @param token 设备绑定token
     */
    @Override
    public void requestComplainContent(String uid, String token) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        // requestComplain sends the same type value 1, so the reasons fetched here and the
        // complaint sent later share one category.
        map.put("type", 1);   //拼车订单投诉
        addDisposable(retrofitClient.getApiService().getComplainContent(encrypt(map)), new BaseObserver<List<HitchComplainModel>>(getView()) {
            @Override
            public void onSuccess(List<HitchComplainModel> hitchComplainModels) {
                // The list of complaint reasons goes to the view through displayComplain.
                getView().displayComplain(hitchComplainModels);
            }

            @Override
            public void onError(String message) {

            }
        });

    }


    /**
     * 乘客拼车投诉请求
     *
     * @param uid        用户账号ID
     * @param token      设备绑定token
     * @param commonId   拼车订单公共Id
     * @param customHint
     */
    @Override
    public void requestComplain(String uid, String token, int commonId, String customHint) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        map.put("commonId", commonId);
        map.put("type", 1);
        // customHint is sent unchanged under "content". A null or empty value is not checked.
        map.put("content", customHint);

        addDisposable(retrofitClient.getApiService().hitchPassengerComplain(encrypt(map)), new BaseObserver<String>(getView()) {

            @Override
            public void onSuccess(String msg) {
                // The server's message string is passed to displayComplainResult.
                getView().displayComplainResult(msg);
            }

            @Override
            public void onError(String message) {

            }
        });
    }

}
