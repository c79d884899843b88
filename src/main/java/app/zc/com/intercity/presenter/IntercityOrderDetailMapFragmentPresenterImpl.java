/*
 * Turns each order-detail request from the view into one server call and routes the reply back to
 * a matching view callback. Every method builds a HashMap holding uid, token and its own fields,
 * passes it through the inherited encrypt, and sends it with an ApiService method from
 * retrofitClient. It then registers the subscription through addDisposable with a BaseObserver
 * bound to getView(). The class keeps no state of its own, so the methods do not depend on one
 * another's call order. Every onError only logs the message. Requests cover order detail,
 * evaluation, cancellation and cancel-fee payment, red packages, order payment, arrival, notices,
 * IM accounts and coupon price.
 */
package app.zc.com.intercity.presenter;

import android.util.Log;

import app.zc.com.base.BaseObserver;
import app.zc.com.base.model.AliModel;
import app.zc.com.base.model.CancelOrderIsForceModel;
import app.zc.com.base.model.EvaluateLabels;
import app.zc.com.base.model.FastDriverIMModel;
import app.zc.com.base.model.IMAccountModel;
import app.zc.com.base.model.IntercityCouponModel;
import app.zc.com.base.model.IntercityNoticeModel;
import app.zc.com.base.model.IntercityOrderDetailModel;
import app.zc.com.base.model.RedPackageModel;
import app.zc.com.base.model.WeiChatModel;
import app.zc.com.base.mvp.BasePresenterImpl;
import app.zc.com.commons.utils.LogUtils;
import app.zc.com.intercity.contract.IntercityOrderDetailMapFragmentContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IntercityOrderDetailMapFragmentPresenterImpl extends BasePresenterImpl<IntercityOrderDetailMapFragmentContract.IntercityOrderDetailMapFragmentView> implements IntercityOrderDetailMapFragmentContract.IntercityOrderDetailMapFragmentPresenter {

    /**
     * Tag used by every callback here that logs through LogUtils.
     */
    private static final String TAG = "IntercityOrderDetailMapFragmentPresenterImpl";

    /**
     * Loads the full order detail and passes it to resultOrderDetail; common_id is a string here,
     * while the cancel-trip call takes it as an int.
     */
    @Override
    public void requestOrderDetail(String uid, String token, String common_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        map.put("common_id", common_id);
        addDisposable(retrofitClient.getApiService().interCityDetail(encrypt(map)), new BaseObserver<IntercityOrderDetailModel>(getView(), true) {
            @Override
            public void onSuccess(IntercityOrderDetailModel bean) {
                // Logs the order status of every successful detail response before the view
                // receives it.
                Log.e("请求了接口--->>>>", bean.getOrder_status() + "");
                getView().resultOrderDetail(bean);
            }

            @Override
            public void onError(String msg) {
                LogUtils.e(TAG, " msg " + msg);
            }
        });
    }

    /**
     * Submits three separate scores and free text for an order; scores are sent as floats, unlike
     * requestSubmitEvaluation, which sends an integer rank plus label ids to another endpoint.
     */
    @Override
    public void requestIntercitySubmitEvaluate(String uid, String token, String common_id, float service_score, float driver_score, float car_score, int is_anonymous, String content) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        map.put("common_id", common_id);
        map.put("service_score", service_score);
        map.put("driver_score", driver_score);
        map.put("car_score", car_score);
        map.put("is_anonymous", 2);///现在默认是2,不匿名
        map.put("content", content);
        addDisposable(retrofitClient.getApiService().intercityEvaluate(encrypt(map)), new BaseObserver<String>(getView(), true) {
            @Override
            public void onSuccess(String bean) {
                getView().resultIntercitySubmitEvaluate(bean);
            }

            @Override
            public void onError(String msg) {
                LogUtils.e(TAG, " msg " + msg);
            }
        });
    }

    /**
     * Cancels the trip with a reason, the cancel price and rate, and the isForce flag; booleans
     * such as isForce are boxed into the map as Boolean objects.
     */
    @Override
    public void requestIntercityCancelTrip(String uid, String token, int common_id, String cancel_reason, int cancelPrice, boolean isForce,int cancelRate) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        map.put("common_id", common_id);
        map.put("cancel_reason", cancel_reason);
        map.put("cancelPrice", cancelPrice);
        map.put("isForce", isForce);
        map.put("cancelRate", cancelRate);
        addDisposable(retrofitClient.getApiService().cancel_order(encrypt(map)), new BaseObserver<String>(getView(), true) {
            @Override
            public void onSuccess(String bean) {
                getView().resultIntercityCancelTrip(bean);
            }

            @Override
            public void onError(String msg) {
                LogUtils.e(TAG, " msg " + msg);
            }
        });
    }

    /**
     * Checks for a red package matching this order, region and order type; requestLoadRedPackage
     * sends the same five keys to a different endpoint and reports through resultLoadRedPackage.
     */
    @Override
    public void requestCheckRedPackage(String uid, String token, int orderType, int regionId, int commonId) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        map.put("orderType", orderType);
        map.put("regionId", regionId);
        map.put("commonId", commonId);
        addDisposable(retrofitClient.getApiService().getRedPackage(encrypt(map)), new BaseObserver<RedPackageModel>(getView(), true) {
            @Override
            public void onSuccess(RedPackageModel bean) {
                getView().resultCheckRedPackage(bean);
            }

            @Override
            public void onError(String msg) {
                LogUtils.e(TAG, " msg " + msg);
            }
        });
    }

    @Override
    public void requestLoadRedPackage(String uid, String token, int orderType, int regionId, int commonId) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        map.put("orderType", orderType);
        map.put("regionId", regionId);
        map.put("commonId", commonId);
        addDisposable(retrofitClient.getApiService().loadRedPackage(encrypt(map)), new BaseObserver<RedPackageModel>(getView(), true) {
            @Override
            public void onSuccess(RedPackageModel bean) {
                getView().resultLoadRedPackage(bean);
            }

            @Override
            public void onError(String msg) {
                LogUtils.e(TAG, " msg " + msg);
            }
        });
    }

    /**
     * Queries the forced-cancel status for this order and passes the returned
     * CancelOrderIsForceModel to resultCancelOrderIsForce.
     */
    @Override
    public void requestCancelOrderIsForce(String uid, String token, int commonId) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        map.put("commonId", commonId);
        addDisposable(retrofitClient.getApiService().cancelOrderIsForce(encrypt(map)), new BaseObserver<CancelOrderIsForceModel>(getView(), true) {
            @Override
            public void onSuccess(CancelOrderIsForceModel bean) {
                getView().resultCancelOrderIsForce(bean);
            }

            @Override
            public void onError(String msg) {
                LogUtils.e(TAG, " msg " + msg);
            }
        });
    }

    /**
     * Pays the order from the account balance. The three order-payment methods build the same
     * seven keys and differ only in endpoint and reply type: a plain string here, WeiChatModel for
     * WeChat and AliModel for Ali.
     */
    @Override
    public void requestIntercityBalancePay(String uid, String token, int paytool, String common_id, int useCoupon, int couponId, boolean usedGiftMoney) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        map.put("paytool", paytool);
        map.put("common_id", common_id);
        map.put("useCoupon", useCoupon);
        map.put("couponId", couponId);
        map.put("usedGiftMoney", usedGiftMoney);
        addDisposable(retrofitClient.getApiService().balancePayData(encrypt(map)), new BaseObserver<String>(getView(), true) {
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

    @Override
    public void requestIntercityWeCahtPay(String uid, String token, int paytool, String common_id, int useCoupon, int couponId, boolean usedGiftMoney) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        map.put("paytool", paytool);
        map.put("common_id", common_id);
        // The puts come in a different order than in the balance call, but a HashMap does not keep
        // insertion order, so encrypt receives an equivalent map either way.
        map.put("couponId", couponId);
        map.put("useCoupon", useCoupon);
        map.put("usedGiftMoney", usedGiftMoney);
        addDisposable(retrofitClient.getApiService().weChatPayData(encrypt(map)), new BaseObserver<WeiChatModel>(getView(), true) {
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

    @Override
    public void requestIntercityAliPay(String uid, String token, int paytool, String common_id, int useCoupon, int couponId, boolean usedGiftMoney) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        map.put("paytool", paytool);
        map.put("common_id", common_id);
        map.put("couponId", couponId);
        map.put("useCoupon", useCoupon);
        map.put("usedGiftMoney", usedGiftMoney);
        // Ali payment goes through the newPayData endpoint, and its AliModel reply is passed to
        // resultIntercityAliPay.
        addDisposable(retrofitClient.getApiService().newPayData(encrypt(map)), new BaseObserver<AliModel>(getView(), true) {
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
     * Reports passenger arrival for an order and passes the string reply to
     * resultPassengerSubmitArrive.
     */
    @Override
    public void requestPassengerSubmitArrive(String uid, String token, String banciId) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        // The banciId argument is sent under the common_id key, the same key requestOrderDetail
        // uses for its order id.
        map.put("common_id", banciId);
        addDisposable(retrofitClient.getApiService().passengerSubmitArrive(encrypt(map)), new BaseObserver<String>(getView(), true) {
            @Override
            public void onSuccess(String bean) {
                getView().resultPassengerSubmitArrive(bean);
            }

            @Override
            public void onError(String msg) {
                LogUtils.e(TAG, " msg " + msg);
            }
        });
    }

    /**
     * Fetches the evaluation label list; the whole List<EvaluateLabels> goes to the view
     * unchanged.
     */
    @Override
    public void requestEvaluationLabels(String uid, String token) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        addDisposable(retrofitClient.getApiService().getCommentDict(encrypt(map)), new BaseObserver<List<EvaluateLabels>>(getView(), true) {
            @Override
            public void onSuccess(List<EvaluateLabels> bean) {
                getView().resultEvaluationLabels(bean);
            }

            @Override
            public void onError(String msg) {
                LogUtils.e(TAG, " msg " + msg);
            }
        });
    }

    /**
     * Submits an evaluation with an integer rank, a dictionary entry id and labelId as a string;
     * the server's Double reply is passed to displaySubmitEvaluationResult.
     */
    @Override
    public void requestSubmitEvaluation(String uid, String token, int commonId, int serviceRank, int commentDictId, String content, String labelId, int orderType) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        map.put("commonId", commonId);
        map.put("content", content);
        map.put("serviceRank", serviceRank);
        map.put("labelId", labelId);
        map.put("commentDictId", commentDictId);
        map.put("orderType", orderType);
        addDisposable(retrofitClient.getApiService().submitComment(encrypt(map)), new BaseObserver<Double>(getView(), true) {
            @Override
            public void onSuccess(Double bean) {
                getView().displaySubmitEvaluationResult(bean);
            }

            // A failed submission is logged but not reported to the view.
            @Override
            public void onError(String msg) {
                LogUtils.e(TAG, " msg " + msg);
            }
        });
    }

    /**
     * Fetches the driver's IM details for an order, keyed by orderId and orderType rather than
     * common_id or commonId.
     */
    @Override
    public void requestDriverIMInfo(String uid, String token, int orderId, int orderType) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        map.put("orderId", orderId);
        map.put("orderType", orderType);
        addDisposable(retrofitClient.getApiService().getDriverEaseName(encrypt(map)), new BaseObserver<FastDriverIMModel>(getView(), true) {
            @Override
            public void onSuccess(FastDriverIMModel bean) {
                getView().displayDriverIMInfo(bean);
            }

            @Override
            public void onError(String msg) {
                // This method and requestIntercityOrderEvaluateInfo log through android.util.Log
                // directly, without the msg prefix that LogUtils calls add.
                Log.e(TAG, msg);
            }
        });
    }

    /**
     * Loads the evaluation stored for one order as a single EvaluateLabels object, unlike the list
     * returned by requestEvaluationLabels.
     */
    @Override
    public void requestIntercityOrderEvaluateInfo(String uid, String token, int commonId, int orderType) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        map.put("commonId", commonId);
        map.put("orderType", orderType);
        addDisposable(retrofitClient.getApiService().getXmComment(encrypt(map)), new BaseObserver<EvaluateLabels>(getView(), true) {
            @Override
            public void onSuccess(EvaluateLabels bean) {
                getView().resultIntercityOrderEvaluateInfo(bean);
            }

            @Override
            public void onError(String msg) {
                Log.e(TAG, msg);
            }
        });
    }

    /**
     * Fetches a notice for the run identified by banciId; banciId and type are each sent under
     * their own key.
     */
    @Override
    public void requestPassengerNotice(String uid, String token, String banciId, int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        map.put("banciId", banciId);
        map.put("type", type);
        addDisposable(retrofitClient.getApiService().passengerNotice(encrypt(map)), new BaseObserver<IntercityNoticeModel>(getView(), true) {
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
     * Pays the cancellation fee from the balance. The three cancel-fee payment methods send the
     * same seven keys, including payType, and differ only in endpoint and reply type: string,
     * WeiChatModel or AliModel.
     */
    @Override
    public void requestCancelPriceBalancePay(String uid, String token, int commonId, int cancelPrice, int cancelNeedPrice, int cancelRate, int payType) {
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
            public void onSuccess(String bean) {
                getView().resultCancelPriceBalancePay(bean);
            }

            @Override
            public void onError(String msg) {
                LogUtils.e(TAG, " msg " + msg);
            }
        });
    }

    @Override
    public void requestCancelPriceWeChatPay(String uid, String token, int commonId, int cancelPrice, int cancelNeedPrice, int cancelRate, int payType) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        map.put("commonId", commonId);
        map.put("cancelPrice", cancelPrice);
        map.put("cancelNeedPrice", cancelNeedPrice);
        map.put("cancelRate", cancelRate);
        map.put("payType", payType);
        addDisposable(retrofitClient.getApiService().cancelOrderWechatPay(encrypt(map)), new BaseObserver<WeiChatModel>(getView(), true) {
            @Override
            public void onSuccess(WeiChatModel bean) {
                getView().resultCancelPriceWeCahtPay(bean);
            }

            @Override
            public void onError(String msg) {
                LogUtils.e(TAG, " msg " + msg);
            }
        });
    }

    @Override
    public void requestCancelPriceAliPay(String uid, String token, int commonId, int cancelPrice, int cancelNeedPrice, int cancelRate, int payType) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        map.put("commonId", commonId);
        map.put("cancelPrice", cancelPrice);
        map.put("cancelNeedPrice", cancelNeedPrice);
        map.put("cancelRate", cancelRate);
        map.put("payType", payType);
        addDisposable(retrofitClient.getApiService().cancelOrderAliPay(encrypt(map)), new BaseObserver<AliModel>(getView(), true) {
            @Override
            public void onSuccess(AliModel bean) {
                getView().resultCancelPriceAliPay(bean);
            }

            @Override
            public void onError(String msg) {
                LogUtils.e(TAG, " msg " + msg);
            }
        });
    }

    /**
     * Fetches the IM account for the current user; only uid and token are sent.
     */
    @Override
    public void requestIMAccountAndPass(String uid, String token) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        addDisposable(retrofitClient.getApiService().getIMAccountInfo(encrypt(map)), new BaseObserver<IMAccountModel>(getView(), true) {
            @Override
            public void onSuccess(IMAccountModel bean) {
                getView().resultIMAccountAndPass(bean);
            }

            @Override
            public void onError(String msg) {
                LogUtils.e(TAG, " msg " + msg);
            }
        });
    }

    /**
     * Asks the server for the order price given the chosen coupon and whether gift money is used,
     * and passes the IntercityCouponModel to the view.
     */
    @Override
    public void requestIntercityChooseCouponPrice(String uid, String token, int commonId, int useCoupon, int couponId, boolean usedGiftMoney) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        map.put("commonId", commonId);
        map.put("useCoupon", useCoupon);
        map.put("couponId", couponId);
        map.put("usedGiftMoney", usedGiftMoney);
        // This observer is built with false where every other request in this class passes true,
        // so BaseObserver's handling of that flag differs for coupon price requests.
        addDisposable(retrofitClient.getApiService().chooseCouponPrice(encrypt(map)), new BaseObserver<IntercityCouponModel>(getView(), false) {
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
