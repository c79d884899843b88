/*
 * Parcelable holder for a single String, sdk, so it can travel inside a Parcel.
 */
package app.zc.com.base.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AliModel implements Parcelable {

    private String sdk;

    public String getSdk() {
        return sdk;
    }

    public void setSdk(String sdk) {
        this.sdk = sdk;
    }

    /**
     * Must read fields in the order writeToParcel writes them; any new field goes into both at the
     * same position.
     */
    protected AliModel(Parcel in) {
        sdk = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sdk);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static CREATOR by name to rebuild AliModel objects and arrays from a
     * Parcel.
     */
    public static final Creator<AliModel> CREATOR = new Creator<AliModel>() {
        @Override
        public AliModel createFromParcel(Parcel in) {
            return new AliModel(in);
        }

        @Override
        public AliModel[] newArray(int size) {
            return new AliModel[size];
        }
    };
}
