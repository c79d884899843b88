/*
 * Holds a fare estimate as plain fields with getters and setters, and lets it travel between
 * Android components as a Parcelable. writeToParcel flattens the eleven values in a fixed order,
 * and the Parcel constructor, reached through CREATOR, reads them back in exactly that order. No
 * method computes or checks any value. totalPrice, couponPrice and the per-part prices are stored
 * as given, so whoever fills the object must keep any relation among them.
 */
package app.zc.com.base.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 预估价格
 */
public class EstimatePriceModel implements Parcelable {

    /**
     * Android uses this factory to rebuild instances from a parcel and to size arrays of them; it
     * has to be public, static and named CREATOR for the framework to find it.
     */
    public static final Creator<EstimatePriceModel> CREATOR = new Creator<EstimatePriceModel>() {
        @Override
        public EstimatePriceModel createFromParcel(Parcel in) {
            return new EstimatePriceModel(in);
        }

        @Override
        public EstimatePriceModel[] newArray(int size) {
            return new EstimatePriceModel[size];
        }
    };

    /**
     * Ten doubles and one int make up the whole parcelled state. A field added here is lost across
     * a parcel unless writeToParcel also writes it and the constructor reads it at the same
     * position.
     */
    private double expectedDistanceKilometer;
    private double expectedDistanceKilometerPrice;
    private double expectedMinute;
    private double expectedMinutePrice;
    private double longDistanceFee;
    private int orderTypeKey;
    private double standardKilometer;
    private double standardMinute;
    private double standardPrice;
    private double totalPrice;
    private double couponPrice;

    public double getExpectedDistanceKilometer() {
        return expectedDistanceKilometer;
    }

    public void setExpectedDistanceKilometer(double expectedDistanceKilometer) {
        this.expectedDistanceKilometer = expectedDistanceKilometer;
    }

    public double getExpectedDistanceKilometerPrice() {
        return expectedDistanceKilometerPrice;
    }

    public void setExpectedDistanceKilometerPrice(double expectedDistanceKilometerPrice) {
        this.expectedDistanceKilometerPrice = expectedDistanceKilometerPrice;
    }

    public double getExpectedMinute() {
        return expectedMinute;
    }

    public void setExpectedMinute(double expectedMinute) {
        this.expectedMinute = expectedMinute;
    }

    public double getExpectedMinutePrice() {
        return expectedMinutePrice;
    }

    public void setExpectedMinutePrice(double expectedMinutePrice) {
        this.expectedMinutePrice = expectedMinutePrice;
    }

    public double getLongDistanceFee() {
        return longDistanceFee;
    }

    public void setLongDistanceFee(double longDistanceFee) {
        this.longDistanceFee = longDistanceFee;
    }

    public int getOrderTypeKey() {
        return orderTypeKey;
    }

    public void setOrderTypeKey(int orderTypeKey) {
        this.orderTypeKey = orderTypeKey;
    }

    public double getStandardKilometer() {
        return standardKilometer;
    }

    public void setStandardKilometer(double standardKilometer) {
        this.standardKilometer = standardKilometer;
    }

    public double getStandardMinute() {
        return standardMinute;
    }

    public void setStandardMinute(double standardMinute) {
        this.standardMinute = standardMinute;
    }

    public double getStandardPrice() {
        return standardPrice;
    }

    public void setStandardPrice(double standardPrice) {
        this.standardPrice = standardPrice;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    /**
     * Reads the fields in the sequence writeToParcel writes them, which is not the declaration
     * order, since couponPrice comes first. Parcel values carry no names, so swapping two reads,
     * for example couponPrice and expectedDistanceKilometer, would silently put each value into
     * the other field. Moving the readInt would shift where every later double is read from. This
     * is the only constructor, so code outside the package and subclasses gets instances through
     * CREATOR.
     */
    protected EstimatePriceModel(Parcel in) {
        couponPrice = in.readDouble();
        expectedDistanceKilometer = in.readDouble();
        expectedDistanceKilometerPrice = in.readDouble();
        expectedMinute = in.readDouble();
        expectedMinutePrice = in.readDouble();
        longDistanceFee = in.readDouble();
        orderTypeKey = in.readInt();
        standardKilometer = in.readDouble();
        standardMinute = in.readDouble();
        standardPrice = in.readDouble();
        totalPrice = in.readDouble();
    }

    public double getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(double couponPrice) {
        this.couponPrice = couponPrice;
    }

    /**
     * Returns 0 because none of the written values is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This write sequence is the parcel layout and must mirror the constructor's reads one for
     * one; flags is not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(couponPrice);
        dest.writeDouble(expectedDistanceKilometer);
        dest.writeDouble(expectedDistanceKilometerPrice);
        dest.writeDouble(expectedMinute);
        dest.writeDouble(expectedMinutePrice);
        dest.writeDouble(longDistanceFee);
        dest.writeInt(orderTypeKey);
        dest.writeDouble(standardKilometer);
        dest.writeDouble(standardMinute);
        dest.writeDouble(standardPrice);
        dest.writeDouble(totalPrice);
    }
}
