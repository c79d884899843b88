/*
 * An immutable pair of map target and zoom level that can be sent through a Parcel. It is written
 * by writeToParcel and rebuilt by the Parcel constructor through CREATOR.
 */
package app.zc.com.commons.map;

import android.os.Parcel;
import android.os.Parcelable;

public class ComCameraPosition implements Parcelable {
    public final LatLng target;
    public final float zoom;

    public ComCameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    /**
     * Reads in the same order that writeToParcel writes, target then zoom. Changing one order
     * without the other would misread the parcel.
     */
    protected ComCameraPosition(Parcel in) {
        this.target = in.readParcelable(LatLng.class.getClassLoader());
        this.zoom = in.readFloat();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(target, flags);
        dest.writeFloat(zoom);
    }

    public static final Creator<ComCameraPosition> CREATOR = new Creator<ComCameraPosition>() {
        @Override
        public ComCameraPosition createFromParcel(Parcel in) {
            return new ComCameraPosition(in);
        }

        @Override
        public ComCameraPosition[] newArray(int size) {
            return new ComCameraPosition[size];
        }
    };
}
