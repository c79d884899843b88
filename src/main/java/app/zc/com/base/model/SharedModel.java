package app.zc.com.base.model;

/**
 * 推广分享内容
 */
public class SharedModel {

    private String imgurl;
    private String link;
    private String title;
    private String desc;

    public String getImgurl() {
        return imgurl;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }
}
