/* Stand-in for the Hyphenate (Easemob) IM SDK (the served one is native-only): result callback of an operation. */
package com.hyphenate;

/**
 * onSuccess or onError(code, message) ends the operation; onProgress may come before.
 */
public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    default void onProgress(int progress, String status) {
    }
}
