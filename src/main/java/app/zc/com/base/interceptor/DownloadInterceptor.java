package app.zc.com.base.interceptor;

import app.zc.com.base.inter.DownloadListener;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * Wraps each response body so that reading it reports progress to the DownloadListener:
 * onStart(body) when the response arrives, then onProgress(bytes read, total, percent) as the
 * body is consumed. A total of -1 means the server sent no length, and the percent stays 0.
 */
public class DownloadInterceptor implements Interceptor {

    private final DownloadListener downloadListener;

    public DownloadInterceptor(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        ResponseBody body = response.body();
        if (body == null || downloadListener == null) {
            return response;
        }
        ProgressResponseBody progressBody = new ProgressResponseBody(body, downloadListener);
        downloadListener.onStart(progressBody);
        return response.newBuilder().body(progressBody).build();
    }

    private static final class ProgressResponseBody extends ResponseBody {

        private final ResponseBody delegate;
        private final DownloadListener listener;
        private BufferedSource bufferedSource;

        ProgressResponseBody(ResponseBody delegate, DownloadListener listener) {
            this.delegate = delegate;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() {
            return delegate.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (bufferedSource == null) {
                bufferedSource = Okio.buffer(progressSource(delegate.source()));
            }
            return bufferedSource;
        }

        @Override
        public void close() {
            delegate.close();
        }

        private Source progressSource(Source source) {
            return new ForwardingSource(source) {
                private long totalRead = 0L;
                private int lastPercent = -1;
                private boolean finished = false;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long read = super.read(sink, byteCount);
                    long total = contentLength();
                    if (read != -1) {
                        totalRead += read;
                    } else if (finished) {
                        return read;
                    } else {
                        finished = true;
                    }
                    int percent = total > 0 ? (int) (totalRead * 100 / total) : 0;
                    // Reported when the percent moves and once more at the end of the body.
                    if (percent != lastPercent || read == -1) {
                        lastPercent = percent;
                        listener.onProgress(totalRead, total, percent);
                    }
                    return read;
                }
            };
        }
    }
}
