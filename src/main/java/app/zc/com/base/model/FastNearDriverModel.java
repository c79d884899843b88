package app.zc.com.base.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 附近的快车司机
 */
public class FastNearDriverModel implements Parcelable {

    public static final Creator<FastNearDriverModel> CREATOR = new Creator<FastNearDriverModel>() {
        @Override
        public FastNearDriverModel createFromParcel(Parcel in) {
            return new FastNearDriverModel(in);
        }

        @Override
        public FastNearDriverModel[] newArray(int size) {
            return new FastNearDriverModel[size];
        }
    };

    private int driverId;
    private double latitude;
    private double longitude;
    private float direction;

    public FastNearDriverModel() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected FastNearDriverModel(Parcel in) {
        driverId = in.readInt();
        latitude = in.readDouble();
        longitude = in.readDouble();
        direction = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(driverId);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeFloat(direction);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getDriverId() {
        return driverId;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public float getDirection() {
        return direction;
    }
}
