/*
 * Declares the presenter and view for placing an intercity order. They cover loading car types
 * with prices, checking for an order on the same trip, coupon choice, the price estimate, changing
 * car type, submitting the order, paying by Alipay, balance or WeChat, and service notices. Car
 * types come back as a list of IntercityCarTypeModel, the same model type the car type adapters
 * take. Other results use dedicated models such as OrderPriceModel and IntercitySubmitOrderModel.
 */
package app.zc.com.intercity.contract;

import app.zc.com.base.model.AliModel;
import app.zc.com.base.model.IntercityCarTypeModel;
import app.zc.com.base.model.IntercityCheckIdenticalModel;
import app.zc.com.base.model.IntercityCouponModel;
import app.zc.com.base.model.IntercityDefaultCarTypeModel;
import app.zc.com.base.model.IntercityNoticeModel;
import app.zc.com.base.model.IntercitySubmitOrderModel;
import app.zc.com.base.model.OrderPriceModel;
import app.zc.com.base.model.WeiChatModel;
import app.zc.com.base.mvp.IBasePresenter;
import app.zc.com.base.mvp.IBaseView;

import java.util.List;

/**
 * des:跨城下单
 */

public interface IntercityReadyOrderContract {
    /**
     * requestIntercityOrder takes 27 arguments, mostly Strings, so a swap of neighbouring values
     * compiles without notice and must be avoided at call sites. requestPoolCarPrice passes most
     * amounts as Strings but freezePrice, redMoneyIds and orderDistance as ints.
     * requestIntercityWeCahtPay puts real_pay_fee before sign and takes userPrice, ruleId and
     * hasMember where the Alipay and balance calls take orderId, userId and isBalance. token is an
     * int in the coupon, WeChat pay and notice requests, but a String in the identical-order check
     * and the order call.
     */
    interface IntercityReadyOrderPresenter extends IBasePresenter<IntercityReadyOrderView> {
        /**
         * 获取车型数据和默认选中车型所产生的价格数据
         */
        void requestIntercityCarTypeAndPrice(String recommendId, String requestCityId, int cityCode);

        /**
         * 跨城或包车查询是否有同行程订单
         */
        void requestCheckIdenticalOrder(String orderId, String token, int oderType, String startTime, String endTime, String
                startCity, String endCity);

        /**
         * 乘客-待上车-费用明细-是否使用优惠券
         */
        void requestIntercityChooseCouponPrice(String couponId, String orderId, int token, int favourableFee, int
                favourablePrice, boolean isChange);


        /**
         * 用户待上车页-调用预估价接口获取费用明细
         */
        void requestPoolCarPrice(String price, String couponCount, String favourablePrice, String favourableFee,
                                 int freezePrice, int redMoneyIds, String isRedMoney, int orderDistance, String couponId);

        /**
         * 更改车型
         */
        void requestIntercityDefaultCarType(String recommendId, String requestCityId);

        /**
         * 跨城下单费用明细-用户支付宝支付
         */
        void requestIntercityAliPay(String sign, String real_pay_fee, int orderId, int userId, int couponId, int
                favourablePrice, boolean isBalance);

        /**
         * 跨城下单费用明细-用户余额支付
         */
        void requestIntercityBalancePay(String sign, String real_pay_fee, int orderId, int userId, int couponId, int
                favourablePrice, boolean isBalance);

        /**
         * 跨城下单费用明细-用户微信支付
         */
        void requestIntercityWeCahtPay(String real_pay_fee, String sign, int couponId, int favourablePrice, int userPrice, int
                ruleId, boolean hasMember);

        /**
         * 用户待上车页-调用下单接口
         */
        void requestIntercityOrder(String type, String token, String requestCityId, int isMet, String realName, String
                realPhone, String path, String station, String segment,
                                   String line, String neandertal, String startCoord, String endCoord, String
                                           startCityCode, String endCityCode,
                                   String cityCode, String stopInfo, String remark, int distance, int time, int buyReferId, boolean
                                           isSelectNow, int sourceType, int appType,
                                   int channelId, int proxyOrder, String deviceId);

        /**
         * 用户待上车页-乘客微信支付接口
         */
        void requestIntercityWeChatPay(String sign, String balancePay, int orderId, int token, int couponId, int
                favourablePrice, boolean isAccount);


        /**
         * 乘客查看服务过程的通知消息
         */
        void requestPassengerNotice(String business, String orderId, int token, int requestCityid);


    }

    /**
     * The balance payment reports a plain String, Alipay an AliModel and WeChat a WeiChatModel.
     * Every other result arrives as its own typed model: the price estimate as OrderPriceModel,
     * the car type change as IntercityDefaultCarTypeModel, the identical-trip check as
     * IntercityCheckIdenticalModel and the order submission as IntercitySubmitOrderModel.
     */
    interface IntercityReadyOrderView extends IBaseView {
        /**
         * 获取车型数据和默认选中车型所产生的价格数据
         */
        void resultIntercityCarTypeAndPrice(List<IntercityCarTypeModel> models);


        /**
         * 跨城或包车查询是否有同行程订单
         */
        void resultCheckIdenticalOrder(IntercityCheckIdenticalModel model);

        /**
         * 乘客-待上车-费用明细-是否使用优惠券
         */
        void resultIntercityChooseCouponPrice(IntercityCouponModel models);

        /**
         * 用户待上车页-调用预估价接口获取费用明细
         */
        void resultPoolCarPrice(OrderPriceModel model);

        /**
         * 更改车型
         */
        void resultIntercityDefaultCarType(IntercityDefaultCarTypeModel model);

        /**
         * 跨城下单费用明细-用户支付宝支付接口
         */
        void resultIntercityAliPay(AliModel result);

        /**
         * 跨城下单费用明细-用户余额支付接口
         */
        void resultIntercityBalancePay(String result);

        /**
         * 跨城下单费用明细-用户微信支付接口
         */
        void resultIntercityWeCahtPay(WeiChatModel model);

        /**
         * 用户待上车页-调用下单接口
         */
        void resultIntercityOrder(IntercitySubmitOrderModel model);

        /**
         * 乘客查看服务过程的通知消息
         */
        void resultPassengerNotice(IntercityNoticeModel model);

    }
}
