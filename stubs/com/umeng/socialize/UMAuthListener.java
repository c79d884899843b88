/* Stand-in for the Umeng share SDK (not served on Maven here): callbacks of a sign-in / authorisation. */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Callbacks of doOauthVerify, getPlatformInfo and deleteOauth. The action argument is one of
 * UMShareAPI.ACTION_AUTHORIZE, ACTION_DELETE or ACTION_GET_PROFILE. Called on the main thread.
 */
public interface UMAuthListener {
    void onStart(SHARE_MEDIA platform);

    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

    void onError(SHARE_MEDIA platform, int action, Throwable t);

    void onCancel(SHARE_MEDIA platform, int action);
}
