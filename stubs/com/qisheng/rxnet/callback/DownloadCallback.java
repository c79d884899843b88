/* Stand-in for the qisheng RxNet library (not served on Maven here): callbacks of a file download. */
package com.qisheng.rxnet.callback;

import java.io.File;

import okhttp3.ResponseBody;

/**
 * Callbacks of {@link com.qisheng.rxnet.RxNet#download}, all delivered on the main thread in the
 * order onStart, onProgress (repeatedly), then exactly one of onFinish / onError.
 */
public interface DownloadCallback {

    /**
     * The server answered successfully. The body is being read by the downloader; use it only for
     * its metadata (contentType / contentLength), not to read the stream.
     */
    void onStart(ResponseBody responseBody);

    /**
     * @param bytesRead     bytes written so far
     * @param contentLength total length, or -1 when the server does not send it
     * @param progress      percentage 0-100 (0 while the length is unknown)
     */
    void onProgress(long bytesRead, long contentLength, int progress);

    /** The whole body was written to {@code file}. */
    void onFinish(File file);

    /** The download failed; {@code msg} describes why. A partial file is deleted. */
    void onError(String msg);
}
