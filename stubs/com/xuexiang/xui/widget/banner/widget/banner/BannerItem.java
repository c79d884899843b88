/* Stand-in for the XUI library (not served on Maven here): one banner entry. */
package com.xuexiang.xui.widget.banner.widget.banner;

/**
 * A banner image address with its caption. The fields are public and set directly.
 */
public class BannerItem {
    public String imgUrl;
    public String title;

    public BannerItem() {
    }

    public BannerItem(String imgUrl, String title) {
        this.imgUrl = imgUrl;
        this.title = title;
    }
}
