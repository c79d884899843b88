/*
 * Parcelable message wrapper holding a url, a msg string, one T payload and a list of T.
 * writeToParcel emits url, msg, data, dataS in that order, and the Parcel constructor reads the
 * same sequence. Adding a field means changing both methods together.
 */
package app.zc.com.commons.event;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class MessageEvent<T> implements Parcelable {

    private T data;
    private List<T> dataS;
    private String msg;
    private String url;

    /**
     * Only data is set here; msg, url and dataS stay null.
     */
    public MessageEvent(T data) {
        this.data = data;
    }

    public MessageEvent() {

    }

    protected MessageEvent(Parcel in) {
        this.url = in.readString();
        this.msg = in.readString();
        // fields are still empty here, so the class loader comes from this class
        this.data = (T) in.readParcelable(getClass().getClassLoader());
        this.dataS = new ArrayList<>();
        // readList fills the list it is given, so a fresh list has to exist before the call.
        in.readList(dataS, getClass().getClassLoader());
    }

    public static final Creator<MessageEvent> CREATOR = new Creator<MessageEvent>() {
        @Override
        public MessageEvent createFromParcel(Parcel in) {
            return new MessageEvent(in);
        }

        @Override
        public MessageEvent[] newArray(int size) {
            return new MessageEvent[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeString(this.msg);
        // The cast throws ClassCastException unless data implements Parcelable.
        dest.writeParcelable((Parcelable) this.data, flags);
        dest.writeList(dataS);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public List<T> getDataS() {
        return dataS;
    }

    public void setDataS(List<T> dataS) {
        this.dataS = dataS;
    }
}
