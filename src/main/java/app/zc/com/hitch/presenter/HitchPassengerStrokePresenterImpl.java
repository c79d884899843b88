/*
 * Drives a passenger's trip once an order exists: it loads the order detail and the driver's IM
 * account, and handles coupons, payment, boarding and alighting confirmation, complaints and
 * evaluation. Every method starts a map with uid and token, adds its own keys, encrypts it and
 * registers the call with addDisposable. Most calls use an inline BaseObserver that forwards the
 * result to one view method. requestInviteDriverTakeOrder and requestConfirmGetOn instead take the
 * caller's observer, so the caller handles their replies. Payment is routed by payType to one of
 * three private helpers; all three call the same hitchPay endpoint but parse the reply as a
 * different type.
 */
package app.zc.com.hitch.presenter;

import app.zc.com.base.BaseObserver;
import app.zc.com.base.model.AliModel;
import app.zc.com.base.model.HitchCancelOrderPenalModel;
import app.zc.com.base.model.HitchComplainModel;
import app.zc.com.base.model.HitchDriverIMModel;
import app.zc.com.base.model.HitchOrderCouponModel;
import app.zc.com.base.model.HitchOrderDetailModel;
import app.zc.com.base.model.WeiChatModel;
import app.zc.com.base.mvp.BasePresenterImpl;
import app.zc.com.commons.entity.AddressModel;
import app.zc.com.hitch.contract.HitchPassengerStrokeContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HitchPassengerStrokePresenterImpl
        extends BasePresenterImpl<HitchPassengerStrokeContract.HitchPassengerStrokeView>
        implements HitchPassengerStrokeContract.HitchPassengerStrokePresenter {
    @Override
    public void requestOrderDetail(String uid, String token, int orderId) {
        Map<String, Object> param = new HashMap<>();
        param.put("uid", uid);
        param.put("token", token);
        // The order id is sent under the key commonId, which the other methods here also use for
        // the order.
        param.put("commonId", orderId);
        addDisposable(retrofitClient.getApiService().getOrderDetail(encrypt(param))
                , new BaseObserver<HitchOrderDetailModel>(getView()) {
                    @Override
                    public void onSuccess(HitchOrderDetailModel data) {
                        getView().displayOrderDetail(data);
                    }

                    @Override
                    public void onError(String errorMsg) {

                    }
                });

    }

    /**
     * The caller supplies the observer, so this presenter does not touch the view for this call.
     * driverOrderId is sent as driverCommonId.
     */
    @Override
    public void requestInviteDriverTakeOrder(String uid, String token, int orderId
            , int driverOrderId, BaseObserver observer) {
        Map<String, Object> param = new HashMap<>();
        param.put("uid", uid);
        param.put("token", token);
        param.put("commonId", orderId);
        param.put("driverCommonId", driverOrderId);
        addDisposable(retrofitClient.getApiService().inviteDriverTakeOrder(encrypt(param)), observer);
    }

    @Override
    public void requestDriverIMAccountInfo(String uid, String token, int commonId) {
        Map<String, Object> param = new HashMap<>();
        param.put("uid", uid);
        param.put("token", token);
        param.put("commonId", commonId);
        // The IM account info for the order's driver is requested by commonId and passed to
        // displayDriverIMAccountInfo.
        addDisposable(retrofitClient.getApiService().getHitchDriverIMAccountInfo(encrypt(param))
                , new BaseObserver<HitchDriverIMModel>(getView()) {
                    @Override
                    public void onSuccess(HitchDriverIMModel data) {
                        getView().displayDriverIMAccountInfo(data);
                    }

                    @Override
                    public void onError(String errorMsg) {

                    }
                });
    }

    @Override
    public void requestPayCancelOrderPenalSum(String uid, String token, int commonId) {
        Map<String, Object> param = new HashMap<>();
        param.put("uid", uid);
        param.put("token", token);
        param.put("commonId", commonId);
        addDisposable(retrofitClient.getApiService().cancelOrderPenalSum(encrypt(param))
                , new BaseObserver<HitchCancelOrderPenalModel>(getView()) {
                    @Override
                    public void onSuccess(HitchCancelOrderPenalModel data) {

                    }

                    @Override
                    public void onError(String errorMsg) {

                    }
                });
    }

    @Override
    public void requestOrderCoupon(String uid, String token, int commonId, boolean isCouponPay
            , boolean isFirstFree, int couponId) {
        Map<String, Object> param = new HashMap<>();
        param.put("uid", uid);
        param.put("token", token);
        param.put("commonId", commonId);
        // Both coupon flags are encoded as 1 or 0. couponId is sent exactly as given.
        param.put("useCoupon", isCouponPay ? 1 : 0);
        param.put("usedGiftsMoney", isFirstFree ? 1 : 0);
        param.put("couponId", couponId);
        addDisposable(retrofitClient.getApiService().getHitchOrderCoupon(encrypt(param))
                , new BaseObserver<HitchOrderCouponModel>(getView()) {
                    @Override
                    public void onSuccess(HitchOrderCouponModel data) {
                        getView().displayOrderCoupon(data);
                    }

                    @Override
                    public void onError(String errorMsg) {

                    }
                });
    }

    @Override
    public void requestPayHitchOrder(String uid, String token, int commonId, int payType
            , int couponId, boolean useBalance, AddressModel addressModel) {
        Map<String, Object> param = new HashMap<>();
        param.put("uid", uid);
        param.put("token", token);
        param.put("commonId", commonId);
        // payType is both sent to the server and used below to choose the helper. For example,
        // payType 2 calls requestPayWithWeiChat, whose reply is parsed as WeiChatModel. Any value
        // other than 1, 2 or 3 matches no branch, so no request is made.
        param.put("payType", payType);
        param.put("couponId", couponId);
        // useBalance is sent as isUserBalance, 1 for true and 0 for false.
        param.put("isUserBalance", useBalance ? 1 : 0);
        // The current position is sent as "longitude,latitude" under the key location.
        param.put("location", String.format("%s,%s"
                , addressModel.getLocationEvent().getLongitude()
                , addressModel.getLocationEvent().getLatitude()));
        // pay type: 3 balance, 1 Alipay, 2 WeChat
        if (payType == 3) {
            requestPayWithBalance(param);
        } else if (payType == 1) {
            requestPayWithALi(param);
        } else if (payType == 2) {
            requestPayWithWeiChat(param);
        }
    }

    /**
     * The balance branch sends the shared param map to hitchPay, reads the reply as a String and
     * forwards it to displayBalancePay.
     */
    private void requestPayWithBalance(Map<String, Object> param) {
        addDisposable(retrofitClient.getApiService().hitchPay(encrypt(param))
                , new BaseObserver<String>(getView()) {
                    @Override
                    public void onSuccess(String data) {
                        getView().displayBalancePay(data);
                    }

                    @Override
                    public void onError(String errorMsg) {

                    }
                });
    }

    /**
     * The same hitchPay request as the balance branch, except the reply is parsed as WeiChatModel
     * for displayWeiChatPay.
     */
    private void requestPayWithWeiChat(Map<String, Object> param) {
        addDisposable(retrofitClient.getApiService().hitchPay(encrypt(param))
                , new BaseObserver<WeiChatModel>(getView()) {
                    @Override
                    public void onSuccess(WeiChatModel data) {
                        getView().displayWeiChatPay(data);
                    }

                    @Override
                    public void onError(String errorMsg) {

                    }
                });
    }

    /**
     * The same hitchPay request again, with the reply parsed as AliModel for displayALiPay.
     */
    private void requestPayWithALi(Map<String, Object> param) {
        addDisposable(retrofitClient.getApiService().hitchPay(encrypt(param))
                , new BaseObserver<AliModel>(getView()) {
                    @Override
                    public void onSuccess(AliModel aliModel) {
                        getView().displayALiPay(aliModel);
                    }

                    @Override
                    public void onError(String errorMsg) {

                    }
                });
    }

    /**
     * As with the invite call, the caller's observer receives the boarding-confirmation reply.
     */
    @Override
    public void requestConfirmGetOn(String uid, String token, int commonId
            , AddressModel addressModel, BaseObserver observer) {
        Map<String, Object> param = new HashMap<>();
        param.put("uid", uid);
        param.put("token", token);
        param.put("commonId", commonId);
        // The %S conversion builds the usual "longitude,latitude" pair but upper-cases the text
        // form of each value.
        param.put("local", String.format("%S,%S",
                addressModel.getLocationEvent().getLongitude(),
                addressModel.getLocationEvent().getLatitude()));

        addDisposable(retrofitClient.getApiService().confirmGetOn(encrypt(param)), observer);
    }

    @Override
    public void requestConfirmGetOff(String uid, String token, int commonId, int distance
            , AddressModel addressModel) {
        Map<String, Object> param = new HashMap<>();
        param.put("uid", uid);
        param.put("token", token);
        param.put("commonId", commonId);
        // The caller's distance is sent under realDistance, next to the alighting position.
        param.put("realDistance", distance);
        param.put("local", String.format("%S,%S",
                addressModel.getLocationEvent().getLongitude(),
                addressModel.getLocationEvent().getLatitude()));

        // The alighting confirmation reply is read as a String and passed to displayConfirmGetOff.
        addDisposable(retrofitClient.getApiService().confirmGetOff(encrypt(param))
                , new BaseObserver<String>(getView()) {
                    @Override
                    public void onSuccess(String data) {
                        getView().displayConfirmGetOff(data);
                    }

                    @Override
                    public void onError(String errorMsg) {

                    }
                });
    }

    @Override
    public void requestComplainContent(String uid, String token) {
        Map<String, Object> param = new HashMap<>();
        param.put("uid", uid);
        param.put("token", token);
        // type is fixed at 0 here and in requestComplain, so both the list of complaint options
        // and the submitted complaint use the same category.
        param.put("type", 0);

        addDisposable(retrofitClient.getApiService().getComplainContent(encrypt(param))
                , new BaseObserver<List<HitchComplainModel>>(getView()) {
                    @Override
                    public void onSuccess(List<HitchComplainModel> list) {
                        // The whole list of complaint options is handed to the view for the
                        // complaint dialog.
                        getView().displayComplainDialog(list);
                    }

                    @Override
                    public void onError(String errorMsg) {

                    }
                });
    }

    @Override
    public void requestComplain(String uid, String token, int commonId
            , String content) {
        Map<String, Object> param = new HashMap<>();
        param.put("uid", uid);
        param.put("token", token);
        param.put("commonId", commonId);
        param.put("type", 0);
        // The complaint text is sent as given under content, together with the order id.
        param.put("content", content);

        addDisposable(retrofitClient.getApiService().hitchPassengerComplain(encrypt(param))
                , new BaseObserver<String>(getView()) {
                    @Override
                    public void onSuccess(String data) {
                        getView().displayComplainResult(data);
                    }

                    @Override
                    public void onError(String errorMsg) {

                    }
                });
    }

    @Override
    public void requestSubmitPassengerEvaluate(String uid, String token, String content
            , boolean hitchOrNot, int commonId, int starNum) {
        Map<String, Object> param = new HashMap<>();
        param.put("uid", uid);
        param.put("token", token);
        param.put("commonId", commonId);
        param.put("evaluate", content);
        // Unlike the other flags in this file, agreeOrNot is put in as the boolean itself rather
        // than as 1 or 0.
        param.put("agreeOrNot", hitchOrNot);
        // The star count is sent as score, and the free-text review as evaluate.
        param.put("score", starNum);

        addDisposable(retrofitClient.getApiService().evaluateDriver(encrypt(param))
                , new BaseObserver<String>(getView()) {
                    @Override
                    public void onSuccess(String data) {
                        getView().displayEvaluateResult(data);
                    }

                    @Override
                    public void onError(String errorMsg) {

                    }
                });
    }
}
