/*
 * Carries the four values from a passenger login (uid, phone, avatar and token) and makes them
 * Parcelable so they can move between Android components. createFromParcel reads an int and then
 * three strings, and passes them to the public constructor in its parameter order. writeToParcel
 * writes them in that same order.
 */
package app.zc.com.base.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 乘客登录的时候返回的bean
 */
public class PassLoginModel implements Parcelable {

    private int uid;

    private String user_phone;

    private String avatar;

    private String token;


    /**
     * Java evaluates constructor arguments from left to right. The reads therefore run in the
     * order uid, user_phone, avatar, token, which matches writeToParcel.
     */
    public static final Parcelable.Creator<PassLoginModel> CREATOR
            = new Parcelable.Creator<PassLoginModel>() {
        public PassLoginModel createFromParcel(Parcel in) {
            return new PassLoginModel(in.readInt(),
                    in.readString(),
                    in.readString(),
                    in.readString()
                    );
        }

        public PassLoginModel[] newArray(int size) {
            return new PassLoginModel[size];
        }
    };

    /**
     * Stores the values as given, with no null or format checks.
     */
    public PassLoginModel(int uid, String user_phone, String avatar, String token) {
        this.uid = uid;
        this.user_phone = user_phone;
        this.avatar = avatar;
        this.token = token;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        return "PassLoginModel{" +
                "uid=" + uid +
                ", user_phone='" + user_phone + '\'' +
                ", avatar='" + avatar + '\'' +
                ", token='" + token + '\'' +
                '}';
    }

    /**
     * Returns 0 because only an int and strings are written, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This write order is the contract with createFromParcel. A new field needs a write appended
     * here and a matching read in the same position there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(uid);
        dest.writeString(user_phone);
        dest.writeString(avatar);
        dest.writeString(token);
    }
}
