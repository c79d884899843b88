/*
 * Hands out one shared Retrofit setup for ApiServices. getInstance lazily builds the single
 * instance. Its constructor makes an OkHttp client with the body-buffering interceptor, then
 * LoggingInterceptor, and 10-second connect and read timeouts, plus a Retrofit with
 * BaseConverterFactory and RxJava2 adapters. A later downloadListener call swaps the shared
 * apiServices for one from a second Retrofit that adds download interceptors, and later
 * getApiService calls return that one.
 */
package app.zc.com.base.http;

import app.zc.com.base.api.ApiServices;
import app.zc.com.base.gson.BaseConverterFactory;
import app.zc.com.base.inter.DownloadListener;
import app.zc.com.base.interceptor.DownloadInterceptor;
import app.zc.com.base.interceptor.HeaderInterceptor;
import app.zc.com.base.interceptor.LoggingInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * <p>
 * Retrofit 单例，提供接口服务及下载用的 Retrofit
 */
public class RetrofitClient {
    private String TAG = "ApiRetrofit2";
    private OkHttpClient client;
    private ApiServices apiServices;
    private DownloadListener downloadListener;
    private Retrofit retrofit;
    /**
     * volatile lets threads that skip the lock in getInstance see a fully built instance.
     */
    private static volatile RetrofitClient apiRetrofit;


    /**
     * Stores the listener, then replaces both apiServices and client with ones built by
     * getDownLoadRetrofit, so call it before getApiService when the download interceptors are
     * wanted; returns this for chaining.
     */
    public RetrofitClient downloadListener(DownloadListener downLoadListener) {
        this.downloadListener = downLoadListener;
        if (apiRetrofit != null) {
            apiServices = getDownLoadRetrofit().create(ApiServices.class);
        }
        return this;
    }

    private RetrofitClient() {
        //设置超时
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        try {
            // Field initializers, interceptor included, run before this constructor body, so it is
            // non-null here; because it is added first, it receives the response after
            // LoggingInterceptor has.
            builder.addInterceptor(interceptor)
                    .addInterceptor(new LoggingInterceptor())
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS);
            client = builder.build();
            // The download Retrofit also gets BaseConverterFactory, so its services can return
            // model types as well as Retrofit's built-in types such as ResponseBody.
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("zc.server", "https://static.api.example/"))
                    .addConverterFactory(BaseConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(client)
                    .build();
            // Reached only if every step above succeeded; if one throws, the catch ignores the
            // exception, apiServices stays null and getApiService returns null.
            apiServices = retrofit.create(ApiServices.class);
        } catch (Exception e) {
        }

    }

    public static RetrofitClient getInstance() {
        if (apiRetrofit == null) {
            // Rechecking under the lock stops two threads that both saw null from building two
            // instances.
            synchronized (RetrofitClient.class) {
                if (apiRetrofit == null) {
                    apiRetrofit = new RetrofitClient();
                }
            }
        }
        return apiRetrofit;
    }

    public ApiServices getApiService() {
        return apiServices;
    }


    /**
     * When the request has a body, reads the full response into a String and returns a copy with a
     * new body of the same content type, because string() consumes the original; bodiless requests
     * such as GET pass through as received.
     */
    private Interceptor interceptor = chain -> {
        Request request = chain.request();

        long requestTime = System.currentTimeMillis();
        Response response = chain.proceed(chain.request());
        long responseTime = System.currentTimeMillis();
        if (request.body() != null) {
            MediaType mediaType = response.body().contentType();
            //获取json字符串
            String bodyString = response.body().string();
            return response.newBuilder()
                    .body(ResponseBody.create(mediaType, bodyString))
                    .build();
        } else {
            return response;
        }
    };

    /**
     * Builds a new client on each call and overwrites the client field; HeaderInterceptor and
     * DownloadInterceptor go after interceptor only when a listener is set, and the base URL is
     * fixed rather than read from zc.server.
     */
    private Retrofit getDownLoadRetrofit() {
        //获取okhttp
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(interceptor)
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS);
        if (downloadListener != null) {
            builder.addInterceptor(new HeaderInterceptor());
            builder.addInterceptor(new DownloadInterceptor(downloadListener));
        }
        client = builder.build();

        return new Retrofit.Builder()
                .addConverterFactory(BaseConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl("https://imtt.dd.qq.com/")
                .client(client)
                .build();
    }


}
