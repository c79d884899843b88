package app.zc.com.base.mvp;

import app.zc.com.base.BaseObserver;
import app.zc.com.base.db.DaoSession;
import app.zc.com.base.inter.DownloadListener;

import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * Contract for presenters: view lifecycle, engine access, greenDAO helpers and shared requests.
 */
public interface IBasePresenter<V extends IBaseView> {

    void attachView(V view);
    void detachView();
    /**
     * Releases the engine and subscriptions like detachView, but without dropping the view.
     */
    void onDetached();   //释放引擎与订阅资源
    void initVersionInfo(long versionCode,String versionName);
    <G extends IBaseEngine> void attachEngine(G engine);  //附加引擎层
    <G extends IBaseEngine> G engine(); //获得引擎
    /**
     * Returns null after detachView, so callers must check before using the view.
     */
    V getView();
    void okPost(final String url, final Map<String,Object> params, BaseObserver observer);


    /**
     * insert
     * @param dao
     */
    <E> void insertSync( AbstractDao dao, List<E> list);
    //结合rx异步插入数据
    <E> void insert( AbstractDao dao,  E e);
    //结合rx异步插入数据
    <E> void insert( AbstractDao dao,  E e, BaseObserver observer);

    /**
     * insert List
     * @param dao
     */
    <E> void  insert(AbstractDao dao , List<E> eList , BaseObserver observer);


    /**
     * query
     * @param dao
     * @return
     */
    <E> E querySync( AbstractDao dao,  long id);

    <E> E querySync(AbstractDao dao, Property property);

    //查询对象
    void query(AbstractDao dao,long id,BaseObserver observer);

    //查询所有
    void queryAll(AbstractDao dao,BaseObserver observer);

    //查询所有根据某个字段降序
    void queryAllDesc(AbstractDao dao, Property property, BaseObserver observer);

    //查询所有根据某个字段升序
    void queryAllAsc(AbstractDao dao,  Property property,BaseObserver observer);


    /**
     * deleteAll所有
     * @param dao
     */
    void deleteAll();
    /**
     * Runs on the calling thread. The overloads below run through the engine and report only
     * completion.
     */
    void deleteAll( AbstractDao dao);
    void deleteAll( AbstractDao dao,BaseObserver observer);
    /**
     * Empties every DAO of the session.
     */
    void deleteAll( DaoSession daoSession,BaseObserver observer);

    /**
     * 更新数据库
     * @param dao
     */
    <E> void update( AbstractDao dao, E e, BaseObserver observer);

    //更新极光注册Id
    void reqestUpdateJPushId( String uid,String token,String jpushId ,BaseObserver<String> observer);

    /**
     * 支付宝充值
     * @param uid
     * @param token
     * @param money
     */
    void aliTopUp( String uid,  String token, int money,int rechargeId,BaseObserver observer);

    /**
     * 微信充值
     * @param uid
     * @param token
     * @param money
     */
    void weiChatTopUp( String uid,  String token,  int money,int rechargeId,BaseObserver observer);


    /**
     * 请求IM账户信息
     * @param uid
     * @param token
     */
    void  requestIMAccountInfo(String uid, String token, BaseObserver observer);

    /**
     * 乘客取消订单请求
     * @param uid
     * @param token
     * @param orderId
     */
    void  requestHitchPassengerCancelOrder(String uid, String token,  int orderId, BaseObserver observer);

    /**
     * 车主取消订单请求
     * @param uid
     * @param token
     * @param orderId
     */
    void  requestHitchDriverCancelOrder(String uid, String token,  int orderId, BaseObserver observer);

    /**
     * Builds the encoded request body from the parameter map.
     */
    String encrypt(Map<String,Object> param) ;

    void downloadFile(final String url, final String filePath, final long taskId,final DownloadListener downloadListener);

}
