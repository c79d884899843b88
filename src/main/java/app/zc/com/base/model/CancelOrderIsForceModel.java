/*
 * Parcelable record of the terms for cancelling an order: the cancel fee, whether payment is
 * needed, the timeout, the fee rate, whether cancelling is forced, the wallet balance and a tip
 * text. writeToParcel writes the eight fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in the same order. Booleans travel as single bytes.
 */
package app.zc.com.base.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CancelOrderIsForceModel implements Parcelable {

    /**
     * cancelPrice : 2100    取消费
     * needPay : true                是否需要支付取消费（true，false）
     * overTime : 300                超时
     * cancelNeedPrice : 2100        取消需要的费用
     * cancelRate : 0                取消费率 准
     * isForce : true                是否强制取消订单（true，false）
     * walletMoney : 5000            钱包余额
     * tips : 前往运营城市“北京”  提示语
     */

    private int cancelPrice;
    private boolean needPay;
    private int overTime;
    private int cancelNeedPrice;
    private int cancelRate;
    private boolean isForce;
    private int walletMoney;
    private String tips;

    /**
     * Each read must match the type and position of the corresponding write in writeToParcel.
     * Reordering or inserting a field on only one side shifts every later value and corrupts the
     * object.
     */
    protected CancelOrderIsForceModel(Parcel in) {
        cancelPrice = in.readInt();
        // A byte of 1 is written for true, and any nonzero byte reads back as true.
        needPay = in.readByte() != 0;
        overTime = in.readInt();
        cancelNeedPrice = in.readInt();
        cancelRate = in.readInt();
        isForce = in.readByte() != 0;
        walletMoney = in.readInt();
        // readString returns null if tips was written as null, so callers of getTips must allow
        // for null.
        tips = in.readString();
    }

    /**
     * Android finds this public static final field by the name CREATOR when it recreates the
     * object, so the field's name and modifiers must stay as they are.
     */
    public static final Creator<CancelOrderIsForceModel> CREATOR = new Creator<CancelOrderIsForceModel>() {
        @Override
        public CancelOrderIsForceModel createFromParcel(Parcel in) {
            return new CancelOrderIsForceModel(in);
        }

        @Override
        public CancelOrderIsForceModel[] newArray(int size) {
            // This returns an array of nulls of the requested size, which Android fills when it
            // unparcels arrays.
            return new CancelOrderIsForceModel[size];
        }
    };

    public int getCancelPrice() {
        return cancelPrice;
    }

    public void setCancelPrice(int cancelPrice) {
        this.cancelPrice = cancelPrice;
    }

    public boolean isNeedPay() {
        return needPay;
    }

    public void setNeedPay(boolean needPay) {
        this.needPay = needPay;
    }

    public int getOverTime() {
        return overTime;
    }

    public void setOverTime(int overTime) {
        this.overTime = overTime;
    }

    public int getCancelNeedPrice() {
        return cancelNeedPrice;
    }

    public void setCancelNeedPrice(int cancelNeedPrice) {
        this.cancelNeedPrice = cancelNeedPrice;
    }

    public int getCancelRate() {
        return cancelRate;
    }

    public void setCancelRate(int cancelRate) {
        this.cancelRate = cancelRate;
    }

    /**
     * The getter name keeps the isIs prefix that comes from the field isForce. Renaming it changes
     * the public accessor.
     */
    public boolean isIsForce() {
        return isForce;
    }

    public void setIsForce(boolean isForce) {
        this.isForce = isForce;
    }

    public int getWalletMoney() {
        return walletMoney;
    }

    public void setWalletMoney(int walletMoney) {
        this.walletMoney = walletMoney;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written to the parcel
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(cancelPrice);
        // Written as a byte because the writer here has no boolean method. It mirrors the
        // readByte() != 0 check in the constructor.
        dest.writeByte((byte) (needPay ? 1 : 0));
        dest.writeInt(overTime);
        dest.writeInt(cancelNeedPrice);
        dest.writeInt(cancelRate);
        dest.writeByte((byte) (isForce ? 1 : 0));
        dest.writeInt(walletMoney);
        // tips is written last, so the constructor reads it last.
        dest.writeString(tips);
    }
}
