package app.zc.com.base.model;

/**
 * 即时通讯账号和密码
 */
public class IMAccountModel {

    private String username;
    private String password;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }
}
