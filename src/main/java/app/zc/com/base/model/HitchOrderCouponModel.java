/*
 * Holds the money figures for paying an order, such as a coupon, a thank amount, a wallet balance
 * and gift amounts, and moves them between components as a Parcelable. The Parcel constructor and
 * writeToParcel form a matched pair. Parcel data is positional, so the eight ints must be read in
 * exactly the order they are written. For the gift trio that order is used, can-be-used, then
 * total, not the declaration order.
 */
package app.zc.com.base.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HitchOrderCouponModel implements Parcelable {
    private int needPrice;
    private int thankPrice;
    private int couponPrice;
    private int couponId;
    private int walletMoney;

    private int giftsMoney;//可用gift总额
    private int usedGiftsMoney;//已经使用的gift金额
    private int giftsMoneyCanBeUsed;//还可以使用的gift金额

    /**
     * Android looks up this public static CREATOR field by name when unparcelling.
     * createFromParcel delegates to the protected constructor, and newArray only allocates an
     * array of nulls.
     */
    public static final Creator<HitchOrderCouponModel> CREATOR=new Creator<HitchOrderCouponModel>() {
        @Override
        public HitchOrderCouponModel createFromParcel(Parcel parcel) {
            return new HitchOrderCouponModel(parcel);
        }

        @Override
        public HitchOrderCouponModel[] newArray(int i) {
            return new HitchOrderCouponModel[i];
        }
    };

    protected HitchOrderCouponModel(Parcel parcel){
        needPrice=parcel.readInt();
        thankPrice=parcel.readInt();
        couponPrice=parcel.readInt();
        couponId=parcel.readInt();
        walletMoney=parcel.readInt();
        // Read order here follows writeToParcel, not the field declarations: usedGiftsMoney is the
        // sixth int and giftsMoney the eighth. All three gift fields are ints, so reordering only
        // one side would silently swap gift values.
        usedGiftsMoney=parcel.readInt();
        giftsMoneyCanBeUsed=parcel.readInt();
        giftsMoney=parcel.readInt();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(needPrice);
        parcel.writeInt(thankPrice);
        parcel.writeInt(couponPrice);
        parcel.writeInt(couponId);
        parcel.writeInt(walletMoney);
        parcel.writeInt(usedGiftsMoney);
        parcel.writeInt(giftsMoneyCanBeUsed);
        parcel.writeInt(giftsMoney);
    }

    /**
     * Returns 0 because only ints are written, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public int getNeedPrice() {
        return needPrice;
    }

    public void setNeedPrice(int needPrice) {
        this.needPrice = needPrice;
    }

    public int getThankPrice() {
        return thankPrice;
    }

    public void setThankPrice(int thankPrice) {
        this.thankPrice = thankPrice;
    }

    public int getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(int couponPrice) {
        this.couponPrice = couponPrice;
    }

    public int getCouponId() {
        return couponId;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public int getWalletMoney() {
        return walletMoney;
    }

    public void setWalletMoney(int walletMoney) {
        this.walletMoney = walletMoney;
    }

    public int getUsedGiftsMoney() {
        return usedGiftsMoney;
    }

    public void setUsedGiftsMoney(int usedGiftsMoney) {
        this.usedGiftsMoney = usedGiftsMoney;
    }

    public int getGiftsMoneyCanBeUsed() {
        return giftsMoneyCanBeUsed;
    }

    public void setGiftsMoneyCanBeUsed(int giftsMoneyCanBeUsed) {
        this.giftsMoneyCanBeUsed = giftsMoneyCanBeUsed;
    }

    public int getGiftsMoney() {
        return giftsMoney;
    }

    public void setGiftsMoney(int giftsMoney) {
        this.giftsMoney = giftsMoney;
    }
}
