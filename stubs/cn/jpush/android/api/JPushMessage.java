/* Stand-in for the JPush SDK (not served on Maven here): result of an alias / tag / mobile-number operation. */
package cn.jpush.android.api;

/**
 * errorCode 0 means the operation succeeded.
 */
public class JPushMessage {
    private int errorCode;

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return "JPushMessage{errorCode=" + errorCode + "}";
    }
}
