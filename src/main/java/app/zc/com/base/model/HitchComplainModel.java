/*
 * Describes one complaint type entry and parcels it for passing between Android components. Each
 * entry holds ids, an admin name, a message, an order type, a sort key, timestamps and a
 * user-or-driver flag. writeToParcel and the Parcel constructor, reached through CREATOR, must
 * handle the nine fields in the same order. The accessors store and return values unchanged.
 */
package app.zc.com.base.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 拼车获取投诉类型
 */
public class HitchComplainModel implements Parcelable {

    private int addTime;
    private int adminId;
    private String adminName;
    private int complainId;
    private String complainMessage;
    private int orderType;
    private int sort;
    private int updateTime;
    /**
     * This flag travels through the parcel as a single byte, 1 for true and 0 for false.
     */
    private boolean userOrDriver;

    /**
     * Reads in the order writeToParcel writes. The flag is rebuilt as readByte() != 0, so any
     * nonzero byte means true: a byte of 1 gives true and a byte of 0 gives false.
     */
    protected HitchComplainModel(Parcel in) {
        addTime = in.readInt();
        adminId = in.readInt();
        adminName = in.readString();
        complainId = in.readInt();
        complainMessage = in.readString();
        orderType = in.readInt();
        sort = in.readInt();
        updateTime = in.readInt();
        userOrDriver = in.readByte() != 0;
    }

    /**
     * The boolean is written as (byte) 1 or 0 to match the constructor's != 0 test. Its position,
     * after updateTime, must be the same in both methods so that the ints and strings before it
     * stay where the reader expects them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(addTime);
        dest.writeInt(adminId);
        dest.writeString(adminName);
        dest.writeInt(complainId);
        dest.writeString(complainMessage);
        dest.writeInt(orderType);
        dest.writeInt(sort);
        dest.writeInt(updateTime);
        dest.writeByte((byte) (userOrDriver ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Declared after the fields and methods, which causes no problem because CREATOR only runs
     * when the framework unparcels. It calls the protected Parcel constructor, the class's only
     * constructor.
     */
    public static final Creator<HitchComplainModel> CREATOR = new Creator<HitchComplainModel>() {
        public HitchComplainModel createFromParcel(Parcel in) {
            return new HitchComplainModel(in);
        }

        public HitchComplainModel[] newArray(int size) {
            return new HitchComplainModel[size];
        }
    };

    public int getAddTime() {
        return addTime;
    }

    public void setAddTime(int addTime) {
        this.addTime = addTime;
    }

    public int getAdminId() {
        return adminId;
    }

    public void setAdminId(int adminId) {
        this.adminId = adminId;
    }

    public String getAdminName() {
        return adminName;
    }

    public void setAdminName(String adminName) {
        this.adminName = adminName;
    }

    public int getComplainId() {
        return complainId;
    }

    public void setComplainId(int complainId) {
        this.complainId = complainId;
    }

    public String getComplainMessage() {
        return complainMessage;
    }

    public void setComplainMessage(String complainMessage) {
        this.complainMessage = complainMessage;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(int updateTime) {
        this.updateTime = updateTime;
    }

    public boolean isUserOrDriver() {
        return userOrDriver;
    }

    public void setUserOrDriver(boolean userOrDriver) {
        this.userOrDriver = userOrDriver;
    }
}
