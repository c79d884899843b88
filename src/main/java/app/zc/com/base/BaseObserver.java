package app.zc.com.base;

import app.zc.com.base.mvp.IBaseView;

import com.google.gson.JsonParseException;

import io.reactivex.observers.DisposableObserver;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * Rx observer tied to an IBaseView. It shows and hides loading when asked, drops results once the
 * view is null, and maps failures to a message and code.
 */
public abstract class BaseObserver<T> extends DisposableObserver<T> {

    protected IBaseView view;
    private boolean isShowDialog = false;

    public BaseObserver(IBaseView view) {
        this.view = view;
    }

    public BaseObserver(IBaseView view, boolean isShowDialog) {
        this.view = view;
        this.isShowDialog = isShowDialog;
    }

    @Override
    protected void onStart() {
        // The loading dialog is shown only when isShowDialog is set. onError and onComplete hide
        // it under the same condition.
        if (view != null && isShowDialog)
            view.showLoading();
    }

    @Override
    public void onNext(T data) {
        if (view != null)
            onSuccess(data);
    }

    @Override
    public void onError(Throwable e) {
        if (view != null && isShowDialog)
            view.hideLoading();
        // Codes: 1001 parse failure, 1002 HTTP error, 1003 no connection or unknown host, 1004
        // interrupted I/O including socket timeouts, and 1005 anything else or a null throwable.
        BaseException be;
        if (e != null) {
            if (e instanceof BaseException) {
                be = (BaseException) e;
                // Code 500 means the response came back empty. It goes to onEmptyData instead
                // of an error message.
                if (view != null && be.getErrorCode() == 500) {  //  请求返回后为空的数据
                    onEmptyData();
                    return;
                }
            } else if (e instanceof HttpException) {
                be = new BaseException("网络问题", e, 1002);
            } else if ((e instanceof ConnectException) || (e instanceof UnknownHostException)) {
                be = new BaseException("连接错误", e, 1003);
            } else if (e instanceof InterruptedIOException) {
                be = new BaseException("连接超时", e, 1004);
            } else if ((e instanceof JsonParseException) || (e instanceof JSONException) || (e instanceof ParseException)) {
                be = new BaseException("解析数据失败", e, 1001);
            } else {
                be = new BaseException("未知错误", e, 1005);
            }
        } else {
            be = new BaseException("未知错误", e, 1005);
        }
        if (view != null) {
            view.showError(be.getErrorMsg());
            view.onErrorCode(new BaseModel<>(be.getErrorCode(), be.getErrorMsg()));
        }
        onError(be.getErrorMsg());
    }

    @Override
    public void onComplete() {
        if (view != null && isShowDialog)
            view.hideLoading();
    }

    public abstract void onSuccess(T model);

    public abstract void onError(String message);

    /**
     * Empty by default; override it to handle the code 500 empty-data case.
     */
    public void onEmptyData() {
    }
}
