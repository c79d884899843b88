package app.zc.com.base.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Headers for file downloads. The body is asked for uncompressed so Content-Length gives the real
 * size for progress, and the connection is kept open between range requests. Headers the request
 * already has, such as Range, are kept.
 */
public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request original = chain.request();
        Request.Builder builder = original.newBuilder()
                .header("Accept-Encoding", "identity")
                .header("Connection", "keep-alive");
        if (original.header("Accept") == null) {
            builder.header("Accept", "*/*");
        }
        return chain.proceed(builder.build());
    }
}
