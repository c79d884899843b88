/*
 * Holds a user's profile and account data, including registration details, authentication flags, a
 * wallet amount and a session token, and moves it between Android components as a Parcelable. The
 * Parcel constructor and writeToParcel handle the same 35 fields in the same order, ints through
 * readInt/writeInt and Strings through readString/writeString. CREATOR calls that constructor when
 * the framework unparcels an instance. Apart from that pairing, each method only reads or assigns
 * one field, so nothing is validated or derived here.
 */
package app.zc.com.base.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @描述 用户相关model
 */

public class UserInfoModel implements Parcelable {

    private String avatar;
    private String avatarThumb;
    private String birthday;
    private String endTime;
    private String idCardNumber;
    private int integral;
    /**
     * isDel is a String while most flags here are ints, so it must be read and written with
     * readString/writeString.
     */
    private String isDel;
    private int isFr;
    private String lastLoginTime;
    private int level;
    private int memberStatus;
    private String realName;
    private String refereeId;
    /**
     * registerCity and registerProvince are ints while registerCounty is a String. The parcel code
     * must use the matching read/write call for each type, or the stream misaligns.
     */
    private int registerCity;
    private String registerCounty;
    /**
     * registerIMEI, registerIMSI, registerIp and registerMac are all Strings, copied as-is with no
     * format check.
     */
    private String registerIMEI;
    private String registerIMSI;
    private String registerIp;
    private String registerMac;
    private String registerPort;
    private int registerProvince;
    /**
     * registerTime is an int, unlike endTime and lastLoginTime which are Strings, so this class
     * fixes no common unit or format for these times.
     */
    private int registerTime;
    private String token;
    private String uid;
    private int userGender;
    /**
     * userPass and token go through writeToParcel with the rest of the object, so any Parcel or
     * Intent carrying this model carries them too.
     */
    private String userPass;
    private String userPhone;
    private String username;
    /**
     * walletMoney is a plain int; this class enforces no unit, range or sign.
     */
    private int walletMoney;
    /**
     * Nothing here keeps isAuthentication consistent with bankAuthentication, idAuthentication or
     * realNameAuthentication; each is set independently.
     */
    private int isAuthentication;//是否通过认证 1/0
    private int bankAuthentication;
    private int idAuthentication;
    private int realNameAuthentication;
    private int frAuthStatus;
    /**
     * unionId is last in both parcel methods, so new fields can be appended after it as long as
     * the reader and writer are extended together.
     */
    private String unionId;


    /**
     * Used by CREATOR; reads each value in the order writeToParcel writes it. Reading one step out
     * of order, such as an int where a String was written, corrupts every later field.
     */
    protected UserInfoModel(Parcel in) {
        avatar = in.readString();
        avatarThumb = in.readString();
        birthday = in.readString();
        endTime = in.readString();
        idCardNumber = in.readString();
        integral = in.readInt();
        isDel = in.readString();
        isFr = in.readInt();
        lastLoginTime = in.readString();
        level = in.readInt();
        memberStatus = in.readInt();
        realName = in.readString();
        refereeId = in.readString();
        registerCity = in.readInt();
        registerCounty = in.readString();
        registerIMEI = in.readString();
        registerIMSI = in.readString();
        registerIp = in.readString();
        registerMac = in.readString();
        registerPort = in.readString();
        registerProvince = in.readInt();
        registerTime = in.readInt();
        token = in.readString();
        uid = in.readString();
        userGender = in.readInt();
        userPass = in.readString();
        userPhone = in.readString();
        username = in.readString();
        walletMoney = in.readInt();
        isAuthentication = in.readInt();
        bankAuthentication = in.readInt();
        idAuthentication = in.readInt();
        realNameAuthentication = in.readInt();
        frAuthStatus = in.readInt();
        unionId = in.readString();
    }

    /**
     * Writes all fields in declaration order. A null String is written as null and comes back as
     * null through readString, while an int field that was never set goes out as 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(avatar);
        dest.writeString(avatarThumb);
        dest.writeString(birthday);
        dest.writeString(endTime);
        dest.writeString(idCardNumber);
        dest.writeInt(integral);
        dest.writeString(isDel);
        dest.writeInt(isFr);
        dest.writeString(lastLoginTime);
        dest.writeInt(level);
        dest.writeInt(memberStatus);
        dest.writeString(realName);
        dest.writeString(refereeId);
        dest.writeInt(registerCity);
        dest.writeString(registerCounty);
        dest.writeString(registerIMEI);
        dest.writeString(registerIMSI);
        dest.writeString(registerIp);
        dest.writeString(registerMac);
        dest.writeString(registerPort);
        dest.writeInt(registerProvince);
        dest.writeInt(registerTime);
        dest.writeString(token);
        dest.writeString(uid);
        dest.writeInt(userGender);
        dest.writeString(userPass);
        dest.writeString(userPhone);
        dest.writeString(username);
        dest.writeInt(walletMoney);
        dest.writeInt(isAuthentication);
        dest.writeInt(bankAuthentication);
        dest.writeInt(idAuthentication);
        dest.writeInt(realNameAuthentication);
        dest.writeInt(frAuthStatus);
        dest.writeString(unionId);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Framework hook for rebuilding instances. Parcelable requires this public static field to be
     * named CREATOR, and newArray only allocates an array of nulls.
     */
    public static final Creator<UserInfoModel> CREATOR = new Creator<UserInfoModel>() {
        @Override
        public UserInfoModel createFromParcel(Parcel in) {
            return new UserInfoModel(in);
        }

        @Override
        public UserInfoModel[] newArray(int size) {
            return new UserInfoModel[size];
        }
    };

    /**
     * The unionId accessors sit before the constructors, but unionId is still the last value in
     * the parcel order.
     */
    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    /**
     * No-argument constructor, so the model can be created empty and filled through the setters.
     * Every String field starts null and every int field starts at 0.
     */
    public UserInfoModel() {
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatarThumb() {
        return avatarThumb;
    }

    public void setAvatarThumb(String avatarThumb) {
        this.avatarThumb = avatarThumb;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getIdCardNumber() {
        return idCardNumber;
    }

    public void setIdCardNumber(String idCardNumber) {
        this.idCardNumber = idCardNumber;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public String getIsDel() {
        return isDel;
    }

    public void setIsDel(String isDel) {
        this.isDel = isDel;
    }

    /**
     * Returns whatever int was set or unparcelled; this class defines no allowed values for isFr.
     */
    public int getIsFr() {
        return isFr;
    }

    public void setIsFr(int isFr) {
        this.isFr = isFr;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getMemberStatus() {
        return memberStatus;
    }

    public void setMemberStatus(int memberStatus) {
        this.memberStatus = memberStatus;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getRefereeId() {
        return refereeId;
    }

    public void setRefereeId(String refereeId) {
        this.refereeId = refereeId;
    }

    public int getRegisterCity() {
        return registerCity;
    }

    public void setRegisterCity(int registerCity) {
        this.registerCity = registerCity;
    }

    public String getRegisterCounty() {
        return registerCounty;
    }

    public void setRegisterCounty(String registerCounty) {
        this.registerCounty = registerCounty;
    }

    public String getRegisterIMEI() {
        return registerIMEI;
    }

    public void setRegisterIMEI(String registerIMEI) {
        this.registerIMEI = registerIMEI;
    }

    public String getRegisterIMSI() {
        return registerIMSI;
    }

    public void setRegisterIMSI(String registerIMSI) {
        this.registerIMSI = registerIMSI;
    }

    public String getRegisterIp() {
        return registerIp;
    }

    public void setRegisterIp(String registerIp) {
        this.registerIp = registerIp;
    }

    public String getRegisterMac() {
        return registerMac;
    }

    public void setRegisterMac(String registerMac) {
        this.registerMac = registerMac;
    }

    public String getRegisterPort() {
        return registerPort;
    }

    public void setRegisterPort(String registerPort) {
        this.registerPort = registerPort;
    }

    public int getRegisterProvince() {
        return registerProvince;
    }

    public void setRegisterProvince(int registerProvince) {
        this.registerProvince = registerProvince;
    }

    public int getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(int registerTime) {
        this.registerTime = registerTime;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getUserGender() {
        return userGender;
    }

    public void setUserGender(int userGender) {
        this.userGender = userGender;
    }

    /**
     * Returns the stored string exactly as set; this class applies no hashing or masking.
     */
    public String getUserPass() {
        return userPass;
    }

    public void setUserPass(String userPass) {
        this.userPass = userPass;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getWalletMoney() {
        return walletMoney;
    }

    public void setWalletMoney(int walletMoney) {
        this.walletMoney = walletMoney;
    }

    public int getIsAuthentication() {
        return isAuthentication;
    }

    public void setIsAuthentication(int isAuthentication) {
        this.isAuthentication = isAuthentication;
    }

    /**
     * frAuthStatus is an int with no range defined here; it is parceled directly after
     * realNameAuthentication.
     */
    public int getFrAuthStatus() {
        return frAuthStatus;
    }

    public void setFrAuthStatus(int frAuthStatus) {
        this.frAuthStatus = frAuthStatus;
    }

    public int getBankAuthentication() {
        return bankAuthentication;
    }

    public void setBankAuthentication(int bankAuthentication) {
        this.bankAuthentication = bankAuthentication;
    }

    public int getIdAuthentication() {
        return idAuthentication;
    }

    public void setIdAuthentication(int idAuthentication) {
        this.idAuthentication = idAuthentication;
    }

    public int getRealNameAuthentication() {
        return realNameAuthentication;
    }

    public void setRealNameAuthentication(int realNameAuthentication) {
        this.realNameAuthentication = realNameAuthentication;
    }

}
