/* Stand-in for the Umeng share SDK (not served on Maven here): a web link to share. */
package com.umeng.socialize.media;

/**
 * A link with title, description and thumbnail (set through BaseMediaObject).
 */
public class UMWeb extends BaseMediaObject {
    private final String url;

    public UMWeb(String url) {
        this.url = url;
    }

    public UMWeb(String url, String title, String description, UMImage thumb) {
        this.url = url;
        this.title = title;
        this.description = description;
        this.thumb = thumb;
    }

    @Override
    public String toUrl() {
        return url;
    }
}
