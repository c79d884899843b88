package app.zc.com.base.model;

/**
 * 首页领取优惠券结果
 */
public class MainCouponsModel {
}
