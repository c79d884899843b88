/* Stand-in for the Umeng share SDK (not served on Maven here): the share/sign-in platforms the app names. */
package com.umeng.socialize.bean;

/**
 * Platforms a share or a sign-in can target. Each carries a display name used by the local
 * share board.
 */
public enum SHARE_MEDIA {
    WEIXIN("微信"),
    WEIXIN_CIRCLE("微信朋友圈"),
    WEIXIN_FAVORITE("微信收藏"),
    QQ("QQ"),
    QZONE("QQ空间"),
    SINA("新浪微博"),
    SMS("短信"),
    EMAIL("邮件"),
    MORE("更多");

    private final String showWord;

    SHARE_MEDIA(String showWord) {
        this.showWord = showWord;
    }

    /** The label shown for this platform on the share board. */
    public String getShowWord() {
        return showWord;
    }

    /** The platform's key, i.e. its lower-case constant name. */
    public String getName() {
        return name().toLowerCase();
    }
}
