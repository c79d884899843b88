/*
 * Plain holder for personal identification details: a name and an ID number as Strings and two int
 * status flags. Each field has a getter and setter that store and return values unchanged. It
 * implements neither Serializable nor Parcelable, unlike the other models here.
 */
package app.zc.com.base.model;

/**
 * 个人信息
 */
public class IdentifyPersonalInfoModel {

    //真实姓名
    private String realName;
    //实名认证0 未认证 1已认证
    private int realNameAuthentication;
    //身份证号
    private String idCardNumber;
    //身份认证 0未认证 1认证
    private int idAuthentication;

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    /**
     * Returns the stored int as is. The setter accepts any int, so values other than the 0/1
     * described at the field are not rejected.
     */
    public int getRealNameAuthentication() {
        return realNameAuthentication;
    }

    public void setRealNameAuthentication(int realNameAuthentication) {
        this.realNameAuthentication = realNameAuthentication;
    }

    public String getIdCardNumber() {
        return idCardNumber;
    }

    public void setIdCardNumber(String idCardNumber) {
        this.idCardNumber = idCardNumber;
    }

    public int getIdAuthentication() {
        return idAuthentication;
    }

    public void setIdAuthentication(int idAuthentication) {
        this.idAuthentication = idAuthentication;
    }
}
