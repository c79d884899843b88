/*
 * Declares the same callbacks as DownloadListener but is a separate type, so implementing one does
 * not satisfy the other.
 */
package app.zc.com.base.inter;

import io.reactivex.disposables.Disposable;

import java.io.File;

import okhttp3.ResponseBody;

public interface DownloadListenerInter {
    void onProgress(long progress, long total, int percent);

    void onError(String errorStr);

    void onFinish(File file);

    void onStart(Disposable d);

    void onStart(ResponseBody body);
}
