/*
 * Holds one intercity vehicle-type option as a Serializable bean: an id, a display name, an image
 * string, several int price values, a passenger limit and two boxed gift-money fields, each with a
 * plain getter and setter. Nothing here computes or checks prices; values are returned exactly as
 * set. Primitive fields default to 0, while the boxed Integer and Boolean default to null, so
 * callers can tell an unset gift value from zero or false.
 */
package app.zc.com.base.model;

import java.io.Serializable;

public class IntercityCarTypeModel implements Serializable{

	/**
     * couponId : 7
     * couponPrice : 100
     * id : 1
     * modelName : 经济型
     * overflowPrice : 23
     * standardPrice : 50
     * totalPrice : 123
     */

    private String carImg;
    private int couponId;
    private int couponPrice;
    private int id;
    private String modelName;
    private int overflowPrice;
    private int standardPrice;
    private int totalPrice;
    //本次乘车可赠送的车费金额
    private Integer giftMoney;

    /**
     * The result may be null, and assigning it to an int unboxes it and throws
     * NullPointerException in that case.
     */
    public Integer getGiftMoney() {
		return giftMoney;
	}

	public void setGiftMoney(Integer giftMoney) {
		this.giftMoney = giftMoney;
	}

	/**
	 * The field is declared below this method, which Java allows for instance fields. A null
	 * result used directly in an if condition throws NullPointerException, so callers should
	 * compare with Boolean.TRUE.
	 */
	public Boolean getGiftMoneyCanBeUsed() {
        return giftMoneyCanBeUsed;
    }

    public void setGiftMoneyCanBeUsed(Boolean giftMoneyCanBeUsed) {
        this.giftMoneyCanBeUsed = giftMoneyCanBeUsed;
    }

    //true:可使用 false:无法使用本次赠送的车费
    private Boolean giftMoneyCanBeUsed;
    
    //最大乘坐人数
    private int maxPassengerNum;
    private int needPrice;

    /**
     * The value is a primitive, so when it was never set it reads as 0 rather than null.
     */
    public int getMaxPassengerNum() {
        return maxPassengerNum;
    }

    public void setMaxPassengerNum(int maxPassengerNum) {
        this.maxPassengerNum = maxPassengerNum;
    }

    public int getNeedPrice() {
        return needPrice;
    }

    public void setNeedPrice(int needPrice) {
        this.needPrice = needPrice;
    }

    public String getCarImg() {
        return carImg;
    }

    public void setCarImg(String carImg) {
        this.carImg = carImg;
    }

    public int getCouponId() {
        return couponId;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public int getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(int couponPrice) {
        this.couponPrice = couponPrice;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public int getOverflowPrice() {
        return overflowPrice;
    }

    public void setOverflowPrice(int overflowPrice) {
        this.overflowPrice = overflowPrice;
    }

    public int getStandardPrice() {
        return standardPrice;
    }

    public void setStandardPrice(int standardPrice) {
        this.standardPrice = standardPrice;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }
}
