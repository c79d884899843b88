/*
 * Times each call and peeks at the response body. When the body looks encoded, it passes the text
 * to Encrypt4DES.decode, but it returns the response from chain.proceed unchanged.
 */
package app.zc.com.base.interceptor;

import android.annotation.SuppressLint;

import app.zc.com.base.encrypt.Encrypt4DES;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * @Description: 网络请求过程中输出拦截器
 */
public class LoggingInterceptor implements Interceptor {
    private HttpLoggingInterceptor.Logger logger = HttpLoggingInterceptor.Logger.DEFAULT;

    @Override
    @SuppressLint("DefaultLocale")
    public Response intercept(Interceptor.Chain chain) throws IOException {
        //这个chain里面包含了request和response，所以你要什么都可以从这里拿
        Request request = chain.request();

        long t1 = System.nanoTime();//请求发起的时间

        Response response = chain.proceed(request);

        long t2 = System.nanoTime();//收到响应的时间

        // peekBody copies at most 1 MiB without consuming the body, so a 3 MiB response yields
        // only its first 1,048,576 bytes here.
        String responseBody = response.peekBody(1024 * 1024).string();
        // The length check keeps substring(2, length - 2) valid; for example, a 10-character body
        // tests its six middle characters.
        if (responseBody.length() >= 4
                && Encrypt4DES.isEncode(responseBody.substring(2, responseBody.length() - 2))) {
            //响应为加密内容时解密
            Encrypt4DES.decode(responseBody);
        }
        return response;
    }
}
