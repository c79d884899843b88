/*
 * Coupon codes: 200 to 203 cover coupon kinds and the enabled or disabled state, and 400 and 401
 * cover the mine and pick-up views.
 */
package app.zc.com.commons.contracts;

public class CouponContract {

    //代金券
    public static final int STROKE_COUPONS=200;

    //货物
    public static final int GOODS_COUPONS=201;

    //启用
    public static final int ENABLE_COUPONS = 202;

    //禁用
    public static final int DISABLE_COUPONS =203;

    //我的优惠券
    public static final int MINE_COUPONS=400;

    //提取优惠券
    public static final int PICK_UP_COUPONS=401;
}
