/*
 * Base presenter that keeps a view, a pluggable engine and one CompositeDisposable, and sends all
 * asynchronous work through the engine. attachView builds the Gson, falls back to BaseEngineImpl
 * when no engine was attached, and hands the view and the shared disposable set to the engine;
 * detachView and onDetached then clear that set. The database helpers wrap greenDAO calls in
 * hand-built Observables. The network helpers put their parameters in a map, turn it into a string
 * with the engine's encrypt, and pass the service's Observable to the engine. Every call that uses
 * the engine needs attachView or attachEngine to have run first.
 */
package app.zc.com.base.mvp;

import app.zc.com.base.BaseObserver;
import app.zc.com.base.db.DaoSession;
import app.zc.com.base.exception.DbException;
import app.zc.com.base.gson.MultiTypeGSon;
import app.zc.com.base.http.RetrofitClient;
import app.zc.com.base.inter.DownloadListener;

import com.google.gson.Gson;
import com.qisheng.rxnet.RxNet;
import com.qisheng.rxnet.callback.DownloadCallback;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

public class BasePresenterImpl<V extends IBaseView> implements IBasePresenter<V> {

    private final String tag = BasePresenterImpl.class.getSimpleName();
    /**
     * Null until attachView and again after detachView, so getView can return null outside that
     * window.
     */
    private V mView;
    //私有通用引擎
    private IBaseEngine engine;
    //retrofitClient
    protected RetrofitClient retrofitClient = RetrofitClient.getInstance();

    /**
     * Recreated on every attachView through MultiTypeGSon, and null before the first call.
     */
    public Gson gson;
    /**
     * Passed to the engine in attachView. clear() in both detach paths disposes every tracked
     * subscription but leaves the set usable, so the presenter can be attached again later.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * 附加引擎层
     * @param engine 引擎
     * @param <G> 任何继承于IBaseEngine的实现类
     */
    @Override
    public <G extends IBaseEngine> void attachEngine(G engine) {
        // Only fully effective before attachView. The engine's onAttach runs there, and the null
        // check there is what keeps a supplied engine from being replaced by the default.
        this.engine = engine;
    }

    @Override
    public <G extends IBaseEngine> G engine() {
        // Unchecked cast: the caller's expected type G decides the result, and a mismatch surfaces
        // as a ClassCastException where the result is assigned.
        return (G) engine;
    }


    @Override
    public V getView() {
        return mView;
    }

    @Override
    public void attachView(V mView) {
        this.mView = mView;
        gson = MultiTypeGSon.newGSon();
        // Keeps an engine supplied by attachEngine and only falls back to the default when none
        // was set.
        if (engine == null) {
            engine = new BaseEngineImpl<>();
        }
        // Sharing the presenter's CompositeDisposable lets the subscriptions the engine makes be
        // cleared from detachView and onDetached.
        engine.onAttach(mView, compositeDisposable);
    }

    @Override
    public void detachView() {
        // Unlike onDetached, this also drops the view reference.
        mView = null;
        if (engine != null) {
            engine.onDetach();
        }
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }

    @Override
    public void onDetached() {
        // Same release steps as detachView, but the view stays attached, so getView still returns
        // it.
        if (engine != null) {
            engine.onDetach();
        }
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }

    @Override
    public void deleteAll() {
    }

    @Override
    public void initVersionInfo(long versionCode, String versionName) {
        // Does nothing if no engine has been set yet.
        if (engine != null) {
            engine.initVersionInfo(versionCode, versionName);
        }
    }

    @Override
    public <E> void insertSync(final AbstractDao dao, List<E> list) {
        // Runs on the calling thread in a single greenDAO transaction, and no observer is
        // notified.
        dao.insertInTx(list);
    }

    @Override
    public <E> void insert(final AbstractDao dao, final E e) {
        addDisposable( new Observable<Long>() {
            @Override
            protected void subscribeActual(Observer<? super Long> observer) {
                // greenDAO returns the new row id, so any value above zero counts as success and
                // is emitted once before completion. Otherwise the observer receives a
                // DbException.
                long result = dao.insert(e);
                if (result > 0) {
                    observer.onNext(result);
                    observer.onComplete();
                } else {
                    observer.onError(new DbException("insert error"));
                }
            }
        }, new BaseObserver<Object>(getView(), false) {
            // The result and any error of this fire-and-forget insert are both dropped.
            @Override
            public void onError(String msg) {

            }

            @Override
            public void onSuccess(Object o) {
            }
        });

    }

    @Override
    public <E> void insert(final AbstractDao dao, final E e, BaseObserver observer) {
        addDisposable( new Observable<Long>() {
            @Override
            protected void subscribeActual(Observer<? super Long> observer) {
                // Same success rule as the single-item insert above, but the outcome goes to the
                // caller's observer.
                long result = dao.insert(e);
                if (result > 0) {
                    observer.onNext(result);
                    observer.onComplete();
                } else {
                    observer.onError(new DbException("insert error"));
                }
            }
        }, observer);

    }

    @Override
    public <E> void insert(final AbstractDao dao, final List<E> eList, BaseObserver observer) {
        addDisposable( new Observable<Long>() {

            @Override
            protected void subscribeActual(Observer<? super Long> observer) {
                dao.insertInTx(eList);
                // The emitted value is the list size, not a count from the database. Inserting
                // three items emits 3, and an empty list reaches onError even though insertInTx
                // ran.
                long result = eList.size();
                if (result > 0) {
                    observer.onNext(result);
                    observer.onComplete();
                } else {
                    observer.onError(new DbException("insert error"));
                }
            }

        }, observer);

    }

    @Override
    public <E> E querySync(final AbstractDao dao, final long id) {
        // Runs synchronously on the caller's thread; the cast to E is unchecked and is decided by
        // the caller's target type.
        return (E) dao.loadByRowId(id);
    }

    @Override
    public void query(final AbstractDao dao, final long id, BaseObserver observer) {
        addDisposable(new Observable() {
            @Override
            protected void subscribeActual(Observer observer) {
                // Emits whatever loadByRowId returns, which greenDAO gives as null when no row has
                // that id.
                observer.onNext(dao.loadByRowId(id));
                observer.onComplete();
            }
        }, observer);
    }

    @Override
    public void queryAll(final AbstractDao dao, BaseObserver observer) {
        addDisposable(new Observable() {
            @Override
            protected void subscribeActual(Observer observer) {
                // Emits the whole table as one List in a single onNext, not one item per row.
                observer.onNext(dao.queryBuilder().list());
                observer.onComplete();
            }
        }, observer);
    }

    @Override
    public void queryAllDesc(final AbstractDao dao, final Property property, BaseObserver observer) {
        addDisposable(new Observable() {
            @Override
            protected void subscribeActual(Observer observer) {
                // Sorted by the given property, largest first, and emitted as a single List.
                observer.onNext(dao.queryBuilder().orderDesc(property).list());
                observer.onComplete();
            }
        }, observer);
    }

    @Override
    public void queryAllAsc(final AbstractDao dao, final Property property, BaseObserver observer) {
        addDisposable(new Observable() {
            @Override
            protected void subscribeActual(Observer observer) {
                // Same as queryAllDesc, but smallest first.
                observer.onNext(dao.queryBuilder().orderAsc(property).list());
                observer.onComplete();
            }
        }, observer);
    }

    @Override
    public void deleteAll(final AbstractDao dao) {
        // Synchronous, on the caller's thread.
        dao.deleteAll();
    }

    @Override
    public void deleteAll(final AbstractDao dao, BaseObserver observer) {
        addDisposable(new Observable() {
            @Override
            protected void subscribeActual(Observer observer) {
                dao.deleteAll();
                // Only completion is signalled, never onNext, so observer code that waits for a
                // value will not run.
                observer.onComplete();
            }
        }, observer);
    }

    @Override
    public void deleteAll(final DaoSession daoSession, BaseObserver observer) {
        addDisposable(new Observable() {
            @Override
            protected void subscribeActual(Observer observer) {
                // Each DAO registered with the session is cleared in turn with no surrounding
                // transaction, so a failure part way leaves the earlier tables already empty.
                for (AbstractDao dao : daoSession.getAllDaos()) {
                    dao.deleteAll();
                }
                observer.onComplete();
            }
        }, observer);
    }

    @Override
    public <E> void update(final AbstractDao dao, final E e, BaseObserver observer) {
        addDisposable(new Observable() {
            @Override
            protected void subscribeActual(Observer observer) {
                // Like the deletes, this signals completion only, with no value.
                dao.update(e);
                observer.onComplete();
            }
        }, observer);

    }



    /**
     *  更新极光Id请求
     * @param uid
     * @param token
     * @param jpushId
     */
    @Override
    public void reqestUpdateJPushId( String uid, String token,String jpushId, BaseObserver<String> observer) {
        // The registration id is sent under the key registrationId, and the whole map is encrypted
        // before the request is built.
        Map<String, Object> param = new HashMap<>();
        param.put("uid", uid);
        param.put("token", token);
        param.put("registrationId", jpushId);
        addDisposable(retrofitClient.getApiService().updateJPushId(encrypt(param)), observer);

    }

    private double divideReturnDouble(double val1, double val2) {
        // Going through Double.toString keeps the decimal form of each value, so no binary
        // rounding error enters the division. The quotient is rounded half up to two places.
        BigDecimal bd1 = new BigDecimal(Double.toString(val1));
        BigDecimal bd2 = new BigDecimal(Double.toString(val2));
        // For example, 1999 and 100 give 19.99, and 5 and 100 give 0.05. A divisor of zero would
        // throw ArithmeticException.
        return bd1.divide(bd2,2,BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 支付宝充值
     *
     */
    @Override
    public  void aliTopUp(String uid, String token, int money,int rechargeId, BaseObserver observer) {

        Map<String, Object> param = new HashMap<>();
        param.put("uid", uid);
        param.put("token", token);
        // money arrives in hundredths of the currency unit, so 1050 is sent as 10.5.
        param.put("money", divideReturnDouble(money, 100));
        param.put("recharge_id", rechargeId);

        addDisposable(RetrofitClient.getInstance().getApiService().aLiRecharge(encrypt(param)), observer);


    }

    /**
     * 微信充值
     *
     */
    @Override
    public void weiChatTopUp(String uid, String token, int money, int rechargeId, BaseObserver observer) {

        Map<String, Object> param = new HashMap<>();
        param.put("uid", uid);
        param.put("token", token);
        // Same conversion as aliTopUp; only the service call differs.
        param.put("money", divideReturnDouble(money, 100)) ;
        param.put("recharge_id", rechargeId);

        addDisposable(RetrofitClient.getInstance().getApiService().weiChatRecharge(encrypt(param)), observer);


    }

    /**
     * 请求IM账户信息
     *
     */
    @Override
    public void requestIMAccountInfo(String uid, String token, BaseObserver observer) {
        Map<String, Object> param = new HashMap<>();
        param.put("uid", uid);
        param.put("token", token);
        addDisposable(retrofitClient.getApiService().getIMAccountInfo(encrypt(param)), observer);
    }


    /**
     *  乘客取消订单请求
     * @param uid
     * @param token
     * @param orderId
     * @param observer
     */
    @Override
    public void requestHitchPassengerCancelOrder( String uid, String token,int orderId, BaseObserver observer) {
        Map<String, Object> param = new HashMap<>();
        param.put("uid", uid);
        param.put("token", token);
        // The order id is sent under the key commonId.
        param.put("commonId", orderId);
        addDisposable(retrofitClient.getApiService().cancelOrder(encrypt(param)), observer);

    }

    /**
     * 车主取消订单请求
     * @param uid
     * @param token
     * @param orderId
     * @param observer
     */
    @Override
    public void requestHitchDriverCancelOrder( String uid, String token,int orderId, BaseObserver observer) {
        Map<String, Object> param = new HashMap<>();
        param.put("uid", uid);
        param.put("token", token);
        // Same parameter layout as the passenger cancel; only the service endpoint differs.
        param.put("commonId", orderId);
        addDisposable(retrofitClient.getApiService().driverCancelOrder(encrypt(param)), observer);
    }

    @Override
    public String encrypt(Map<String, Object> param) {
        // Requires an engine, and the format of the string is entirely up to that engine.
        return engine.encrypt(param);
    }

    /**
     * 交由引擎层订阅并管理
     *
     * @param observable
     * @param observer
     */
    public void addDisposable(Observable<?> observable, BaseObserver observer) {
        // Subscribing, threading and tracking are left to the engine, which holds the shared
        // CompositeDisposable from attachView.
        engine.addDisposable(observable, observer);
    }

    /**
     * 交由引擎层在指定线程上订阅并管理
     *
     * @param flowable
     * @param consumer
     * @param scheduler
     */
    public void addDisposable(Flowable<?> flowable, Consumer consumer, Scheduler scheduler) {
        // The scheduler is passed on for the engine to use when it subscribes.
        engine.addDisposable(flowable, consumer,scheduler);
    }

    /**
     * 交由引擎层订阅并管理
     *
     * @param flowable
     * @param consumer
     */
    public void addDisposable(Flowable<?> flowable, Consumer consumer) {
         engine.addDisposable(flowable,consumer);
    }

    @Override
    public void okPost(final String url,final Map<String,Object> params, BaseObserver observer){
         // The engine makes the whole request, and no encryption is applied here.
         engine.okPost(url,params,observer);
    }

    /**
     * 下载文件
     * @param url
     * @param filePath
     * @param downloadListener
     */
    @Override
    public void downloadFile( String url, String filePath,long taskId, final DownloadListener downloadListener){
        // The download goes straight to RxNet and is not handed to the engine, so it is not among
        // the subscriptions cleared on detach. Each RxNet callback is relayed unchanged to
        // downloadListener, which must not be null.
        RxNet.download(url, filePath, new DownloadCallback() {
            @Override
            public void onStart(ResponseBody responseBody) {
                downloadListener.onStart(responseBody);
            }

            @Override
            public void onProgress(long bytesRead, long contentLength, int progress) {

                downloadListener.onProgress(bytesRead,contentLength,progress);
            }

            @Override
            public void onFinish(File file) {
                downloadListener.onFinish(file);
            }

            @Override
            public void onError(String path) {

                downloadListener.onError(path);
            }
        });
    }

    @Override
    public <E> E querySync(AbstractDao dao, Property property) {
        return null;
    }

}
