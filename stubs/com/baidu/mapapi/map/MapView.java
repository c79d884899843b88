/* Stand-in for the Baidu map SDK (not served on Maven here; the real one is native code): the map view. */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;

/**
 * View showing a {@link BaiduMap} (see {@link #getMap()}); a FrameLayout, so it can hold child views.
 */
public class MapView extends MapViewBase {

    /**
     * Result of {@link #setMapCustomStyle}.
     */
    public interface CustomMapStyleCallBack {
        /** A previously cached style at {@code path} is about to be used. */
        boolean onPreLoadLastCustomMapStyle(String path);

        /** The style loaded; {@code hasUpdate} tells whether it changed. */
        boolean onCustomMapStyleLoadSuccess(boolean hasUpdate, String path);

        /** The style could not be loaded. */
        boolean onCustomMapStyleLoadFailed(int status, String message, String path);
    }

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
