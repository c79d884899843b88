/*
 * Bundles three device identifier strings (MAC, IMEI and IMSI) into a Parcelable so they can
 * travel in Intents or Bundles. Both sides of the parcel handle the same three strings in a fixed
 * order, so reordering either side would silently swap the values.
 */
package app.zc.com.commons.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceInfoModel implements Parcelable {
    private String MAC;
    private String IMEI;
    private String IMSI;

    public DeviceInfoModel(String MAC, String IMEI, String IMSI) {
        this.MAC = MAC;
        this.IMEI = IMEI;
        this.IMSI = IMSI;
    }

    public DeviceInfoModel() {

    }

    /**
     * The strings are read in the write order MAC, IMEI, IMSI, and a field written as null reads
     * back as null.
     */
    public DeviceInfoModel(Parcel in) {
        MAC = in.readString();
        IMEI = in.readString();
        IMSI = in.readString();
    }

    public static final Creator<DeviceInfoModel> CREATOR = new Creator<DeviceInfoModel>() {
        @Override
        public DeviceInfoModel createFromParcel(Parcel in) {
            return new DeviceInfoModel(in);
        }

        @Override
        public DeviceInfoModel[] newArray(int size) {
            return new DeviceInfoModel[size];
        }
    };

    public String getMAC() {
        return MAC;
    }

    public void setMAC(String MAC) {
        this.MAC = MAC;
    }

    public String getIMEI() {
        return IMEI;
    }

    public void setIMEI(String IMEI) {
        this.IMEI = IMEI;
    }

    public String getIMSI() {
        return IMSI;
    }

    public void setIMSI(String IMSI) {
        this.IMSI = IMSI;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(MAC);
        dest.writeString(IMEI);
        dest.writeString(IMSI);
    }
}
