/*
 * Parcelable wrapper around one LocationEvent, so the location can be passed as a separate event
 * type. Parceling nests the LocationEvent through writeParcelable and readParcelable, with nothing
 * else added.
 */
package app.zc.com.commons.event;

import android.os.Parcel;
import android.os.Parcelable;

public class SetLocationEvent implements Parcelable {
    private LocationEvent locationEvent;

    public SetLocationEvent() {
    }

    public SetLocationEvent(LocationEvent locationEvent) {
        this.locationEvent = locationEvent;
    }

    protected SetLocationEvent(Parcel in) {
        // LocationEvent's own class loader is passed so that the nested object's class can be
        // resolved while unparcelling.
        locationEvent = in.readParcelable(LocationEvent.class.getClassLoader());
    }

    public static final Creator<SetLocationEvent> CREATOR = new Creator<SetLocationEvent>() {
        @Override
        public SetLocationEvent createFromParcel(Parcel in) {
            return new SetLocationEvent(in);
        }

        @Override
        public SetLocationEvent[] newArray(int size) {
            return new SetLocationEvent[size];
        }
    };

    public LocationEvent getLocationEvent() {
        return locationEvent;
    }

    public void setLocationEvent(LocationEvent locationEvent) {
        this.locationEvent = locationEvent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The nested LocationEvent writes its own fields; this call is the whole parcel content of
        // this event.
        dest.writeParcelable(locationEvent, flags);
    }
}
