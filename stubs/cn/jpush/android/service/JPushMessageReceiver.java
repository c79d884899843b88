/* Stand-in for the JPush SDK (not served on Maven here): base of the app's push receiver. Every callback
 * has an empty default, so subclasses override only what they need and may call super. */
package cn.jpush.android.service;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

/**
 * JPushInterface calls these callbacks directly on the main thread (registration, connection,
 * alias/tag results). A broadcast to the receiver is dispatched the same way by onReceive: the
 * action picks the callback and JPushInterface.EXTRA_* extras carry the data.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        String action = intent.getAction();
        Serializable obj = intent.getSerializableExtra(JPushInterface.EXTRA_MESSAGE_OBJECT);
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(action)) {
            onRegister(context, intent.getStringExtra(JPushInterface.EXTRA_REGISTRATION_ID));
        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(action)) {
            onConnected(context, intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false));
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(action) && obj instanceof NotificationMessage) {
            onNotifyMessageArrived(context, (NotificationMessage) obj);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(action) && obj instanceof NotificationMessage) {
            onNotifyMessageOpened(context, (NotificationMessage) obj);
        } else if (JPushInterface.ACTION_NOTIFICATION_DISMISSED.equals(action) && obj instanceof NotificationMessage) {
            onNotifyMessageDismiss(context, (NotificationMessage) obj);
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(action) && obj instanceof CustomMessage) {
            onMessage(context, (CustomMessage) obj);
        } else if (JPushInterface.ACTION_NOTIFICATION_CLICK_ACTION.equals(action)) {
            onMultiActionClicked(context, intent);
        }
    }

    /**
     * Lets the app build the notification itself; null means the default notification is used.
     */
    public Notification getNotification(Context context, NotificationMessage message) {
        return null;
    }

    public void onMessage(Context context, CustomMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onConnected(Context context, boolean isConnected) {
    }

    public void onCommandResult(Context context, CmdMessage message) {
    }

    public void onMultiActionClicked(Context context, Intent intent) {
    }

    public void onTagOperatorResult(Context context, JPushMessage message) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage message) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage message) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage message) {
    }
}
