/*
 * Declares the app's HTTP API as a Retrofit service interface. Retrofit builds the implementation
 * at runtime, and each method becomes one request to the path in its annotation, resolved against
 * the base URL of the Retrofit instance that creates it. Nearly every method is a form-encoded
 * POST whose only payload is the string in the form field named encode; the instance's converter
 * decodes the reply into the declared type, which reaches the caller through an RxJava 2
 * Observable. Three multipart methods send a file part plus the same encode value as a RequestBody
 * part. downloadFile is the only GET: it takes a full URL and a Range header and streams the body
 * through a Flowable instead of buffering it in memory. Several paths are declared more than once
 * with different return types, so one server reply can be read as a raw String or as a typed
 * model; the interface holds no state and enforces no call order.
 */
package app.zc.com.base.api;

import app.zc.com.base.model.ActivityModel;
import app.zc.com.base.model.AddCardModel;
import app.zc.com.base.model.AliAccountModel;
import app.zc.com.base.model.AliModel;
import app.zc.com.base.model.ApproveDriverModel;
import app.zc.com.base.model.ApproveModel;
import app.zc.com.base.model.AuthBankCardModel;
import app.zc.com.base.model.AuthCenterModel;
import app.zc.com.base.model.AvatarModel;
import app.zc.com.base.model.BillsModel;
import app.zc.com.base.model.BusinessCityModel;
import app.zc.com.base.model.CancelOrderIsForceModel;
import app.zc.com.base.model.CancelReasonModel;
import app.zc.com.base.model.CarKindModel;
import app.zc.com.base.model.CarModel;
import app.zc.com.base.model.CheckApplyPhoneStatus;
import app.zc.com.base.model.CheckPayModel;
import app.zc.com.base.model.CommonCouponModel;
import app.zc.com.base.model.CostDetail;
import app.zc.com.base.model.DriverOrderCountModel;
import app.zc.com.base.model.DriverPendingStrokeModel;
import app.zc.com.base.model.EmergencyContactModel;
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
import app.zc.com.base.model.FirstSubmitCarModel;
import app.zc.com.base.model.HitchCancelOrderPenalModel;
import app.zc.com.base.model.HitchCommonRouteModel;
import app.zc.com.base.model.HitchComplainModel;
import app.zc.com.base.model.HitchDiscoveryOrderModel;
import app.zc.com.base.model.HitchDiscoveryOrderSModel;
import app.zc.com.base.model.HitchDriverCarInfoDetailModel;
import app.zc.com.base.model.HitchDriverCarInfoModel;
import app.zc.com.base.model.HitchDriverIMModel;
import app.zc.com.base.model.HitchDriverInfo;
import app.zc.com.base.model.HitchDriverOrderDetailModel;
import app.zc.com.base.model.HitchDriverOrderModel;
import app.zc.com.base.model.HitchDriverTakeOrderJudge;
import app.zc.com.base.model.HitchEstimatePriceModel;
import app.zc.com.base.model.HitchOrderCouponModel;
import app.zc.com.base.model.HitchOrderDetailModel;
import app.zc.com.base.model.HitchOrderModel;
import app.zc.com.base.model.HitchPassengerIMModel;
import app.zc.com.base.model.HitchPassengerOrderModel;
import app.zc.com.base.model.HomeDateBean;
import app.zc.com.base.model.HotCarModel;
import app.zc.com.base.model.IMAccountModel;
import app.zc.com.base.model.IdentifyPersonalInfoModel;
import app.zc.com.base.model.IntercityCancelRuleModel;
import app.zc.com.base.model.IntercityCarTypeModel;
import app.zc.com.base.model.IntercityCheckIdenticalModel;
import app.zc.com.base.model.IntercityCityModel;
import app.zc.com.base.model.IntercityCouponModel;
import app.zc.com.base.model.IntercityDefaultCarTypeModel;
import app.zc.com.base.model.IntercityNoticeModel;
import app.zc.com.base.model.IntercityOrderDetailModel;
import app.zc.com.base.model.IntercityOrderStatusModel;
import app.zc.com.base.model.IntercityReOrderModel;
import app.zc.com.base.model.IntercitySubmitOrderModel;
import app.zc.com.base.model.IntercityTimeModel;
import app.zc.com.base.model.InviteFriendModel;
import app.zc.com.base.model.LoginTypeModel;
import app.zc.com.base.model.MainAdvertising;
import app.zc.com.base.model.MainCouponsModel;
import app.zc.com.base.model.MainVersionUpdateModel;
import app.zc.com.base.model.MineTripsModel;
import app.zc.com.base.model.NavigationModel;
import app.zc.com.base.model.NotifyModel;
import app.zc.com.base.model.OrderDetailModel;
import app.zc.com.base.model.OrderPriceModel;
import app.zc.com.base.model.PassLoginModel;
import app.zc.com.base.model.PayResultModel;
import app.zc.com.base.model.PendingStrokeModel;
import app.zc.com.base.model.RedPackageModel;
import app.zc.com.base.model.ResetPasswordModel;
import app.zc.com.base.model.SetRealNameAuthModel;
import app.zc.com.base.model.ShareStrokeModel;
import app.zc.com.base.model.SharedModel;
import app.zc.com.base.model.TakeTaxiHotCityModel;
import app.zc.com.base.model.TopUpModel;
import app.zc.com.base.model.TopUpResultModel;
import app.zc.com.base.model.UnfinishedOrderModel;
import app.zc.com.base.model.UserInfoModel;
import app.zc.com.base.model.VerificationCodeLoginModel;
import app.zc.com.base.model.WXBindModel;
import app.zc.com.base.model.WalletModel;
import app.zc.com.base.model.WalletPickUpCouponsModel;
import app.zc.com.base.model.WalletWithDrawModel;
import app.zc.com.base.model.WebActivity;
import app.zc.com.base.model.WeiChatModel;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * @desc 【所有接口】
 */
public interface ApiServices {
    /////////////////////////////////////////////////////////////////////////
    // [ 登录相关 ]
    /////////////////////////////////////////////////////////////////////////

    // [ 语音验证码 ]
    @FormUrlEncoded
    @POST("user/login/SendLoginVerifyMesByVoice")
    Observable<String> voiceMsgCode(@Field("encode") String encode);

    //更新推送ID
    @FormUrlEncoded
    @POST("user/center/getRegistrationId")
    Observable<String> updateJPushId(@Field("encode") String encode);

    // [ 查询是否已注册 ]
    @FormUrlEncoded
    @POST("user/login/checkPhone")
    Observable<Integer> checkMobile(@Field("encode") String encode);

    // [ 密码登录 ]
    @FormUrlEncoded
    @POST("user/login/passLogin")
    Observable<PassLoginModel> login_pass(@Field("encode") String encode);

    //获取HomeData
    @FormUrlEncoded
    @POST("/ad/getAdByRegionCode")
    Observable<HomeDateBean> getAdByRegionCode(@Field("encode") String encode);

    //验证码登录
    @FormUrlEncoded
    @POST("user/login/codeLogin")
    Observable<VerificationCodeLoginModel> verificationCodeLogin(@Field("encode") String encode);

    // [ 忘记密码 ]
    @FormUrlEncoded
    @POST("user/login/forgetPass")
    Observable<VerificationCodeLoginModel> forget_pass(@Field("encode") String encode);

    // [ 获取验证码 ]
    @FormUrlEncoded
    @POST("user/login/sendMes")
    Observable<String> getVerificationCode(@Field("encode") String encode);

    //发送验证码
    @FormUrlEncoded
    @POST("user/login/sendCode")
    Observable<Object> getVerificationKeepPhoneCode(@Field("encode") String encode);

    // [ 查询验证码是否正确 ]
    @FormUrlEncoded
    @POST("user/login/checkCode")
    Observable<String> checkVerificationCode(@Field("encode") String encode);

    /**
     * Sends exactly the same request as checkVerificationCode above: the same user/login/checkCode
     * path, the same single encode field and the same String result. A change to the endpoint or
     * to the reply type has to be made in both declarations, or callers of the two will start
     * talking to different endpoints. The field is not marked as already encoded, so Retrofit
     * percent-encodes the value before putting it in the form body. Characters such as plus or
     * equals signs in it therefore come back unchanged once the server decodes the form.
     */
    @FormUrlEncoded
    @POST("user/login/checkCode")
    Observable<String> check_code2(@Field("encode") String encode);

    // [ 设置密码(注册) ]
    @FormUrlEncoded
    @POST("user/login/register")
    Observable<String> setting_pass(@Field("encode") String encode);

    // [ 修改密码 ]
    @FormUrlEncoded
    @POST("user/center/updatePass")
    Observable<String> resetPassword(@Field("encode") String encode);

    //校验token
    @FormUrlEncoded
    @POST("user/login/checkToken")
    Observable<String> checkToken(@Field("encode") String encode);

    //获取登录类型信息
    @FormUrlEncoded
    @POST("user/login/getCarType")
    Observable<List<NavigationModel>> loadNavigation(@Field("encode") String encode);

    //根据坐标返回城市名称、城市编号
    @FormUrlEncoded
    @POST("user/callTaxi/citySearch")
    Observable<String> search_city(@Field("encode") String encode);

    //获取启动页广告
    @FormUrlEncoded
    @POST("user/index/userVersion")
    Observable<MainAdvertising> getAdvertising(@Field("encode") String encode);

    /**
     * Posts to user/index/userUpdateVersion, a sibling of the user/index/userVersion path that
     * getAdvertising uses, and decodes the reply into MainVersionUpdateModel. Calling the method
     * sends nothing; the request goes out only when the returned Observable is subscribed.
     * Retrofit's RxJava 2 adapter clones the underlying call for each subscription, so subscribing
     * twice performs two requests. If the reply cannot be mapped onto the model, the converter's
     * exception reaches the subscriber through onError rather than being thrown from this method.
     */
    @FormUrlEncoded
    @POST("user/index/userUpdateVersion")
    Observable<MainVersionUpdateModel> checkUpdate(@Field("encode") String encode);

    //首页下方轮播图
    @FormUrlEncoded
    @POST("user/activity/getActivityDetails")
    Observable<List<ActivityModel>> frDriverBanner(@Field("encode") String encode);

    // [ 微信绑定手机号 ]
    @FormUrlEncoded
    @POST("user/login/registeredWechartUser")
    Observable<WXBindModel> wxBindPhone(@Field("encode") String encode);

    // [ 微信登录 ]
    @FormUrlEncoded
    @POST("user/login/loginByWechart")
    Observable<LoginTypeModel> loginByWechat(@Field("encode") String encode);

    /////////////////////////////////////////////////////////////////////////
    // [ 快车 ]订单大厅
    /////////////////////////////////////////////////////////////////////////

    // [ 快车 ]实时计价
    @FormUrlEncoded
    @POST("user/order/getRealTimeMessage")
    Observable<FastRealTimePrice> realTimePriceAndDistance(@Field("encode") String encode);

    /*
    // [ 快车 ]预计费用
    */
    @FormUrlEncoded
    @POST("user/expressCar/expectedOrderPrice")
    Observable<EstimatePriceModel> estimatedPrice(@Field("encode") String encode);

    /**
     * Shares user/coupon/getAvailableCoupons with chooseCoupon just below. This version lets the
     * converter build a WalletPickUpCouponsModel, while chooseCoupon hands the reply back as a
     * String for the caller to parse. The choice decides where a format mismatch shows up: here it
     * fails the Observable through onError, and with chooseCoupon it shows up only in the caller's
     * own parsing code. Both declarations must keep the same path for their results to describe
     * the same server data.
     */
    @FormUrlEncoded
    @POST("user/coupon/getAvailableCoupons")
    Observable<WalletPickUpCouponsModel> getAvailableCoupons(@Field("encode") String encode);

    // [ 快车 ]可用优惠券
    @FormUrlEncoded
    @POST("user/coupon/getAvailableCoupons")
    Observable<String> chooseCoupon(@Field("encode") String encode);

    // [ 快车 ]下单(代叫本人使用)
    @FormUrlEncoded
    @POST("user/callTaxi/createOrder")
    Observable<Integer> createFastCarOrder(@Field("encode") String encode);

    // [ 快车 ]下单
    @FormUrlEncoded
    @POST("user/callTaxi/createOrder")
    Observable<String> sub_call(@Field("encode") String encode);

    // [ 快车 ]预下单
    @FormUrlEncoded
    @POST("user/callTaxi/createOrderPre")
    Observable<String> user_order(@Field("encode") String encode);

    // [ 快车 ]热门城市
    @FormUrlEncoded
    @POST("user/callTaxi/getHotCitys")
    Observable<List<TakeTaxiHotCityModel>> loadHotCity(@Field("encode") String encode);

    // [ 快车 ]重新叫车
    @FormUrlEncoded
    @POST("Call_Taxi/recall_order")
    Observable<String> again_call(@Field("encode") String encode);

    // [ 快车 ]订单详情
    @FormUrlEncoded
    @POST("user/callTaxi/orderShow")
    Observable<String> check_detail(@Field("encode") String encode);

    // [ 快车 ]查询支付状态
    @FormUrlEncoded
    @POST("user/callTaxi/checkPay")
    Observable<CheckPayModel> checkPay(@Field("encode") String encode);

    /////////////////////////////////////////////////////////////////////////
    // [ 快车 ]取消原因
    /////////////////////////////////////////////////////////////////////////

    // [ 快车取消原因 ]取消原因列表
    @FormUrlEncoded
    @POST("user/order/getAllReason")
    Observable<List<CancelReasonModel>> loadCancelReason(@Field("encode") String encode);

    // [ 快车取消原因 ]判断能否取消
    @FormUrlEncoded
    @POST("user/order/orderCancelJudge")
    Observable<FastBreakContractModel> checkBreakContract(@Field("encode") String encode);

    // [ 快车取消原因 ]
    @FormUrlEncoded
    @POST("user/order/saveCancelReason")
    Observable<String> submitCancelReason(@Field("encode") String encode);

    // [ 快车取消原因 ]解除司机绑定
    @FormUrlEncoded
    @POST("user/callTaxi/getOperation")
    Observable<String> getOperation(@Field("encode") String encode);

    // [ 快车取消原因 ]选择优惠券
    @FormUrlEncoded
    @POST("user/callTaxi/changeOrderCoupon")
    Observable<FastChangeOrderCoupon> changOrderCoupon(@Field("encode") String encode);

    // [ 快车取消原因 ]支付违约金
    @FormUrlEncoded
    @POST("user/order/orderCancelPay")
    Observable<FastPayLiquidatedDamagesModel> fastPayLiquidatedDamages(@Field("encode") String encode);

    /**
     * Second of three declarations of user/order/orderCancelPay. They differ only in the type the
     * reply is decoded into: FastPayLiquidatedDamagesModel above,
     * FastPayLiquidatedDamagesWeiChatModel here and FastPayLiquidatedDamagesALiModel below.
     * Retrofit never inspects the request to choose a type; it always decodes into the declared
     * one. The caller therefore has to pick the method whose model fits the reply the server sends
     * for the encode value it passes. Nothing on the wire tells the three methods apart.
     */
    @FormUrlEncoded
    @POST("user/order/orderCancelPay")
    Observable<FastPayLiquidatedDamagesWeiChatModel> fastPayLiquidatedDamagesWeiChat(@Field("encode") String encode);

    /**
     * Third declaration of the same cancellation-payment path, identical to the two above except
     * for its reply type, FastPayLiquidatedDamagesALiModel. Because all three send the same path
     * and field, the server cannot tell which one was called; any difference in the reply comes
     * only from the contents of encode. Failures of every kind reach subscribers through onError.
     * With the RxJava 2 adapter and an Observable typed on the body, a non-2xx HTTP status arrives
     * as an HttpException that carries the status code and the raw response.
     */
    @FormUrlEncoded
    @POST("user/order/orderCancelPay")
    Observable<FastPayLiquidatedDamagesALiModel> fastPayLiquidatedDamagesALI(@Field("encode") String encode);

    /////////////////////////////////////////////////////////////////////////
    // [ 快车 ]司机
    /////////////////////////////////////////////////////////////////////////

    // [ 快车司机 ]获取司机IM信息（司机别名/IM账号/IM密码）
    @FormUrlEncoded
    @POST("user/order/getDriverEaseMobByOrderId")
    Observable<FastDriverIMModel> getDriverIMAccountInfo(@Field("encode") String encode);

    // [ 快车司机 ]获取司机IM名称
    @FormUrlEncoded
    @POST("chat/getDriverEaseMobByOrderId")
    Observable<FastDriverIMModel> getDriverEaseName(@Field("encode") String encode);

    // [ 快车司机 ]获取司机位置
    @FormUrlEncoded
    @POST("user/order/getDriverLocation")
    Observable<FastDriverLocationModel> getDriverLocation(@Field("encode") String encode);

    // [ 快车 ]查询未完成订单
    @FormUrlEncoded
    @POST("user/callTaxi/checkStatus")
    Observable<UnfinishedOrderModel> getUnfinishedOrder(@Field("encode") String encode);

    /////////////////////////////////////////////////////////////////////////
    // [ 快车 ]订单表态
    /////////////////////////////////////////////////////////////////////////

    //检测是否在围栏内
    @FormUrlEncoded
    @POST("intercity/user/index/verifyPosition")
    Observable<String> isWithinFence(@Field("encode") String encode);

    //修改紧急联系人
    @FormUrlEncoded
    @POST("user/emergencyContact/updateEmergencyContactById")
    Observable<String> updateContact(@Field("encode") String encode);

    //更改用户信息
    @FormUrlEncoded
    @POST("user/center/alterUser")
    Observable<String> loadAlterUser(@Field("encode") String encode);

    //紧急联系人列表
    @FormUrlEncoded
    @POST("user/emergencyContact/getEmergencyContactListByUid")
    Observable<String> contactList(@Field("encode") String encode);

    //紧急联系人列表
    @FormUrlEncoded
    @POST("user/emergencyContact/getEmergencyContactListByUid")
    Observable<String> addContact(@Field("encode") String encode);

    //更改用户信息
    @FormUrlEncoded
    @POST("user/center/alterUser")
    Observable<String> modifyUserInfo(@Field("encode") String encode);

    /////////////////////////////////////////////////////////////////////////
    // [ 快车 ]支付
    /////////////////////////////////////////////////////////////////////////

    // [ 快车 ]余额支付
    @FormUrlEncoded
    @POST("user/callTaxi/payMoney")
    Observable<PayResultModel> fastPay(@Field("encode") String encode);

    // [ 快车 ]支付前信息
    @FormUrlEncoded
    @POST("user/callTaxi/payMoneyBefore")
    Observable<String> pay_before(@Field("encode") String encode);

    // [ 快车 ]支付
    @FormUrlEncoded
    @POST("user/callTaxi/payMoney")
    Observable<String> pay_money(@Field("encode") String encode);

    // [ 快车 ]充值结果
    @FormUrlEncoded
    @POST("user/order/orderResult")
    Observable<TopUpResultModel> getRechargeResult(@Field("encode") String encode);

    // [ 快车 ]微信支付
    @FormUrlEncoded
    @POST("pay/wx/rechargeWxPayInfo")
    Observable<WeiChatModel> weiChatRecharge(@Field("encode") String encode);

    // [ 充值 ]微信充值
    @FormUrlEncoded
    @POST("pay/wx/rechargeActWxPayInfo")
    Observable<Object> weiChatTopUp(@Field("encode") String encode);


    // [ 快车 ]支付宝支付
    @FormUrlEncoded
    @POST("pay/ali/rechargeAlipayInfo")
    Observable<AliModel> aLiRecharge(@Field("encode") String encode);

    // [ 充值 ]支付宝充值
    @FormUrlEncoded
    @POST("pay/ali/rechargeActAlipayInfo")
    Observable<Object> aLiTopUp(@Field("encode") String encode);

    // [ 充值 ]充值活动
    @FormUrlEncoded
    @POST("user/banner/activity")
    Observable<Object> topUpStatus(@Field("encode") String encode);


    /////////////////////////////////////////////////////////////////////////
    // [ 钱包 ]
    /////////////////////////////////////////////////////////////////////////

    // [ 快车钱包 ]消息列表
    @FormUrlEncoded
    @POST("user/center/getMessageList")
    Observable<List<NotifyModel>> getMessages(@Field("encode") String encode);

    // [ 快车钱包 ]已读
    @FormUrlEncoded
    @POST("user/center/openMessage")
    Observable<String> msg_is_read(@Field("encode") String encode);

    // [ 快车钱包 ]删除
    @FormUrlEncoded
    @POST("user/center/delMessage")
    Observable<String> msg_delete(@Field("encode") String encode);

    // [ 快车钱包 ]消息优惠券
    @FormUrlEncoded
    @POST("notification/getIndexNotification")
    Observable<MainCouponsModel> obtainCoupons(@Field("encode") String encode);

    // [ 快车钱包 ]清除消息
    @FormUrlEncoded
    @POST("user/center/delAllMessage")
    Observable<String> clear_msg(@Field("encode") String encode);

    // [ 快车钱包 ]未读消息数量
    @FormUrlEncoded
    @POST("user/center/unReadMessagesCount")
    Observable<String> un_read(@Field("encode") String encode);

    // [ 快车钱包 ]钱包流水
    @FormUrlEncoded
    @POST("user/center/moneyStatement")
    Observable<BillsModel> balanceRunningWater(@Field("encode") String encode);

    // [ 快车钱包 ]钱包数据
    @FormUrlEncoded
    @POST("user/money/wallet")
    Observable<WalletModel> walletData(@Field("encode") String encode);

    // [ 快车钱包 ]提现
    @FormUrlEncoded
    @POST("user/center/userWithdraw")
    Observable<WalletWithDrawModel> userWithdraw(@Field("encode") String encode);

    //查看是否有提现进度
    @FormUrlEncoded
    @POST("user/center/checkWithdraw")
    Observable<String> checkWithdraw(@Field("encode") String encode);

    // [ 快车钱包 ]流水(=快车钱包->余额流水)
    @FormUrlEncoded
    @POST("user/center/moneyStatement")
    Observable<String> running_water(@Field("encode") String encode);

    // [ 快车钱包 ]会员资格购买信息
    @FormUrlEncoded
    @POST("user/member/getMemberPayMsg")
    Observable<String> memberPayInfo(@Field("encode") String encode);

    // [ 快车钱包 ]会员资格购买
    @FormUrlEncoded
    @POST("user/member/activateMember")
    Observable<String> memberPay(@Field("encode") String encode);

    // [ 快车钱包 ]绑定银行卡
    @FormUrlEncoded
    @POST("user/center/addBankCard")
    Observable<AddCardModel> addBankCard(@Field("encode") String encode);

    /////////////////////////////////////////////////////////////////////////
    // [ 发票 ]
    /////////////////////////////////////////////////////////////////////////

    // [ 快车 ]可开发票列表
    @FormUrlEncoded
    @POST("user/invoice/needBillOrder")
    Observable<String> invoice_list(@Field("encode") String encode);

    // [ 快车 ]申请历史
    @FormUrlEncoded
    @POST("user/invoice/invoiceHistory")
    Observable<String> invoice_history(@Field("encode") String encode);

    // [ 快车 ]申请发票
    @FormUrlEncoded
    @POST("user/invoice/addInvoice")
    Observable<String> apply_invoice(@Field("encode") String encode);

    // [ 快车 ]取消申请
    @FormUrlEncoded
    @POST("user/invoice/cancelInvoice")
    Observable<String> cancel_invoice(@Field("encode") String encode);

    // [ 快车 ]判断邮费
    @FormUrlEncoded
    @POST("user/invoice/isPostageFree")
    Observable<String> isPostageFree(@Field("encode") String encode);

    // [ 快车 ]交邮费
    @FormUrlEncoded
    @POST("user/invoice/payExpress")
    Observable<String> postage_pay(@Field("encode") String encode);

    /////////////////////////////////////////////////////////////////////////
    // [ 个人中心 ]
    /////////////////////////////////////////////////////////////////////////
    // [ 个人中心 ]投诉接口
    @FormUrlEncoded
    @POST("user/center/complaint")
    Observable<String> user_complaint(@Field("encode") String encode);

    // [ 个人中心 ]紧急报警
    @FormUrlEncoded
    @POST("user/center/alarm")
    Observable<String> police(@Field("encode") String encode);

    // [ 个人中心 ]行程接口
    @FormUrlEncoded
    @POST("user/center/newTripList")
    Observable<List<MineTripsModel>> mineTrips(@Field("encode") String encode);

    // [ 个人中心 ]未完成订单
    @FormUrlEncoded
    @POST("user/callTaxi/getUnFinishedOrder")
    Observable<List<MineTripsModel>> unFinishedOrder(@Field("encode") String encode);

    // [ 个人中心 ]确认强制取消
    @FormUrlEncoded
    @POST("user/order/confirmForceCancel")
    Observable<String> is_cancel_trip(@Field("encode") String encode);

    // [ 个人中心 ]直接取消订单
    @FormUrlEncoded
    @POST("user/order/orderCancel")
    Observable<String> cancel_call(@Field("encode") String encode);

    // [ 个人中心 ]Forces to cancel an order
    @FormUrlEncoded
    @POST("user/order/forceCancel")
    Observable<String> cancel_trip(@Field("encode") String encode);

    // [ 个人中心 ]订单评价
    @FormUrlEncoded
    @POST("user/center/comment")
    Observable<String> user_evaluate(@Field("encode") String encode);

    // [ 个人中心 ]订单评价
    @FormUrlEncoded
    @POST("user/center/comment")
    Observable<Double> submitComment(@Field("encode") String encode);

    // [ 个人中心 ]行程单
    @FormUrlEncoded
    @POST("user/center/tripDetail")
    Observable<OrderDetailModel> inside_trip(@Field("encode") String encode);

    // [ 个人中心 ]实名认证
    @FormUrlEncoded
    @POST("user/center/certification")
    Observable<SetRealNameAuthModel> realNameAuth(@Field("encode") String encode);

    @FormUrlEncoded
    @POST("user/center/getMessageList")
    Observable<String> user_msg(@Field("encode") String encode);

    // [ 个人中心 ]个人信息
    @FormUrlEncoded
    @POST("user/member/getMemberMsg")
    Observable<UserInfoModel> userInfo(@Field("encode") String encode);

    // [ 个人中心 ]用户信息
    @FormUrlEncoded
    @POST("user/center/getUser")
    Observable<String> driverInfo(@Field("encode") String encode);

    // [ 个人中心 ]修改手机号码 2为更改,3为解绑
    @FormUrlEncoded
    @POST("user/center/changePhone")
    Observable<String> requestChangeTelephone(@Field("encode") String encode);

    // [ 个人中心 ]修改手机号码 2为更改,3为解绑
    @FormUrlEncoded
    @POST("user/center/checkPhone")
    Observable<CheckApplyPhoneStatus> changeTelephoneResult(@Field("encode") String encode);

    /**
     * Reads stored identity information from user/center/getIdentityInformation into
     * SetRealNameAuthModel. That is the same class realNameAuth gets back from
     * user/center/certification. Because one class is shared by both replies, the same converter
     * decodes both into it, and a field added to the class for one reply has to be acceptable when
     * decoding the other. The method returns at once with an Observable that has not been
     * subscribed. The request runs on subscription, on whatever thread the call adapter setup and
     * any subscribeOn applied by the caller choose.
     */
    @FormUrlEncoded
    @POST("user/center/getIdentityInformation")
    Observable<SetRealNameAuthModel> getRealNameAuthInfo(@Field("encode") String encode);

    //修改密码
    @FormUrlEncoded
    @POST("user/login/forgetPass")
    Observable<ResetPasswordModel> updatePassword(@Field("encode") String encode);

    //充值
    @FormUrlEncoded
    @POST("user/order/orderReady")
    Observable<TopUpModel> recharge_money(@Field("encode") String encode);

    //上传头像
    @Multipart
    @POST("user/center/setAvatar")
    Observable<AvatarModel> uploadAvatar(@Part MultipartBody.Part file, @Part("encode") RequestBody encode);

    // [ 个人中心 ]身份认证
    @FormUrlEncoded
    @POST("user/center/idCertification")
    Observable<IdentifyPersonalInfoModel> identifyPersonalInfo(@Field("encode") String encode);

    //获取IM账号密码
    @FormUrlEncoded
    @POST("user/center/getEaseMob")
    Observable<IMAccountModel> getIMAccountInfo(@Field("encode") String encode);

    //绑定支付宝
    @FormUrlEncoded
    @POST("user/center/saveAliMsg")
    Observable<String> saveAliMsg(@Field("encode") String encode);

    //获取绑定支付宝信息
    @FormUrlEncoded
    @POST("user/center/getAliMsg")
    Observable<AliAccountModel> getAliAccount(@Field("encode") String encode);

    //更改绑定支付宝
    @FormUrlEncoded
    @POST("user/center/updateAliMsg")
    Observable<String> updateAliMsg(@Field("encode") String encode);

    //获取绑定银行卡
    @FormUrlEncoded
    @POST("user/center/getBankInformation")
    Observable<AuthBankCardModel> bankCardAuthInfo(@Field("encode") String encode);

    //银行卡认证
    @FormUrlEncoded
    @POST("user/center/bankCertification")
    Observable<AuthBankCardModel> authBankCard(@Field("encode") String encode);

    //审核中心数量
    @FormUrlEncoded
    @POST("user/login/getIdentifyCenter")
    Observable<AuthCenterModel> authCenterStatusInfo(@Field("encode") String encode);

    /////////////////////////////////////////////////////////////////////////
    // [ 城际 ]触发器
    /////////////////////////////////////////////////////////////////////////

    // [ 拼车触发器 ]城际拼车订单处理
    @FormUrlEncoded
    @POST("intercity/user/order/getInterOrderStatus")
    Observable<IntercityOrderStatusModel> intercityOrderStatus(@Field("encode") String encode);

    // [ 城际共用 ]判断是否有相同的拼车订单
    @FormUrlEncoded
    @POST("intercity/user/order/repeatInterOrder")
    Observable<IntercityCheckIdenticalModel> checkIdenticalOrder(@Field("encode") String encode);

    // [ 城际共用 ]订单详情
    @FormUrlEncoded
    @POST("intercity/user/order/orderDetail")
    Observable<IntercityOrderDetailModel> interCityDetail(@Field("encode") String encode);

    // [ 城际共用 ]取消原因
    @FormUrlEncoded
    @POST("intercity/user/order/orderCancelReason")
    Observable<String> orderCancelReason(@Field("encode") String encode);

    // [ 城际共用 ]申请退款/取消订单
    @FormUrlEncoded
    @POST("intercity/user/order/refund")
    Observable<String> return_order(@Field("encode") String encode);

    // [ 城际共用 ]取消订单
    @FormUrlEncoded
    @POST("intercity/user/order/orderCancel")
    Observable<String> cancel_order(@Field("encode") String encode);

    // [ 城际共用 ]取消规则
    @FormUrlEncoded
    @POST("intercity/user/order/getInterOrderCancelRule")
    Observable<IntercityCancelRuleModel> intercityCancelRule(@Field("encode") String encode);

    // [ 城际共用 ]取消订单付款(余额)
    @FormUrlEncoded
    @POST("intercity/user/order/payForCancelOrder")
    Observable<String> cancelOrderBalancePay(@Field("encode") String encode);

    // [ 城际共用 ]取消订单付款(支付宝)
    @FormUrlEncoded
    @POST("intercity/user/order/payForCancelOrder")
    Observable<AliModel> cancelOrderAliPay(@Field("encode") String encode);

    // [ 城际共用 ]取消订单付款(微信)
    @FormUrlEncoded
    @POST("intercity/user/order/payForCancelOrder")
    Observable<WeiChatModel> cancelOrderWechatPay(@Field("encode") String encode);

    // [ 城际共用 ]订单评价
    @FormUrlEncoded
    @POST("user/order/orderEvaluation")
    Observable<String> intercityEvaluate(@Field("encode") String encode);

    // [ 城际共用 ]乘客确认到达
    @FormUrlEncoded
    @POST("intercity/user/order/confirmArrival")
    Observable<String> passengerSubmitArrive(@Field("encode") String encode);

    // [ 城际共用 ]乘车须知
    @FormUrlEncoded
    @POST("intercity/user/order/getTravelInstructions4Android")
    Observable<IntercityNoticeModel> passengerNotice(@Field("encode") String encode);

    /////////////////////////////////////////////////////////////////////////
    // [ 城际 ]包车
    /////////////////////////////////////////////////////////////////////////

    // [ 包车 ]城际包车价格、车型(拼车用)
    @FormUrlEncoded
    @POST("intercity/user/order/chooseInterCar")
    Observable<List<IntercityCarTypeModel>> loadCarTypeAndPrice(@Field("encode") String encode);

    // [ 包车 ]默认车型
    @FormUrlEncoded
    @POST("intercity/user/order/getDefaultCharterCar")
    Observable<IntercityDefaultCarTypeModel> loadIntercityDefaultCarType(@Field("encode") String encode);

    // [ 包车 ]支付
    @FormUrlEncoded
    @POST("inter/order/cjpay")
    Observable<String> wechat_pay(@Field("encode") String encode);

    // [ 包车 ]余额付款
    @FormUrlEncoded
    @POST("intercity/user/order/newOrderPay")
    Observable<String> balancePayData(@Field("encode") String encode);

    // [ 城际包车/拼车 ] 支付提交
    @FormUrlEncoded
    @POST("intercity/user/order/newOrderPay")
    Observable<AliModel> newPayData(@Field("encode") String encode);

    // [ 城际包车/拼车 ] 支付提交
    @FormUrlEncoded
    @POST("intercity/user/order/newOrderPay")
    Observable<WeiChatModel> weChatPayData(@Field("encode") String encode);

    // [ 城际拼车 ]校验
    @FormUrlEncoded
    @POST("intercity/user/index/check")
    Observable<String> twice_pack(@Field("encode") String encode);

    // [ 城际包车/拼车 ]下单
    @FormUrlEncoded
    @POST("intercity/user/order/orderSubmit")
    Observable<String> common_order(@Field("encode") String encode);

    // [ 城际包车/拼车 ]下单
    @FormUrlEncoded
    @POST("intercity/user/order/newOrderSubmit")
    Observable<IntercitySubmitOrderModel> newCommonOrder(@Field("encode") String encode);

    // [ 城际包车/拼车 ]下单前信息
    @FormUrlEncoded
    @POST("intercity/user/order/newPlaceOrder")
    Observable<OrderPriceModel> getPreOrderInfo(@Field("encode") String encode);

    // [ 城际包车/拼车 ]重新下单
    @FormUrlEncoded
    @POST("intercity/user/order/reOrderSubmit")
    Observable<IntercityReOrderModel> reOrderSubmit(@Field("encode") String encode);

    // [ 城际包车/拼车 ]优惠券价格
    @FormUrlEncoded
    @POST("intercity/user/order/interOrderCoupon")
    Observable<IntercityCouponModel> chooseCouponPrice(@Field("encode") String encode);

    // [ 城际包车/拼车 ]线下支付
    @FormUrlEncoded
    @POST("intercity/user/order/downPay")
    Observable<String> downPay(@Field("encode") String encode);

    // [ 城际 ]时间列表
    @FormUrlEncoded
    @POST("intercity/user/index/timeList")
    Observable<String> load_time(@Field("encode") String encode);

    // [ 城际 ]乘客列表
    @FormUrlEncoded
    @POST("intercity/user/order/passengerList")
    Observable<String> passengers_list(@Field("encode") String encode);

    // [ 城际 ]添加乘客
    @FormUrlEncoded
    @POST("intercity/user/order/passengerAdd")
    Observable<String> add_passengers(@Field("encode") String encode);

    // [ 城际 ]删除乘客
    @FormUrlEncoded
    @POST("intercity/user/order/passengerDel")
    Observable<String> passengers_delete(@Field("encode") String encode);

    // [ 城际 ]司机信息
    @FormUrlEncoded
    @POST("intercityVo/driver/getInterDriverVo")
    Observable<String> getDriverInfo(@Field("encode") String encode);

    /////////////////////////////////////////////////////////////////////////
    // [ 城际拼车 ]
    /////////////////////////////////////////////////////////////////////////

    // [ 预约拼车 ]预估价格
    @FormUrlEncoded
    @POST("user/fr/newExpectedOrderPrice")
    Observable<HitchEstimatePriceModel> newExpectedOrderPrice(@Field("encode") String encode);

    // [ 即时拼车 ]优惠券信息
    @FormUrlEncoded
    @POST("user/fr/frOrderCoupon")
    Observable<HitchOrderCouponModel> getHitchOrderCoupon(@Field("encode") String encode);

    // [ 即时拼车 ]优惠券信息
    @FormUrlEncoded
    @POST("user/fr/frOrderCoupon")
    Observable<String> frOrderCounpon(@Field("encode") String encode);

    // [ 即时拼车 ]优惠券信息
    @FormUrlEncoded
    @POST("user/fr/getFrCoupon")
    Observable<String> frOrderCounpon1(@Field("encode") String encode);

    // [ 即时拼车 ]优惠券信息
    @FormUrlEncoded
    @POST("user/fr/frOrderCounponNew")
    Observable<String> frOrderCounponNew(@Field("encode") String encode);

    // [ 即时拼车 ]赠送会员次数
    @FormUrlEncoded
    @POST("user/member/getMemberOrderSum")
    Observable<InviteFriendModel> memberOrderSum(@Field("encode") String encode);

    // [ 即时拼车 ]投诉类型
    @FormUrlEncoded
    @POST("user/fr/frComplainContent")
    Observable<List<HitchComplainModel>> getComplainContent(@Field("encode") String encode);

    // [ 即时拼车 ]邀请司机接单
    @FormUrlEncoded
    @POST("fr/driver/common/passengerInvite")
    Observable<String> inviteDriverTakeOrder(@Field("encode") String encode);

    // [ 即时拼车 ]投诉
    @FormUrlEncoded
    @POST("user/fr/frComplaint")
    Observable<String> hitchPassengerComplain(@Field("encode") String encode);

    // [ 即时拼车 ]打赏
    @FormUrlEncoded
    @POST("user/fr/playTour")
    Observable<String> playTour(@Field("encode") String encode);

    // [ 即时拼车 ]支付
    @FormUrlEncoded
    @POST("user/fr/frPay")
    Observable<String> hitchPay(@Field("encode") String encode);

    // [ 即时拼车 ]支付
    @FormUrlEncoded
    @POST("user/fr/frPay")
    Observable<String> frPay(@Field("encode") String encode);

    // [ 即时拼车 ]投诉
    @FormUrlEncoded
    @POST("user/fr/frComplaint")
    Observable<String> frComplaint(@Field("encode") String encode);

    // [ 即时拼车 ]订单流程
    @FormUrlEncoded
    @POST("user/fr/frOrderProgress")
    Observable<String> frOrderProgress(@Field("encode") String encode);

    // [ 列表轮询 ]乘客的城市即时拼车司机
    @FormUrlEncoded
    @POST("fr/driver/common/getAllOrder")
    Observable<List<HitchDriverOrderModel>> getAllHitchNearDriverOrder(@Field("encode") String encode);

    // [ 城际拼车乘客 ]时间列表
    @FormUrlEncoded
    @POST("intercity/user/index/getTimeList")
    Observable<List<IntercityTimeModel>> getTripTimes(@Field("encode") String encode);

    // [ 城际拼车乘客 ]城市及热门地点
    @FormUrlEncoded
    @POST("intercity/user/index/getCityAndHotSpace")
    Observable<List<IntercityCityModel>> getIntercityCity(@Field("encode") String encode);

    // [ 拼车 ]乘客订单列表
    @FormUrlEncoded
    @POST("fr/driver/common/getPassengerAllOrder")
    Observable<List<HitchPassengerOrderModel>> getPassengerAllOrder(@Field("encode") String encode);

    // [ 乘客 ]修改感谢费
    @FormUrlEncoded
    @POST("user/fr/updateThanksPrice")
    Observable<String> updateThankFee(@Field("encode") String encode);

    // [ 乘客 ]修改感谢费
    @FormUrlEncoded
    @POST("user/fr/updateThanksPrice")
    Observable<Object> modifyThankFee(@Field("encode") String encode);

    // [ 乘客 ]获取司机IM信息
    @FormUrlEncoded
    @POST("user/fr/getDriverEaseMobByFrOrderId")
    Observable<String> getDriverEaseMobByFrOrderId(@Field("encode") String encode);

    // [ 乘客 ]取消订单
    @FormUrlEncoded
    @POST("user/fr/cancleOrder")
    Observable<String> cancelOrder(@Field("encode") String encode);

    // [ 乘客 ]取消订单违约金
    @FormUrlEncoded
    @POST("user/fr/cancleOrderPenalSum")
    Observable<HitchCancelOrderPenalModel> cancelOrderPenalSum(@Field("encode") String encode);

    // [ 乘客 ]确认上车
    @FormUrlEncoded
    @POST("user/fr/passengerConfirmPassengerGetOn")
    Observable<String> confirmGetOn(@Field("encode") String encode);

    // [ 乘客 ]确认下车
    @FormUrlEncoded
    @POST("user/fr/passengerConfirmPassengerGetOff")
    Observable<String> confirmGetOff(@Field("encode") String encode);

    // [ 乘客 ]评价
    @FormUrlEncoded
    @POST("user/fr/evaluate")
    Observable<String> evaluate(@Field("encode") String encode);

    // [ 乘客 ]评价司机
    @FormUrlEncoded
    @POST("user/fr/evaluate")
    Observable<String> evaluateDriver(@Field("encode") String encode);

    /////////////////////////////////////////////////////////////////////////
    // [ 紧急联系人 ]
    /////////////////////////////////////////////////////////////////////////
    // [ 紧急联系人 ]添加
    @FormUrlEncoded
    @POST("user/emergencyContact/saveEmergencyContact")
    Observable<String> saveContact(@Field("encode") String encode);

    // [ 紧急联系人 ]添加
    @FormUrlEncoded
    @POST("user/emergencyContact/saveEmergencyContact")
    Observable<Object> saveEmergencyContacts(@Field("encode") String encode);

    // [ 紧急联系人 ]修改
    @FormUrlEncoded
    @POST("user/emergencyContact/updateEmergencyContactById")
    Observable<Object> modifyEmergencyContacts(@Field("encode") String encode);

    // [ 紧急联系人 ]删除
    @FormUrlEncoded
    @POST("user/emergencyContact/deleteEmergencyContactById")
    Observable<String> deleteContact(@Field("encode") String encode);

    // [ 紧急联系人 ]删除
    @FormUrlEncoded
    @POST("user/emergencyContact/deleteEmergencyContactById")
    Observable<String> deleteEmergencyContacts(@Field("encode") String encode);

    // [ 紧急联系人 ]列表
    @FormUrlEncoded
    @POST("user/emergencyContact/getEmergencyContactListByUid")
    Observable<List<EmergencyContactModel>> getEmergencyContacts(@Field("encode") String encode);

    /////////////////////////////////////////////////////////////////////////
    // [ 常用路线 ]
    /////////////////////////////////////////////////////////////////////////
    // [ 常用路线 ]添加
    @FormUrlEncoded
    @POST("user/fr/addFrUserInCommonUseWays")
    Observable<Object> addCommonRoute(@Field("encode") String encode);

    // [ 常用路线 ]删除
    @FormUrlEncoded
    @POST("user/fr/deleteFrUserInCommonUseWays")
    Observable<Object> deleteCommonRoute(@Field("encode") String encode);

    // [ 常用路线 ]更新
    @FormUrlEncoded
    @POST("user/fr/updateFrUserInCommonUseWays")
    Observable<Object> updateCommonRoute(@Field("encode") String encode);

    // [ 常用路线* ]列表
    @FormUrlEncoded
    @POST("user/fr/getFrUserInCommonUseWays")
    Observable<List<HitchCommonRouteModel>> getCommonRoute(@Field("encode") String encode);

    // [ 常用路线 ]商圈城市
    @FormUrlEncoded
    @POST("user/fr/getFrZoneByFirst")
    Observable<List<BusinessCityModel>> driverFrZoneByFirst(@Field("encode") String encode);

    ////////////////////////////////////////////////////////////////////////////////////
    /**
     * 【 司机端 】 以下
     */
    ////////////////////////////////////////////////////////////////////////////////////

    /////////////////////////////////////////////////////////////////////////
    // [ 司机钱包 ]
    /////////////////////////////////////////////////////////////////////////

    //司机提现列表
    @FormUrlEncoded
    @POST("fr/driver/getFrDriverWithdraw")
    Observable<List<BillsModel>> driverFrDriverWithdraw(@Field("encode") String encode);

    //司机获取余额
    @FormUrlEncoded
    @POST("fr/driver/getFrDriverMoney")
    Observable<String> driverDriverBalance(@Field("encode") String encode);

    //司机检测是否绑定银行
    @FormUrlEncoded
    @POST("fr/driver/checkDriverBankBindingStatus")
    Observable<String> driverBankBindingStatus(@Field("encode") String encode);

    //司机已绑定的银行卡信息
    @FormUrlEncoded
    @POST("fr/driver/getDriverBankInfo")
    Observable<String> driverBankInfo(@Field("encode") String encode);

    //创建银行信息
    @FormUrlEncoded
    @POST("fr/driver/createBank")
    Observable<String> driverCreateBank(@Field("encode") String encode);

    //查询所有银行卡
    @FormUrlEncoded
    @POST("fr/driver/findAllBank")
    Observable<String> driverfindAllBank(@Field("encode") String encode);

    //司机提现
    @FormUrlEncoded
    @POST("fr/driver/withdrawal")
    Observable<String> driverWithdrawal(@Field("encode") String encode);

    /////////////////////////////////////////////////////////////////////////
    // [ 司机申请 ]
    /////////////////////////////////////////////////////////////////////////

    //更新备案车辆图片
    @Multipart
    @POST("fr/driver/uploadTaxi")
    Observable<String> driverUploadTaxi(@Part MultipartBody.Part file, @Part("encode") RequestBody encode);

    //更新车辆信息
    @FormUrlEncoded
    @POST("fr/driver/updateTaxi")
    Observable<String> driverUpdateTaxi(@Field("encode") String encode);

    //获得车辆类型
    @FormUrlEncoded
    @POST("fr/driver/getCarType")
    Observable<List<CarKindModel>> carType(@Field("encode") String encode);

    //车辆品牌
    @FormUrlEncoded
    @POST("fr/driver/getCarBrand")
    Observable<List<CarModel>> getCarBrand(@Field("encode") String encode);

    //热门车辆品牌
    @FormUrlEncoded
    @POST("fr/driver/getHotCarBrand")
    Observable<List<HotCarModel>> hotCarBrand(@Field("encode") String encode);

    //首次提交车辆信息
    @FormUrlEncoded
    @POST("fr/driver/identify")
    Observable<FirstSubmitCarModel> firstSubmitCarApprove(@Field("encode") String encode);

    //提交认证信息
    @FormUrlEncoded
    @POST("fr/driver/identify")
    Observable<String> driverIdentify(@Field("encode") String encode);

    //重新提交车辆信息
    @FormUrlEncoded
    @POST("fr/driver/alterIdentify")
    Observable<FirstSubmitCarModel> reSubmitCarApprove(@Field("encode") String encode);

    //修改车辆认证信息
    @FormUrlEncoded
    @POST("fr/driver/carAlterIdentify")
    Observable<String> carAlterIdentify(@Field("encode") String encode);

    //上传商业险
    @FormUrlEncoded
    @POST("fr/driver/saveCommerceinsurance")
    Observable<String> baodanAuth(@Field("encode") String encode);

    //仅修改证件照信息(车辆通过审核后)
    @FormUrlEncoded
    @POST("fr/driver/driverAlterIdentify")
    Observable<String> onlyAlterIdentify(@Field("encode") String encode);

    //添加车辆
    @FormUrlEncoded
    @POST("fr/driver/addVehicle")
    Observable<String> driverAddVehicle(@Field("encode") String encode);

    //切换车辆
    @FormUrlEncoded
    @POST("fr/driver/changeVehicle")
    Observable<String> driverChangeVehicle(@Field("encode") String encode);

    //修改认证信息
    @FormUrlEncoded
    @POST("fr/driver/alterIdentify")
    Observable<String> driverAlterIdentify(@Field("encode") String encode);

    /**
     * Posts to fr/driver/getCheckMsg and returns the body as a String, leaving all parsing to the
     * caller. Like every path here without a leading slash, it is appended to the base URL.
     * Retrofit requires that base URL to end in a slash, so a base whose path is /api/ sends this
     * call to /api/fr/driver/getCheckMsg. It sits among the fr/driver registration and vehicle
     * calls, which use the same prefix and the same single encode field.
     */
    @FormUrlEncoded
    @POST("fr/driver/getCheckMsg")
    Observable<String> frCheckMsg(@Field("encode") String encode);

    /////////////////////////////////////////////////////////////////////////
    // [ 个人中心 ]审核信息
    /////////////////////////////////////////////////////////////////////////

    // [ 司机备案 ]司机所有信息
    @FormUrlEncoded
    @POST("fr/driver/getFrDriverMsg")
    Observable<ApproveDriverModel> personAuthInfo(@Field("encode") String encode);

    // [ 司机认证 ]司机车证信息
    @FormUrlEncoded
    @POST("fr/driver/getFrCarDriverMsg")
    Observable<Object> getDriverCarAuthInfo(@Field("encode") String encode);

    // [ 司机认证 ]车辆认证信息
    @FormUrlEncoded
    @POST("fr/driver/getFrCarMsg")
    Observable<String> getCarAuthInfo(@Field("encode") String encode);

    // [ 司机认证 ]获取司机认证车证信息
    @FormUrlEncoded
    @POST("fr/driver/getFrCarDriverMsg")
    Observable<HitchDriverCarInfoDetailModel> getCarInfo(@Field("encode") String encode);

    //验证商业险信息
    @FormUrlEncoded
    @POST("fr/driver/CheckCommerceinsurance")
    Observable<String> checkBaodan(@Field("encode") String encode);

    //获取商业险信息
    @FormUrlEncoded
    @POST("fr/driver/getCommerceinsurance")
    Observable<String> loadCommerceinsurance(@Field("encode") String encode);

    /////////////////////////////////////////////////////////////////////////
    // [ 司机备案 ]
    /////////////////////////////////////////////////////////////////////////

    // [ 拼车触发器 ] 查询注册过的车辆
    @FormUrlEncoded
    @POST("fr/driver/getFrCarTaxi")
    Observable<String> driverFrCarTaxi(@Field("encode") String encode);

    // [ 拼车触发器 ] 根据手机号查询司机具体信息
    @FormUrlEncoded
    @POST("fr/driver/getFrDriver")
    Observable<String> driverFrDriver(@Field("encode") String encode);

    // [ 拼车触发器 ] 上传司机备案信息:行驶证 车辆图 驾驶证 用户图
    @Multipart
    @POST("fr/driver/upload")
    Observable<Object> driverUploadImg(@Part MultipartBody.Part file, @Part("encode") RequestBody encode);

    // [ 拼车触发器 ] 提交司机备案信息
    @FormUrlEncoded
    @POST("fr/driver/insertFrDriver")
    Observable<Object> upLoadPersonAuth(@Field("encode") String encode);

    /////////////////////////////////////////////////////////////////////////
    // [ 拼车触发器* ] 司机/乘客身份检查
    /////////////////////////////////////////////////////////////////////////

    // [ 拼车触发器* ] 判断是否车主
    @FormUrlEncoded
    @POST("user/fr/checkFrDriver")
    Observable<ApproveModel> isCarOwner(@Field("encode") String encode);

    // [ 快车 ]费用明细
    @FormUrlEncoded
    @POST("user/expressCar/getExpressCarFeeDedail")
    Observable<CostDetail> getFastCarFeeDetail(@Field("encode") String encode);

    //司机姓名
    @FormUrlEncoded
    @POST("user/center/getFrDriverName")
    Observable<String> frDriverName(@Field("encode") String encode);

    /////////////////////////////////////////////////////////////////////////
    //////////////////////// 司机拼车
    /////////////////////////////////////////////////////////////////////////


    //领取优惠券
    @FormUrlEncoded
    @POST("user/coupon/receiveCoupons")
    Observable<String> receiveCoupon(@Field("encode") String encode);

    //领取优惠券
    @FormUrlEncoded
    @POST("user/coupon/receiveCoupons")
    Observable<String> getCoupons(@Field("encode") String encode);

    //按状态查询优惠券
    @FormUrlEncoded
    @POST("user/coupon/getCouponsByStatus")
    Observable<List<CommonCouponModel>> getCouponsByStatus(@Field("encode") String encode);

    //注册送优惠券展示
    @FormUrlEncoded
    @POST("user/coupon/getImportantCoupons")
    Observable<String> haveCoupon(@Field("encode") String encode);

    //首页通知优惠券
    @FormUrlEncoded
    @POST("notification/getIndexNotification")
    Observable<String> indexCouponList(@Field("encode") String encode);

    //司机今日数据
    @FormUrlEncoded
    @POST("fr/driver/getIndexTodayVO")
    Observable<String> driverOrderData(@Field("encode") String encode);

    //司机：抢单
    @FormUrlEncoded
    @POST("fr/driver/grabOrder")
    Observable<String> driverGrabOrder(@Field("encode") String encode);

    //司机：订单流程
    @FormUrlEncoded
    @POST("user/fr/frOrderProgress")
    Observable<String> driverOrderProgress(@Field("encode") String encode);

    //司机：抢单判断
    @FormUrlEncoded
    @POST("fr/driver/grabOrderJudge")
    Observable<String> grabOrderJudge(@Field("encode") String encode);

    //司机：拼车：确认乘客上车
    @FormUrlEncoded
    @POST("fr/driver/confirmPassengerGetOn")
    Observable<String> driverPassengerGetOn(@Field("encode") String encode);

    //司机：拼车：确认乘客下车
    @FormUrlEncoded
    @POST("fr/driver/confirmPassengerGetOff")
    Observable<String> driverPassengerGetOff(@Field("encode") String encode);

    //司机：确认乘客上车
    @FormUrlEncoded
    @POST("fr/driver/confirmPassengerGetOn")
    Observable<Object> confirmPassengerGetOn(@Field("encode") String encode);

    //司机：确认乘客下车
    @FormUrlEncoded
    @POST("fr/driver/driverConfirmPassengerGetOff")
    Observable<Object> confirmPassengerGetOff(@Field("encode") String encode);

    //司机：到达乘客起点
    @FormUrlEncoded
    @POST("fr/driver/arriveStartLocal")
    Observable<Object> confirmArrivePassengerLocation(@Field("encode") String encode);

    //司机：发布行程
    @FormUrlEncoded
    @POST("fr/driver/common/startDriverOrder")
    Observable<HitchOrderModel> driverPublishStroke(@Field("encode") String encode);

    //司机：取消行程
    @FormUrlEncoded
    @POST("fr/driver/common/cancelDriverOrder")
    Observable<String> driverCancelStroke(@Field("encode") String encode);

    //司机：顺风车司机取消订单
    @FormUrlEncoded
    @POST("fr/driver/cancelOrder")
    Observable<Integer> driverCancelOrder(@Field("encode") String encode);

    //司机：接乘客
    @FormUrlEncoded
    @POST("fr/driver/pickUpPassengers")
    Observable<String> driverPickUpPassengers(@Field("encode") String encode);

    //司机：消息
    @FormUrlEncoded
    @POST("fr/driver/getFrDriverMessage")
    Observable<String> driverMsg(@Field("encode") String encode);

    //司机：流水
    @FormUrlEncoded
    @POST("fr/driver/getFrDriverMoneyListVo")
    Observable<String> driverMoneyListVo(@Field("encode") String encode);

    //司机：待接订单数量
    @FormUrlEncoded
    @POST("fr/driver/getWaitingOrderCount")
    Observable<DriverOrderCountModel> driverWaitingOrderCount(@Field("encode") String encode);

    //司机：评价乘客
    @FormUrlEncoded
    @POST("fr/driver/driverAppraise")
    Observable<String> driverAppraise(@Field("encode") String encode);

    //司机：评价乘客
    @FormUrlEncoded
    @POST("fr/driver/driverAppraise")
    Observable<Object> evaluatePassenger(@Field("encode") String encode);

    //根据商圈获取订单
    @FormUrlEncoded
    @POST("/fr/driver/getRegionalOrder")
    Observable<HitchDiscoveryOrderModel> getCityAndIntercityOrder(@Field("encode") String encode);

    /**
     * Fetches one order from fr/driver/getOrderByCommonId and decodes it into
     * HitchDriverOrderDetailModel. The only input is the encode value; the interface adds no
     * parameters or checks of its own. An empty or stale value still produces a request, and any
     * rejection has to come back from the server as a status or a reply body. Unlike its
     * neighbours getDriverUnfinishedOrder and getCityAndIntercityOrder, this path has no leading
     * slash, so it keeps the base URL's path in front of it.
     */
    @FormUrlEncoded
    @POST("fr/driver/getOrderByCommonId")
    Observable<HitchDriverOrderDetailModel> getDriverOrderDetail(@Field("encode") String encode);

    /**
     * Asks fr/driver/getPassengerEaseMobByFrOrderId for IM details and decodes them into
     * HitchPassengerIMModel. getPassengerEaseName below posts to the same path and returns the raw
     * String, so for the same encode value the two methods send identical requests; only the way
     * the reply is read differs. Retrofit keeps no reply between calls, and OkHttp's cache does
     * not store POST responses. Using both methods for one screen therefore sends the request
     * twice.
     */
    @FormUrlEncoded
    @POST("fr/driver/getPassengerEaseMobByFrOrderId")
    Observable<HitchPassengerIMModel> getHitchPassengerIMAccountInfo(@Field("encode") String encode);

    /**
     * Same path and payload as getHitchPassengerIMAccountInfo above, with the body returned as a
     * String. Returning String needs a converter on the Retrofit instance that can produce String
     * bodies. Retrofit checks this when it first builds this method's description, normally on
     * first invocation, and throws an IllegalArgumentException there if no converter fits. The
     * fr/driver path here mirrors user/fr/getDriverEaseMobByFrOrderId, which
     * getDriverEaseMobByFrOrderId and getHitchDriverIMAccountInfo use from the user side.
     */
    @FormUrlEncoded
    @POST("fr/driver/getPassengerEaseMobByFrOrderId")
    Observable<String> getPassengerEaseName(@Field("encode") String encode);

    //司机未完成订单
    @FormUrlEncoded
    @POST("/fr/driver/common/getDriverUnfinishedOrder")
    Observable<PendingStrokeModel> getDriverUnfinishedOrder(@Field("encode") String encode);

    /**
     * Reads fr/driver/findFrDriverMessage into HitchDriverInfo. The path looks like driverMsg's
     * fr/driver/getFrDriverMessage and personAuthInfo's fr/driver/getFrDriverMsg, but all three
     * are separate server calls with their own reply types: HitchDriverInfo here, String and
     * ApproveDriverModel there. Retrofit parses each method's annotations the first time the
     * method is called. A malformed annotation here would therefore surface on first use rather
     * than when the service is created, unless the Retrofit instance validates eagerly.
     */
    @FormUrlEncoded
    @POST("fr/driver/findFrDriverMessage")
    Observable<HitchDriverInfo> getHitchDriverInfo(@Field("encode") String encode);

    /**
     * Reads the driver's IM details from user/fr/getDriverEaseMobByFrOrderId into
     * HitchDriverIMModel. getDriverEaseMobByFrOrderId posts the same path and returns a String.
     * This method is not interchangeable with getDriverIMAccountInfo or getDriverEaseName: those
     * post to user/order/getDriverEaseMobByOrderId and chat/getDriverEaseMobByOrderId and decode
     * into FastDriverIMModel. Picking the wrong one of these sends the request to a different
     * endpoint, not merely a different decoding of the same reply.
     */
    @FormUrlEncoded
    @POST("user/fr/getDriverEaseMobByFrOrderId")
    Observable<HitchDriverIMModel> getHitchDriverIMAccountInfo(@Field("encode") String encode);

    /**
     * Posts to fr/driver/common/selectByDriverUid and decodes into DriverPendingStrokeModel. The
     * path is relative, unlike the host-absolute /fr/driver/common/getDriverUnfinishedOrder just
     * above, which returns PendingStrokeModel. With a base URL whose path is /api/, this call goes
     * to /api/fr/driver/common/selectByDriverUid, while that one goes to
     * /fr/driver/common/getDriverUnfinishedOrder at the host root. The two reach the same prefix
     * only when the base URL has no path.
     */
    @FormUrlEncoded
    @POST("fr/driver/common/selectByDriverUid")
    Observable<DriverPendingStrokeModel> selectByDriverUid(@Field("encode") String encode);

    //获取分享内容
    @FormUrlEncoded
    @POST("user/center/getXmShare")
    Observable<SharedModel> shareContent(@Field("encode") String encode);


    //活动消息
    @FormUrlEncoded
    @POST("user/activity/getActivityMessage")
    Observable<List<WebActivity>> getActivities(@Field("encode") String encode);

    //根据orderid查询司机是否已经评论
    @FormUrlEncoded
    @POST("user/center/getXmComment")
    Observable<EvaluateLabels> getXmComment(@Field("encode") String encode);
    /////////////////////////////////////////////////////////////////////////
    ////////////////////  拼 车 分 享 ////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////

    //获取分享标题
    @FormUrlEncoded
    @POST("index/title")
    Observable<String> shard_content(@Field("encode") String encode);

    //签到
    @FormUrlEncoded
    @POST("person/sign")
    Observable<String> user_sign(@Field("encode") String encode);

    //根据手机号查询IM
    @FormUrlEncoded
    @POST("chat/findFriend")
    Observable<String> findFriend(@Field("encode") String encode);

    /**
     * Looks up one chat user through chat/getUserInfoByEaseUserName and returns the reply as a
     * String. getUserInfoByListEaseUserName below is the list path. Both take only the single
     * encode field, so how many names are asked for depends on what the caller puts into that
     * value, not on the method signature. The field is not marked as already encoded, so Retrofit
     * percent-encodes it; a caller that pre-encodes the value would have it encoded twice.
     */
    @FormUrlEncoded
    @POST("chat/getUserInfoByEaseUserName")
    Observable<String> getUserInfoByEaseUserName(@Field("encode") String encode);

    /**
     * List counterpart of the lookup above, at chat/getUserInfoByListEaseUserName. The reply comes
     * back as one String however many users it holds, so the caller parses it. Unlike the methods
     * typed as List of a model, no converter turns the reply into a collection here. Form fields
     * travel in the request body, so a long encode value grows the POST body rather than the URL,
     * and no URL length limit applies to it.
     */
    @FormUrlEncoded
    @POST("chat/getUserInfoByListEaseUserName")
    Observable<String> getUserInfoByListEaseUserName(@Field("encode") String encode);

    /**
     * Posts a nickname change to chat/alterNickName and returns the body as a String. The
     * interface adds no retry: after a failure the request is repeated only if the caller
     * resubscribes or applies a retry operator. Each resubscription clones the call and sends a
     * fresh POST, so a retried update may reach the server more than once. The server then has to
     * accept the same change arriving twice.
     */
    @FormUrlEncoded
    @POST("chat/alterNickName")
    Observable<String> updateNick(@Field("encode") String encode);

    /**
     * Reads user/activity/getCouponInfo into RedPackageModel. getRedPackage and redPackage below
     * also return RedPackageModel, but from a different path, user/activity/getCouponActivity. The
     * same class therefore has to fit two server replies, and a change to the class for one
     * endpoint has to be checked against the other. Like the others, this call sends only the
     * encode field and does nothing until its Observable is subscribed.
     */
    @FormUrlEncoded
    @POST("user/activity/getCouponInfo")
    Observable<RedPackageModel> loadRedPackage(@Field("encode") String encode);

    /**
     * First of two identical declarations of user/activity/getCouponActivity with a
     * RedPackageModel reply; redPackage below has the same annotations, parameter and return type.
     * For the same encode value both send the same HTTP request, so moving a caller from one to
     * the other changes nothing on the wire. Retrofit builds and caches a separate method
     * description for each on first use. That cached description is the only runtime difference
     * between them.
     */
    @FormUrlEncoded
    @POST("user/activity/getCouponActivity")
    Observable<RedPackageModel> getRedPackage(@Field("encode") String encode);

    /**
     * Posts to intercity/user/order/getUserMoneyAndCoupon and returns the body as a String. It
     * shares the intercity/user/order prefix with calls such as newCommonOrder and
     * getPreOrderInfo, which decode into models. Because this reply is not mapped onto a class, a
     * change in its layout does not fail the Observable. It surfaces only where the caller parses
     * the text, possibly as missing values rather than as an error.
     */
    @FormUrlEncoded
    @POST("intercity/user/order/getUserMoneyAndCoupon")
    Observable<String> getUserMoneyAndCoupon(@Field("encode") String encode);

    /**
     * Same request as getRedPackage: path user/activity/getCouponActivity, one encode field and a
     * RedPackageModel reply. If the server path changes, both declarations need the same edit,
     * while loadRedPackage's separate user/activity/getCouponInfo path stays as it is. An HTTP
     * error status reaches the subscriber through onError as an HttpException whose code and error
     * body the caller can read. Nothing is emitted to onNext in that case.
     */
    @FormUrlEncoded
    @POST("user/activity/getCouponActivity")
    Observable<RedPackageModel> redPackage(@Field("encode") String encode);

    /**
     * Creates an order through user/fr/newStartFrOrder and decodes the reply into HitchOrderModel.
     * That is the same class driverPublishStroke gets from fr/driver/common/startDriverOrder, so
     * both replies are read into one class and a field added for one path has to be acceptable for
     * the other. The call is a POST, and each resubscription or retry sends the creation request
     * again. Subscribing once per submission keeps one submission from producing two requests.
     */
    @FormUrlEncoded
    @POST("user/fr/newStartFrOrder")
    Observable<HitchOrderModel> newStartFrOrder(@Field("encode") String encode);

    /**
     * Reads one order from user/fr/getOrderById into HitchOrderDetailModel. The fr/driver
     * counterpart is getDriverOrderDetail, which posts to fr/driver/getOrderByCommonId and decodes
     * into HitchDriverOrderDetailModel; the two are separate endpoints with separate models. Both
     * take their input only through encode, so this interface cannot check that the value passed
     * suits the endpoint called. A mismatch shows up only in the server's reply.
     */
    @FormUrlEncoded
    @POST("user/fr/getOrderById")
    Observable<HitchOrderDetailModel> getOrderDetail(@Field("encode") String encode);

    /**
     * Posts to fr/driver/getWaitingOrder and decodes into a List of HitchDiscoveryOrderSModel.
     * This differs from getCityAndIntercityOrder in path, shape and resolution: that method reads
     * the host-absolute /fr/driver/getRegionalOrder into a single HitchDiscoveryOrderModel.
     * Retrofit hands the converter the full generic type List<HitchDiscoveryOrderSModel>, so the
     * reply is expected as a collection and not as one wrapping object.
     */
    @FormUrlEncoded
    @POST("fr/driver/getWaitingOrder")
    Observable<List<HitchDiscoveryOrderSModel>> getCityAndIntercityOrderDetail(@Field("encode") String encode);

    /**
     * Reaches the grab-order endpoint through /fr/driver/grabOrder, while driverGrabOrder uses the
     * relative fr/driver/grabOrder. The leading slash makes Retrofit resolve this path from the
     * host root and drop any path in the base URL. With a base URL whose path is /api/, this call
     * goes to /fr/driver/grabOrder and driverGrabOrder goes to /api/fr/driver/grabOrder. The two
     * match only when the base URL is the bare host.
     */
    @FormUrlEncoded
    @POST("/fr/driver/grabOrder")
    Observable<String> hitchTakeOrder(@Field("encode") String encode);

    /**
     * Host-absolute form of the grabOrderJudge path, decoded into HitchDriverTakeOrderJudge
     * instead of a String. The typed pair, this and hitchTakeOrder, both start with a slash, while
     * the String pair, grabOrderJudge and driverGrabOrder, are relative. Mixing one method from
     * each pair in a single flow can therefore send the two requests under different paths
     * whenever the base URL has a path of its own. Changing either prefix changes which server
     * route the call reaches.
     */
    @FormUrlEncoded
    @POST("/fr/driver/grabOrderJudge")
    Observable<HitchDriverTakeOrderJudge> getTakeOrderJudge(@Field("encode") String encode);

    /**
     * Reads fr/driver/getCarList into a List of HitchDriverCarInfoModel; driverCarList just below
     * posts to the same path and returns the raw String. Retrofit passes the method's full generic
     * return type to the converter, so the converter is asked for List<HitchDriverCarInfoModel>,
     * not for a single model. For the same encode value the two methods send identical requests
     * and differ only in how the reply reaches the caller.
     */
    @FormUrlEncoded
    @POST("fr/driver/getCarList")
    Observable<List<HitchDriverCarInfoModel>> getCarList(@Field("encode") String encode);

    //车辆列表
    @FormUrlEncoded
    @POST("fr/driver/getCarList")
    Observable<String> driverCarList(@Field("encode") String encode);

    //服务评价内容
    @FormUrlEncoded
    @POST("user/center/getCommentDict")
    Observable<List<EvaluateLabels>> getCommentDict(@Field("encode") String encode);

    //分享行程
    @FormUrlEncoded
    @POST("user/order/getTripShareParams")
    Observable<ShareStrokeModel> shareStroke(@Field("encode") String encode);

    //分享行程
    @FormUrlEncoded
    @POST("user/order/getTripShareParams")
    Observable<String> shareTrip(@Field("encode") String encode);

    /*邀请好友*/
    @FormUrlEncoded
    @POST("user/coupon/getUserRefererRecords")
    Observable<String> inviteFriend(@Field("encode") String encode);

    //断点下载文件，range为请求头Range的值
    @GET
    @Streaming
    Flowable<ResponseBody> downloadFile(@Header("Range") String range, @Url String url);

    //取消订单是否强制取消
    @FormUrlEncoded
    @POST("intercity/user/order/cancelOrderIsForce")
    Observable<CancelOrderIsForceModel> cancelOrderIsForce(@Field("encode") String encode);
}
