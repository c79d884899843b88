/*
 * Single-field bean whose auth_status int is stored and returned unchanged, defaulting to 0.
 */
package app.zc.com.base.model;

/**
 * 首次提交车辆
 */
public class FirstSubmitCarModel {

    private int auth_status;

    public int getAuth_status() {
        return auth_status;
    }

    public void setAuth_status(int auth_status) {
        this.auth_status = auth_status;
    }
}
