package app.zc.com.base.model;

/**
 * 活动列表中的一个活动
 */
public class WebActivity {

    private String img;
    private String title;
    private String content;
    private String url;
    /**
     * 0 opens url in the campaign page; any other value opens the promotion screen.
     */
    private int is_extension;

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public int getIs_extension() {
        return is_extension;
    }
}
