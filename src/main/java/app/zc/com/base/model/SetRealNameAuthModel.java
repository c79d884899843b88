/*
 * Holds a real name, an ID card number and an int real-name flag, each set and read through plain
 * accessors with no checks; the Strings start null and the flag starts at 0.
 */
package app.zc.com.base.model;

public class SetRealNameAuthModel {
    private String realName;
    private String idCardNumber;
    private int realNameAuthentication;            //是否实名认证

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }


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
}
