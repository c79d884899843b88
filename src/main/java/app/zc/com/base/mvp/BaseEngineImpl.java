/*
 * Base model-layer engine: it holds the attached view and a CompositeDisposable, encrypts request
 * parameters, posts them with OkHttp and turns the JSON reply into an RxJava stream. onAttach must
 * run before okPost, because onAttach creates the OkHttpClient that okPost builds its call on.
 * initVersionInfo should run before encrypt, or the version fields are sent as null and 0. okPost
 * wraps one enqueued call in a cold Observable. addDisposable subscribes it on the io scheduler,
 * delivers results on the main thread and keeps the Disposable, so onDetach can cancel every
 * request added through it.
 */
package app.zc.com.base.mvp;

import android.text.TextUtils;

import app.zc.com.base.BaseException;
import app.zc.com.base.BaseObserver;
import app.zc.com.base.encrypt.Encrypt4DES;
import app.zc.com.base.http.RetrofitClient;
import app.zc.com.base.utils.ParamsUtils;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseEngineImpl<V extends IBaseView> implements IBaseEngine<V> {
    protected RetrofitClient retrofitClient = RetrofitClient.getInstance();
    public V view;
    /**
     * Supplied by the caller in onAttach. onDetach clears it and drops the reference, after which
     * addDisposable creates a new one on demand.
     */
    private CompositeDisposable compositeDisposable;
    private long versionCode;
    private String versionName;
    /**
     * A new client is made on each onAttach. okPost reads this field when the Observable is
     * subscribed, not when okPost is called.
     */
    private OkHttpClient okHttpClient;

    public V getView() {
        return view;
    }

    /**
     * Stores the view and the caller's disposable container, then creates a fresh OkHttpClient for
     * the requests that follow.
     */
    @Override
    public void onAttach(V view, CompositeDisposable compositeDisposable) {
        this.view = view;
        this.compositeDisposable = compositeDisposable;

        okHttpClient = new OkHttpClient();
    }

    /**
     * Clearing disposes every subscription added through addDisposable, which fires the
     * setCancellable hook in okPost and cancels its OkHttp call. After this, getView returns null.
     */
    @Override
    public void onDetach() {
        view = null;
        if (compositeDisposable != null) {
            compositeDisposable.clear();
            compositeDisposable = null;
        }
    }

    @Override
    public void initVersionInfo(long _versionCode, String _versionName) {
        this.versionCode = _versionCode;
        this.versionName = _versionName;
    }

    /**
     * Changes the caller's map in place by adding appVersion and appCode, so the map must be
     * mutable. It then serializes the map with ParamsUtils.params and passes the string to
     * Encrypt4DES.encode.
     */
    @Override
    public String encrypt(Map<String, Object> params) {
        params.put("appVersion", versionName);
        params.put("appCode", versionCode);

        String jsonStr = ParamsUtils.params(params);

        return Encrypt4DES.encode(jsonStr);
    }

    @Override
    public void okPost(String method, Map<String, Object> params, BaseObserver baseObserver) {
        // Encoding runs right away on the calling thread, before any subscription, so the map is
        // read once here and the Observable captures only the resulting string.
        String encodeStr = encrypt(params);

        Observable<String> observable = Observable.create(observableEmitter -> {
                FormBody formBody = new FormBody.Builder()
                    .add("encode", encodeStr)
                    .build();

                // The base URL comes from the zc.server system property, with a fixed default.
                // method is appended exactly as given, with no separator handling.
                Request request = new Request.Builder()
                        .url(System.getProperty("zc.server", "http://static.ride.example/") + method)
                        .post(formBody)
                        .build();

                Call okCall = okHttpClient.newCall(request);
                // Disposing the subscription, for example through onDetach, cancels this call.
                observableEmitter.setCancellable(okCall::cancel);
                // enqueue runs the request on OkHttp's own dispatcher, so the callbacks below run
                // on that thread, not on the io scheduler.
                okCall.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // The error is dropped once the emitter is disposed. A cancel caused by
                        // disposal also reaches this method as an IOException.
                        if (!observableEmitter.isDisposed()) {
                            observableEmitter.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                String responseJson = response.body().string();

                                String result = "";
                                // The encoding test looks only at the body without its first two
                                // and last two characters. A 10-character body yields the 6
                                // characters at indices 2 to 7. A body of 4 characters or fewer
                                // yields an empty string and is parsed as plain text.
                                String decodeByteStr = responseJson.length() >= 4 ? responseJson.substring(2, responseJson.length() - 2) : "";
                                if (!decodeByteStr.isEmpty() && Encrypt4DES.isEncode(decodeByteStr)) {
                                    result = Encrypt4DES.decode(responseJson);
                                } else {
                                    result = responseJson;
                                }

                                try {
                                    // Both a missing status and a body that is not JSON throw
                                    // JSONException, which ends in the 1001 error below.
                                    JSONObject jsonObject = new JSONObject(result);
                                    int status = jsonObject.getInt("status");

                                    // These six statuses count as success and emit data as a
                                    // string. getString throws if data is absent, which also leads
                                    // to the 1001 error.
                                    if (status == 200 || status == 250 || status == 260 || status == 301 || status == 302 || status == 305) {
                                        String data = jsonObject.getString("data");

                                        observableEmitter.onNext(data);
                                        observableEmitter.onComplete();
                                    } else {
                                        // msg is preferred, with error as the fallback. If both
                                        // are absent the message is empty, and the exception still
                                        // carries the server status.
                                        String message = jsonObject.optString("msg");
                                        if (android.text.TextUtils.isEmpty(message)) {
                                            message = jsonObject.optString("error");
                                        }
                                        observableEmitter.onError(new BaseException(message, status));
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    observableEmitter.onError(new BaseException("解析数据失败", 1001));
                                }
                            }
                        } else {
                            // Any non-2xx HTTP reply is reported as code 1002, whatever its HTTP
                            // status. The response is closed first because its body is never read
                            // on this path.
                            response.close();
                            observableEmitter.onError(new BaseException("网络问题", 1002));
                        }
                    }
                });
        });

        // Nothing is sent before this line, because Observable.create is cold. The request starts
        // when addDisposable subscribes.
        addDisposable(observable, baseObserver);
    }

    /**
     * The container is recreated if onDetach dropped it, so a call after detach is still tracked
     * but in a container that no later onDetach clears.
     */
    @Override
    public void addDisposable(Observable<?> observable, BaseObserver observer) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }

        compositeDisposable.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }

    /**
     * Flowable variant with a Consumer for items only. With no error consumer, an upstream error
     * goes to RxJava's global error handler.
     */
    @Override
    public void addDisposable(Flowable<?> flowable, Consumer subscriber) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }

        compositeDisposable.add(flowable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    /**
     * Same as the variant above, except the upstream work runs on the given scheduler instead of
     * io.
     */
    @Override
    public void addDisposable(Flowable<?> flowable, Consumer subscriber, Scheduler scheduler) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }

        compositeDisposable.add(flowable
                .subscribeOn(scheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }
}
