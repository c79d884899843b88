package app.zc.com.base.model;

/**
 * 顺风车乘客的即时通讯账号
 */
public class HitchPassengerIMModel {

    private String username;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
