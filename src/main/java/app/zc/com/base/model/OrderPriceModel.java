/*
 * Holds one fare quote for an order: gift money allowance, coupon and overflow amounts, base
 * price, passenger count and unit price. It implements Serializable so the whole object can go
 * through Java serialization.
 */
package app.zc.com.base.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field changes that value, and copies serialized before the change will no longer
 * deserialize.
 */
public class OrderPriceModel implements Serializable {

    private Boolean giftMoneyCanBeUsed; //礼金是否可以用

    private Integer giftsMoney; //最大可用礼金

    private Integer overflowPrice; //超出公里的费用

    private Integer couponPrice; //优惠券的费用

    private Integer finallyPrice; //基本金额

    private Integer passengerNumber; //人数

    private Integer unitPrice; //单价

    /**
     * Every field is a boxed type and starts as null. Unboxing a null, for example by assigning
     * getGiftsMoney() to an int, throws a NullPointerException.
     */
    public Integer getGiftsMoney() {
        return giftsMoney;
    }

    public void setGiftsMoney(Integer giftsMoney) {
        this.giftsMoney = giftsMoney;
    }

    public Boolean getGiftMoneyCanBeUsed() {
        return giftMoneyCanBeUsed;
    }

    public void setGiftMoneyCanBeUsed(Boolean giftMoneyCanBeUsed) {
        this.giftMoneyCanBeUsed = giftMoneyCanBeUsed;
    }

    public Integer getFinallyPrice() {
        return finallyPrice;
    }

    public void setFinallyPrice(Integer finallyPrice) {
        this.finallyPrice = finallyPrice;
    }

    public Integer getPassengerNumber() {
        return passengerNumber;
    }

    public void setPassengerNumber(Integer passengerNumber) {
        this.passengerNumber = passengerNumber;
    }

    public Integer getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(Integer unitPrice) {
        this.unitPrice = unitPrice;
    }

    public Integer getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(Integer couponPrice) {
        this.couponPrice = couponPrice;
    }

    public Integer getOverflowPrice() {
        return overflowPrice;
    }

    public void setOverflowPrice(Integer overflowPrice) {
        this.overflowPrice = overflowPrice;
    }
}
