/*
 * Holds the single action name that signals a completed login.
 */
package app.zc.com.base.constact;

public class ActionContract {
    /**
     * 登录成功
     */
    public static String loginSuccess="app.zc.com.base.constact.loginSuccess";
}
