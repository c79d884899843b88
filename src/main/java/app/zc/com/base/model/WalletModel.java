/*
 * Plain holder for a user's wallet summary: banner settings, a coupon count and several money
 * amounts, all as ints apart from the banner URL. Each method only reads or assigns one field.
 * Nothing here keeps the amounts consistent; for example, totalMoney is not computed from
 * withdrawMoney, noWithdrawMoney, frozenMoney or giveMoney.
 */
package app.zc.com.base.model;

/**
 * @描述 用户钱包model
 */

public class WalletModel {

    /**
     * bannerDisplay is an int flag with no values defined here; bannerUrl is stored separately and
     * is not checked against it.
     */
    private int bannerDisplay;
    private String bannerUrl;
    private int couponCount;
    /**
     * The money fields are ints, and this class enforces no unit for them.
     */
    private int frozenMoney;
    private int giveMoney;
    private int noWithdrawMoney;
    private int totalMoney;
    private int withdrawMoney;

    public int getBannerDisplay() {
        return bannerDisplay;
    }

    public void setBannerDisplay(int bannerDisplay) {
        this.bannerDisplay = bannerDisplay;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public int getCouponCount() {
        return couponCount;
    }

    public void setCouponCount(int couponCount) {
        this.couponCount = couponCount;
    }

    public int getFrozenMoney() {
        return frozenMoney;
    }

    public void setFrozenMoney(int frozenMoney) {
        this.frozenMoney = frozenMoney;
    }

    public int getGiveMoney() {
        return giveMoney;
    }

    public void setGiveMoney(int giveMoney) {
        this.giveMoney = giveMoney;
    }

    public int getNoWithdrawMoney() {
        return noWithdrawMoney;
    }

    public void setNoWithdrawMoney(int noWithdrawMoney) {
        this.noWithdrawMoney = noWithdrawMoney;
    }

    public int getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(int totalMoney) {
        this.totalMoney = totalMoney;
    }

    public int getWithdrawMoney() {
        return withdrawMoney;
    }

    public void setWithdrawMoney(int withdrawMoney) {
        this.withdrawMoney = withdrawMoney;
    }
}
