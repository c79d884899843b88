/* Stand-in for the Hyphenate (Easemob) IM SDK (the served one is native-only): the client singleton. No IM
 * server is reachable here, so login is local: any user logs in (except one created here with another
 * password), and the logged-in user is kept in SharedPreferences "hyphenate" for auto-login. */
package com.hyphenate.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * EMClient.getInstance().init(context, options) once, then login / chatManager(). Callbacks run
 * on the main thread.
 */
public class EMClient {
    private static final EMClient INSTANCE = new EMClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final String PREFS = "hyphenate";

    private final EMChatManager chatManager = new EMChatManager();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private Context context;
    private EMOptions options = new EMOptions();
    private volatile String currentUser;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /** Keeps the context and, with auto-login on, restores the user logged in last time. */
    public synchronized void init(Context context, EMOptions options) {
        if (context != null) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        if (options != null) {
            this.options = options;
        }
        if (this.options.getAutoLogin() && currentUser == null && prefs() != null) {
            currentUser = prefs().getString("current_user", null);
        }
    }

    public Context getContext() {
        return context;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public void login(final String userName, final String password, final EMCallBack callback) {
        final int code;
        final String error;
        if (userName == null || userName.isEmpty() || password == null) {
            code = EMError.INVALID_PARAM;
            error = "user name or password is empty";
        } else if (currentUser != null && !currentUser.equals(userName)) {
            code = EMError.USER_ALREADY_LOGIN;
            error = "another user is logged in";
        } else {
            SharedPreferences p = prefs();
            String known = p == null ? null : p.getString("pwd_" + userName, null);
            if (known != null && !known.equals(password)) {
                code = EMError.USER_AUTHENTICATION_FAILED;
                error = "wrong password";
            } else {
                code = EMError.EM_NO_ERROR;
                error = null;
            }
        }
        if (code == EMError.EM_NO_ERROR) {
            currentUser = userName;
            if (prefs() != null) {
                prefs().edit().putString("current_user", userName).apply();
            }
        }
        MAIN.post(() -> {
            if (code == EMError.EM_NO_ERROR) {
                for (EMConnectionListener l : connectionListeners) {
                    l.onConnected();
                }
                if (callback != null) {
                    callback.onSuccess();
                }
            } else if (callback != null) {
                callback.onError(code, error);
            }
        });
    }

    /** Logs out and drops this user's in-memory conversations. */
    public int logout(boolean unbindToken) {
        boolean was = currentUser != null;
        currentUser = null;
        chatManager.clear();
        if (prefs() != null) {
            prefs().edit().remove("current_user").apply();
        }
        if (was) {
            MAIN.post(() -> {
                for (EMConnectionListener l : connectionListeners) {
                    l.onDisconnected(EMError.USER_NOT_LOGIN);
                }
            });
        }
        return EMError.EM_NO_ERROR;
    }

    public void logout(boolean unbindToken, final EMCallBack callback) {
        logout(unbindToken);
        MAIN.post(() -> {
            if (callback != null) {
                callback.onSuccess();
            }
        });
    }

    /** Records the account's password, so later logins of that user are checked against it. */
    public void createAccount(String userName, String password) throws HyphenateException {
        if (userName == null || userName.isEmpty() || password == null || password.isEmpty()) {
            throw new HyphenateException(EMError.INVALID_PARAM, "user name or password is empty");
        }
        SharedPreferences p = prefs();
        if (p != null) {
            if (p.contains("pwd_" + userName)) {
                throw new HyphenateException(EMError.USER_ALREADY_EXIST, "user already exists");
            }
            p.edit().putString("pwd_" + userName, password).apply();
        }
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    private SharedPreferences prefs() {
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
