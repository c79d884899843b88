package app.zc.com.base.model;

/**
 * 车主认证状态：authStatus 为 "0" 未认证、"1" 认证成功、"2" 审核中、"3" 认证失败
 */
public class ApproveModel {

    private String authStatus;
    private String reason;

    public String getAuthStatus() {
        return authStatus;
    }

    public String getReason() {
        return reason;
    }
}
