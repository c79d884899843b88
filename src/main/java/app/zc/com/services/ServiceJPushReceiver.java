/*
 * Receives JPush callbacks for the app, and each override first lets the JPushMessageReceiver base
 * class handle the call. When a notification arrives, its fields are copied into a
 * ServiceNotificationMessage, wrapped in a MessageEvent and posted on EventBus as CommonEvent id
 * 2041. When registration completes, the registration id is saved in preferences under "JPushId".
 * The other callbacks only log or defer to the base class.
 */
package app.zc.com.services;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;

import app.zc.com.base.utils.PrefsUtil;
import app.zc.com.commons.entity.ServiceNotificationMessage;
import app.zc.com.commons.event.CommonEvent;
import app.zc.com.commons.event.MessageEvent;
import app.zc.com.commons.utils.LogUtils;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import de.greenrobot.event.EventBus;

public class ServiceJPushReceiver extends JPushMessageReceiver {

	private final String TAG = ServiceJPushReceiver.class.getSimpleName();
	/**
	 * Replaced on every notification that arrives, so it holds the most recent one.
	 */
	private ServiceNotificationMessage message;


	@Override
	public Notification getNotification(Context context, NotificationMessage notificationMessage) {
		LogUtils.d(TAG, "getNotification  " + notificationMessage.msgId);
		// Returns the base class's default notification unchanged.
		return super.getNotification(context, notificationMessage);
	}

	@Override
	public void onMessage(Context context, CustomMessage customMessage) {
		super.onMessage(context, customMessage);
		LogUtils.d(TAG, "onMessage  " + customMessage.message);
	}

	@Override
	public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
		super.onNotifyMessageOpened(context, notificationMessage);
		LogUtils.d(TAG, "onNotifyMessageOpened  " + notificationMessage.msgId);
	}

	@Override
	public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
		super.onNotifyMessageArrived(context, notificationMessage);
		// A fresh object for each arrival, so a message already posted is not altered by later
		// arrivals.
		message = new ServiceNotificationMessage();
		message.appkey = notificationMessage.appkey;
		message.msgId = notificationMessage.msgId;
		message.notificationContent = notificationMessage.notificationContent;
		message.notificationAlertType = notificationMessage.notificationAlertType;
		message.notificationTitle = notificationMessage.notificationTitle;
		message.notificationSmallIcon = notificationMessage.notificationSmallIcon;
		message.notificationLargeIcon = notificationMessage.notificationLargeIcon;
		// Extras are assigned as received, without parsing.
		message.notificationExtras = notificationMessage.notificationExtras;
		// Posted on the thread that runs this receiver callback; each subscriber's @Subscribe mode
		// decides where it is delivered.
		EventBus.getDefault().post(new CommonEvent<MessageEvent>(2041, new MessageEvent(message)));
		LogUtils.d(TAG, "onNotifyMessageArrived  " + notificationMessage.msgId + notificationMessage.toString());
	}

	@Override
	public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
		super.onNotifyMessageDismiss(context, notificationMessage);
		LogUtils.d(TAG, "notificationMessage  " + notificationMessage.msgId);
	}

	@Override
	public void onRegister(Context context, String s) {
		super.onRegister(context, s);
		// Stores the registration id in preferences under the key JPushId, where other code can
		// read it; a later registration overwrites it.
		PrefsUtil.setString(context, "JPushId", s);
		LogUtils.d(TAG, "onRegister  " + s);
	}

	@Override
	public void onConnected(Context context, boolean b) {
		super.onConnected(context, b);
		LogUtils.d(TAG, "onConnected  " + b);
	}

	@Override
	public void onCommandResult(Context context, CmdMessage cmdMessage) {
		super.onCommandResult(context, cmdMessage);
		LogUtils.d(TAG, "onCommandResult  " + cmdMessage.msg);
	}

	@Override
	public void onMultiActionClicked(Context context, Intent intent) {
		// Defers entirely to the base class.
		super.onMultiActionClicked(context, intent);
	}

	@Override
	public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
		super.onTagOperatorResult(context, jPushMessage);
		// This and the operator-result callbacks below log only the JPushMessage error code.
		LogUtils.d(TAG, "onTagOperatorResult  " + jPushMessage.getErrorCode());
	}

	@Override
	public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
		super.onCheckTagOperatorResult(context, jPushMessage);
		LogUtils.d(TAG, "onCheckTagOperatorResult  " + jPushMessage.getErrorCode());
	}

	@Override
	public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
		super.onAliasOperatorResult(context, jPushMessage);
		LogUtils.d(TAG, "onAliasOperatorResult  " + jPushMessage.getErrorCode());
	}

	@Override
	public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
		super.onMobileNumberOperatorResult(context, jPushMessage);
		LogUtils.d(TAG, "onMobileNumberOperatorResult  " + jPushMessage.getErrorCode());
	}

}
