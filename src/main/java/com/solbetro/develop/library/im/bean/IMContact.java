package com.solbetro.develop.library.im.bean;

/**
 * A chat party as the chat screen shows it: IM id, user name, nickname and avatar address.
 */
public class IMContact {
    public String mId;
    public String mUsername;
    public String mNickname;
    public String mAvatar;

    public IMContact(String id) {
        this.mId = id;
    }

    /**
     * @return the nickname, else the user name, else the id
     */
    public String getDisplayName() {
        if (mNickname != null && mNickname.length() > 0) {
            return mNickname;
        }
        if (mUsername != null && mUsername.length() > 0) {
            return mUsername;
        }
        return mId;
    }
}
