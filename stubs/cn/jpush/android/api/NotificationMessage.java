/* Stand-in for the JPush SDK (not served on Maven here): a notification as handed to JPushMessageReceiver. */
package cn.jpush.android.api;

import java.io.Serializable;

/**
 * Public fields of one notification. notificationExtras is a JSON object as a string.
 */
public class NotificationMessage implements Serializable {
    public String appkey;
    public String msgId;
    public int notificationId;
    public String notificationContent;
    public int notificationAlertType;
    public String notificationTitle;
    public String notificationSmallIcon;
    public String notificationLargeIcon;
    public String notificationExtras;
    public int notificationStyle;
    public int notificationBuilderId;
    public String notificationBigText;
    public String notificationBigPicPath;
    public int notificationPriority;
    public String notificationCategory;
    public String notificationChannelId;
    public byte platform;

    @Override
    public String toString() {
        return "NotificationMessage{msgId='" + msgId + "', notificationId=" + notificationId
                + ", title='" + notificationTitle + "', content='" + notificationContent
                + "', alertType=" + notificationAlertType + ", extras='" + notificationExtras + "'}";
    }
}
