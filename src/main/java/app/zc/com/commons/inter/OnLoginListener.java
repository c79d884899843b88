package app.zc.com.commons.inter;

import app.zc.com.commons.entity.AAccount;

/**
 * Login callbacks for progress, failure with a code, and success with the account as AAccount.
 */
public interface OnLoginListener {
    /**
     * onProgress
     *
     * @param progress  progress
     * @param extraData extraData
     */
    void onProgress(int progress, String extraData);

    /**
     * onError
     *
     * @param errorCode errorCode
     * @param extraData extraData
     */
    void onError(int errorCode, String extraData);

    /**
     * onSuccess
     *
     * @param loginInfo loginInfo
     */
    void onSuccess(AAccount loginInfo);
}
