/* Stand-in for the JPush SDK (not served on Maven here): there is no push server here, so init() makes a
 * registration id once (random, kept in SharedPreferences "jpush" under "registration_id") and hands it to
 * the app's JPushMessageReceiver subclasses: those declared in the manifest for action
 * cn.jpush.android.intent.RECEIVE_MESSAGE, plus any class named in the system property "jpush.receiver"
 * (comma-separated). The back end's stand-in sends its notifications through receiveNotification
 * (stand-in only). */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import cn.jpush.android.service.JPushMessageReceiver;

/**
 * Static entry points of the push SDK. Every receiver callback runs on the main thread.
 */
public final class JPushInterface {
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_NOTIFICATION_DISMISSED = "cn.jpush.android.intent.NOTIFICATION_DISMISSED";
    public static final String ACTION_NOTIFICATION_CLICK_ACTION = "cn.jpush.android.intent.NOTIFICATION_CLICK_ACTION";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";
    /** Stand-in extra: the NotificationMessage / CustomMessage object of a broadcast to the receiver. */
    public static final String EXTRA_MESSAGE_OBJECT = "cn.jpush.android.MESSAGE_OBJECT";

    /** System property naming extra receiver classes (comma-separated). */
    public static final String RECEIVER_PROPERTY = "jpush.receiver";

    private static final String TAG = "JPushInterface";
    private static final String PREFS = "jpush";
    private static final String KEY_ID = "registration_id";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static boolean delivered;
    /** The application the SDK was started with last. */
    private static Context installed;

    private JPushInterface() {
    }

    /**
     * Makes sure a registration id exists and, once per process, delivers it to the receivers
     * through onRegister followed by onConnected(true).
     */
    public static void init(Context context) {
        if (context == null) {
            return;
        }
        final Context app = appContext(context);
        final String id = ensureId(app);
        synchronized (JPushInterface.class) {
            installed = app;
            if (delivered) {
                return;
            }
            delivered = true;
        }
        MAIN.post(() -> {
            for (JPushMessageReceiver r : receivers(app)) {
                r.onRegister(app, id);
                r.onConnected(app, true);
            }
        });
    }

    /**
     * The registration id of this install. Asking for it also starts the SDK if init() was not
     * called yet, as the real one starts itself with the app.
     */
    public static String getRegistrationID(Context context) {
        if (context == null) {
            return "";
        }
        init(context);
        return ensureId(appContext(context));
    }

    /**
     * Stand-in only: a notification the push server sends to a registration id arrives. When it is
     * this install's, the receivers get it through onNotifyMessageArrived.
     */
    public static void receiveNotification(String registrationId, NotificationMessage message) {
        final Context app;
        synchronized (JPushInterface.class) {
            app = installed;
        }
        if (app != null && ensureId(app).equals(registrationId)) {
            MAIN.post(() -> {
                for (JPushMessageReceiver r : receivers(app)) {
                    r.onNotifyMessageArrived(app, message);
                }
            });
        }
    }

    private static synchronized String ensureId(Context app) {
        SharedPreferences p = prefs(app);
        String id = p.getString(KEY_ID, null);
        if (id == null || id.isEmpty()) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            p.edit().putString(KEY_ID, id).apply();
        }
        return id;
    }

    /** Receivers declared in the manifest for ACTION_RECEIVE_MESSAGE, then those named in the property. */
    private static List<JPushMessageReceiver> receivers(Context app) {
        Set<String> names = new LinkedHashSet<>();
        try {
            Intent query = new Intent(ACTION_RECEIVE_MESSAGE).setPackage(app.getPackageName());
            List<ResolveInfo> found = app.getPackageManager().queryBroadcastReceivers(query, PackageManager.GET_META_DATA);
            if (found != null) {
                for (ResolveInfo ri : found) {
                    if (ri.activityInfo != null) {
                        names.add(ri.activityInfo.name);
                    }
                }
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "receiver lookup failed", e);
        }
        String prop = System.getProperty(RECEIVER_PROPERTY);
        if (prop != null) {
            for (String n : prop.split(",")) {
                if (!n.trim().isEmpty()) {
                    names.add(n.trim());
                }
            }
        }
        List<JPushMessageReceiver> out = new ArrayList<>();
        for (String n : names) {
            try {
                Class<?> c = Class.forName(n, true, app.getClassLoader());
                if (JPushMessageReceiver.class.isAssignableFrom(c)) {
                    out.add((JPushMessageReceiver) c.getDeclaredConstructor().newInstance());
                }
            } catch (ReflectiveOperationException | RuntimeException e) {
                Log.w(TAG, "cannot create receiver " + n, e);
            }
        }
        return out;
    }

    private static Context appContext(Context context) {
        Context app = context.getApplicationContext();
        return app != null ? app : context;
    }

    private static SharedPreferences prefs(Context app) {
        return app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
