/* Stand-in for the Baidu map SDK (not served on Maven here; the real one is native code): marker scale animation. */
package com.baidu.mapapi.animation;

import android.view.animation.Interpolator;

/**
 * Scales a marker through the given key-frame factors, evenly spaced over one cycle.
 */
public class ScaleAnimation extends Animation {

    private final float[] scales;

    public ScaleAnimation(float... scales) {
        this.scales = scales == null ? new float[0] : scales.clone();
    }

    @Override
    float scaleAt(long elapsedMs, Interpolator override) {
        return keyframe(scales, progress(elapsedMs, override));
    }
}
