/*
 * Contract the presenter delegates to. onAttach receives the view and the presenter's
 * CompositeDisposable for later subscriptions, and onDetach releases them. The remaining methods
 * encrypt parameter maps, subscribe Observables or Flowables, and post requests.
 */
package app.zc.com.base.mvp;

import app.zc.com.base.BaseObserver;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.Map;

public interface IBaseEngine<V extends IBaseView> {
    void onAttach(V view, CompositeDisposable disposable);
    void onDetach();
    String encrypt(Map<String,Object> param) ;
    void initVersionInfo(long versionCode,String versionName);
    void addDisposable(Observable<?> flowable, BaseObserver observer);
    void addDisposable(Flowable<?> flowable, Consumer consumer);
    void addDisposable(Flowable<?> flowable, Consumer consumer, Scheduler scheduler);
    void okPost(final String url,final Map<String,Object> params, BaseObserver observer);

}
