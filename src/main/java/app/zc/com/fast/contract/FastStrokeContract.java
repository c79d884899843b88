/*
 * Declares the view and presenter pair behind the fast-car trip screen, covering price estimates,
 * order creation and cancellation, live price and driver location, payments, coupons, red packages
 * and evaluation. Each presenter method is void: it starts a request, and any result comes back
 * later as a call on FastStrokeView, whose methods mirror most of the requests by name. Every
 * presenter method except sendOrderIdAndRealTimeLocation takes uid and token first, so a caller
 * needs both before it can request anything.
 */
package app.zc.com.fast.contract;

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
import app.zc.com.base.mvp.IBasePresenter;
import app.zc.com.base.mvp.IBaseView;
import app.zc.com.base.socket.WsManager;
import app.zc.com.commons.entity.AddressModel;
import app.zc.com.commons.entity.DeviceInfoModel;

import java.util.List;

public interface FastStrokeContract {

    /**
     * Some result types appear in two methods, such as FastPayLiquidatedDamagesModel in
     * displayPayLiquidatedDamages and displayPayResult, so the type alone does not show which step
     * produced a result; the method that is called does.
     */
    interface FastStrokeView extends IBaseView {
        void displayEstimatePrice(EstimatePriceModel priceModel);
        void displayOrderDetail(OrderDetailModel orderDetailModel);
        void displayCheckBreakContractResult(FastBreakContractModel fastBreakContractModel);
        void displayCancelFastCarOrderResult(boolean flag);
        void displayRealTimePriceAndDistance(FastRealTimePrice price);
        void displayDriverLocation(FastDriverLocationModel driverLocationModel);
        void displayDriverIMInfo(FastDriverIMModel fastDriverIMModel);
        void displayPayLiquidatedDamagesALi(FastPayLiquidatedDamagesALiModel liquidatedDamagesALiModel);
        void displayPayLiquidatedDamagesWeiChat(FastPayLiquidatedDamagesWeiChatModel liquidatedDamagesWeiChatModel);
        void displayPayLiquidatedDamages(FastPayLiquidatedDamagesModel liquidatedDamagesModel);
        void displayChangeOrderCoupon(FastChangeOrderCoupon changeOrderCoupon);
        void startCall(int i);
        void setEvaluateLabels(List<EvaluateLabels> labels);
        /**
         * This is the only money value in this contract typed double; the presenter's amounts,
         * such as payMoney, liquidatedDamages and amount, are all int.
         */
        void displaySubmitEvaluationResult(double getPayMoney);
        void displayPayWeiChatResult(FastPayLiquidatedDamagesWeiChatModel liquidatedDamagesWeiChatModel);
        void displayPayALiResult(FastPayLiquidatedDamagesALiModel liquidatedDamagesALiModel);
        void displayPayResult(FastPayLiquidatedDamagesModel liquidatedDamagesModel);
        void displayShareRedPackage(RedPackageModel model);
        void displayRedPackage(RedPackageModel model);
    }

    /**
     * Because every method returns void, results can only come back through view callbacks and
     * never as return values.
     */
    interface FastStrokePresenter extends IBasePresenter<FastStrokeView> {
        /**
         * Here the coupon choice is a boolean hasCoupon, whereas requestPayLiquidatedDamages and
         * requestCreateFastCarOrder take an int isCoupon.
         */
        void requestEstimatePrice(String uid, String token, AddressModel start, AddressModel end, boolean hasCoupon, String cityCode);
        void requestCheckBreakContract(String uid, String token, int orderId, AddressModel addresses);
        void requestOrderDetail(String uid, String token, int orderId);
        void requestCancelFastCarOrder(String uid, String token, int orderId);
        void requestRealTimePriceAndDistance(String uid, String token, int orderId, String cityCode);
        void requestDriverLocation(String uid, String token, int orderId);
        void requestDriverIMInfo(String uid, String token, int orderId);
        void requestPayLiquidatedDamages(String uid, String token, int orderId, int isCoupon, int liquidatedDamages);
        void requestChangOrderCoupon(String uid, String token, int startType, int cityId, int type, int isUseBalance, int preOrderId, String routeInfo);
        /**
         * Takes both an int isCoupon and a boolean isBalance, and its tokenId is a String separate
         * from the session token.
         */
        void requestCreateFastCarOrder(String uid, String token, AddressModel start, AddressModel end, AddressModel pass, DeviceInfoModel device, int isAt, int isCoupon, String couponType, String tokenId, boolean isBalance);
        void requestEvaluationLabels(String uid, String token);
        void requestEvaluateInfo(String uid, String token, int orderId);
        /**
         * Takes eleven parameters, and all of them are int apart from uid, token and msg, so the
         * argument order must be matched exactly, because the compiler cannot catch swapped ints.
         */
        void requestPay(String uid, String token, int orderId, int payMoney, int type, int isUseRedPocket, int isBao, int paymentCategory, int couponId, int isUseBalance, String msg);
        void requestShareRedPackage(String uid, String token, int orderId, int amount, int isIndex);
        void requestRedPackage(String uid, String token, int start, int end, int orderType);
        /**
         * The labels arrive from setEvaluateLabels as a List, but here they are passed as one
         * String, so the caller has to combine the chosen labels first.
         */
        void requestSubmitEvaluation(String uid, String token, int orderId, int rate, int type, String labels, String suggestion);
        void requestCheckPay(String uid, String token, int orderId);
        /**
         * Unlike the other methods, it takes no uid or token, and the caller hands in the
         * WsManager to use on each call.
         */
        void sendOrderIdAndRealTimeLocation(int orderId, String cityCode, WsManager manager);
    }
}
