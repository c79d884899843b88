package app.zc.com.web.entity;

/**
 * Share request sent by the page as JSON: type picks the target ("wx", "wx_friend", "qq", or
 * "face2"/"face3"/"face4" for the face-to-face QR codes), the rest describe the shared link.
 */
public class WebShareModel {
    private String type;
    private String title;
    private String desc;
    private String link;
    private String imgurl;
    private String faceurl;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getLink() {
        return link;
    }

    public String getImgurl() {
        return imgurl;
    }

    /**
     * Content of the face-to-face QR code.
     */
    public String getFaceurl() {
        return faceurl;
    }
}
