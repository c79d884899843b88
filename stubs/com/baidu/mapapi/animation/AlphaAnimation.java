/* Stand-in for the Baidu map SDK (not served on Maven here; the real one is native code): marker alpha animation. */
package com.baidu.mapapi.animation;

import android.view.animation.Interpolator;

/**
 * Fades a marker through the given key-frame alphas (0..1), evenly spaced over one cycle.
 */
public class AlphaAnimation extends Animation {

    private final float[] alphas;

    public AlphaAnimation(float... alphas) {
        this.alphas = alphas == null ? new float[0] : alphas.clone();
    }

    @Override
    float alphaAt(long elapsedMs, Interpolator override) {
        float a = keyframe(alphas, progress(elapsedMs, override));
        return Math.max(0f, Math.min(1f, a));
    }
}
