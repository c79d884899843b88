/*
 * Event carrying a url and an int flag, declared as a subclass of CommonEvent. Its own parcel
 * layout is url then flag.
 */
package app.zc.com.commons.event;

import android.os.Parcel;
import android.os.Parcelable;

public class WebEvent extends CommonEvent implements Parcelable {
    private String url;
    private int flag;

    /**
     * super() runs implicitly here, so the inherited CommonEvent fields keep their defaults, for
     * example id 0.
     */
    public WebEvent(int flag, String url) {
        this.flag = flag;
        this.url = url;
    }

    protected WebEvent(Parcel in) {
        this.url = in.readString();
        this.flag = in.readInt();
    }

    /**
     * It is redeclared so that unparcelling a WebEvent finds this creator, not the one inherited
     * from CommonEvent.
     */
    public static final Creator<WebEvent> CREATOR = new Creator<WebEvent>() {
        @Override
        public WebEvent createFromParcel(Parcel in) {
            return new WebEvent(in);
        }

        @Override
        public WebEvent[] newArray(int size) {
            return new WebEvent[size];
        }
    };

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeInt(this.flag);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
