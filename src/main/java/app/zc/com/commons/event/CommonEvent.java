/*
 * Generic event carrying an int id plus optional payloads (a String, an int, one or two T values
 * and a list of T) that can be passed as a Parcelable. Each constructor sets the id and one
 * payload combination, and the other fields keep Java defaults. writeToParcel writes id, content,
 * dataInt, data, dataS in that order. The Parcel constructor must read them back in the same
 * order, because a Parcel stores values by position, not by name.
 */
package app.zc.com.commons.event;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CommonEvent<T> implements Parcelable {
    private int id;
    private T data;
    private String content;
    private List<T> dataS;
    private int dataInt;
    /**
     * Second T payload, set only by the three-argument constructor or its setter. It is not part
     * of the parcel layout, so a copy rebuilt from a Parcel has it null.
     */
    private T data2;

    public T getData2() {
        return data2;
    }

    public void setData2(T data2) {
        this.data2 = data2;
    }

    public CommonEvent() {
    }

    public CommonEvent(int id) {
        this.id = id;
    }

    public CommonEvent(int id, int dataInt) {
        this.id = id;
        this.dataInt = dataInt;
    }

    public CommonEvent(int id, String content) {
        this.id = id;
        this.content = content;
    }

    public CommonEvent(int id, T data) {
        this.id = id;
        this.data = data;
    }

    public CommonEvent(int id, T data, T data2) {
        this.id = id;
        this.data = data;
        this.data2 = data2;
    }

    public CommonEvent(int id, List<T> dataS) {
        this.id = id;
        this.dataS = dataS;
    }

    public CommonEvent(int id, String content, T data) {
        this.id = id;
        this.content = content;
        this.data = data;
    }

    public CommonEvent(int id, T data, String content) {
        // Sets the same fields as the (id, content, data) constructor, with only the argument
        // order swapped, so it delegates to it.
        this(id, content, data);
    }

    protected CommonEvent(Parcel in) {
        this.id = in.readInt();
        this.content = in.readString();
        this.dataInt = in.readInt();
        // fields are still empty here, so the class loader comes from this class
        this.data = (T) in.readParcelable(getClass().getClassLoader());
        // readList fills a list passed to it instead of returning one, so an empty list is created
        // first.
        this.dataS = new ArrayList<>();
        in.readList(dataS, getClass().getClassLoader());
    }

    /**
     * Android finds this static field by name when it rebuilds instances from a Parcel.
     */
    public static final Creator<CommonEvent> CREATOR = new Creator<CommonEvent>() {
        @Override
        public CommonEvent createFromParcel(Parcel in) {
            return new CommonEvent(in);
        }

        @Override
        public CommonEvent[] newArray(int size) {
            return new CommonEvent[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setData(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getDataInt() {
        return dataInt;
    }

    public void setDataInt(int dataInt) {
        this.dataInt = dataInt;
    }

    public List<T> getDataS() {
        return dataS;
    }

    public void setDataS(List<T> dataS) {
        this.dataS = dataS;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.content);
        dest.writeInt(this.dataInt);
        // data must implement Parcelable, or this cast throws ClassCastException.
        dest.writeParcelable((Parcelable) this.data, flags);
        dest.writeList(dataS);
    }
}
