/*
 * Builds request parameters for the intercity booking screen and sends them to the backend. It
 * covers pool-car pricing, the default car type, ride notices, charter car types and prices,
 * duplicate-trip checks, order submission, coupon pricing and payment. Each method follows the
 * same path: it fills a HashMap keyed by the server's field names and turns it into one string
 * with the inherited encrypt. It then registers the matching API call and a BaseObserver through
 * addDisposable, and on success passes the decoded result straight to one result method on the
 * attached view. The onError overrides here only write the message to the log. No state is shared
 * between calls apart from TAG and what the base presenter provides.
 */
package app.zc.com.intercity.presenter;

import android.util.Log;

import app.zc.com.base.BaseObserver;
import app.zc.com.base.model.AliModel;
import app.zc.com.base.model.IntercityCarTypeModel;
import app.zc.com.base.model.IntercityCheckIdenticalModel;
import app.zc.com.base.model.IntercityCouponModel;
import app.zc.com.base.model.IntercityDefaultCarTypeModel;
import app.zc.com.base.model.IntercityNoticeModel;
import app.zc.com.base.model.IntercitySubmitOrderModel;
import app.zc.com.base.model.OrderPriceModel;
import app.zc.com.base.model.WeiChatModel;
import app.zc.com.base.mvp.BasePresenterImpl;
import app.zc.com.commons.utils.LogUtils;
import app.zc.com.intercity.contract.IntercityReadyOrderContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IntercityReadyOrderPresenterImpl extends BasePresenterImpl<IntercityReadyOrderContract.IntercityReadyOrderView> implements
        IntercityReadyOrderContract.IntercityReadyOrderPresenter {
    /**
     * Log tag used by every onError below. Its value is the simple name of
     * IntercityTripsPresenterImpl, so log lines from this presenter and the trips presenter share
     * one tag.
     */
    private final String TAG = IntercityTripsPresenterImpl.class.getSimpleName();

    /**
     * 请求拼车 是否可以拼车
     */
    @Override
    public void requestPoolCarPrice(String uid, String token, String startLocal, String arrLocal, int startHotAreaId, int endHotAreaId, String chooseTime, int banciId, String passengerId) {
        // Keys mix snake_case (start_local, banci_id) and camelCase (startHotAreaId, passengerId).
        // They are read by the server exactly as written, so renaming one changes the request.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        map.put("start_local", startLocal);
        map.put("arr_local", arrLocal);
        map.put("choose_time", chooseTime);
        map.put("banci_id", banciId);
        map.put("startHotAreaId", startHotAreaId);
        map.put("endHotAreaId", endHotAreaId);
        map.put("passengerId", passengerId);
        // The parameters travel only as the single string returned by encrypt, and getPreOrderInfo
        // receives nothing else.
        String s = encrypt(map);
        // The reply is decoded as an OrderPriceModel and reaches the view only through
        // resultPoolCarPrice.
        addDisposable(retrofitClient.getApiService().getPreOrderInfo(s), new BaseObserver<OrderPriceModel>(getView(), true) {
            @Override
            public void onSuccess(OrderPriceModel bean) {
                getView().resultPoolCarPrice(bean);
            }

            @Override
            public void onError(String msg) {
                // A failure is only logged here, so the view gets no price result for this
                // request.
                LogUtils.e(TAG, " msg " + msg);
            }
        });
    }

    @Override
    public void requestIntercityDefaultCarType(String uid, String token) {
        // Only the credentials are sent; the reply is handed unchanged to
        // resultIntercityDefaultCarType.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("token", token);
        addDisposable(retrofitClient.getApiService().loadIntercityDefaultCarType(encrypt(params)), new BaseObserver<IntercityDefaultCarTypeModel>(getView(), true) {
            @Override
            public void onSuccess(IntercityDefaultCarTypeModel bean) {
                getView().resultIntercityDefaultCarType(bean);
            }

            @Override
            public void onError(String msg) {
                LogUtils.e(TAG, " msg " + msg);
            }
        });
    }

    /**
     * 查询拼车和包车乘车须知
     */
    @Override
    public void requestPassengerNotice(String uid, String token, int banciId, int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("token", token);
        // The trip id goes out under the key banciId here, while the price and order requests send
        // the same kind of value as banci_id.
        params.put("banciId", banciId);
        params.put("type", type);
        String s = encrypt(params);
        addDisposable(retrofitClient.getApiService().passengerNotice(s), new BaseObserver<IntercityNoticeModel>(getView(), true) {
            @Override
            public void onSuccess(IntercityNoticeModel bean) {
                getView().resultPassengerNotice(bean);
            }

            @Override
            public void onError(String msg) {
                LogUtils.e(TAG, " msg " + msg);
            }
        });
    }

    /**
     * Submits a new intercity order built from the booking form. Most arguments are copied one to
     * one into params under the server's key names.
     */
    @Override
    public void requestIntercityOrder(String uid, String token, String contactNumber, int banciId,
                                      String contactName, String orderImei, String orderImsi, String orderMac, String chooseTime, String orderCode, String orderLocal,
                                      String orderName, String startCode, String startLocal, String startName, String arriveCode, String arriveName, String arriveLocal,
                                      int startHotAreaId, int endHotAreaId, int overflowPrice, boolean isContract, int passengerId,
                                      int contractPrice, int carType, int charterCarId, String remarks) {


        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("token", token);
        params.put("contact_number", contactNumber);
        params.put("banci_id", banciId);
        params.put("contact_name", contactName);
        // Device identifiers supplied by the caller are sent under the upper-case keys order_IMEI,
        // order_IMSI and order_MAC.
        params.put("order_IMEI", orderImei);
        params.put("order_IMSI", orderImsi);
        params.put("order_MAC", orderMac);
        params.put("driverId", "");
        params.put("choose_time", chooseTime);
        params.put("order_code", orderCode);
        params.put("order_local", orderLocal);
        params.put("order_name", orderName);
        params.put("start_code", startCode);
        params.put("start_local", startLocal);
        params.put("start_name", startName);
        params.put("arrive_code", arriveCode);
        params.put("arrive_name", arriveName);
        params.put("arrive_local", arriveLocal);
        params.put("startHotAreaId", startHotAreaId);
        params.put("endHotAreaId", endHotAreaId);
        params.put("overflowPrice", overflowPrice);
        // isContract is stored as a boxed Boolean, not a number. contractPrice and charterCarId
        // are sent whether isContract is true or false.
        params.put("isContract", isContract);
        params.put("passenger_id", passengerId);
        params.put("contractPrice", contractPrice);
        params.put("charterCarId", charterCarId);
        params.put("remarks", remarks);//备注
        // origin is fixed to the literal "android" on every submitted order.
        params.put("origin", "android");
        addDisposable(retrofitClient.getApiService().newCommonOrder(encrypt(params)), new BaseObserver<IntercitySubmitOrderModel>(getView(), true) {
            @Override
            public void onSuccess(IntercitySubmitOrderModel bean) {
                // The whole result is logged through toString before the view receives it, under a
                // literal tag that differs from TAG.
                LogUtils.e("IntercityReadyOrderPresenterImpl--->>>1", " msg " + bean.toString());
                getView().resultIntercityOrder(bean);
            }

            @Override
            public void onError(String msg) {
                // Both lines log the same message under TAG and under a literal tag; nothing is
                // reported to the view from here.
                LogUtils.e(TAG, " msg " + msg);
                LogUtils.e("IntercityReadyOrderPresenterImpl--->>>2", " msg " + msg);

            }
        });
    }

    /**
     * Requests WeChat payment data for an order. The Ali, balance and second WeChat pay methods
     * send the same seven values under the same keys; only the API call and the result type differ
     * between them.
     */
    @Override
    public void requestIntercityWeCahtPay(String uid, String token, int paytool, int commonId,
                                          int couponId, int useCoupon, boolean usedGiftMoney) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("token", token);
        params.put("paytool", paytool);
        params.put("common_id", commonId);
        params.put("couponId", couponId);
        params.put("useCoupon", useCoupon);
        params.put("usedGiftMoney", usedGiftMoney);
        // The reply from weChatPayData is decoded as a WeiChatModel here.
        addDisposable(retrofitClient.getApiService().weChatPayData(encrypt(params)), new BaseObserver<WeiChatModel>(getView(), true) {
            @Override
            public void onSuccess(WeiChatModel bean) {
                getView().resultIntercityWeCahtPay(bean);
            }

            @Override
            public void onError(String msg) {
                LogUtils.e(TAG, " msg " + msg);
            }
        });
    }


    /**
     * 专线订单支付
     */
    @Override
    public void requestIntercityAliPay(String uid, String token, int paytool, int commonId,
                                       int couponId, int useCoupon, boolean usedGiftMoney) {
        // The same payment map as the WeChat request, but it is sent to newPayData.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("token", token);
        params.put("paytool", paytool);
        params.put("common_id", commonId);
        params.put("couponId", couponId);
        params.put("useCoupon", useCoupon);
        params.put("usedGiftMoney", usedGiftMoney);
        // The reply is decoded as an AliModel and passed unchanged to resultIntercityAliPay.
        addDisposable(retrofitClient.getApiService().newPayData(encrypt(params)), new BaseObserver<AliModel>(getView(), true) {
            @Override
            public void onSuccess(AliModel bean) {
                getView().resultIntercityAliPay(bean);
            }

            @Override
            public void onError(String msg) {
                LogUtils.e(TAG, " msg " + msg);
            }
        });
    }

    /**
     * 专线订单  余额支付
     */
    @Override
    public void requestIntercityBalancePay(String uid, String token, int paytool, int commonId, int couponId, int useCoupon, boolean usedGiftMoney) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("token", token);
        params.put("paytool", paytool);
        params.put("common_id", commonId);
        params.put("couponId", couponId);
        params.put("useCoupon", useCoupon);
        params.put("usedGiftMoney", usedGiftMoney);
        // Balance payment is typed as a plain String rather than a model, and the view receives
        // that string as it comes.
        addDisposable(retrofitClient.getApiService().balancePayData(encrypt(params)), new BaseObserver<String>(getView(), true) {
            @Override
            public void onSuccess(String bean) {
                getView().resultIntercityBalancePay(bean);
            }

            @Override
            public void onError(String msg) {
                LogUtils.e(TAG, " msg " + msg);
            }
        });
    }

    /**
     * 专线订单  微信支付
     */
    @Override
    public void requestIntercityWeChatPay(String uid, String token, int paytool, int commonId, int useCoupon, int couponId, boolean usedGiftMoney) {
        // This method takes useCoupon before couponId, unlike the other pay methods, so callers
        // must pass them in this order. The map still sends each value by key name.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("token", token);
        params.put("paytool", paytool);
        params.put("common_id", commonId);
        params.put("couponId", couponId);
        params.put("useCoupon", useCoupon);
        params.put("usedGiftMoney", usedGiftMoney);
        // This calls the same weChatPayData endpoint as requestIntercityWeCahtPay, but types the
        // reply as a String instead of a WeiChatModel.
        addDisposable(retrofitClient.getApiService().weChatPayData(encrypt(params)), new BaseObserver<String>(getView(), true) {
            @Override
            public void onSuccess(String bean) {
                getView().resultIntercityBalancePay(bean);
            }

            @Override
            public void onError(String msg) {
                LogUtils.e(TAG, " msg " + msg);
            }
        });
    }

    /**
     * 专线包车车型及价格
     */
    @Override
    public void requestIntercityCarTypeAndPrice(String uid, String token, int banciId) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("token", token);
        params.put("banciId", banciId);
        // The reply is decoded as a List of IntercityCarTypeModel and handed to the view whole,
        // without any filtering.
        addDisposable(retrofitClient.getApiService().loadCarTypeAndPrice(encrypt(params)), new BaseObserver<List<IntercityCarTypeModel>>(getView(), true) {
            @Override
            public void onSuccess(List<IntercityCarTypeModel> carTypeModels) {
                getView().resultIntercityCarTypeAndPrice(carTypeModels);
            }

            @Override
            public void onError(String msg) {
                LogUtils.e(TAG, " msg " + msg);
            }
        });
    }

    /**
     * 提交订单时检查行程重复
     */
    @Override
    public void requestCheckIdenticalOrder(String uid, String token, int banciId, String startName, String arriveName, String contactNumber, String chooseTime) {
        // The keys here are camelCase (startName, arriveName, contactNumber, chooseTime), while
        // order submission uses snake_case for the same fields, so keys cannot be copied between
        // the two maps.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("token", token);
        params.put("banciId", banciId);
        params.put("startName", startName);
        params.put("arriveName", arriveName);
        params.put("contactNumber", contactNumber);
        params.put("chooseTime", chooseTime);
        addDisposable(retrofitClient.getApiService().checkIdenticalOrder(encrypt(params)), new BaseObserver<IntercityCheckIdenticalModel>(getView(), true) {
            @Override
            public void onSuccess(IntercityCheckIdenticalModel intercityCheckIdenticalModel) {
                getView().resultCheckIdenticalOrder(intercityCheckIdenticalModel);
                // The model is logged after the view callback, so if resultCheckIdenticalOrder
                // throws, this line is not reached.
                Log.e("requestdenticalOrder>>>", " msg " + intercityCheckIdenticalModel.toString());
            }

            @Override
            public void onError(String msg) {
                LogUtils.e(TAG, " msg " + msg);
                Log.e("requestdenticalOrder>>>", " msg " + msg);
            }
        });
    }

    /**
     * 选择优惠卷时，取得优惠信息
     */
    @Override
    public void requestIntercityChooseCouponPrice(String uid, String token, int commonId,
                                                  int useCoupon, int couponId, boolean usedGiftMoney) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("token", token);
        // The order id goes out as commonId here, while the pay methods send it as common_id.
        params.put("commonId", commonId);
        params.put("useCoupon", useCoupon);
        params.put("couponId", couponId);
        params.put("usedGiftMoney", usedGiftMoney);
        // This is the only call in the class that passes false as BaseObserver's second argument;
        // every other call passes true.
        addDisposable(retrofitClient.getApiService().chooseCouponPrice(encrypt(params)), new BaseObserver<IntercityCouponModel>(getView(), false) {
            @Override
            public void onSuccess(IntercityCouponModel bean) {
                getView().resultIntercityChooseCouponPrice(bean);
            }

            @Override
            public void onError(String msg) {
                LogUtils.e(TAG, " msg " + msg);
            }
        });
    }


}
