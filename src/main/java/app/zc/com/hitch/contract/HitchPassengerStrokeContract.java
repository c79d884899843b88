package app.zc.com.hitch.contract;

import app.zc.com.base.BaseObserver;
import app.zc.com.base.model.AliModel;
import app.zc.com.base.model.HitchComplainModel;
import app.zc.com.base.model.HitchDriverIMModel;
import app.zc.com.base.model.HitchOrderCouponModel;
import app.zc.com.base.model.HitchOrderDetailModel;
import app.zc.com.base.model.WeiChatModel;
import app.zc.com.base.mvp.IBasePresenter;
import app.zc.com.base.mvp.IBaseView;
import app.zc.com.commons.entity.AddressModel;

import java.util.List;

/**
 * Description:新版订单详情页协议
 */
public interface HitchPassengerStrokeContract {
    /**
     * Payment results come back on three separate callbacks with different types: WeiChatModel,
     * AliModel and a String for the balance, although requestPayHitchOrder is a single call for
     * all three. Getting on has no callback here; its outcome goes to the observer passed to
     * requestConfirmGetOn.
     */
    interface HitchPassengerStrokeView extends IBaseView {
        //显示详情界面
        void displayOrderDetail(HitchOrderDetailModel passengerOrderDetail);

        //显示订单支付金额优惠券的信息
        void displayOrderCoupon(HitchOrderCouponModel orderCoupon);

        //乘客尚未支付的费用通过微信支付返回的结果：成功或失败
        void displayWeiChatPay(WeiChatModel weiChatPay);

        //乘客尚未支付的费用通过支付宝支付返回的结果：成功或失败
        void displayALiPay(AliModel aliPay);

        //乘客余额支付结果：成功或失败
        void displayBalancePay(String balancePay);

        //显示获取司机的IM账户信息
        void displayDriverIMAccountInfo(HitchDriverIMModel driverIMModel);


        //显示乘客确认下车返回的结果
        void displayConfirmGetOff(String result);

        //显示乘客评价司机返回的结果
        void displayEvaluateResult(String result);

        //显示乘客投诉内容返回的结果
        void displayComplainResult(String result);

        //显示乘客申述弹窗
        void displayComplainDialog(List<HitchComplainModel> contents);

    }

    /**
     * Order ids are int throughout, while the evaluation takes the driver id as a String.
     * requestOrderCoupon and requestPayHitchOrder share payMethod and isOnlyRidingFee, and only
     * the coupon query also takes isCancelOrder. Two of the calls take a BaseObserver, so their
     * results reach the caller directly instead of a view callback.
     */
    interface HitchPassengerStrokePresenter extends IBasePresenter<HitchPassengerStrokeView> {
        /**
         * 查询订单的详情
         *
         * @param token
         * @param userId
         * @param orderId
         */
        void requestOrderDetail(String token, String userId, int orderId);

        /**
         * 乘客确认已上车
         *
         * @param token      获取令牌
         * @param userId     用户Id
         * @param orderId    订单Id
         * @param pickUpModel 地址
         */
        void requestConfirmGetOn(String token, String userId,
                                 int orderId, AddressModel pickUpModel,
                                 BaseObserver observer);

        /**
         * 获取司机的IM账户信息
         *
         * @param token   获取令牌
         * @param userId  用户Id
         * @param orderId 订单ID
         */
        void requestDriverIMAccountInfo(String token, String userId, int orderId);

        /**
         * 乘客确认下车
         *
         * @param token   获取令牌
         * @param userId  用户Id
         * @param orderId 订单Id
         * @param orderType  订单类型
         * @param dropAddressModel dropAddressModel
         */
        void requestConfirmGetOff(String token, String userId,
                                  int orderId, int orderType,AddressModel dropAddressModel);

        /**
         * 请求微信，支付宝，余额支付接口  合并使用一个接口
         *
         * @param token       获取令牌
         * @param userId      用户Id
         * @param orderId     订单Id
         * @param payMethod   支付方式
         * @param couponsId   优惠卷的Id例如：0
         * @param isOnlyRidingFee
         */
        void requestPayHitchOrder(String token, String userId, int orderId,
                                  int payMethod, int couponsId,
                                  boolean isOnlyRidingFee, AddressModel dropAddressModel);

        //查询订单支付金额的优惠券信息
        void requestOrderCoupon(String token, String userId, int orderId,
                                boolean isOnlyRidingFee, boolean isCancelOrder, int payMethod);

        /**
         * 乘客提交对司机的评价的请求
         * @param token 获取令牌
         * @param userId 用的Id
         * @param driverId 司机的Id
         * @param isAnonymous 是否匿名
         * @param score 评分制
         * @param evaTypes 好评中差评的类型
         */
        void requestSubmitPassengerEvaluate(String token, String userId, String driverId, boolean isAnonymous,
                                            int score, int evaTypes);

        /**
         * 请求投诉的内容
         * @param token 获取令牌
         * @param userId 用户ID
         */
        void requestComplainContent(String token, String userId);

        /**
         * 提交投诉
         * @param token 用户令牌
         * @param userId 用户Id
         * @param orderId 订单的ID
         * @param content 投诉的内容
         */
        void requestComplain(String token, String userId, int orderId, String content);
    /**
     * Takes a BaseObserver, so the result goes to the caller instead of to a view callback; the
     * passenger view declares none for inviting a driver. orderType is an int here, as in
     * requestConfirmGetOff.
     */
    void requestInviteDriverTakeOrder(String token, String userId, int orderId, int orderType,
    BaseObserver baseObserver);

    /**
     * 查询乘客的取消单子的违约金
     * @param token 获取令牌
     * @param userId 用户ID
     * @param orderId 订单ID
     */
    void requestPayCancelOrderPenalSum(String token, String userId, int orderId);
}
}
