/* Stand-in for the Udesk customer-service SDK (not served on Maven here): the ARouter provider at
 * /UdeskSDKUI/UDeskServiceImpl (registered by ARouter$$Group$$UdeskSDKUI, so no @Route here). */
package cn.udesk;

import android.content.Context;
import android.content.Intent;

import app.zc.com.base.inter.DownloadListener;
import app.zc.com.commons.inter.ICommonService;
import app.zc.com.commons.inter.OnIMMessageListener;
import app.zc.com.commons.inter.OnLoginListener;

import cn.udesk.activity.UdeskChatActivity;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * startUDeskService opens the customer-service chat. The unread methods report unread
 * customer-service replies; downloads, IM and the message service belong to other providers and
 * are no-ops here.
 */
public class UDeskServiceImpl implements ICommonService {
    private final CopyOnWriteArrayList<DownloadListener> downloadListeners = new CopyOnWriteArrayList<>();
    private UdeskChatStore.Listener unreadListener;

    /** The application context comes from the module entry UDesk, which starts with the application. */
    @Override
    public void init(Context context) {
    }

    @Override
    public void addDownloadListener(DownloadListener listener) {
        if (listener != null) {
            downloadListeners.addIfAbsent(listener);
        }
    }

    @Override
    public void startService(Context context) {
        UdeskChatStore.init(context);
    }

    @Override
    public void startDownloadService(Context context, int NotificationId, String downloadUrl) {
    }

    @Override
    public void initIM(Context context) {
        UdeskChatStore.init(context);
    }

    @Override
    public void registerIMMessageReceiver() {
    }

    @Override
    public void unRegisterIMMessageReceiver() {
        if (unreadListener != null) {
            UdeskChatStore.removeListener(unreadListener);
            unreadListener = null;
        }
    }

    @Override
    public void signUp(String uId, String pwd) {
    }

    @Override
    public void loginIM(String uId, String pwd, OnLoginListener listener) {
    }

    @Override
    public void logoutIM(String uId) {
    }

    @Override
    public void setOnIMMessageListener(String uId, OnIMMessageListener listener) {
        if (unreadListener != null) {
            UdeskChatStore.removeListener(unreadListener);
            unreadListener = null;
        }
        if (listener != null) {
            unreadListener = listener::onIMMessageCountChange;
            UdeskChatStore.addListener(unreadListener);
        }
    }

    @Override
    public void startUDeskService() {
        Context c = UdeskChatStore.getContext();
        if (c == null) {
            return;
        }
        Intent intent = new Intent(c, UdeskChatActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        c.startActivity(intent);
    }

    @Override
    public int getUnReadMsgCount(String uId) {
        return UdeskChatStore.unreadCount();
    }

    @Override
    public boolean isLoginIM() {
        return false;
    }

    @Override
    public void clearUnReadMsgCount(String uId) {
        UdeskChatStore.markAllRead();
    }

    @Override
    public void startMessageService(Context context) {
    }
}
