/* Stand-in for the Baidu map SDK (not served on Maven here; the real one is native code): marker animation base. */
package com.baidu.mapapi.animation;

import android.view.animation.Interpolator;

/**
 * Timed marker animation. The map view samples it every frame through {@link #getScaleAt(long)},
 * {@link #getAlphaAt(long)} and {@link #hasEndedAt(long)} (stand-in hooks with the elapsed time
 * since the marker's startAnimation).
 */
public abstract class Animation {

    /** Repeat count that makes the animation run until it is cancelled. */
    public static final int INFINITE = -1;

    long duration;

    int repeatCount;

    Interpolator interpolator;

    public void setDuration(long duration) {
        this.duration = Math.max(0, duration);
    }

    public long getDuration() {
        return duration;
    }

    /** Extra cycles after the first; {@link #INFINITE} (or android's Animation.INFINITE) repeats forever. */
    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount < 0 ? INFINITE : repeatCount;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public Interpolator getInterpolator() {
        return interpolator;
    }

    /** Marker scale factor after {@code elapsedMs}. */
    public float getScaleAt(long elapsedMs) {
        return scaleAt(elapsedMs, null);
    }

    /** Marker alpha factor (0..1) after {@code elapsedMs}. */
    public float getAlphaAt(long elapsedMs) {
        return alphaAt(elapsedMs, null);
    }

    /** Whether every cycle is over after {@code elapsedMs}. */
    public boolean hasEndedAt(long elapsedMs) {
        if (repeatCount == INFINITE) {
            return false;
        }
        return elapsedMs >= duration * (repeatCount + 1L);
    }

    float scaleAt(long elapsedMs, Interpolator override) {
        return 1f;
    }

    float alphaAt(long elapsedMs, Interpolator override) {
        return 1f;
    }

    /** Interpolated progress (0..1) within the current cycle. */
    float progress(long elapsedMs, Interpolator override) {
        float f;
        if (duration <= 0 || hasEndedAt(elapsedMs)) {
            f = 1f;
        } else {
            f = (elapsedMs % duration) / (float) duration;
        }
        Interpolator in = override != null ? override : interpolator;
        return in != null ? in.getInterpolation(f) : f;
    }

    /** Piecewise-linear value through evenly spaced key frames at progress {@code f}. */
    static float keyframe(float[] values, float f) {
        if (values == null || values.length == 0) {
            return 1f;
        }
        if (values.length == 1) {
            return values[0];
        }
        float pos = Math.max(0f, Math.min(1f, f)) * (values.length - 1);
        int i = Math.min((int) pos, values.length - 2);
        float t = pos - i;
        return values[i] + (values[i + 1] - values[i]) * t;
    }
}
