/* Stand-in for the Hyphenate (Easemob) IM SDK (the served one is native-only): callback with a result value. */
package com.hyphenate;

/**
 * onSuccess with the value, or onError(code, message).
 */
public interface EMValueCallBack<T> {
    void onSuccess(T value);

    void onError(int code, String error);
}
