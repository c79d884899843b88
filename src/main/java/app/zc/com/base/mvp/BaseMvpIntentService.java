/*
 * Base IntentService that creates its presenter in onCreate, with this service as the view, and
 * detaches it in onDestroy. onHandleIntent and every IBaseView callback do nothing here.
 */
package app.zc.com.base.mvp;

import android.app.IntentService;
import android.content.Intent;
import android.support.annotation.Nullable;

import app.zc.com.base.BaseModel;

public abstract class BaseMvpIntentService<P extends IBasePresenter<S>, S extends IBaseView> extends IntentService implements IBaseView {
    public P presenter;

    /**
     * Creates an IntentService.  Invoked by your subclass's constructor.
     *
     * @param name Used to name the worker thread, important only for debugging.
     */
    public BaseMvpIntentService(String name) {
        super(name);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // onCreate runs on the main thread, so the presenter is attached there before any intent
        // reaches the worker thread.
        presenter = initPresenter();
        if (presenter != null) {
            presenter.attachView((S) this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unlike the activity and fragment bases, presenter is not set to null after detaching.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onErrorCode(BaseModel model) {

    }

    @Override
    public void showLoadingFileDialog() {

    }

    @Override
    public void hideLoadingFileDialog() {

    }

    @Override
    public void onProgress(long currentPosition, long total) {

    }

    public abstract P initPresenter();
}
