/*
 * Sends the ride requests of a fast-car trip screen to the server and passes the answers back to
 * the view. Each request method builds a map that starts with uid and token. Most methods send it
 * through encrypt to an API call that addDisposable subscribes with a BaseObserver. The payment
 * methods post it with okPost instead, and the body arrives as a JSON string that gson parses
 * according to the pay type. The only state kept between calls is estimatePrice: the estimate
 * response writes it and order creation reads it. Real-time location goes out over a WsManager
 * socket rather than HTTP.
 */
package app.zc.com.fast.presenter;

import android.util.Log;

import app.zc.com.base.BaseObserver;
import app.zc.com.base.http.RetrofitClient;
import app.zc.com.base.model.CheckPayModel;
import app.zc.com.base.model.EstimatePriceModel;
import app.zc.com.base.model.EvaluateLabels;
import app.zc.com.base.model.FastBreakContractModel;
import app.zc.com.base.model.FastChangeOrderCoupon;
import app.zc.com.base.model.FastDriverIMModel;
import app.zc.com.base.model.FastDriverLocationModel;
import app.zc.com.base.model.FastPayLiquidatedDamagesALiModel;
import app.zc.com.base.model.FastPayLiquidatedDamagesModel;
import app.zc.com.base.model.FastPayLiquidatedDamagesWeiChatModel;
import app.zc.com.base.model.FastRealTimePrice;
import app.zc.com.base.model.OrderDetailModel;
import app.zc.com.base.model.RedPackageModel;
import app.zc.com.base.mvp.BasePresenterImpl;
import app.zc.com.base.socket.WsManager;
import app.zc.com.commons.entity.AddressModel;
import app.zc.com.commons.entity.DeviceInfoModel;
import app.zc.com.commons.utils.LogUtils;
import app.zc.com.fast.contract.FastStrokeContract;

import com.google.gson.Gson;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter for the fast-car trip flow, from estimate and order through payment and evaluation.
 * Every success callback calls getView() and hands it the parsed model.
 */
public class FastStrokePresenterImpl extends BasePresenterImpl<FastStrokeContract.FastStrokeView> implements FastStrokeContract.FastStrokePresenter {

    private String TAG = FastStrokePresenterImpl.class.getSimpleName();

    /**
     * 本次行程预估费用，单位:分
     */
    private int estimatePrice = 0;

    @Override
    public void requestEstimatePrice(String uid, String accessToken, AddressModel startAddress,
                                     AddressModel endAddress, boolean now, String reserveTime) {
        // Each coordinate pair is joined as "longitude,latitude". For example, longitude 120.1 and
        // latitude 30.2 become "120.1,30.2", and the same form is used in every request here.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("token", accessToken);
        String startLocal = startAddress.getLocationEvent().getLongitude() + "," + startAddress.getLocationEvent().getLatitude();
        String arriveLocal = endAddress.getLocationEvent().getLongitude() + "," + endAddress.getLocationEvent().getLatitude();
        params.put("startLocal", startLocal);
        params.put("arriveLocal", arriveLocal);
        params.put("startCode", startAddress.getLocationEvent().getAdCode());
        params.put("arriveCode", endAddress.getLocationEvent().getAdCode());
        // isCurrent carries the now flag, and reservationTime is sent as given even when now is
        // true.
        params.put("isCurrent", now);
        params.put("reservationTime", reserveTime);
        addDisposable(RetrofitClient.getInstance().getApiService().estimatedPrice(encrypt(params)), new BaseObserver<EstimatePriceModel>(getView(),false) {
            @Override
            public void onError(String msg) {
            }

            @Override
            public void onSuccess(EstimatePriceModel model) {
                // The view is called before the null check, so it also receives a null model. Only
                // the stored estimate is guarded.
                getView().displayEstimatePrice(model);
                if (model != null) {
                    // The total is rounded to the nearest cent, so a total of 12.5 becomes 1250
                    // cents. When the model is null the previous estimate is kept.
                    estimatePrice = (int) Math.round(model.getTotalPrice() * 100.0);
                }
            }
        });
    }

    /**
     * An order is described by three points: the caller's current position (orderLocal/orderName),
     * the start and the arrival. It also carries the device MAC, IMEI and IMSI taken from
     * infoModel.
     */
    @Override
    public void requestCreateFastCarOrder(String uid, String token, AddressModel position, AddressModel start, AddressModel arrive, DeviceInfoModel infoModel, int type, int dispatchFee, String passageNumber, String staticTime, boolean isBook) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("token", token);
        params.put("orderLocal", position.getLocationEvent().getLongitude() + "," + position.getLocationEvent().getLatitude());
        params.put("orderName", position.getLocationEvent().getAddress());
        params.put("startLocal", start.getLocationEvent().getLongitude() + "," + start.getLocationEvent().getLatitude());
        params.put("startName", start.getLocationEvent().getAddress());
        params.put("startCode", start.getLocationEvent().getAdCode());
        params.put("arriveLocal", arrive.getLocationEvent().getLongitude() + "," + arrive.getLocationEvent().getLatitude());
        params.put("arriveCode", arrive.getLocationEvent().getAdCode());
        params.put("arriveName", arrive.getLocationEvent().getAddress());
        params.put("orderType", type);
        params.put("dispatchFee", dispatchFee);
        params.put("passengerPhone", passageNumber);
        params.put("orderMAC", infoModel.getMAC());
        params.put("orderIMEI", infoModel.getIMEI());
        params.put("orderIMSI", infoModel.getIMSI());
        params.put("startTime", staticTime);
        // maybeFee reads estimatePrice when this method runs, so it holds the cents from the
        // latest successful estimate, or 0 if none has arrived yet. An estimate that lands after
        // this call does not change the order already sent.
        params.put("maybeFee", estimatePrice);

        // The flag is sent as a number: isBook true sends 2 and false sends 1.
        params.put("book", isBook ? 2 : 1);
        addDisposable(RetrofitClient.getInstance().getApiService().createFastCarOrder(encrypt(params)), new BaseObserver<Integer>(getView(), true) {
            @Override
            public void onError(String msg) {
            }

            @Override
            public void onSuccess(Integer integer) {
                // The Integer the server returns is passed to startCall unchanged.
                getView().startCall(integer);
            }
        });
    }

    @Override
    public void requestOrderDetail(String uid, String token, int orderId) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("token", token);
        params.put("commonId", orderId);
        addDisposable(retrofitClient.getApiService().inside_trip(encrypt(params)), new BaseObserver<OrderDetailModel>(getView(), false) {
            @Override
            public void onError(String msg) {
                LogUtils.d(TAG, "requestOrderDetail" + msg);
            }

            @Override
            public void onSuccess(OrderDetailModel model) {
                LogUtils.d("FastStrokePresenterImpl", "" + getView());
                // A null detail makes no view call, and only the error path writes a log line.
                if (model != null) {
                    getView().displayOrderDetail(model);
                }
            }
        });
    }

    @Override
    public void requestEvaluateInfo(String uid, String token, int orderId) {
    }

    @Override
    public void requestCancelFastCarOrder(String uid, String token, int orderId) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("token", token);
        params.put("commonId", orderId);
        // A cancellation is reported as successful both on a normal body and on empty data. A
        // request that fails makes no view call, so the view is never told false from here.
        addDisposable(retrofitClient.getApiService().cancel_call(encrypt(params)), new BaseObserver<String>(getView()) {
            @Override
            public void onError(String msg) {

            }

            @Override
            public void onSuccess(String cancelOrderModel) {
                Log.d("requestCancel", "取消" + cancelOrderModel);
                getView().displayCancelFastCarOrderResult(true);
            }

            // The super call runs the base empty-data handling first, and then the view is told
            // the cancel succeeded.
            @Override
            public void onEmptyData() {
                super.onEmptyData();
                getView().displayCancelFastCarOrderResult(true);
            }
        });
    }

    @Override
    public void requestCheckBreakContract(String uid, String token, int orderId, AddressModel addresModel) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("token", token);
        params.put("commonId", orderId);
        // The %s,%s format gives the same "longitude,latitude" text that the other methods build
        // by concatenation.
        params.put("startLocal", String.format("%s,%s", addresModel.getLocationEvent().getLongitude(), addresModel.getLocationEvent().getLatitude()));
        addDisposable(retrofitClient.getApiService().checkBreakContract(encrypt(params)), new BaseObserver<FastBreakContractModel>(getView(), true) {
            @Override
            public void onError(String msg) {

            }

            @Override
            public void onSuccess(FastBreakContractModel fastBreakContractModel) {
                getView().displayCheckBreakContractResult(fastBreakContractModel);
            }
        });
    }

    @Override
    public void requestDriverIMInfo(String uid, String token, int orderId) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("token", token);
        params.put("commonId", orderId);
        addDisposable(retrofitClient.getApiService().getDriverIMAccountInfo(encrypt(params)), new BaseObserver<FastDriverIMModel>(getView()) {
            @Override
            public void onError(String msg) {

            }

            @Override
            public void onSuccess(FastDriverIMModel model) {
                getView().displayDriverIMInfo(model);
            }
        });
    }

    /**
     * Both the numeric couponId and the string couponIdStr are sent, along with the coupon amount,
     * its type and giftsMoney.
     */
    @Override
    public void requestChangOrderCoupon(String uid, String token, int commonId, int giftsMoney, int couponType, int couponId, int couponPrice, String couponIdStr) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("token", token);
        params.put("commonId", commonId);
        params.put("giftsMoney", giftsMoney);
        params.put("couponType", couponType);
        params.put("couponId", couponId);
        params.put("couponIdStr", couponIdStr);
        params.put("couponPrice", couponPrice);
        addDisposable(retrofitClient.getApiService().changOrderCoupon(encrypt(params)), new BaseObserver<FastChangeOrderCoupon>(getView()) {
            @Override
            public void onError(String msg) {

            }

            @Override
            public void onSuccess(FastChangeOrderCoupon fastChangeOrderCoupon) {
                getView().displayChangeOrderCoupon(fastChangeOrderCoupon);
            }
        });
    }

    @Override
    public void requestPay(String uid, String token, int payType, int realPayPrice, int commonId, int billPrice,
                           int couponPrice, int couponType, int couponId, int giftsMoney, String couponStrId) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("token", token);
        params.put("commonId", commonId);
        params.put("payType", payType);
        // The amount actually paid goes under moneyIn, and the bill total goes under needPrice.
        params.put("moneyIn", realPayPrice);
        params.put("needPrice", billPrice);
        params.put("couponPrice", couponPrice);
        params.put("couponId", couponId);
        params.put("couponIdStr", couponStrId);
        params.put("couponType", couponType);
        params.put("giftsMoney", giftsMoney);

        // This goes through okPost with a path and the plain map rather than an encrypted API
        // call. The body therefore arrives as a String that is parsed below.
        okPost("user/callTaxi/payMoney", params, new BaseObserver<String>(getView()) {
            @Override
            public void onError(String msg) {

            }

            @Override
            public void onSuccess(String payLiquidatedDamagesModel) {
                // The captured payType chooses the model and view method: 1 uses the ALi model, 2
                // the WeiChat model and 3 the plain model. Any other value still sends the
                // request, but its response makes no view call.
                switch (payType) {
                    case 1:
                        getView().displayPayALiResult(gson.fromJson(payLiquidatedDamagesModel, FastPayLiquidatedDamagesALiModel.class));
                        break;
                    case 2:
                        getView().displayPayWeiChatResult(gson.fromJson(payLiquidatedDamagesModel, FastPayLiquidatedDamagesWeiChatModel.class));
                        break;
                    case 3:
                        getView().displayPayResult(gson.fromJson(payLiquidatedDamagesModel, FastPayLiquidatedDamagesModel.class));
                        break;
                }
            }
        });
    }

    @Override
    public void requestPayLiquidatedDamages(String uid, String token, int commonId, int payType, int money) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("token", token);
        params.put("commonId", commonId);
        params.put("payType", payType);
        // The amount to pay is sent under the key dedit.
        params.put("dedit", money);
        // The payType picks one of three helpers that post to the same path. Unlike requestPay,
        // any other value sends no request at all.
        switch (payType) {
            case 1:
                payLiquidatedDamagesALi("user/order/orderCancelPay", params);
                break;
            case 2:
                payLiquidatedDamagesWeiChat("user/order/orderCancelPay", params);
                break;
            case 3:
                payLiquidatedDamages("user/order/orderCancelPay", params);
                break;
        }
    }

    @Override
    public void requestCheckPay(String uid, String token, int commonId) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("token", token);
        params.put("commonId", commonId);
        addDisposable(retrofitClient.getApiService().checkPay(encrypt(params)), new BaseObserver<CheckPayModel>(getView()) {
            @Override
            public void onError(String msg) {
            }

            @Override
            public void onSuccess(CheckPayModel payLiquidatedDamagesModel) {

            }
        });
    }

    /**
     * The three helpers differ only in the class they parse into and the view method they call.
     * Each one posts the given map unchanged to the given url.
     */
    private void payLiquidatedDamages(String url, Map<String, Object> params) {
        okPost(url, params, new BaseObserver<String>(getView()) {
            @Override
            public void onError(String msg) {

            }

            @Override
            public void onSuccess(String payLiquidatedDamagesModel) {
                getView().displayPayLiquidatedDamages(gson.fromJson(payLiquidatedDamagesModel, FastPayLiquidatedDamagesModel.class));
            }
        });
    }

    private void payLiquidatedDamagesALi(String url, Map<String, Object> params) {
        okPost(url, params, new BaseObserver<String>(getView()) {
            @Override
            public void onError(String msg) {

            }

            @Override
            public void onSuccess(String payLiquidatedDamagesALiModel) {
                getView().displayPayLiquidatedDamagesALi(gson.fromJson(payLiquidatedDamagesALiModel, FastPayLiquidatedDamagesALiModel.class));
            }
        });
    }

    private void payLiquidatedDamagesWeiChat(String url, Map<String, Object> params) {
        okPost(url, params, new BaseObserver<String>(getView()) {
            @Override
            public void onError(String msg) {

            }

            @Override
            public void onSuccess(String payLiquidatedDamagesWeiChatModel) {
                getView().displayPayLiquidatedDamagesWeiChat(gson.fromJson(payLiquidatedDamagesWeiChatModel, FastPayLiquidatedDamagesWeiChatModel.class));
            }
        });
    }

    @Override
    public void requestRedPackage(String uid, String token, int orderId, int regionId, int regionCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("token", token);
        params.put("commonId", orderId);
        // The regionId argument is sent under the key orderType, and regionCode is sent under
        // regionId. requestShareRedPackage uses the same mapping against another endpoint.
        params.put("orderType", regionId);
        params.put("regionId", regionCode);
        addDisposable(retrofitClient.getApiService().redPackage(encrypt(params)), new BaseObserver<RedPackageModel>(getView()) {
            @Override
            public void onError(String msg) {
            }

            @Override
            public void onSuccess(RedPackageModel redPackageModel) {

                // The model is passed on without a null check, so the view must accept null.
                getView().displayRedPackage(redPackageModel);
            }
        });
    }

    @Override
    public void requestShareRedPackage(String uid, String token, int orderId, int regionId, int regionCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("token", token);
        params.put("commonId", orderId);
        params.put("orderType", regionId);
        params.put("regionId", regionCode);
        addDisposable(retrofitClient.getApiService().loadRedPackage(encrypt(params)), new BaseObserver<RedPackageModel>(getView()) {
            @Override
            public void onError(String msg) {

            }

            @Override
            public void onSuccess(RedPackageModel redPackageModel) {
                // The view gets the share result through a display method separate from the one
                // used by requestRedPackage.
                getView().displayShareRedPackage(redPackageModel);
            }
        });
    }

    @Override
    public void requestEvaluationLabels(String uid, String token) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("token", token);
        addDisposable(retrofitClient.getApiService().getCommentDict(encrypt(params)), new BaseObserver<List<EvaluateLabels>>(getView(), true) {
            @Override
            public void onError(String msg) {

            }

            @Override
            public void onSuccess(List<EvaluateLabels> list) {
                // The labels are sorted in place by ascending rank before the view gets the same
                // list object. For example, ranks 3, 1, 2 become 1, 2, 3.
                Collections.sort(list, (o1, o2) -> o1.getRank() - o2.getRank());
                getView().setEvaluateLabels(list);
            }
        });
    }

    @Override
    public void requestSubmitEvaluation(String uid, String token, int orderId, int rank, int labelId, String comment, String tags) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("token", token);
        // This endpoint takes the order id as common_id rather than commonId. The tags string goes
        // under labelId, while the int labelId argument goes under commentDictId.
        params.put("common_id", orderId);
        params.put("content", comment);
        params.put("serviceRank", rank);
        params.put("labelId", tags);
        params.put("commentDictId", labelId);
        addDisposable(retrofitClient.getApiService().submitComment(encrypt(params)), new BaseObserver<Double>(getView(), true) {
            @Override
            public void onError(String msg) {

            }

            @Override
            public void onSuccess(Double aDouble) {
                // The Double the server returns is forwarded unchanged to the view.
                getView().displaySubmitEvaluationResult(aDouble);
            }
        });
    }

    @Override
    public void sendOrderIdAndRealTimeLocation(int orderId, String local, WsManager manager) {
        // The lambda runs when addDisposable subscribes. It turns a map holding orderId and
        // realTimeLocal into one JSON string with Gson, sends it through the socket manager and
        // emits the boolean that sendMessage returns.
        addDisposable(Flowable.create((FlowableOnSubscribe<Boolean>) emitter -> {
                    Map<String, Object> params = new HashMap<>();
                    params.put("orderId", orderId);
                    params.put("realTimeLocal", local);
                    boolean state = manager.sendMessage(new Gson().toJson(params));
                    emitter.onNext(state);
                }, BackpressureStrategy.BUFFER),
                (Consumer<Boolean>) aBoolean -> Log.d(TAG, "发送消息结果" + aBoolean));
    }

    @Override
    public void requestRealTimePriceAndDistance(String uid, String token, int orderId, String local) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("token", token);
        params.put("commonId", orderId);
        // local is sent exactly as the caller formats it, and no coordinate joining is done here.
        params.put("local", local);
        addDisposable(retrofitClient.getApiService().realTimePriceAndDistance(encrypt(params)), new BaseObserver<FastRealTimePrice>(getView()) {
            @Override
            public void onError(String msg) {

            }

            @Override
            public void onSuccess(FastRealTimePrice priceAndDistance) {
                getView().displayRealTimePriceAndDistance(priceAndDistance);
            }
        });
    }

    @Override
    public void requestDriverLocation(String uid, String token, int commonId) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("token", token);
        params.put("commonId", commonId);
        addDisposable(retrofitClient.getApiService().getDriverLocation(encrypt(params)), new BaseObserver<FastDriverLocationModel>(getView()) {
            @Override
            public void onError(String msg) {

            }

            @Override
            public void onSuccess(FastDriverLocationModel locationModel) {
                // The driver location model goes to the view unchanged, and null is not filtered.
                getView().displayDriverLocation(locationModel);
            }
        });
    }
}
