/*
 * Holds one address entry (a type code, an optional LocationEvent, a history flag and a message)
 * and carries it between Android components as a Parcelable. The parcel constructor reads the
 * fields in exactly the order writeToParcel writes them: type, then history as one byte, then msg,
 * then the nested LocationEvent.
 */
package app.zc.com.commons.entity;

import android.os.Parcel;
import android.os.Parcelable;

import app.zc.com.commons.event.LocationEvent;

public class AddressModel implements Parcelable {
    private int type;//1=定位图标；2文本框
    private LocationEvent locationEvent;
    private boolean history = false;//是否显示与历史不一致标志
    private String msg;

    public AddressModel() {

    }

    public AddressModel(int type, String msg) {
        this.type = type;
        this.msg = msg;
    }

    public AddressModel(int type) {
        this.type = type;
    }

    public AddressModel(int type, LocationEvent locationEvent) {
        this.type = type;
        this.locationEvent = locationEvent;
    }
    public AddressModel(int type, LocationEvent locationEvent,boolean history) {
        this.type = type;
        this.locationEvent = locationEvent;
        this.history=history;
    }

    protected AddressModel(Parcel in) {
        type = in.readInt();
        // The flag travels as a single byte, 1 for true and 0 for false, and any non-zero byte
        // reads back as true.
        history = in.readByte() != 0;
        msg = in.readString();
        // Passing the LocationEvent class loader lets the nested object be rebuilt, and a null
        // locationEvent that was written reads back as null.
        locationEvent = in.readParcelable(LocationEvent.class.getClassLoader());
    }

    public static final Creator<AddressModel> CREATOR = new Creator<AddressModel>() {
        @Override
        public AddressModel createFromParcel(Parcel in) {
            return new AddressModel(in);
        }

        @Override
        public AddressModel[] newArray(int size) {
            return new AddressModel[size];
        }
    };

    /**
     * This constructor leaves type at its default of 0, which is neither of the codes listed on
     * the field.
     */
    public AddressModel(LocationEvent locationEvent, boolean history) {
        this.locationEvent = locationEvent;
        this.history = history;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public LocationEvent getLocationEvent() {
        return locationEvent;
    }

    public void setLocationEvent(LocationEvent locationEvent) {
        this.locationEvent = locationEvent;
    }

    public boolean isHistory() {
        return history;
    }

    public void setHistory(boolean history) {
        this.history = history;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeByte((byte) (history ? 1 : 0));
        dest.writeString(msg);
        // The nested LocationEvent goes last with the fixed PARCELABLE_WRITE_RETURN_VALUE flag,
        // which keeps the order that the reading constructor expects.
        dest.writeParcelable(locationEvent, PARCELABLE_WRITE_RETURN_VALUE);
    }
}
