/*
 * Holds two Strings, payInfo and orderSN, each with a plain getter and setter and no validation;
 * unset fields read as null.
 */
package app.zc.com.base.model;

public class ALiTopUpModel {

    private String payInfo;
    private String orderSN;

    public String getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(String payInfo) {
        this.payInfo = payInfo;
    }

    public String getOrderSN() {
        return orderSN;
    }

    public void setOrderSN(String orderSN) {
        this.orderSN = orderSN;
    }
}
