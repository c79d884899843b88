/*
 * Single-field bean; body_img is stored and returned as given, null until set.
 */
package app.zc.com.base.model;

/**
 * 上传图片
 */
public class GroupPhotoImageModel {

    private String body_img;

    public String getBody_img() {
        return body_img;
    }

    public void setBody_img(String body_img) {
        this.body_img = body_img;
    }
}
