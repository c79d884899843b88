package app.zc.com.commons.event;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A contact picked for a ride: name and mobile number.
 */
public class ContractEvent implements Parcelable {

    private String name;
    private String mobile;

    public ContractEvent() {
    }

    public ContractEvent(String name, String mobile) {
        this.name = name;
        this.mobile = mobile;
    }

    protected ContractEvent(Parcel in) {
        name = in.readString();
        mobile = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(mobile);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ContractEvent> CREATOR = new Creator<ContractEvent>() {
        @Override
        public ContractEvent createFromParcel(Parcel in) {
            return new ContractEvent(in);
        }

        @Override
        public ContractEvent[] newArray(int size) {
            return new ContractEvent[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    @Override
    public String toString() {
        return "ContractEvent{name='" + name + "', mobile='" + mobile + "'}";
    }
}
