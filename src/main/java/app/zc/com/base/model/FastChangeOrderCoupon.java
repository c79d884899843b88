/*
 * Mutable bean for the price and coupon figures of an order, with one getter and one setter per
 * field and no logic between them. Nothing derives needPrice from originalPrice, couponPrice or
 * the gift-money fields, so callers must set each value themselves, and an unset amount reads as
 * 0.
 */
package app.zc.com.base.model;

public class FastChangeOrderCoupon {

    private int originalPrice;
    private int needPrice;
    private int couponType;
    private int couponPrice;
    private int giftsMoney;
    private int spendableGiftsMoney;
    /**
     * couponId and couponIdStr are separate fields, and no code keeps them in step; setting one
     * leaves the other unchanged.
     */
    private int couponId;
    private String couponIdStr;

    public int getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(int originalPrice) {
        this.originalPrice = originalPrice;
    }

    public int getNeedPrice() {
        return needPrice;
    }

    public void setNeedPrice(int needPrice) {
        this.needPrice = needPrice;
    }

    public int getCouponType() {
        return couponType;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public int getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(int couponPrice) {
        this.couponPrice = couponPrice;
    }

    public int getGiftsMoney() {
        return giftsMoney;
    }

    public void setGiftsMoney(int giftsMoney) {
        this.giftsMoney = giftsMoney;
    }

    public int getCouponId() {
        return couponId;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public String getCouponIdStr() {
        return couponIdStr;
    }

    public void setCouponIdStr(String couponIdStr) {
        this.couponIdStr = couponIdStr;
    }

    public int getSpendableGiftsMoney() {
        return spendableGiftsMoney;
    }

    public void setSpendableGiftsMoney(int spendableGiftsMoney) {
        this.spendableGiftsMoney = spendableGiftsMoney;
    }
}
