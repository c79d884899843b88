/*
 * Plain bean holding a user's identity-verification summary: real-name and ID-card review states,
 * name, ID number, avatar and bank-card binding flag, each exposed by one getter/setter pair with
 * no logic. Unlike ApproveDriverModel it does not implement Serializable.
 */
package app.zc.com.base.model;

/**
 * 认证中心接口model
 */
public class AuthCenterModel {
    /**
     * int flags read 0 when not set, which matches none of the coded states 1 and 2 listed here.
     */
    private int realNameIdentify;//实名认证状态 1通过 2待审核
    private String realName;//姓名
    private String idCardNumber;
    private int idIdentify;//身份证认证状态 1通过 2待审核
    private String avatar;//头像
    /**
     * Per the code list, 1 means a card is bound. The default of 0 therefore reads as unbound
     * until the value is set.
     */
    private int bankIdentify;//0 是否绑卡 1绑定
    public int getRealNameIdentify() {
        return realNameIdentify;
    }

    public void setRealNameIdentify(int realNameIdentify) {
        this.realNameIdentify = realNameIdentify;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdCardNumber() {
        return idCardNumber;
    }

    public void setIdCardNumber(String idCardNumber) {
        this.idCardNumber = idCardNumber;
    }

    public int getIdIdentify() {
        return idIdentify;
    }

    public void setIdIdentify(int idIdentify) {
        this.idIdentify = idIdentify;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getBankIdentify() {
        return bankIdentify;
    }

    public void setBankIdentify(int bankIdentify) {
        this.bankIdentify = bankIdentify;
    }
}
