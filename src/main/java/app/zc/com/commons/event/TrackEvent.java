package app.zc.com.commons.event;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A track request or a track point. Requests carry the track service, terminal and track ids of
 * an order; points carry one position of the driver's track.
 */
public class TrackEvent implements Parcelable {

    private long serviceId;
    private long terminalId;
    private long trackId;
    private double latitude;
    private double longitude;

    public TrackEvent() {
    }

    public TrackEvent(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    protected TrackEvent(Parcel in) {
        serviceId = in.readLong();
        terminalId = in.readLong();
        trackId = in.readLong();
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(serviceId);
        dest.writeLong(terminalId);
        dest.writeLong(trackId);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TrackEvent> CREATOR = new Creator<TrackEvent>() {
        @Override
        public TrackEvent createFromParcel(Parcel in) {
            return new TrackEvent(in);
        }

        @Override
        public TrackEvent[] newArray(int size) {
            return new TrackEvent[size];
        }
    };

    public long getServiceId() {
        return serviceId;
    }

    public void setServiceId(long serviceId) {
        this.serviceId = serviceId;
    }

    public long getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(long terminalId) {
        this.terminalId = terminalId;
    }

    public long getTrackId() {
        return trackId;
    }

    public void setTrackId(long trackId) {
        this.trackId = trackId;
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

    @Override
    public String toString() {
        return "TrackEvent{serviceId=" + serviceId + ", terminalId=" + terminalId + ", trackId=" + trackId
                + ", latitude=" + latitude + ", longitude=" + longitude + '}';
    }
}
