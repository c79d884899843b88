package app.zc.com.base.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 微信登录结果；alreadyLogin 为 false 时需要先绑定手机号
 */
public class LoginTypeModel implements Parcelable {

    public static final Creator<LoginTypeModel> CREATOR = new Creator<LoginTypeModel>() {
        @Override
        public LoginTypeModel createFromParcel(Parcel in) {
            return new LoginTypeModel(in);
        }

        @Override
        public LoginTypeModel[] newArray(int size) {
            return new LoginTypeModel[size];
        }
    };

    private boolean alreadyLogin;
    private String uid;
    private String token;
    private String avatar;
    private String username;
    private String userPhone;
    private int userGender;
    private String birthday;
    private String idCardNumber;
    private int memberStatus;
    private int level;
    private String openId;
    private String unionId;
    private String wxNickName;
    private String wxHeadImgUrl;

    public LoginTypeModel() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected LoginTypeModel(Parcel in) {
        alreadyLogin = in.readByte() != 0;
        uid = in.readString();
        token = in.readString();
        avatar = in.readString();
        username = in.readString();
        userPhone = in.readString();
        userGender = in.readInt();
        birthday = in.readString();
        idCardNumber = in.readString();
        memberStatus = in.readInt();
        level = in.readInt();
        openId = in.readString();
        unionId = in.readString();
        wxNickName = in.readString();
        wxHeadImgUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (alreadyLogin ? 1 : 0));
        dest.writeString(uid);
        dest.writeString(token);
        dest.writeString(avatar);
        dest.writeString(username);
        dest.writeString(userPhone);
        dest.writeInt(userGender);
        dest.writeString(birthday);
        dest.writeString(idCardNumber);
        dest.writeInt(memberStatus);
        dest.writeInt(level);
        dest.writeString(openId);
        dest.writeString(unionId);
        dest.writeString(wxNickName);
        dest.writeString(wxHeadImgUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean getAlreadyLogin() {
        return alreadyLogin;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public int getUserGender() {
        return userGender;
    }

    public void setUserGender(int userGender) {
        this.userGender = userGender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getIdCardNumber() {
        return idCardNumber;
    }

    public void setIdCardNumber(String idCardNumber) {
        this.idCardNumber = idCardNumber;
    }

    public int getMemberStatus() {
        return memberStatus;
    }

    public void setMemberStatus(int memberStatus) {
        this.memberStatus = memberStatus;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getOpenId() {
        return openId;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public String getWxNickName() {
        return wxNickName;
    }

    public String getWxHeadImgUrl() {
        return wxHeadImgUrl;
    }
}
