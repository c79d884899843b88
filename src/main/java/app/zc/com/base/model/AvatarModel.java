package app.zc.com.base.model;

/**
 * 上传头像返回的头像地址
 */
public class AvatarModel {

    private String avatar;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
