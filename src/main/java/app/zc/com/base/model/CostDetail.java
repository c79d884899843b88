/*
 * Holds an order's fee breakdown as ints, plus one payment label and one flag, and moves it
 * between Android components as a Parcel. The Parcel constructor and writeToParcel list the same
 * twenty fields in the same order, and that shared order is the parcel layout. No method sums or
 * checks the amounts, so totalFee and needFee are whatever was set or parcelled, independent of
 * the other fees.
 */
package app.zc.com.base.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CostDetail implements Parcelable{
    /**
     * The framework looks up this public static CREATOR to rebuild CostDetail objects. newArray
     * returns a null-filled array of the given size.
     */
    public static final Creator<CostDetail> CREATOR = new Creator<CostDetail>() {
        @Override
        public CostDetail createFromParcel(Parcel in) {
            return new CostDetail(in);
        }

        @Override
        public CostDetail[] newArray(int size) {
            return new CostDetail[size];
        }
    };

    private int couponFee;
    private int id;
    private int longDistanceFee;
    private int mileageFee;
    private int orderId;
    private int overLongDistanceMileage;
    private int overMileage;
    private int overTime;
    private int overWaitFee;
    /**
     * This is the only boolean, parcelled as one byte. payTypeValue is the only String, and every
     * other field is an int.
     */
    private boolean showThirdPay;
    private int payType;
    private String payTypeValue;
    private int startFee;
    private int startMileage;
    private int startTime;
    private int timeFee;
    private int totalFee;
    private int giftsMoney;
    private int needFee;
    private int dispatchFee;

    /**
     * Reads back in the writeToParcel order. The single readString sits between payType and
     * startFee, so moving any write without the matching read would shift every value after it.
     */
    protected CostDetail(Parcel in) {
        couponFee = in.readInt();
        id = in.readInt();
        longDistanceFee = in.readInt();
        mileageFee = in.readInt();
        orderId = in.readInt();
        overLongDistanceMileage = in.readInt();
        overMileage = in.readInt();
        overTime = in.readInt();
        overWaitFee = in.readInt();
        // A stored 1 reads back as true and 0 as false; any nonzero byte would also count as true.
        showThirdPay = in.readByte() != 0;
        payType = in.readInt();
        payTypeValue = in.readString();
        startFee = in.readInt();
        startMileage = in.readInt();
        startTime = in.readInt();
        timeFee = in.readInt();
        totalFee = in.readInt();
        giftsMoney = in.readInt();
        needFee = in.readInt();
        dispatchFee = in.readInt();
    }

    public int getCouponFee() {
        return couponFee;
    }

    public void setCouponFee(int couponFee) {
        this.couponFee = couponFee;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLongDistanceFee() {
        return longDistanceFee;
    }

    public void setLongDistanceFee(int longDistanceFee) {
        this.longDistanceFee = longDistanceFee;
    }

    public int getMileageFee() {
        return mileageFee;
    }

    public void setMileageFee(int mileageFee) {
        this.mileageFee = mileageFee;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getOverLongDistanceMileage() {
        return overLongDistanceMileage;
    }

    public void setOverLongDistanceMileage(int overLongDistanceMileage) {
        this.overLongDistanceMileage = overLongDistanceMileage;
    }

    public int getOverMileage() {
        return overMileage;
    }

    public void setOverMileage(int overMileage) {
        this.overMileage = overMileage;
    }

    public int getOverTime() {
        return overTime;
    }

    public void setOverTime(int overTime) {
        this.overTime = overTime;
    }

    public int getOverWaitFee() {
        return overWaitFee;
    }

    public void setOverWaitFee(int overWaitFee) {
        this.overWaitFee = overWaitFee;
    }

    public boolean isShowThirdPay() {
        return showThirdPay;
    }

    public void setShowThirdPay(boolean showThirdPay) {
        this.showThirdPay = showThirdPay;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getPayTypeValue() {
        return payTypeValue;
    }

    public void setPayTypeValue(String payTypeValue) {
        this.payTypeValue = payTypeValue;
    }

    public int getStartFee() {
        return startFee;
    }

    public void setStartFee(int startFee) {
        this.startFee = startFee;
    }

    public int getStartMileage() {
        return startMileage;
    }

    public void setStartMileage(int startMileage) {
        this.startMileage = startMileage;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getTimeFee() {
        return timeFee;
    }

    public void setTimeFee(int timeFee) {
        this.timeFee = timeFee;
    }

    public int getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(int totalFee) {
        this.totalFee = totalFee;
    }

    public int getGiftsMoney() {
        return giftsMoney;
    }

    public void setGiftsMoney(int giftsMoney) {
        this.giftsMoney = giftsMoney;
    }

    public int getNeedFee() {
        return needFee;
    }

    public void setNeedFee(int needFee) {
        this.needFee = needFee;
    }

    public int getDispatchFee() {
        return dispatchFee;
    }

    public void setDispatchFee(int dispatchFee) {
        this.dispatchFee = dispatchFee;
    }

    /**
     * Returns 0 because no file descriptors are parcelled.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is unused. The output depends only on the field values at the moment of the call, so
     * setter calls made afterwards are not reflected in a parcel already written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(couponFee);
        dest.writeInt(id);
        dest.writeInt(longDistanceFee);
        dest.writeInt(mileageFee);
        dest.writeInt(orderId);
        dest.writeInt(overLongDistanceMileage);
        dest.writeInt(overMileage);
        dest.writeInt(overTime);
        dest.writeInt(overWaitFee);
        // showThirdPay goes out as one byte at this position, between overWaitFee and payType,
        // where the constructor expects it.
        dest.writeByte((byte) (showThirdPay ? 1 : 0));
        dest.writeInt(payType);
        dest.writeString(payTypeValue);
        dest.writeInt(startFee);
        dest.writeInt(startMileage);
        dest.writeInt(startTime);
        dest.writeInt(timeFee);
        dest.writeInt(totalFee);
        dest.writeInt(giftsMoney);
        dest.writeInt(needFee);
        dest.writeInt(dispatchFee);
    }
}
