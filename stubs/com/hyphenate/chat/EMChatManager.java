/* Stand-in for the Hyphenate (Easemob) IM SDK (the served one is native-only): conversations and messages,
 * kept in memory for the logged-in user. There is no IM server here: a sent message succeeds locally and is
 * handed to the other users' side set with setPeers (stand-in only), and messages arriving from elsewhere
 * are handed in through receiveMessages (stand-in only). */
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Got from EMClient.getInstance().chatManager(). Listener and callback calls are posted to the
 * main thread.
 */
public class EMChatManager {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Stand-in only: the other users, who get what is sent here (the back end's stand-in plays them). */
    public interface Peers {
        void onMessageSent(EMMessage message);
    }

    private static volatile Peers peers;

    private final Map<String, EMConversation> conversations = EMConversation.newMap();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    EMChatManager() {
    }

    /** Stand-in only: who gets the messages sent (null: nobody). */
    public static void setPeers(Peers others) {
        peers = others;
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /**
     * Stores the message in its conversation and reports success through the message's status
     * callback. Fails with EMError.USER_NOT_LOGIN when nobody is logged in.
     */
    public void sendMessage(final EMMessage message) {
        if (message == null) {
            return;
        }
        final EMCallBack cb = message.getMessageStatusCallback();
        final String user = EMClient.getInstance().getCurrentUser();
        if (user == null) {
            message.setStatus(EMMessage.Status.FAIL);
            MAIN.post(() -> {
                if (cb != null) {
                    cb.onError(EMError.USER_NOT_LOGIN, "not logged in");
                }
            });
            return;
        }
        if (message.getFrom() == null) {
            message.setFrom(user);
        }
        message.setStatus(EMMessage.Status.INPROGRESS);
        if (message.getType() != EMMessage.Type.CMD) {
            conversationFor(message).appendMessage(message);
        }
        MAIN.post(() -> {
            message.setStatus(EMMessage.Status.SUCCESS);
            message.setAcked(true);
            message.setDelivered(true);
            if (cb != null) {
                cb.onProgress(100, null);
                cb.onSuccess();
            }
            Peers others = peers;
            if (others != null && message.getType() != EMMessage.Type.CMD) {
                others.onMessageSent(message);
            }
        });
    }

    /**
     * Stand-in only: hands in messages that arrived from elsewhere. They are marked as received
     * and unread, stored (except CMD ones) and reported through onMessageReceived /
     * onCmdMessageReceived.
     */
    public void receiveMessages(List<EMMessage> messages) {
        if (messages == null || messages.isEmpty()) {
            return;
        }
        final List<EMMessage> normal = new ArrayList<>();
        final List<EMMessage> cmd = new ArrayList<>();
        for (EMMessage m : messages) {
            if (m == null) {
                continue;
            }
            m.setDirection(EMMessage.Direct.RECEIVE);
            m.setStatus(EMMessage.Status.SUCCESS);
            if (m.getTo() == null) {
                m.setTo(EMClient.getInstance().getCurrentUser());
            }
            if (m.getType() == EMMessage.Type.CMD) {
                cmd.add(m);
            } else {
                m.setUnread(true);
                conversationFor(m).appendMessage(m);
                normal.add(m);
            }
        }
        MAIN.post(() -> {
            for (EMMessageListener l : listeners) {
                if (!normal.isEmpty()) {
                    l.onMessageReceived(new ArrayList<>(normal));
                }
                if (!cmd.isEmpty()) {
                    l.onCmdMessageReceived(new ArrayList<>(cmd));
                }
            }
        });
    }

    /**
     * The conversation with this peer; an empty one is created when there is none yet, so the
     * result is never null.
     */
    public EMConversation getConversation(String id) {
        return getConversation(id, EMConversation.EMConversationType.Chat, true);
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type,
                                          boolean createIfNotExists) {
        if (id == null) {
            return null;
        }
        synchronized (conversations) {
            EMConversation c = conversations.get(id);
            if (c == null && createIfNotExists) {
                c = new EMConversation(id, type == null ? EMConversation.EMConversationType.Chat : type);
                conversations.put(id, c);
            }
            return c;
        }
    }

    /** Everything is already in memory, so there is nothing to load. */
    public void loadAllConversations() {
    }

    /** Unread received messages over all conversations. */
    public int getUnreadMessageCount() {
        int n = 0;
        for (EMConversation c : snapshot()) {
            n += c.getUnreadMsgCount();
        }
        return n;
    }

    /** Drops every conversation, as on logout. */
    void clear() {
        conversations.clear();
    }

    private List<EMConversation> snapshot() {
        synchronized (conversations) {
            return new ArrayList<>(conversations.values());
        }
    }

    private EMConversation conversationFor(EMMessage m) {
        return getConversation(m.conversationId(), EMConversation.typeOf(m.getChatType()), true);
    }
}
