/* Stand-in for the Baidu map SDK (not served on Maven here; the real one is native code): marker image factory. */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.baidu.mapapi.SDKInitializer;

/**
 * Makes {@link BitmapDescriptor}s from resources or bitmaps. Resources are decoded with the
 * context given to SDKInitializer (or, failing that, the first MapView's).
 */
public final class BitmapDescriptorFactory {

    private static volatile Context viewContext;

    private BitmapDescriptorFactory() {
    }

    /** Remembers a map view's context for decoding resources when the SDK was not initialised. */
    static void rememberContext(Context context) {
        if (viewContext == null && context != null) {
            Context app = context.getApplicationContext();
            viewContext = app != null ? app : context;
        }
    }

    /** Decodes a drawable resource (bitmap or any other drawable, rendered at its intrinsic size). */
    public static BitmapDescriptor fromResource(int resId) {
        Context context = SDKInitializer.getContext();
        if (context == null) {
            context = viewContext;
        }
        if (context == null) {
            throw new IllegalStateException("SDKInitializer.initialize(Context) has not been called");
        }
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        if (bitmap == null) {
            Drawable drawable = context.getResources().getDrawable(resId, context.getTheme());
            int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 48;
            int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 48;
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, w, h);
            drawable.draw(canvas);
        }
        return new BitmapDescriptor(bitmap);
    }

    /** Wraps a bitmap; null for a null bitmap. */
    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return bitmap == null ? null : new BitmapDescriptor(bitmap);
    }
}
