/* Stand-in for the Umeng share SDK (not served on Maven here): an image to share or use as a thumbnail. */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

/**
 * An image given as a URL, a drawable/mipmap resource id, a file or a bitmap. Only one of them is
 * set, according to the constructor used.
 */
public class UMImage extends BaseMediaObject {
    private final Context context;
    private String imageUrl;
    private int resId;
    private File file;
    private Bitmap bitmap;

    public UMImage(Context context, String imageUrl) {
        this.context = context;
        this.imageUrl = imageUrl;
    }

    public UMImage(Context context, int resId) {
        this.context = context;
        this.resId = resId;
    }

    public UMImage(Context context, File file) {
        this.context = context;
        this.file = file;
    }

    public UMImage(Context context, Bitmap bitmap) {
        this.context = context;
        this.bitmap = bitmap;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public String toUrl() {
        if (imageUrl != null) {
            return imageUrl;
        }
        if (file != null) {
            return file.toURI().toString();
        }
        return "";
    }
}
