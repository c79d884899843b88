package app.zc.com.base.model;

import java.util.List;

/**
 * 充值结果（金额单位为分）；bannerDisplay 为 0 时显示活动图
 */
public class TopUpResultModel {

    private String orderSN;
    private String rechargeType;
    private int rechargeAmount;
    private int giftAmount;
    private String rechargeTime;
    private int bannerDisplay;
    private List<BannersBean> banners;

    public String getOrderSN() {
        return orderSN;
    }

    public String getRechargeType() {
        return rechargeType;
    }

    public int getRechargeAmount() {
        return rechargeAmount;
    }

    public int getGiftAmount() {
        return giftAmount;
    }

    public String getRechargeTime() {
        return rechargeTime;
    }

    public int getBannerDisplay() {
        return bannerDisplay;
    }

    public List<BannersBean> getBanners() {
        return banners;
    }

    /**
     * 充值成功页的活动图
     */
    public static class BannersBean {

        private String bannerUrl;
        private String linkUrl;
        private int activityType;

        public String getBannerUrl() {
            return bannerUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public int getActivityType() {
            return activityType;
        }
    }
}
