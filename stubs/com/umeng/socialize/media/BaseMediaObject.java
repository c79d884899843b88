/* Stand-in for the Umeng share SDK (not served on Maven here): common base of shareable media. */
package com.umeng.socialize.media;

/**
 * Title, description and thumbnail shared by every media kind.
 */
public abstract class BaseMediaObject {
    protected String title;
    protected String description;
    protected UMImage thumb;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    /** A short text form of the media, used when the share hands it to a plain-text target. */
    public abstract String toUrl();
}
