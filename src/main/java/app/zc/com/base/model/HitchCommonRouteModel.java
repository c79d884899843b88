/*
 * Describes a route record and carries it between Android components as a Parcelable. The record
 * holds start and arrival places, each with a code, area, city, location string and display name,
 * plus a label, a people count, a start time, ids and timestamps. writeToParcel flattens all
 * eighteen fields into the parcel, and the Parcel constructor, reached through CREATOR, reads them
 * back in the identical sequence. That sequence follows the field declarations, so keeping the
 * declarations, writes and reads aligned is the simplest way to change the class. The getters and
 * setters store values unchanged, with no checks.
 */
package app.zc.com.base.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户常用路线
 */
public class HitchCommonRouteModel implements Parcelable {

    /**
     * addTime and updateTime are ints, not longs, so any time value put here must fit in 32 bits;
     * startTime, by contrast, is kept as text.
     */
    private int addTime;
    private String arriveAdcode;
    private String arriveAreaName;
    private String arriveCityName;
    private String arriveLocal;
    private String arriveLocalName;
    private String label;
    private int peopleCount;
    private String startAdcode;
    private String startAreaName;
    private String startCityName;
    private String startLocal;
    private String startLocalName;
    private String startTime;
    private int uid;
    private int updateTime;
    private int userType;
    private int wayId;

    public static final Creator<HitchCommonRouteModel> CREATOR = new Creator<HitchCommonRouteModel>() {
        public HitchCommonRouteModel createFromParcel(Parcel in) {
            return new HitchCommonRouteModel(in);
        }

        public HitchCommonRouteModel[] newArray(int size) {
            return new HitchCommonRouteModel[size];
        }
    };

    /**
     * Reads six ints and twelve strings in the exact order writeToParcel writes them, because
     * order is the only link between a written value and its field. Swapping arriveCityName and
     * arriveLocal, both strings, would not fail but would exchange their contents. Moving
     * peopleCount among the strings would shift every later read. A null string written by
     * writeString comes back as null.
     */
    protected HitchCommonRouteModel(Parcel in) {
        addTime = in.readInt();
        arriveAdcode = in.readString();
        arriveAreaName = in.readString();
        arriveCityName = in.readString();
        arriveLocal = in.readString();
        arriveLocalName = in.readString();
        label = in.readString();
        peopleCount = in.readInt();
        startAdcode = in.readString();
        startAreaName = in.readString();
        startCityName = in.readString();
        startLocal = in.readString();
        startLocalName = in.readString();
        startTime = in.readString();
        uid = in.readInt();
        updateTime = in.readInt();
        userType = in.readInt();
        wayId = in.readInt();
    }

    /**
     * Each write pairs one for one with a read in the constructor. A new field has to be added in
     * both places at the same position, or the values will no longer line up with their fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(addTime);
        dest.writeString(arriveAdcode);
        dest.writeString(arriveAreaName);
        dest.writeString(arriveCityName);
        dest.writeString(arriveLocal);
        dest.writeString(arriveLocalName);
        dest.writeString(label);
        dest.writeInt(peopleCount);
        dest.writeString(startAdcode);
        dest.writeString(startAreaName);
        dest.writeString(startCityName);
        dest.writeString(startLocal);
        dest.writeString(startLocalName);
        dest.writeString(startTime);
        dest.writeInt(uid);
        dest.writeInt(updateTime);
        dest.writeInt(userType);
        dest.writeInt(wayId);
    }

    /**
     * Returns 0 since none of the written values is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public int getAddTime() {
        return addTime;
    }

    public void setAddTime(int addTime) {
        this.addTime = addTime;
    }

    public String getArriveAdcode() {
        return arriveAdcode;
    }

    public void setArriveAdcode(String arriveAdcode) {
        this.arriveAdcode = arriveAdcode;
    }

    public String getArriveAreaName() {
        return arriveAreaName;
    }

    public void setArriveAreaName(String arriveAreaName) {
        this.arriveAreaName = arriveAreaName;
    }

    public String getArriveCityName() {
        return arriveCityName;
    }

    public void setArriveCityName(String arriveCityName) {
        this.arriveCityName = arriveCityName;
    }

    public String getArriveLocal() {
        return arriveLocal;
    }

    public void setArriveLocal(String arriveLocal) {
        this.arriveLocal = arriveLocal;
    }

    public String getArriveLocalName() {
        return arriveLocalName;
    }

    public void setArriveLocalName(String arriveLocalName) {
        this.arriveLocalName = arriveLocalName;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getPeopleCount() {
        return peopleCount;
    }

    public void setPeopleCount(int peopleCount) {
        this.peopleCount = peopleCount;
    }

    public String getStartAdcode() {
        return startAdcode;
    }

    public void setStartAdcode(String startAdcode) {
        this.startAdcode = startAdcode;
    }

    public String getStartAreaName() {
        return startAreaName;
    }

    public void setStartAreaName(String startAreaName) {
        this.startAreaName = startAreaName;
    }

    public String getStartCityName() {
        return startCityName;
    }

    public void setStartCityName(String startCityName) {
        this.startCityName = startCityName;
    }

    public String getStartLocal() {
        return startLocal;
    }

    public void setStartLocal(String startLocal) {
        this.startLocal = startLocal;
    }

    public String getStartLocalName() {
        return startLocalName;
    }

    public void setStartLocalName(String startLocalName) {
        this.startLocalName = startLocalName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(int updateTime) {
        this.updateTime = updateTime;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getWayId() {
        return wayId;
    }

    public void setWayId(int wayId) {
        this.wayId = wayId;
    }
}
