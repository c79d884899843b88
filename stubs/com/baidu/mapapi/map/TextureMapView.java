/* Stand-in for the Baidu map SDK (not served on Maven here; the real one is native code): texture-backed map view. */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Map view meant for scrolling containers; here it behaves exactly like {@link MapView}.
 */
public class TextureMapView extends MapViewBase {

    public TextureMapView(Context context) {
        this(context, null);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextureMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
