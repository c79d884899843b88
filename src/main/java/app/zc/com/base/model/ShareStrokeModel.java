package app.zc.com.base.model;

/**
 * 分享行程的链接、标题和描述
 */
public class ShareStrokeModel {

    private String url;
    private String title;
    private String des;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDes() {
        return des;
    }
}
