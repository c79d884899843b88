/*
 * Holds one push-notification message as public fields: keys and ids, content, and display options
 * such as style, icons, priority, category and channel. It passes between components as a
 * Parcelable. The parcel constructor and writeToParcel handle 21 fields in matching order. context
 * is left out of both because a Context cannot be written to a Parcel, so it is null on any
 * instance rebuilt from a parcel. toString prints all 22 fields, context included.
 */
package app.zc.com.commons.entity;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

public class ServiceNotificationMessage implements Parcelable {
    /**
     * CREATOR is declared ahead of the fields, and its position has no effect because Android
     * finds it by name.
     */
    public static final Creator<ServiceNotificationMessage> CREATOR = new Creator<ServiceNotificationMessage>() {
        @Override
        public ServiceNotificationMessage createFromParcel(Parcel in) {
            return new ServiceNotificationMessage(in);
        }

        @Override
        public ServiceNotificationMessage[] newArray(int size) {
            return new ServiceNotificationMessage[size];
        }
    };

    /**
     * 用户注册后，系统分配唯一标识
     */
    public String appkey;
    /**
     * 消息ID，敬请注意：针对每一个appkey，msgId值唯一
     */
    public String msgId;
    /**
     * Context
     */
    public Context context;
    /**
     * 通知的内容
     */
    public String notificationContent;
    /**
     * @See messageNotification使用
     * 通知到达时的报警类型
     */
    public int notificationAlertType;
    /**
     * @See messageNotification使用
     * 通知标题
     */
    public String notificationTitle;
    /**
     * @See messageNotification使用
     * 通知小图标
     */
    public String notificationSmallIcon;
    /**
     * @See messageNotification使用
     * 通知大图标
     */
    public String notificationLargeIcon;
    /**
     * @See messageNotification使用
     * 通知内容的附加字段
     */
    public String notificationExtras;
    /**
     * @See messageNotification使用
     * 通知到达时的提醒样式，0，默认，1，BigText（长文字样式），2，Inbox（文字列表样式），3构建者服务器下发的样式
     */
    public int notificationStyle;

    /**
     * @See messageNotification使用
     * 通知的构建者ID，可以从运营平台获取
     */
    public int notificationBuilderId;
    /**
     * @See messageNotification使用
     * 通知到达时的长文路样式显示的文本
     */
    public String notificationBigText;
    /**
     * @See messageNotification使用
     * 通知到达时的大图样式的大图路径
     */
    public String notificationBigPicPath;
    /**
     * @See messageNotification使用
     * 通知到达时的列表样式显示的文本
     */
    public String notificationInbox;
    /**
     * @See messageNotification使用
     * 通知到达时的推送通知优先级
     */
    public int notificationPriority;
    /**
     * @See messageNotification使用
     * 通知到达时的推送通知分类，华为平台自定义分类通知消息适用(EMAIL:电子邮件, MESSAGE:短信或彩信, EVENT:日历提醒, PROMO:促销信息, ALARM:闹钟, PROGRESS:下载进度, SOCIAL:社交, ERROR:错误, SYSTEM:系统, STATUS:下载进行中的状态, CALL:电话, NAVIGATION:导航, TRANSPORT:范围运营商发送的信息, SERVICE:正在运行的服务, REMINDER:提醒, RECOMMENDATION:提出相关个人新的建议或者新闻, MISSED_CALL:未接电话, PROGRESS:操作中的长任务的过程, ALARM:定时器)
     */
    public String notificationCategory;

    /**
     * @See messageNotification使用
     * 通知消息id，可以传入，传入 1为使用极光系统id，其他为开发者自己管理, 如果传入为0则极光自动管理，可能会出现替换
     */
    public int notificationId;
    /**
     * @See messageNotification使用
     * 用户设置的自定义key value值，其中developerArg0的value会上传的统计服务器。
     */
    public String developerArg0;

    /**
     * platform starts at 0 when the no-arg constructor is used, and the parcel constructor
     * overwrites it with whatever value was written.
     */
    public int platform = 0;

    /**
     * @See customMessage使用
     * 应用id，自己传入
     */
    public String appId;
    /**
     * @See customMessage使用
     * 通知类型
     */
    public int notificationType;
    /**
     * @See messageNotification使用
     * 通知消息使用此渠道ID，极光平台下发的将替换以前的ID. NotificationChannel.getId()有关系
     */
    public String notificationChannelId;

    /**
     * Every field keeps its Java default here: platform and the other ints are 0, and the strings
     * and context are null. Because the fields are public, they are filled by direct assignment.
     */
    public ServiceNotificationMessage() {

    }

    /**
     * This constructor reads the 21 parcelled fields in exactly the order writeToParcel writes
     * them, and context is skipped on both sides. A reordered read would silently hand one field's
     * value to another field of the same type. A type mismatch would misalign every field after
     * it.
     */
    public ServiceNotificationMessage(Parcel in) {
        appkey = in.readString();
        msgId = in.readString();
        notificationContent = in.readString();
        notificationAlertType = in.readInt();
        notificationTitle = in.readString();
        notificationSmallIcon = in.readString();
        notificationLargeIcon = in.readString();
        notificationExtras = in.readString();
        notificationStyle = in.readInt();
        notificationBuilderId = in.readInt();
        notificationBigText = in.readString();
        notificationBigPicPath = in.readString();
        notificationInbox = in.readString();
        notificationPriority = in.readInt();
        notificationCategory = in.readString();
        notificationId = in.readInt();
        developerArg0 = in.readString();
        // platform sits between developerArg0 and appId in the layout, not beside the ints near
        // the top. Any new field therefore has to go at the same position in both this constructor
        // and writeToParcel.
        platform = in.readInt();
        appId = in.readString();
        notificationType = in.readInt();
        notificationChannelId = in.readString();
    }

    /**
     * The method returns 0 because only strings and ints are written, and the Context never enters
     * the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings are written as null and read back as null. An int that was never set is
        // written as 0, and platform is written as its current value, which is 0 unless it was
        // assigned.
        dest.writeString(appkey);
        dest.writeString(msgId);
        dest.writeString(notificationContent);
        dest.writeInt(notificationAlertType);
        dest.writeString(notificationTitle);
        dest.writeString(notificationSmallIcon);
        dest.writeString(notificationLargeIcon);
        dest.writeString(notificationExtras);
        dest.writeInt(notificationStyle);
        dest.writeInt(notificationBuilderId);
        dest.writeString(notificationBigText);
        dest.writeString(notificationBigPicPath);
        dest.writeString(notificationInbox);
        dest.writeInt(notificationPriority);
        dest.writeString(notificationCategory);
        dest.writeInt(notificationId);
        dest.writeString(developerArg0);
        dest.writeInt(platform);
        dest.writeString(appId);
        dest.writeInt(notificationType);
        dest.writeString(notificationChannelId);
    }

    /**
     * Builds one line of text from all 22 fields, with strings in single quotes and numbers bare.
     * context is printed through its own toString. A null string prints as the text null, so an
     * unset appkey appears as appkey='null'.
     */
    @Override
    public String toString() {
        return "ServiceNotificationMessage{" +
                "appkey='" + appkey + '\'' +
                ", msgId='" + msgId + '\'' +
                ", context=" + context +
                ", notificationContent='" + notificationContent + '\'' +
                ", notificationAlertType=" + notificationAlertType +
                ", notificationTitle='" + notificationTitle + '\'' +
                ", notificationSmallIcon='" + notificationSmallIcon + '\'' +
                ", notificationLargeIcon='" + notificationLargeIcon + '\'' +
                ", notificationExtras='" + notificationExtras + '\'' +
                ", notificationStyle=" + notificationStyle +
                ", notificationBuilderId=" + notificationBuilderId +
                ", notificationBigText='" + notificationBigText + '\'' +
                ", notificationBigPicPath='" + notificationBigPicPath + '\'' +
                ", notificationInbox='" + notificationInbox + '\'' +
                ", notificationPriority=" + notificationPriority +
                ", notificationCategory='" + notificationCategory + '\'' +
                ", notificationId=" + notificationId +
                ", developerArg0='" + developerArg0 + '\'' +
                ", platform=" + platform +
                ", appId='" + appId + '\'' +
                ", notificationType=" + notificationType +
                ", notificationChannelId='" + notificationChannelId + '\'' +
                '}';
    }
}
