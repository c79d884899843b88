/*
 * Holds the nine text values of a driver approval (identity and licence numbers, licence dates and
 * four photo values) and carries them between Android components as a Parcelable. Setters fill it
 * field by field, writeToParcel flattens it, and CREATOR rebuilds it through the protected Parcel
 * constructor, which must read the values back in the same order they were written.
 */
package app.zc.com.personal.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 审核信息实体
 */

public class ApproveDriverInfo implements Parcelable {
    /*** 司机姓名*/
    private String driverName;
    /*** 身份证号码*/
    private String idCardNumber;
    /*** 驾驶证号码*/
    private String licenceNumber;
    /*** 驾驶证初次领证时间*/
    private String firstGetDate;
    /*** 驾驶证有效期*/
    private String validDate;
    /*** 身份证正面照*/
    private String idCard;
    /*** 身份证反面照*/
    private String idCardProfile;
    /*** 手持身份证照片*/
    private String takeIdCard;
    /*** 驾驶证照片*/
    private String driverLicence;

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getIdCardNumber() {
        return idCardNumber;
    }

    public void setIdCardNumber(String idCardNumber) {
        this.idCardNumber = idCardNumber;
    }

    public String getLicenceNumber() {
        return licenceNumber;
    }

    public void setLicenceNumber(String licenceNumber) {
        this.licenceNumber = licenceNumber;
    }

    public String getValidDate() {
        return validDate;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getIdCardProfile() {
        return idCardProfile;
    }

    public void setIdCardProfile(String idCardProfile) {
        this.idCardProfile = idCardProfile;
    }

    public String getDriverLicence() {
        return driverLicence;
    }

    public void setDriverLicence(String driverLicence) {
        this.driverLicence = driverLicence;
    }

    public String getTakeIdCard() {
        return takeIdCard;
    }

    public void setTakeIdCard(String takeIdCard) {
        this.takeIdCard = takeIdCard;
    }

    public void setFirstGetDate(String firstGetDate) {
        this.firstGetDate = firstGetDate;
    }

    public String getFirstGetDate() {
        return firstGetDate;
    }

    /**
     * Empty instance for callers that fill the fields through the setters; every field starts as
     * null.
     */
    public ApproveDriverInfo() {
    }

    /**
     * Reads nine strings in the order writeToParcel writes them, with validDate before
     * firstGetDate, which differs from the field declarations; adding or moving a field on only
     * one side shifts every later value into the wrong field.
     */
    protected ApproveDriverInfo(Parcel in) {
        driverName = in.readString();
        idCardNumber = in.readString();
        licenceNumber = in.readString();
        validDate = in.readString();
        firstGetDate = in.readString();
        idCard = in.readString();
        idCardProfile = in.readString();
        takeIdCard = in.readString();
        driverLicence = in.readString();
    }

    /**
     * Writes each field as a string, null included, in the fixed order the Parcel constructor
     * reads back; flags are not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(driverName);
        dest.writeString(idCardNumber);
        dest.writeString(licenceNumber);
        dest.writeString(validDate);
        dest.writeString(firstGetDate);
        dest.writeString(idCard);
        dest.writeString(idCardProfile);
        dest.writeString(takeIdCard);
        dest.writeString(driverLicence);
    }

    /**
     * Returns 0 because no file descriptors are carried.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances; newArray returns an array
     * of nulls of the requested size.
     */
    public static final Creator<ApproveDriverInfo> CREATOR = new Creator<ApproveDriverInfo>() {
        @Override
        public ApproveDriverInfo createFromParcel(Parcel in) {
            return new ApproveDriverInfo(in);
        }

        @Override
        public ApproveDriverInfo[] newArray(int size) {
            return new ApproveDriverInfo[size];
        }
    };

    /**
     * Lists all nine fields in declaration order, printing null fields as the text null.
     */
    @Override
    public String toString() {
        return "ApproveDriverInfo{" +
                "driverName='" + driverName + '\'' +
                ", idCardNumber='" + idCardNumber + '\'' +
                ", licenceNumber='" + licenceNumber + '\'' +
                ", firstGetDate='" + firstGetDate + '\'' +
                ", validDate='" + validDate + '\'' +
                ", idCard='" + idCard + '\'' +
                ", idCardProfile='" + idCardProfile + '\'' +
                ", takeIdCard='" + takeIdCard + '\'' +
                ", driverLicence='" + driverLicence + '\'' +
                '}';
    }
}
