/*
 * Carries a single key string across Android Parcels: writeToParcel writes it, and the protected
 * constructor, reached through CREATOR, reads it back, so a null key is restored as null.
 */
package app.zc.com.base.model;

import android.os.Parcel;
import android.os.Parcelable;

public class IntercityNoticeModel implements Parcelable {

    private String key;

    protected IntercityNoticeModel(Parcel in) {
        key = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * newArray only allocates; its elements stay null until filled.
     */
    public static final Parcelable.Creator<IntercityNoticeModel> CREATOR = new Creator<IntercityNoticeModel>() {
        @Override
        public IntercityNoticeModel createFromParcel(Parcel source) {
            return new IntercityNoticeModel(source);
        }

        @Override
        public IntercityNoticeModel[] newArray(int size) {
            return new IntercityNoticeModel[size];
        }
    };

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
