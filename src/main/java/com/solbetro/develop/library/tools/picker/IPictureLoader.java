package com.solbetro.develop.library.tools.picker;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads a picture into an ImageView; the app supplies the implementation, so the library does not
 * depend on one image loader.
 */
public interface IPictureLoader {

    /**
     * Loads options.url into target, shaped as options asks.
     */
    void load(Context context, Options options, ImageView target);

    /**
     * How one picture is loaded. isCircle wins over isRadius; isBlur applies on top of either.
     */
    class Options {
        public String url;
        // 圆形图
        public boolean isCircle;
        // 圆角图，圆角大小为 radiusSize 像素
        public boolean isRadius;
        public int radiusSize;
        // 模糊效果
        public boolean isBlur;

        public Options(String url) {
            this.url = url;
        }
    }
}
