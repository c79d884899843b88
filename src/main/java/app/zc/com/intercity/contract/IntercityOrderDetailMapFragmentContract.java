/*
 * Declares the presenter and view for an order detail map screen. They cover evaluation, the
 * forced-cancel check, IM accounts, payment of cancellation fees and of the trip, coupon choice,
 * order detail, pickup confirmation, red packets and service notices. Each of the 20 presenter
 * requests has one matching view method that receives its result; for example
 * requestCancelOrderIsForce pairs with resultCancelOrderIsForce, and requestDriverIMInfo with
 * displayDriverIMInfo. The presenter is typed through IBasePresenter to this view interface, so
 * implementations pair up through that generic type.
 */
package app.zc.com.intercity.contract;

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
import app.zc.com.base.mvp.IBasePresenter;
import app.zc.com.base.mvp.IBaseView;

import java.util.List;

/**
 * des:订单详情
 */

public interface IntercityOrderDetailMapFragmentContract {
    /**
     * Payment requests put sign and real_pay_fee first as Strings, then ids and amounts as ints.
     * The three cancel-fee payments take userId as int and end with cancelPrice, while the three
     * trip payments take userId as String and end with the isUseAccount flag.
     * requestIntercityChooseCouponPrice and requestDriverIMInfo take token as an int, but the
     * other token parameters are Strings. requestIntercitySubmitEvaluate carries three float
     * scores, while requestSubmitEvaluation takes one int score plus adjustPrice. Several adjacent
     * parameters share a type, so call sites must keep this order; a swap would still compile.
     */
    interface IntercityOrderDetailMapFragmentPresenter extends IBasePresenter<IntercityOrderDetailMapFragmentView> {
        /**
         * 用户待行程结束页-提交评价
         */
        void requestSubmitEvaluation(String orderId, String userId, int score, int evaluateId, int isAnonymous, String
                userLabel, String content,
                                     int adjustPrice);

        /**
         * 查询是否为强制取消订单
         */
        void requestCancelOrderIsForce(String orderId, String userId, int cityId);

        /**
         * 查询评价标签
         */
        void requestEvaluationLabels(String orderId, String token);

        /**
         * 用户待司乘接驾页-调用乘客司机对应IM账号和密码
         */
        void requestIMAccountAndPass(String orderId, String token);

        /**
         * 取消费用明细-用户支付宝支付
         */
        void requestCancelPriceAliPay(String sign, String real_pay_fee, int orderId, int userId, int couponId,
                                      int favourablePrice, int
                                              cancelPrice);

        /**
         * 取消费用明细-用户余额支付
         */
        void requestCancelPriceBalancePay(String sign, String real_pay_fee, int orderId, int userId, int couponId,
                                          int
                                                  favourablePrice, int cancelPrice);

        /**
         * 取消费用明细-用户微信支付
         */
        void requestCancelPriceWeChatPay(String sign, String real_pay_fee, int orderId, int userId, int couponId,
                                         int
                                                 favourablePrice, int cancelPrice);

        /**
         * 乘客-待上车-费用明细-是否使用优惠券
         */
        void requestIntercityChooseCouponPrice(String couponId, String orderId, int token, int favourableFee, int
                favourablePrice, boolean isChange);

        /**
         * 获取司机IM信息
         */
        void requestDriverIMInfo(String requestCityId, String orderId, int token, int distance);

        /**
         * 主动取消订单
         */
        void requestIntercityCancelTrip(String cancelCause, String cancelId, int orderId, String token, int
                totalPrice, boolean
                                                isForced, int carOrder);

        /**
         * 费用明细-用户支付宝支付
         */
        void requestIntercityAliPay(String sign, String real_pay_fee, int orderId, String userId, int couponId, int
                favourablePrice, boolean isUseAccount);

        /**
         * 费用明细-用户余额支付
         */
        void requestIntercityBalancePay(String sign, String real_pay_fee, int orderId, String userId, int couponId, int
                favourablePrice, boolean isUseAccount);

        /**
         * 费用明细-用户微信支付
         */
        void requestIntercityWeCahtPay(String sign, String real_pay_fee, int orderId, String userId, int couponId, int
                favourablePrice, boolean isUseAccount);

        /**
         * 用户待评价页-获取评价数据
         */
        void requestIntercityOrderEvaluateInfo(String orderId, String token, int cityId, int evaluateType);

        /**
         * 乘客评价提交
         */
        void requestIntercitySubmitEvaluate(String orderId, String token, String content, float driverScore,
                                            float carScore, float serviceScore, int isAnonymous, String userLabel);

        /**
         * 获取订单数据信息
         */
        void requestOrderDetail(String orderId, String token, String requestCityId);

        /**
         * 乘客提交接驾
         */
        void requestPassengerSubmitArrive(String orderId, String token, String requestCityid);

        /**
         * 检查专车是否用过红包弹出分享界面
         */
        void requestCheckRedPackage(String is_success_paid, String cityCode, int changeMoney, int freezeMoney, int
                redMoneyId);

        /**
         * 加载红包金额数值
         */
        void requestLoadRedPackage(String proposal_mony, String phone, int cityCode, int changeMoney, int
                freezeMoney);

        /**
         * 乘客查看服务过程的通知消息
         */
        void requestPassengerNotice(String business, String orderId, String token, int requestCity);

    }

    /**
     * Results come in three shapes. Typed models carry structured data: WeiChatModel for WeChat
     * payments, AliModel for Alipay, IntercityOrderDetailModel for the order. Plain Strings carry
     * the balance payments, trip cancellation, pickup confirmation and evaluation submission.
     * displaySubmitEvaluationResult alone receives a double. EvaluateLabels arrives as a list in
     * resultEvaluationLabels but as a single object in resultIntercityOrderEvaluateInfo. Both red
     * packet callbacks receive a RedPackageModel, so only the method called tells the two results
     * apart.
     */
    interface IntercityOrderDetailMapFragmentView extends IBaseView {
        /**
         * 用户待行程结束页-提交评价
         */
        void displaySubmitEvaluationResult(double result);

        /**
         * 乘客查询司乘评价标签数据
         */
        void resultEvaluationLabels(List<EvaluateLabels> labels);

        /**
         * 用户待司乘接驾页-调用乘客司机对应IM账号和密码
         */
        void resultIMAccountAndPass(IMAccountModel models);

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
         * 显示司机IM信息
         */
        void displayDriverIMInfo(FastDriverIMModel model);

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
        void resultIntercityWeCahtPay(WeiChatModel model);

        /**
         * 用户待评价页-获取评价数据
         */
        void resultIntercityOrderEvaluateInfo(EvaluateLabels labels);

        /**
         * 获取订单数据信息
         */
        void resultOrderDetail(IntercityOrderDetailModel model);

        /**
         * 乘客提交接驾
         */
        void resultPassengerSubmitArrive(String result);

        /**
         * 乘客评价提交
         */
        void resultIntercitySubmitEvaluate(String result);

        /**
         * 检查专车是否用过红包弹出分享界面
         */
        void resultCheckRedPackage(RedPackageModel model);

        /**
         * 加载红包金额数值
         */
        void resultLoadRedPackage(RedPackageModel model);

        /**
         * 乘客查看服务过程的通知消息
         */
        void resultPassengerNotice(IntercityNoticeModel model);
    }
}
