/* Stand-in for the Hyphenate (Easemob) IM SDK (the served one is native-only): error codes. */
package com.hyphenate;

/**
 * Error codes passed to EMCallBack.onError and EMConnectionListener.onDisconnected.
 */
public final class EMError {
    public static final int EM_NO_ERROR = 0;
    public static final int GENERAL_ERROR = 1;
    public static final int INVALID_PARAM = 2;
    public static final int USER_NOT_LOGIN = 201;
    public static final int USER_ALREADY_LOGIN = 200;
    public static final int USER_AUTHENTICATION_FAILED = 202;
    public static final int USER_ALREADY_EXIST = 203;

    private EMError() {
    }
}
