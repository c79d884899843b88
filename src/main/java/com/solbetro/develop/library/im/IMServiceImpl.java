package com.solbetro.develop.library.im;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.zc.com.base.inter.DownloadListener;
import app.zc.com.commons.entity.AAccount;
import app.zc.com.commons.inter.ICommonService;
import app.zc.com.commons.inter.OnIMMessageListener;
import app.zc.com.commons.inter.OnLoginListener;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.solbetro.develop.library.im.im.IIMGlobalListenerImpl;
import com.solbetro.develop.library.im.im.IIMPictureLoaderImpl;
import com.solbetro.develop.library.tools.VMTools;

import java.util.List;

/**
 * IM side of ICommonService, reached at /vmim/IMServiceImpl: starts the IM SDK, logs in and out,
 * and reports the unread count of the conversation a screen watches. Download, location, message
 * and UDesk services belong to other providers, so those calls do nothing here. It also holds the
 * app hooks (global listener and picture loader) the chat screens use.
 */
@Route(path = "/vmim/IMServiceImpl")
public class IMServiceImpl implements ICommonService {

    private static final String TAG = IMServiceImpl.class.getSimpleName();

    private static volatile boolean sInitialized;
    private static IIMGlobalListener sGlobalListener;
    private static IIMPictureLoader sPictureLoader;

    /**
     * Conversation whose unread count goes to the watching listener, and that listener. Shared by
     * every instance, since callers look the provider up again and again.
     */
    private static String sWatchedId;
    private static OnIMMessageListener sIMMessageListener;
    private static boolean sReceiverRegistered;

    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Reports new messages of the watched conversation as its unread total.
     */
    private static final EMMessageListener sMessageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            final String watchedId = sWatchedId;
            if (watchedId == null || sIMMessageListener == null) {
                return;
            }
            boolean watched = false;
            for (EMMessage message : messages) {
                if (watchedId.equals(message.getFrom()) || watchedId.equals(message.getTo())) {
                    watched = true;
                    break;
                }
            }
            if (watched) {
                final int count = unreadCountOf(watchedId);
                sMainHandler.post(() -> {
                    if (sIMMessageListener != null) {
                        sIMMessageListener.onIMMessageCountChange(count);
                    }
                });
            }
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> messages) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {
        }
    };

    /**
     * Installs the app's hooks in place of the library's own.
     */
    public static void setGlobalListener(IIMGlobalListener globalListener) {
        sGlobalListener = globalListener;
    }

    /**
     * Installs the app's picture loader in place of the library's own.
     */
    public static void setPictureLoader(IIMPictureLoader pictureLoader) {
        sPictureLoader = pictureLoader;
    }

    /**
     * @return the app's hooks, or the library's own when the app set none
     */
    public static IIMGlobalListener getGlobalListener() {
        if (sGlobalListener == null) {
            sGlobalListener = new IIMGlobalListenerImpl();
        }
        return sGlobalListener;
    }

    /**
     * @return the app's picture loader, or the library's own Glide loader when the app set none
     */
    public static IIMPictureLoader getPictureLoader() {
        if (sPictureLoader == null) {
            sPictureLoader = new IIMPictureLoaderImpl();
        }
        return sPictureLoader;
    }

    /**
     * ARouter calls this once when it creates the provider.
     */
    @Override
    public void init(Context context) {
        VMTools.init(context);
    }

    @Override
    public void initIM(Context context) {
        synchronized (IMServiceImpl.class) {
            if (sInitialized) {
                return;
            }
            VMTools.init(context);
            EMOptions options = new EMOptions();
            // Friend requests are not used; chats are opened from orders only.
            options.setAcceptInvitationAlways(false);
            // The last account logs in again on start, so unread counts survive a restart.
            options.setAutoLogin(true);
            EMClient.getInstance().init(context.getApplicationContext(), options);
            sInitialized = true;
        }
        Log.d(TAG, "initIM");
    }

    private void ensureInit() {
        if (!sInitialized && VMTools.getContext() != null) {
            initIM(VMTools.getContext());
        }
    }

    @Override
    public void registerIMMessageReceiver() {
        ensureInit();
        synchronized (IMServiceImpl.class) {
            if (!sInitialized || sReceiverRegistered) {
                return;
            }
            EMClient.getInstance().chatManager().addMessageListener(sMessageListener);
            sReceiverRegistered = true;
        }
    }

    @Override
    public void unRegisterIMMessageReceiver() {
        synchronized (IMServiceImpl.class) {
            if (!sReceiverRegistered) {
                return;
            }
            EMClient.getInstance().chatManager().removeMessageListener(sMessageListener);
            sReceiverRegistered = false;
        }
    }

    /**
     * Creates the account on the IM server. The call blocks on the network, so it runs on its own
     * thread; an account that already exists is only logged.
     */
    @Override
    public void signUp(final String uId, final String pwd) {
        ensureInit();
        new Thread(() -> {
            try {
                EMClient.getInstance().createAccount(uId, pwd);
                Log.d(TAG, "signUp " + uId);
            } catch (Exception e) {
                Log.e(TAG, "signUp failed " + e.getMessage());
            }
        }).start();
    }

    /**
     * Logs in as uId. Already logged in as uId counts as success at once; logged in as someone
     * else logs that account out first. The listener is called on the main thread.
     */
    @Override
    public void loginIM(final String uId, final String pwd, final OnLoginListener listener) {
        ensureInit();
        if (!sInitialized) {
            postError(listener, -1, "IM is not initialized");
            return;
        }
        EMClient client = EMClient.getInstance();
        if (client.isLoggedInBefore()) {
            if (uId != null && uId.equals(client.getCurrentUser())) {
                client.chatManager().loadAllConversations();
                postSuccess(listener, uId);
                return;
            }
            client.logout(true, new EMCallBack() {
                @Override
                public void onSuccess() {
                    login(uId, pwd, listener);
                }

                @Override
                public void onError(int code, String error) {
                    postError(listener, code, error);
                }

                @Override
                public void onProgress(int progress, String status) {
                }
            });
            return;
        }
        login(uId, pwd, listener);
    }

    private void login(final String uId, String pwd, final OnLoginListener listener) {
        EMClient.getInstance().login(uId, pwd, new EMCallBack() {
            @Override
            public void onSuccess() {
                // Local conversations are loaded before anyone asks for unread counts.
                EMClient.getInstance().chatManager().loadAllConversations();
                postSuccess(listener, uId);
            }

            @Override
            public void onError(int code, String error) {
                Log.e(TAG, "login failed " + code + " " + error);
                postError(listener, code, error);
            }

            @Override
            public void onProgress(final int progress, final String status) {
                if (listener != null) {
                    sMainHandler.post(() -> listener.onProgress(progress, status));
                }
            }
        });
    }

    private static void postSuccess(final OnLoginListener listener, String uId) {
        if (listener == null) {
            return;
        }
        final AAccount account = new AAccount();
        account.setId(uId);
        account.setUsername(uId);
        sMainHandler.post(() -> listener.onSuccess(account));
    }

    private static void postError(final OnLoginListener listener, final int code, final String error) {
        if (listener != null) {
            sMainHandler.post(() -> listener.onError(code, error));
        }
    }

    /**
     * Logs the current account out and stops reporting unread counts; uId is the account the
     * caller logged in with.
     */
    @Override
    public void logoutIM(String uId) {
        if (!sInitialized) {
            return;
        }
        sIMMessageListener = null;
        sWatchedId = null;
        EMClient.getInstance().logout(true, new EMCallBack() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "logoutIM");
            }

            @Override
            public void onError(int code, String error) {
                Log.e(TAG, "logoutIM failed " + code + " " + error);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    /**
     * Watches the conversation with uId; listener gets its unread total whenever a message of it
     * arrives, once registerIMMessageReceiver has been called.
     */
    @Override
    public void setOnIMMessageListener(String uId, OnIMMessageListener listener) {
        sWatchedId = uId;
        sIMMessageListener = listener;
    }

    @Override
    public int getUnReadMsgCount(String uId) {
        if (!sInitialized || uId == null) {
            return 0;
        }
        return unreadCountOf(uId);
    }

    private static int unreadCountOf(String id) {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(id);
        return conversation == null ? 0 : conversation.getUnreadMsgCount();
    }

    @Override
    public boolean isLoginIM() {
        return sInitialized && EMClient.getInstance().isLoggedInBefore();
    }

    @Override
    public void clearUnReadMsgCount(String uId) {
        if (!sInitialized || uId == null) {
            return;
        }
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(uId);
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
        }
    }

    /**
     * Downloads are served by /services/ServiceServiceImpl.
     */
    @Override
    public void addDownloadListener(DownloadListener listener) {
    }

    /**
     * The location service is served by /services/ServiceServiceImpl.
     */
    @Override
    public void startService(Context context) {
    }

    /**
     * Downloads are served by /services/ServiceServiceImpl.
     */
    @Override
    public void startDownloadService(Context context, int NotificationId, String downloadUrl) {
    }

    /**
     * Customer service is served by /UdeskSDKUI/UDeskServiceImpl.
     */
    @Override
    public void startUDeskService() {
    }

    /**
     * The message service is served by /services/ServiceServiceImpl.
     */
    @Override
    public void startMessageService(Context context) {
    }
}
