/*
 * Parcelable holder for a single regionId, written and read as one int.
 */
package app.zc.com.commons.event;

import android.os.Parcel;
import android.os.Parcelable;

public class NavigationEvent implements Parcelable {

    private int regionId;

    /**
     * This is the only constructor and it reads from a Parcel. Outside this package and its
     * subclasses, instances therefore come only from CREATOR.
     */
    protected NavigationEvent(Parcel in) {
        regionId = in.readInt();
    }

    public static final Creator<NavigationEvent> CREATOR = new Creator<NavigationEvent>() {
        @Override
        public NavigationEvent createFromParcel(Parcel in) {
            return new NavigationEvent(in);
        }

        @Override
        public NavigationEvent[] newArray(int size) {
            return new NavigationEvent[size];
        }
    };

    public int getRegionId() {
        return regionId;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(regionId);
    }
}
