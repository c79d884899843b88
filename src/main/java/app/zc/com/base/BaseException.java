package app.zc.com.base;

import java.io.IOException;

/**
 * Failure carrying a display message and a numeric code: a server status from the envelope, or
 * one of BaseObserver's local codes 1001 to 1005. It is an IOException so a Retrofit converter
 * can throw it straight out of convert().
 */
public class BaseException extends IOException {

    private final int errorCode;
    private final String errorMsg;

    public BaseException(String msg, int code) {
        super(msg);
        this.errorMsg = msg;
        this.errorCode = code;
    }

    public BaseException(String msg, Throwable cause, int code) {
        super(msg, cause);
        this.errorMsg = msg;
        this.errorCode = code;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
