/* Stand-in for the Umeng share SDK (not served on Maven here): callbacks of one share. */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Callbacks of a share started by ShareAction.share(). The stand-in calls them on the main
 * thread: onStart first, then exactly one of onResult, onError or onCancel.
 */
public interface UMShareListener {
    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
