/*
 * Declares the presenter and view for a day-booking and charter order detail screen. They cover
 * the forced-cancel check, paying the cancellation fee or the trip by Alipay, balance or WeChat,
 * coupon choice, cancelling the trip, loading the detail, rebooking, evaluation and service
 * notices. Each of the 13 presenter requests has one matching view result method. The signatures
 * largely match the map fragment contract, without its IM, red packet and label calls, and with a
 * rebooking call added that returns IntercityReOrderModel.
 */
package app.zc.com.intercity.contract;

import app.zc.com.base.model.AliModel;
import app.zc.com.base.model.CancelOrderIsForceModel;
import app.zc.com.base.model.IntercityCouponModel;
import app.zc.com.base.model.IntercityNoticeModel;
import app.zc.com.base.model.IntercityOrderDetailModel;
import app.zc.com.base.model.IntercityReOrderModel;
import app.zc.com.base.model.WeiChatModel;
import app.zc.com.base.mvp.IBasePresenter;
import app.zc.com.base.mvp.IBaseView;

/**
 * des:日约-包车订单详情
 */

public interface IntercityOrderDetailsContract {
    /**
     * requestIntercityReOrderSubmit takes only a car number, a city source string and the chosen
     * car type id, with no order id or token. requestIntercityChooseCouponPrice takes token as an
     * int, while the other token parameters are Strings. The cancel-fee payments take userId as
     * int and end with cancelPrice, while the trip payments take userId as String and end with
     * isUseAccount. Adjacent int parameters would still compile if swapped, so call sites must
     * follow the declared order.
     */
    interface IntercityOrderDetailsPresenter extends IBasePresenter<IntercityOrderDetailsView> {

        /**
         * 查询是否为强制取消订单
         */
        void requestCancelOrderIsForce(String orderId, String userId, int cityCode);

        /**
         * 取消费用明细-用户支付宝支付
         */
        void requestCancelPriceAliPay(String sign, String real_pay_fee, int orderId, int userId, int couponId,
                                      int
                                              favourablePrice, int cancelPrice);

        /**
         * 取消费用明细-用户余额支付
         */
        void requestCancelPriceBalancePay(String sign, String real_pay_fee, int orderId, int userId, int
                couponId, int
                                                  favourablePrice, int cancelPrice);

        /**
         * 取消费用明细-用户微信支付
         */
        void requestCancelPriceWeChatPay(String sign, String real_pay_fee, int orderId, int userId, int
                couponId, int
                                                 favourablePrice, int cancelPrice);

        /**
         * 乘客-待上车-费用明细-是否使用优惠券
         */
        void requestIntercityChooseCouponPrice(String couponId, String orderId, int token, int favourableFee, int
                favourablePrice, boolean isChange);

        /**
         * 主动取消订单
         */
        void requestIntercityCancelTrip(String cancelCause, String cancelId, int orderId, String token, int totalPrice,
                                        boolean isForced, int carOrder);

        /**
         * 费用明细-用户支付宝支付
         */
        void requestIntercityAliPay(String sign, String real_pay_fee, int orderId, String userId, int couponId, int
                favourablePrice, boolean isUseAccount);

        /**
         * 费用明细-用户余额支付
         */
        void requestIntercityBalancePay(String sign, String real_pay_fee, int orderId, String userId, int couponId,
                                        int favourablePrice, boolean isUseAccount);

        /**
         * 费用明细-用户微信支付
         */
        void requestIntercityWeChatPay(String sign, String real_pay_fee, int orderId, String userId, int couponId, int
                favourablePrice, boolean isUseAccount);

        /**
         * 获取订单数据信息
         */
        void requestOrderDetail(String orderId, String token, String requestCityId);

        /**
         * 日约重新预订提交
         */
        void requestIntercityReOrderSubmit(String carNo, String cityIdsource, int chooseCarTypeId);

        /**
         * 乘客评价提交
         */
        void requestIntercitySubmitEvaluate(String orderId, String token, String content, float driverScore,
                                            float carScore, float serviceScore, int isAnonymous, String userLabel);

        /**
         * 乘客查看服务过程的通知消息
         */
        void requestPassengerNotice(String business, String orderId, String token, int requestCity);
    }

    /**
     * The balance payments, trip cancellation and evaluation submission report a plain String.
     * WeChat results arrive as WeiChatModel and Alipay results as AliModel. The order detail uses
     * the same IntercityOrderDetailModel as the map fragment view, and the WeChat trip payment
     * result here is named resultIntercityWeChatPay.
     */
    interface IntercityOrderDetailsView extends IBaseView {
        /**
         * 查询是否为强制取消订单
         */
        void resultCancelOrderIsForce(CancelOrderIsForceModel model);

        /**
         * 取消费用明细-用户微信支付
         */
        void resultCancelPriceWeCahtPay(WeiChatModel model);

        /**
         * 取消费用明细-用户余额支付
         */
        void resultCancelPriceBalancePay(String result);

        /**
         * 取消费用明细-用户支付宝支付
         */
        void resultCancelPriceAliPay(AliModel result);

        /**
         * 乘客-待上车-费用明细-是否使用优惠券
         */
        void resultIntercityChooseCouponPrice(IntercityCouponModel models);

        /**
         * 主动取消订单
         */
        void resultIntercityCancelTrip(String result);

        /**
         * 费用明细-用户支付宝支付
         */
        void resultIntercityAliPay(AliModel result);

        /**
         * 费用明细-用户余额支付
         */
        void resultIntercityBalancePay(String result);

        /**
         * 费用明细-用户微信支付
         */
        void resultIntercityWeChatPay(WeiChatModel model);

        /**
         * 乘客评价提交
         */
        void resultIntercitySubmitEvaluate(String result);

        /**
         * 日约重新预订提交
         */
        void resultIntercityReOrderSubmit(IntercityReOrderModel model);

        /**
         * 获取订单数据信息
         */
        void resultOrderDetail(IntercityOrderDetailModel model);

        /**
         * 乘客查看服务过程的通知消息
         */
        void resultPassengerNotice(IntercityNoticeModel model);

    }
}
