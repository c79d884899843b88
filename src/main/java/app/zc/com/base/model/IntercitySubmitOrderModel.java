/*
 * Carries the amounts and identifiers of an intercity order submission and lets Android move them
 * between components as a Parcel. writeToParcel and the Parcel constructor form a pair that must
 * stay in step. The shared layout is four doubles, then couponId, user_wallet, the common_id int
 * and giftsMoney, with a presence byte ahead of each boxed value, and finally one three-state byte
 * for giftMoneyCanBeUsed. CREATOR is what the platform calls to rebuild an instance, and the
 * remaining methods only read and assign fields.
 */
package app.zc.com.base.model;

import android.os.Parcel;
import android.os.Parcelable;

public class IntercitySubmitOrderModel implements Parcelable{

    /**
     * need_price and needPrice, like coupon_price and couponPrice, are separate fields that are
     * parcelled one after the other, so setting one leaves the other unchanged.
     */
    private double need_price;
    private double needPrice;
    private double coupon_price;
    private double couponPrice;
    /**
     * The boxed fields from here on may be null, and the parcel code marks each one with a leading
     * byte so that null survives the round trip.
     */
    private Integer couponId;
    private Double user_wallet;
    private int common_id;
    private Integer giftsMoney;
    private Boolean giftMoneyCanBeUsed;

    /**
     * Reads in exactly the order writeToParcel writes, because adding, removing or reordering a
     * field on one side only shifts every later read onto the wrong bytes. It is the only
     * constructor declared, so no no-argument constructor exists.
     */
    protected IntercitySubmitOrderModel(Parcel in) {
        need_price = in.readDouble();
        needPrice = in.readDouble();
        coupon_price = in.readDouble();
        couponPrice = in.readDouble();
        byte tmpCouponId = in.readByte();
        // A 0 flag means null and no int follows, so the int read is skipped. For example, a null
        // couponId takes one byte, and the next read is the flag for user_wallet.
        couponId = tmpCouponId == 0 ? null : in.readInt();
        byte tmpUser_wallet = in.readByte();
        user_wallet = tmpUser_wallet == 0 ? null : in.readDouble();
        common_id = in.readInt();
        byte tmpGiftsMoney = in.readByte();
        giftsMoney = tmpGiftsMoney == 0 ? null : in.readInt();
        byte tmpGiftMoneyCanBeUsed = in.readByte();
        // Decodes the three-state byte: 0 gives null, 1 gives true, and any other value gives
        // false, which writeToParcel only ever emits as 2.
        giftMoneyCanBeUsed = tmpGiftMoneyCanBeUsed == 0 ? null : tmpGiftMoneyCanBeUsed == 1;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(need_price);
        dest.writeDouble(needPrice);
        dest.writeDouble(coupon_price);
        dest.writeDouble(couponPrice);
        // Each nullable boxed value is written as a 0 byte alone or as a 1 byte followed by the
        // value, since passing a null Integer to writeInt would unbox it and throw
        // NullPointerException.
        if (couponId == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(couponId);
        }
        if (user_wallet == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(user_wallet);
        }
        dest.writeInt(common_id);
        if (giftsMoney == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(giftsMoney);
        }
        // 0 = null, 1 = true, 2 = false
        dest.writeByte((byte) (giftMoneyCanBeUsed == null ? 0 : giftMoneyCanBeUsed ? 1 : 2));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android unparcels this type through a public static final field named CREATOR, and newArray
     * only allocates an array of nulls.
     */
    public static final Creator<IntercitySubmitOrderModel> CREATOR = new Creator<IntercitySubmitOrderModel>() {
        @Override
        public IntercitySubmitOrderModel createFromParcel(Parcel in) {
            return new IntercitySubmitOrderModel(in);
        }

        @Override
        public IntercitySubmitOrderModel[] newArray(int size) {
            return new IntercitySubmitOrderModel[size];
        }
    };

    public Integer getGiftsMoney() {
        return giftsMoney;
    }

    public void setGiftsMoney(Integer giftsMoney) {
        this.giftsMoney = giftsMoney;
    }

    public Boolean getGiftMoneyCanBeUsed() {
        return giftMoneyCanBeUsed;
    }

    public void setGiftMoneyCanBeUsed(Boolean giftMoneyCanBeUsed) {
        this.giftMoneyCanBeUsed = giftMoneyCanBeUsed;
    }

    public double getNeed_price() {
        return need_price;
    }

    public void setNeed_price(double need_price) {
        this.need_price = need_price;
    }

    public double getNeedPrice() {
        return needPrice;
    }

    public void setNeedPrice(double needPrice) {
        this.needPrice = needPrice;
    }

    public double getCoupon_price() {
        return coupon_price;
    }

    public void setCoupon_price(double coupon_price) {
        this.coupon_price = coupon_price;
    }

    public double getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(double couponPrice) {
        this.couponPrice = couponPrice;
    }

    public Integer getCouponId() {
        return couponId;
    }

    public void setCouponId(Integer couponId) {
        this.couponId = couponId;
    }

    public Double getUser_wallet() {
        return user_wallet;
    }

    public void setUser_wallet(Double user_wallet) {
        this.user_wallet = user_wallet;
    }

    public int getCommon_id() {
        return common_id;
    }

    public void setCommon_id(int common_id) {
        this.common_id = common_id;
    }

    @Override
    public String toString() {
        return "IntercitySubmitOrderModel{" +
                "need_price=" + need_price +
                ", needPrice=" + needPrice +
                ", coupon_price=" + coupon_price +
                ", couponPrice=" + couponPrice +
                ", couponId=" + couponId +
                ", user_wallet=" + user_wallet +
                ", common_id=" + common_id +
                ", giftsMoney=" + giftsMoney +
                ", giftMoneyCanBeUsed=" + giftMoneyCanBeUsed +
                '}';
    }
}
