package app.zc.com.commons.inter;

import android.content.Context;

import app.zc.com.base.inter.DownloadListener;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ARouter provider interface that groups download-service start-up, IM init, login and unread
 * counts, UDesk start-up and the message service. Callers get the implementation through ARouter
 * instead of creating it. registerIMMessageReceiver and unRegisterIMMessageReceiver are meant to
 * be called as a pair.
 */
public interface ICommonService extends IProvider {
    /**
     * 添加下载监听器
     *
     * @param listener 下载监听器
     */
    void addDownloadListener(DownloadListener listener);

    /**
     * 启动服务
     *
     * @param context 上下文
     */
    void startService(Context context);

    /**
     * startDownloadService
     *
     * @param context        context
     * @param NotificationId NotificationId
     * @param downloadUrl    downloadUrl
     */
    void startDownloadService(Context context, int NotificationId, String downloadUrl);

    /**
     * 即时通信初始化
     *
     * @param context 上下文
     */
    void initIM(Context context);

    /**
     * 注册IM信息接收器动态广播
     */
    void registerIMMessageReceiver();


    /**
     * 注销IM信息接收器动态广播
     */
    void unRegisterIMMessageReceiver();

    /**
     * IM注册
     *
     * @param uId  用户id
     * @param pwd 密码
     */
    void signUp(String uId, String pwd);

    /**
     * loginIM
     *
     * @param uId 用户id
     * @param pwd 密码
     */
    void loginIM(String uId, String pwd, OnLoginListener listener);

    /**
     * @param uId 用户id
     */
    void logoutIM(String uId);

    /**
     * 设置消息数量变化监听器
     *
     * @param uId      用户名
     * @param listener 监听器
     */
    void setOnIMMessageListener(String uId, OnIMMessageListener listener);

    /**
     * 初始化UDesk
     */
    void startUDeskService();

    /**
     * 获取未读消息
     *
     * @param uId 用户名
     */
    int getUnReadMsgCount(String uId);


    /**
     * 查询是否登录对话服务器成功
     *
     * @return true:登录过了
     */
    boolean isLoginIM();

    /**
     * 清除未读消息计数
     *
     * @param uId 用户名
     */
    void clearUnReadMsgCount(String uId);

    /**
     * 启动消息服务
     *
     * @param context 上下文
     */
    void startMessageService(Context context);

}
