/* Stand-in for the Udesk customer-service SDK (not served on Maven here): the in-memory conversation with
 * customer service. No service desk is reachable here, so each user message gets a fixed acknowledgement. */
package cn.udesk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Messages of the current process, oldest first, the unread count of agent messages and the
 * listeners told of changes (always on the main thread).
 */
public final class UdeskChatStore {

    /** One message of the conversation. */
    public static final class Message {
        public final boolean fromAgent;
        public final String text;
        public final long time;

        Message(boolean fromAgent, String text) {
            this.fromAgent = fromAgent;
            this.text = text;
            this.time = System.currentTimeMillis();
        }
    }

    /** Told when a message is added or the unread count changes. */
    public interface Listener {
        void onChanged(int unreadCount);
    }

    static final String GREETING = "您好，欢迎咨询在线客服，请问有什么可以帮您？";
    static final String ACK = "已收到您的留言，客服人员会尽快回复您。如需紧急帮助，请拨打客服电话。";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final List<Message> MESSAGES = new ArrayList<>();
    private static final List<Listener> LISTENERS = new CopyOnWriteArrayList<>();
    private static Context appContext;
    private static int unread;

    private UdeskChatStore() {
    }

    /** Keeps the context of the application that started last. */
    public static synchronized void init(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public static synchronized Context getContext() {
        return appContext;
    }

    /** Adds the greeting once, when the conversation is first opened. */
    public static void openConversation() {
        boolean added = false;
        synchronized (UdeskChatStore.class) {
            if (MESSAGES.isEmpty()) {
                MESSAGES.add(new Message(true, GREETING));
                added = true;
            }
        }
        if (added) {
            notifyListeners();
        }
    }

    /** Adds the user's message; the acknowledgement follows shortly, as an unread agent message. */
    public static void send(String text) {
        synchronized (UdeskChatStore.class) {
            MESSAGES.add(new Message(false, text));
        }
        notifyListeners();
        MAIN.postDelayed(() -> {
            synchronized (UdeskChatStore.class) {
                MESSAGES.add(new Message(true, ACK));
                unread++;
            }
            notifyListeners();
        }, 600);
    }

    public static synchronized List<Message> messages() {
        return new ArrayList<>(MESSAGES);
    }

    public static synchronized int unreadCount() {
        return unread;
    }

    public static void markAllRead() {
        synchronized (UdeskChatStore.class) {
            if (unread == 0) {
                return;
            }
            unread = 0;
        }
        notifyListeners();
    }

    public static void addListener(Listener l) {
        if (l != null && !LISTENERS.contains(l)) {
            LISTENERS.add(l);
        }
    }

    public static void removeListener(Listener l) {
        LISTENERS.remove(l);
    }

    private static void notifyListeners() {
        MAIN.post(() -> {
            int count = unreadCount();
            for (Listener l : LISTENERS) {
                l.onChanged(count);
            }
        });
    }
}
