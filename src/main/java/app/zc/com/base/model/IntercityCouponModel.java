/*
 * Carries coupon and wallet amounts, a coupon id and a three-state flag across Android Parcels.
 * Each nullable boxed number is written as a presence byte (0 for null, 1 for set), followed by
 * its value only when set, and the Boolean is packed into one byte. The Parcel constructor reads
 * the same sequence in the same order, so adding or reordering a field means changing both methods
 * together.
 */
package app.zc.com.base.model;

import android.os.Parcel;
import android.os.Parcelable;

public class IntercityCouponModel implements Parcelable {

    private Integer needPrice;
    private Integer couponPrice;
    private Double walletMoney;
    private Integer couponId;
    private Integer giftsMoney;
    private Boolean giftMoneyCanBeUsed;

    protected IntercityCouponModel(Parcel in) {
        // Each field begins with its presence byte; when it is 0 no value follows, so the next
        // byte read is the next field's marker. For example, couponPrice 3 followed by a null
        // walletMoney appears as byte 1, int 3, byte 0, and the next byte is couponId's marker.
        if (in.readByte() == 0) {
            needPrice = null;
        } else {
            needPrice = in.readInt();
        }
        if (in.readByte() == 0) {
            couponPrice = null;
        } else {
            couponPrice = in.readInt();
        }
        if (in.readByte() == 0) {
            walletMoney = null;
        } else {
            // walletMoney is the one double here; it must be read with readDouble to match
            // writeDouble, or every following field is misaligned.
            walletMoney = in.readDouble();
        }
        if (in.readByte() == 0) {
            couponId = null;
        } else {
            couponId = in.readInt();
        }
        if (in.readByte() == 0) {
            giftsMoney = null;
        } else {
            giftsMoney = in.readInt();
        }
        // 0 = null, 1 = true, 2 = false
        byte gcpu = in.readByte();
        // Any byte other than 0 or 1 decodes as false, so the 2 written for false round-trips, and
        // null survives as null instead of defaulting to false.
        giftMoneyCanBeUsed = gcpu == 0 ? null : gcpu == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (needPrice == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(needPrice);
        }
        if (couponPrice == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(couponPrice);
        }
        if (walletMoney == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(walletMoney);
        }
        if (couponId == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(couponId);
        }
        if (giftsMoney == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(giftsMoney);
        }
        // The nested ternary maps null to 0, true to 1 and false to 2, the encoding the
        // constructor decodes.
        dest.writeByte((byte) (giftMoneyCanBeUsed == null ? 0 : giftMoneyCanBeUsed ? 1 : 2));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<IntercityCouponModel> CREATOR = new Creator<IntercityCouponModel>() {
        @Override
        public IntercityCouponModel createFromParcel(Parcel source) {
            return new IntercityCouponModel(source);
        }

        @Override
        public IntercityCouponModel[] newArray(int size) {
            return new IntercityCouponModel[size];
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

    public Integer getNeedPrice() {
        return needPrice;
    }

    public void setNeedPrice(Integer needPrice) {
        this.needPrice = needPrice;
    }

    public Integer getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(Integer couponPrice) {
        this.couponPrice = couponPrice;
    }

    public Double getWalletMoney() {
        return walletMoney;
    }

    public void setWalletMoney(Double walletMoney) {
        this.walletMoney = walletMoney;
    }

    public Integer getCouponId() {
        return couponId;
    }

    public void setCouponId(Integer couponId) {
        this.couponId = couponId;
    }
}
