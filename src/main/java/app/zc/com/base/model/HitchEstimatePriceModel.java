/*
 * Holds price and distance figures for a new order's estimate as plain mutable fields, with no
 * logic linking them. Unlike its neighbouring models it implements no Parcelable, so it cannot be
 * put into a Bundle as a parcel. The implicit no-argument constructor leaves every int at zero and
 * both codes null until setters run.
 */
package app.zc.com.base.model;

/**
 * desc:获取新订单的预估、
 */
public class HitchEstimatePriceModel {

    /**
     * The two codes are Strings, while the seven amount, distance and flag fields are ints. Those
     * ints hold whole numbers only, and this class fixes no unit for them.
     */
    private String arriveCode;
    private int couponPrice;
    private int mosaicPrice;
    private String startCode;
    private int exclusivePrice;
    private int priceSpread;
    private int isInter;
    private int kilometres;
    private int orderPrice;

    public String getArriveCode() {
        return arriveCode;
    }

    public void setArriveCode(String arriveCode) {
        this.arriveCode = arriveCode;
    }

    public int getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(int couponPrice) {
        this.couponPrice = couponPrice;
    }

    public int getMosaicPrice() {
        return mosaicPrice;
    }

    public void setMosaicPrice(int mosaicPrice) {
        this.mosaicPrice = mosaicPrice;
    }

    public String getStartCode() {
        return startCode;
    }

    public void setStartCode(String startCode) {
        this.startCode = startCode;
    }

    public int getExclusivePrice() {
        return exclusivePrice;
    }

    public void setExclusivePrice(int exclusivePrice) {
        this.exclusivePrice = exclusivePrice;
    }

    public int getPriceSpread() {
        return priceSpread;
    }

    public void setPriceSpread(int priceSpread) {
        this.priceSpread = priceSpread;
    }

    public int getIsInter() {
        return isInter;
    }

    public void setIsInter(int isInter) {
        this.isInter = isInter;
    }

    public int getKilometres() {
        return kilometres;
    }

    public void setKilometres(int kilometres) {
        this.kilometres = kilometres;
    }

    public int getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(int orderPrice) {
        this.orderPrice = orderPrice;
    }
}
