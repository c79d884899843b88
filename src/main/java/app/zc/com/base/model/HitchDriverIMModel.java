/*
 * Carries a chat peer's avatar references and username between Android components through a
 * Parcel. writeToParcel writes the three strings, the Parcel constructor reads them back in the
 * same order, and CREATOR calls that constructor when the system unmarshals the object.
 */
package app.zc.com.base.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 网约车-司机聊天
 */
public class HitchDriverIMModel implements Parcelable {
    /**
     * driverAvatarThumb : string
     * driverAvatar : string
     * username : string
     */

    private String driverAvatarThumb;
    private String driverAvatar;
    private String username;

    /**
     * The only constructor, and protected, so code outside the package gets instances through
     * CREATOR. The reads must follow the exact write order in writeToParcel or values land in the
     * wrong fields.
     */
    protected HitchDriverIMModel(Parcel in) {
        driverAvatarThumb = in.readString();
        driverAvatar = in.readString();
        username = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(driverAvatarThumb);
        dest.writeString(driverAvatar);
        dest.writeString(username);
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no special objects such as file descriptors.
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild objects; newArray only allocates an
     * array whose slots start as null.
     */
    public static final Creator<HitchDriverIMModel> CREATOR = new Creator<HitchDriverIMModel>() {
        @Override
        public HitchDriverIMModel createFromParcel(Parcel in) {
            return new HitchDriverIMModel(in);
        }

        @Override
        public HitchDriverIMModel[] newArray(int size) {
            return new HitchDriverIMModel[size];
        }
    };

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
}
