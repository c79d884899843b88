package app.zc.com.commons.entity;

import java.io.Serializable;

/**
 * Chat account of a user: id, login name, display name and avatar URL.
 */
public class AAccount implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String username;
    private String nickname;
    private String avatar;

    public AAccount() {
    }

    public AAccount(String id, String username) {
        this.id = id;
        this.username = username;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public String toString() {
        return "AAccount{id='" + id + "', username='" + username + "', nickname='" + nickname
                + "', avatar='" + avatar + "'}";
    }
}
