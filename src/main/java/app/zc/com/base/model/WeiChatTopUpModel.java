/*
 * Pairs an order number string with a WeiChatModel payInfo object; both are plain references, set
 * and read without checks, and both start null.
 */
package app.zc.com.base.model;

/**
 * @描述 微信充值返回model
 */

public class WeiChatTopUpModel {

    private String orderSN;
    private WeiChatModel payInfo;

    public String getOrderSN() {
        return orderSN;
    }

    public void setOrderSN(String orderSN) {
        this.orderSN = orderSN;
    }

    public WeiChatModel getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(WeiChatModel payInfo) {
        this.payInfo = payInfo;
    }
}
