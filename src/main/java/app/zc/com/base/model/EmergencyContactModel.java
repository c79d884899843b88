package app.zc.com.base.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 紧急联系人
 */
public class EmergencyContactModel implements Parcelable {

    public static final Creator<EmergencyContactModel> CREATOR = new Creator<EmergencyContactModel>() {
        @Override
        public EmergencyContactModel createFromParcel(Parcel in) {
            return new EmergencyContactModel(in);
        }

        @Override
        public EmergencyContactModel[] newArray(int size) {
            return new EmergencyContactModel[size];
        }
    };

    private int id;
    private String name;
    private String phone;

    public EmergencyContactModel() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected EmergencyContactModel(Parcel in) {
        id = in.readInt();
        name = in.readString();
        phone = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(phone);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }
}
