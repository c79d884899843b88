/*
 * Receives the callbacks a WebView passes when a page asks to pick files and keeps them in fields.
 * The single-Uri callback comes from the openFileChooser overloads, and the Uri-array callback
 * comes from onShowFileChooser.
 */
package app.zc.com.commons.utils;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * <pre>
 *     desc  :文件选择器
 * </pre>
 */
public class MyChromeWebClient extends WebChromeClient {
    private String TAG = MyChromeWebClient.class.getSimpleName();
    /**
     * Each openFileChooser overload overwrites this field, so only the most recent callback is
     * kept.
     */
    private ValueCallback mUploadMessage;
    /**
     * Set only by onShowFileChooser.
     */
    private ValueCallback mUploadCallbackAboveL;

    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        LogUtils.d(TAG, "openFileChoose(ValueCallback<Uri> uploadMsg)");
        mUploadMessage = uploadMsg;
    }

    public void openFileChooser( ValueCallback uploadMsg, String acceptType ) {
        LogUtils.d(TAG, "openFileChoose( ValueCallback uploadMsg, String acceptType )");
        mUploadMessage = uploadMsg;
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture ) {
        LogUtils.d(TAG, "openFileChoose(ValueCallback<Uri> uploadMsg, String acceptType, String capture)");
        mUploadMessage = uploadMsg;

    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        LogUtils.d(TAG, "onShowFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture)");
        // Returning true claims the request, so the WebView waits for this stored callback to
        // receive the chosen Uris or null.
        mUploadCallbackAboveL = filePathCallback;
        return true;
    }
}
