/*
 * Sends the order-detail screen's network requests for one intercity order: loading its details,
 * rating the trip, fetching a notice, paying for the trip, re-ordering, cancelling, paying a
 * cancellation charge and pricing a coupon choice. Each method packs uid, token and
 * request-specific fields into a string-keyed map and passes it through encrypt. It hands the
 * resulting call to addDisposable with a BaseObserver bound to the current view, and a successful
 * reply goes to the matching result method on the view. The only state the methods share is the
 * view and retrofitClient inherited from BasePresenterImpl, so they can be called in any order and
 * can overlap. The order-id key is spelled "common_id" for some endpoints and "commonId" for
 * others, so keep each spelling as written when editing a map.
 */
package app.zc.com.intercity.presenter;

import app.zc.com.base.BaseObserver;
import app.zc.com.base.model.AliModel;
import app.zc.com.base.model.CancelOrderIsForceModel;
import app.zc.com.base.model.IntercityCouponModel;
import app.zc.com.base.model.IntercityNoticeModel;
import app.zc.com.base.model.IntercityOrderDetailModel;
import app.zc.com.base.model.IntercityReOrderModel;
import app.zc.com.base.model.WeiChatModel;
import app.zc.com.base.mvp.BasePresenterImpl;
import app.zc.com.commons.utils.LogUtils;
import app.zc.com.intercity.contract.IntercityOrderDetailsContract;

import java.util.HashMap;
import java.util.Map;

public class IntercityOrderDetailsPresenterImpl extends BasePresenterImpl<IntercityOrderDetailsContract.IntercityOrderDetailsView> implements IntercityOrderDetailsContract.IntercityOrderDetailsPresenter {

    /**
     * Log tag for every onError in this class; here onError only logs, and any other reaction to
     * failure is left to BaseObserver.
     */
    private static final String TAG = IntercityOrderDetailsPresenterImpl.class.getSimpleName();

    @Override
    public void requestOrderDetail(String uid, String token, String common_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        map.put("common_id", common_id);
        // Unlike most requests here, the observer gets only the view, with no boolean second
        // argument.
        addDisposable(retrofitClient.getApiService().interCityDetail(encrypt(map)), new BaseObserver<IntercityOrderDetailModel>(getView()) {
            @Override
            public void onSuccess(IntercityOrderDetailModel model) {
                getView().resultOrderDetail(model);
            }

            @Override
            public void onError(String msg) {
                LogUtils.e(TAG, " msg " + msg);
            }
        });
    }

    @Override
    public void requestIntercitySubmitEvaluate(String uid, String token, String commonId, float serviceScore, float driverScore, float carScore, int isAnonymous, String content) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        map.put("common_id", commonId);
        map.put("service_score", serviceScore);
        map.put("driver_score", driverScore);
        map.put("car_score", carScore);
        map.put("is_anonymous", isAnonymous);
        map.put("content", content);
        addDisposable(retrofitClient.getApiService().intercityEvaluate(encrypt(map)), new BaseObserver<String>(getView()) {
            @Override
            public void onSuccess(String intercityModel) {
                getView().resultIntercitySubmitEvaluate(intercityModel);
            }

            @Override
            public void onError(String msg) {
                LogUtils.e(TAG, " msg " + msg);
            }
        });
    }

    @Override
    public void requestPassengerNotice(String uid, String token, String banciId, int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        map.put("banciId", banciId);
        map.put("type", type);
        // Passes true as the observer's second argument, as do the cancel-force and
        // cancellation-charge requests; the payment and coupon requests pass false.
        addDisposable(retrofitClient.getApiService().passengerNotice(encrypt(map)), new BaseObserver<IntercityNoticeModel>(getView(), true) {
            @Override
            public void onSuccess(IntercityNoticeModel model) {
                getView().resultPassengerNotice(model);
            }

            @Override
            public void onError(String msg) {
                LogUtils.e(TAG, " msg " + msg);
            }
        });
    }

    @Override
    public void requestIntercityAliPay(String uid, String token, int payTool, String common_id, int useCoupon, int couponId,boolean usedGiftMoney) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        map.put("paytool", payTool);
        map.put("common_id", common_id);
        map.put("useCoupon", useCoupon);
        map.put("couponId", couponId);
        map.put("usedGiftMoney",usedGiftMoney);
        // The reply is an AliModel handed to the view unchanged; this class does not start the
        // payment itself.
        addDisposable(retrofitClient.getApiService().newPayData(encrypt(map)), new BaseObserver<AliModel>(getView(), false) {
            @Override
            public void onSuccess(AliModel aliModel) {
                getView().resultIntercityAliPay(aliModel);
            }

            @Override
            public void onError(String msg) {
                LogUtils.e(TAG, " msg " + msg);
            }
        });
    }

    @Override
    public void requestIntercityWeChatPay(String uid, String token, int payTool, String common_id, int useCoupon, int couponId, boolean usedGiftMoney) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        map.put("paytool", payTool);
        map.put("common_id", common_id);
        map.put("useCoupon", useCoupon);
        map.put("couponId", couponId);
        map.put("usedGiftMoney",usedGiftMoney);
        addDisposable(retrofitClient.getApiService().weChatPayData(encrypt(map)), new BaseObserver<WeiChatModel>(getView(), false) {
            @Override
            public void onSuccess(WeiChatModel weiChatModel) {
                getView().resultIntercityWeChatPay(weiChatModel);
            }

            @Override
            public void onError(String msg) {
                LogUtils.e(TAG, " msg " + msg);
            }
        });
    }

    @Override
    public void requestIntercityBalancePay(String uid, String token, int payTool, String common_id, int useCoupon, int couponId, boolean usedGiftMoney) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        map.put("paytool", payTool);
        map.put("common_id", common_id);
        map.put("useCoupon", useCoupon);
        map.put("couponId", couponId);
        map.put("usedGiftMoney",usedGiftMoney);
        // Balance payment replies with a plain String rather than a model, which is passed
        // straight to the view.
        addDisposable(retrofitClient.getApiService().balancePayData(encrypt(map)), new BaseObserver<String>(getView(), false) {
            @Override
            public void onSuccess(String aliModel) {
                getView().resultIntercityBalancePay(aliModel);
            }

            @Override
            public void onError(String msg) {
                LogUtils.e(TAG, " msg " + msg);
            }
        });
    }

    @Override
    public void requestIntercityReOrderSubmit(String uid, String token, int commonId) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        map.put("commonId", commonId);
        addDisposable(retrofitClient.getApiService().reOrderSubmit(encrypt(map)), new BaseObserver<IntercityReOrderModel>(getView(), false) {
            @Override
            public void onSuccess(IntercityReOrderModel m) {
                getView().resultIntercityReOrderSubmit(m);
            }

            @Override
            public void onError(String msg) {
                LogUtils.e(TAG, " msg " + msg);
            }
        });
    }

    @Override
    public void requestIntercityCancelTrip(String uid, String token, int commonId, String cancelReason,int cancelPrice,boolean isForce,int cancelRate) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        map.put("common_id", commonId);
        map.put("cancel_reason", cancelReason);

        map.put("cancelPrice", cancelPrice);
        map.put("isForce", isForce);
        map.put("cancelRate", cancelRate);
        addDisposable(retrofitClient.getApiService().cancel_order(encrypt(map)), new BaseObserver<String>(getView()) {
            @Override
            public void onSuccess(String aliModel) {
                getView().resultIntercityCancelTrip(aliModel);
            }

            @Override
            public void onError(String msg) {
                LogUtils.e(TAG, " msg " + msg);
            }
        });
    }

    @Override
    public void requestCancelOrderIsForce(String uid, String token, int commonId) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        map.put("commonId", commonId);
        addDisposable(retrofitClient.getApiService().cancelOrderIsForce(encrypt(map)), new BaseObserver<CancelOrderIsForceModel>(getView(), true) {
            @Override
            public void onSuccess(CancelOrderIsForceModel requestCancelReason) {
                getView().resultCancelOrderIsForce(requestCancelReason);
            }

            @Override
            public void onError(String msg) {
                LogUtils.e(TAG, " msg " + msg);
            }
        });
    }

    @Override
    public void requestCancelPriceBalancePay(String uid, String token, int commonId, int cancelPrice,int cancelNeedPrice,int cancelRate,int payType) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        map.put("commonId", commonId);
        map.put("cancelPrice", cancelPrice);
        map.put("cancelNeedPrice", cancelNeedPrice);
        map.put("cancelRate", cancelRate);
        map.put("payType", payType);
        addDisposable(retrofitClient.getApiService().cancelOrderBalancePay(encrypt(map)), new BaseObserver<String>(getView(), true) {
            @Override
            public void onSuccess(String requestCancelReason) {
                getView().resultCancelPriceBalancePay(requestCancelReason);
            }

            @Override
            public void onError(String msg) {
                LogUtils.e(TAG, " msg " + msg);
            }
        });
    }

    @Override
    public void requestCancelPriceWeChatPay(String uid, String token, int commonId, int cancelPrice,int cancelNeedPrice,int cancelRate,int payType) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        map.put("commonId", commonId);
        map.put("cancelPrice", cancelPrice);
        map.put("cancelNeedPrice", cancelNeedPrice);
        map.put("cancelRate", cancelRate);
        map.put("payType", payType);
        // A WeChat reply model is reused for the cancellation charge, as with the trip WeChat
        // payment.
        addDisposable(retrofitClient.getApiService().cancelOrderWechatPay(encrypt(map)), new BaseObserver<WeiChatModel>(getView(), true) {
            @Override
            public void onSuccess(WeiChatModel requestCancelReason) {
                getView().resultCancelPriceWeCahtPay(requestCancelReason);
            }

            @Override
            public void onError(String msg) {
                LogUtils.e(TAG, " msg " + msg);
            }
        });
    }

    @Override
    public void requestCancelPriceAliPay(String uid, String token, int commonId, int cancelPrice,int cancelNeedPrice,int cancelRate,int payType) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        map.put("commonId", commonId);
        map.put("cancelPrice", cancelPrice);
        map.put("cancelNeedPrice", cancelNeedPrice);
        map.put("cancelRate", cancelRate);
        map.put("payType", payType);
        // Returns an AliModel, the same reply type as the trip Alipay request.
        addDisposable(retrofitClient.getApiService().cancelOrderAliPay(encrypt(map)), new BaseObserver<AliModel>(getView(), true) {
            @Override
            public void onSuccess(AliModel requestCancelReason) {
                getView().resultCancelPriceAliPay(requestCancelReason);
            }

            @Override
            public void onError(String msg) {
                LogUtils.e(TAG, " msg " + msg);
            }
        });
    }

    @Override
    public void requestIntercityChooseCouponPrice(String uid, String token, int commonId, int useCoupon, int couponId, boolean usedGiftMoney) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        map.put("commonId", commonId);
        map.put("useCoupon", useCoupon);
        map.put("couponId", couponId);
        map.put("usedGiftMoney", usedGiftMoney);
        addDisposable(retrofitClient.getApiService().chooseCouponPrice(encrypt(map)), new BaseObserver<IntercityCouponModel>(getView(),false) {
            @Override
            public void onSuccess(IntercityCouponModel model) {
                getView().resultIntercityChooseCouponPrice(model);
            }

            @Override
            public void onError(String msg) {
                LogUtils.e(TAG, " msg " + msg);
            }
        });
    }
}
