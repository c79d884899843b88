/* Stand-in for the Baidu map SDK (not served on Maven here; the real one is native code): a marker image. */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

/**
 * Bitmap used as a marker or location icon; made by {@link BitmapDescriptorFactory}.
 */
public final class BitmapDescriptor {

    private Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** The image, or null after {@link #recycle()}. */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /** Frees the image. */
    public void recycle() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        bitmap = null;
    }
}
