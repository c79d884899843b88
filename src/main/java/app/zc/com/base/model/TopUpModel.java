/*
 * Plain data holder for top-up options: a few int and String settings plus lists of amount
 * entries, message strings, banners and int pay-way codes. The nested AmountListBean and
 * BannersBean each describe one list entry. Every accessor only reads or assigns one field, so
 * nothing is checked or derived here, and any list that is never set stays null.
 */
package app.zc.com.base.model;

import java.util.List;

public class TopUpModel {

    private int bannerDisplay;
    private int rechargeMsg;
    private String rechargeAgreement;
    private int rechargeEntry;
    /**
     * Setters store the caller's list reference and getters return that same reference, so changes
     * made to a returned list also show up in this model.
     */
    private List<AmountListBean> amountList;
    private List<String> rechargeMessage;
    private List<BannersBean> banners;
    /**
     * Pay-way codes are boxed Integers, so unboxing a null element of this list into an int would
     * throw.
     */
    private List<Integer> payWay;

    public int getBannerDisplay() {
        return bannerDisplay;
    }

    public void setBannerDisplay(int bannerDisplay) {
        this.bannerDisplay = bannerDisplay;
    }

    public int getRechargeMsg() {
        return rechargeMsg;
    }

    public void setRechargeMsg(int rechargeMsg) {
        this.rechargeMsg = rechargeMsg;
    }

    public String getRechargeAgreement() {
        return rechargeAgreement;
    }

    public void setRechargeAgreement(String rechargeAgreement) {
        this.rechargeAgreement = rechargeAgreement;
    }

    public int getRechargeEntry() {
        return rechargeEntry;
    }

    public void setRechargeEntry(int rechargeEntry) {
        this.rechargeEntry = rechargeEntry;
    }

    public List<AmountListBean> getAmountList() {
        return amountList;
    }

    public void setAmountList(List<AmountListBean> amountList) {
        this.amountList = amountList;
    }

    public List<String> getRechargeMessage() {
        return rechargeMessage;
    }

    public void setRechargeMessage(List<String> rechargeMessage) {
        this.rechargeMessage = rechargeMessage;
    }

    public List<Integer> getPayWay() {
        return payWay;
    }

    public void setPayWay(List<Integer> payWay) {
        this.payWay = payWay;
    }

    public List<BannersBean> getBanners() {
        return banners;
    }

    public void setBanners(List<BannersBean> banners) {
        this.banners = banners;
    }

    /**
     * One selectable top-up amount; money and money_return are plain ints, and this class enforces
     * no unit and no relation between them.
     */
    public static class AmountListBean {

        private int recharge_id;
        private int money;
        private int money_return;
        private int giftFlag;
        /**
         * Starts false and changes only through setSelect. No method here reads or clears it, so
         * keeping a single entry selected is up to the caller.
         */
        private boolean select;

        public int getGiftFlag() {
            return giftFlag;
        }

        public void setGiftFlag(int giftFlag) {
            this.giftFlag = giftFlag;
        }

        public int getMoney() {
            return money;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        public int getMoney_return() {
            return money_return;
        }

        public void setMoney_return(int money_return) {
            this.money_return = money_return;
        }

        public int getRecharge_id() {
            return recharge_id;
        }

        public void setRecharge_id(int recharge_id) {
            this.recharge_id = recharge_id;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

    }

    /**
     * One banner entry with two URL strings and an int activity type, all stored as given without
     * validation.
     */
    public static class BannersBean {

        private String bannerUrl;
        private String linkUrl;
        private int activityType;

        public String getBannerUrl() {
            return bannerUrl;
        }

        public void setBannerUrl(String bannerUrl) {
            this.bannerUrl = bannerUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public int getActivityType() {
            return activityType;
        }

        public void setActivityType(int activityType) {
            this.activityType = activityType;
        }
    }
}
