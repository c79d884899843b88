/*
 * Holds a driver's thumbnail avatar, full avatar and user name, and passes them between Android
 * components as a Parcelable. writeToParcel writes the three strings in a fixed order. The Parcel
 * constructor, invoked through CREATOR, reads them back in the same order. The accessors store and
 * return the values unchanged.
 */
package app.zc.com.base.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 司机聊天对象
 */
public class FastDriverIMModel implements Parcelable {

    public static final Creator<FastDriverIMModel> CREATOR = new Creator<FastDriverIMModel>() {
        @Override
        public FastDriverIMModel createFromParcel(Parcel in) {
            return new FastDriverIMModel(in);
        }

        @Override
        public FastDriverIMModel[] newArray(int size) {
            return new FastDriverIMModel[size];
        }
    };

    private String driverAvatarThumb;
    private String driverAvatar;
    private String username;


    /**
     * Reads in the order writeToParcel writes, so swapping any two reads would exchange their
     * strings without any error. writeString and readString carry null, so an unset field stays
     * null after the round trip.
     */
    protected FastDriverIMModel(Parcel in) {
        driverAvatarThumb = in.readString();
        driverAvatar = in.readString();
        username = in.readString();
    }

    public String getDriverAvatarThumb() {
        return driverAvatarThumb;
    }

    public void setDriverAvatarThumb(String driverAvatarThumb) {
        this.driverAvatarThumb = driverAvatarThumb;
    }

    public String getDriverAvatar() {
        return driverAvatar;
    }

    public void setDriverAvatar(String driverAvatar) {
        this.driverAvatar = driverAvatar;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(driverAvatarThumb);
        dest.writeString(driverAvatar);
        dest.writeString(username);
    }
}
