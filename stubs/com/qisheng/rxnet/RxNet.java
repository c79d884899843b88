/* Stand-in for the qisheng RxNet library (not served on Maven here): file downloads with OkHttp on a background thread. */
package com.qisheng.rxnet;

import android.os.Handler;
import android.os.Looper;

import com.qisheng.rxnet.callback.DownloadCallback;
import com.qisheng.rxnet.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a URL into a file. The request runs on OkHttp's dispatcher threads; callbacks are
 * posted to the main Looper. Progress is reported at most once per percent (or per 64 KB while
 * the length is unknown).
 */
public final class RxNet {

    private static final String TAG = "RxNet";
    private static volatile OkHttpClient client;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private RxNet() {
    }

    private static OkHttpClient client() {
        OkHttpClient c = client;
        if (c == null) {
            synchronized (RxNet.class) {
                if (client == null) {
                    client = new OkHttpClient.Builder()
                            .connectTimeout(30, TimeUnit.SECONDS)
                            .readTimeout(60, TimeUnit.SECONDS)
                            .build();
                }
                c = client;
            }
        }
        return c;
    }

    /** Downloads {@code url} into the file at {@code filePath}. Returns the call, for cancelling. */
    public static Call download(String url, String filePath, DownloadCallback callback) {
        return download(url, new File(filePath), callback);
    }

    /**
     * Downloads {@code url} into {@code file} (parent directories are created, an existing file is
     * replaced once the download completes). Returns the call, for cancelling.
     */
    public static Call download(String url, final File file, final DownloadCallback callback) {
        final Request request;
        try {
            request = new Request.Builder().url(url).get().build();
        } catch (IllegalArgumentException | NullPointerException e) {
            post(() -> callback.onError("Invalid url: " + url));
            return null;
        }
        Call call = client().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.d(TAG, "download failed " + url + ": " + e);
                post(() -> callback.onError(String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    ResponseBody body = r.body();
                    if (!r.isSuccessful() || body == null) {
                        final String msg = "HTTP " + r.code() + " " + r.message();
                        post(() -> callback.onError(msg));
                        return;
                    }
                    post(() -> callback.onStart(body));
                    File written = writeBody(body, file, callback);
                    post(() -> callback.onFinish(written));
                } catch (IOException | RuntimeException e) {
                    LogUtils.d(TAG, "download failed " + url + ": " + e);
                    post(() -> callback.onError(String.valueOf(e.getMessage())));
                }
            }
        });
        return call;
    }

    private static File writeBody(ResponseBody body, File file, DownloadCallback callback)
            throws IOException {
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs() && !parent.isDirectory()) {
            throw new IOException("Cannot create directory " + parent);
        }
        File temp = new File(file.getAbsolutePath() + ".download");
        final long total = body.contentLength();
        long read = 0;
        int lastPercent = -1;
        long lastReported = 0;
        boolean ok = false;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                read += n;
                final long soFar = read;
                if (total > 0) {
                    final int percent = (int) (soFar * 100 / total);
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        post(() -> callback.onProgress(soFar, total, percent));
                    }
                } else if (soFar - lastReported >= 64 * 1024) {
                    lastReported = soFar;
                    post(() -> callback.onProgress(soFar, total, 0));
                }
            }
            out.flush();
            ok = true;
        } finally {
            if (!ok) {
                temp.delete();
            }
        }
        if (total > 0 && read != total) {
            temp.delete();
            throw new IOException("Incomplete download: " + read + " of " + total + " bytes");
        }
        if (file.exists() && !file.delete()) {
            temp.delete();
            throw new IOException("Cannot replace " + file);
        }
        if (!temp.renameTo(file)) {
            temp.delete();
            throw new IOException("Cannot move download to " + file);
        }
        final long done = read;
        if (lastPercent != 100) {
            post(() -> callback.onProgress(done, total > 0 ? total : done, 100));
        }
        return file;
    }

    private static void post(Runnable runnable) {
        MAIN.post(runnable);
    }
}
