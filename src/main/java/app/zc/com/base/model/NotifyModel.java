package app.zc.com.base.model;

/**
 * 消息通知
 */
public class NotifyModel {

    private String title;
    private String send_time;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getSend_time() {
        return send_time;
    }

    public String getContent() {
        return content;
    }
}
