/* Stand-in for the Hyphenate (Easemob) IM SDK (the served one is native-only): checked SDK error. */
package com.hyphenate.exceptions;

/**
 * Carries one of the com.hyphenate.EMError codes.
 */
public class HyphenateException extends Exception {
    private final int errorCode;

    public HyphenateException(String message) {
        this(com.hyphenate.EMError.GENERAL_ERROR, message);
    }

    public HyphenateException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }
}
