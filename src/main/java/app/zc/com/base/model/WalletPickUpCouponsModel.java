/*
 * Groups a user's coupons into available and unavailable lists, each with an int count, and can be
 * sent between Android components as a Parcelable. writeToParcel writes the two counts and then
 * the two lists. The Parcel constructor reads them back in that same order, rebuilding each coupon
 * through CommonCouponModel.CREATOR.
 */
package app.zc.com.base.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class WalletPickUpCouponsModel implements Parcelable {
    /**
     * The counts are separate fields and are not derived from the list sizes, so they can disagree
     * if set independently.
     */
    private int unavailable;
    private int available;
    private List<CommonCouponModel> availableCoupons;
    private List<CommonCouponModel> unavailableCoupons;

    public static final Creator<WalletPickUpCouponsModel> CREATOR = new Creator<WalletPickUpCouponsModel>() {
        @Override
        public WalletPickUpCouponsModel createFromParcel(Parcel in) {
            return new WalletPickUpCouponsModel(in);
        }

        @Override
        public WalletPickUpCouponsModel[] newArray(int size) {
            return new WalletPickUpCouponsModel[size];
        }
    };

    public WalletPickUpCouponsModel() {
    }

    protected WalletPickUpCouponsModel(Parcel in) {
        unavailable = in.readInt();
        available = in.readInt();
        // createTypedArrayList returns null when writeTypedList was given null, so a null list
        // comes back as null rather than as an empty list.
        availableCoupons = in.createTypedArrayList(CommonCouponModel.CREATOR);
        unavailableCoupons = in.createTypedArrayList(CommonCouponModel.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(unavailable);
        dest.writeInt(available);
        // Each coupon is written through its own writeToParcel. The lists must come after the
        // counts to match the reader.
        dest.writeTypedList(availableCoupons);
        dest.writeTypedList(unavailableCoupons);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getUnavailable() {
        return unavailable;
    }

    public void setUnavailable(int unavailable) {
        this.unavailable = unavailable;
    }

    public int getAvailable() {
        return available;
    }

    public void setAvailable(int available) {
        this.available = available;
    }

    public List<CommonCouponModel> getAvailableCoupons() {
        return availableCoupons;
    }

    public void setAvailableCoupons(List<CommonCouponModel> availableCoupons) {
        this.availableCoupons = availableCoupons;
    }

    public List<CommonCouponModel> getUnavailableCoupons() {
        return unavailableCoupons;
    }

    public void setUnavailableCoupons(List<CommonCouponModel> unavailableCoupons) {
        this.unavailableCoupons = unavailableCoupons;
    }
}
