package com.solbetro.develop.library.im.base;

/**
 * Result of an asynchronous IM call.
 *
 * @param <T> type of the result
 */
public interface IMCallback<T> {

    void onSuccess(T t);

    /**
     * @param code error code of the IM server or the library
     * @param desc readable cause
     */
    void onError(int code, String desc);
}
