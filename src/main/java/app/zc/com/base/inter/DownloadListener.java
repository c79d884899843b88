/*
 * Callbacks for a download's start, progress, error and finished file; RetrofitClient hands one to
 * DownloadInterceptor.
 */
package app.zc.com.base.inter;

import io.reactivex.disposables.Disposable;

import java.io.File;

import okhttp3.ResponseBody;

public interface DownloadListener {
    void onProgress(long progress, long total, int percent);

    void onError(String errorStr);

    void onFinish(File file);

    void onStart(Disposable d);

    void onStart(ResponseBody body);
}
