/* Stand-in for the AMap SDK (its map is native code): a marker animation. */
package com.amap.api.maps.model.animation;

import android.view.animation.Interpolator;

/**
 * Base of marker animations: duration, fill mode, repeat count, interpolator and listener. A
 * marker started with it reports start at once and, unless it repeats forever, takes the end
 * state and reports end after duration x (repeat count + 1).
 */
public abstract class Animation {

    /** Keep the end state when the animation ends. */
    public static final int FILL_MODE_FORWARDS = 0;

    /** Repeat count that repeats forever. */
    public static final int INFINITE = -1;

    private long duration = 250;
    private int fillMode = FILL_MODE_FORWARDS;
    private int repeatCount;
    private Interpolator interpolator;
    private AnimationListener animationListener;

    public void setDuration(long duration) {
        this.duration = Math.max(0, duration);
    }

    public long getDuration() {
        return duration;
    }

    public void setFillMode(int fillMode) {
        this.fillMode = fillMode;
    }

    public int getFillMode() {
        return fillMode;
    }

    /** Extra runs after the first; a negative count repeats forever. */
    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public Interpolator getInterpolator() {
        return interpolator;
    }

    public void setAnimationListener(AnimationListener listener) {
        this.animationListener = listener;
    }

    public AnimationListener getAnimationListener() {
        return animationListener;
    }

    /** Whether this animation (or, for a set, any part of it) repeats forever. */
    public boolean isInfinite() {
        return repeatCount < 0;
    }

    /** Total running time in milliseconds (Long.MAX_VALUE when it repeats forever). */
    public long getTotalDuration() {
        return isInfinite() ? Long.MAX_VALUE : duration * (repeatCount + 1L);
    }

    /** Receives the start and end of an animation. */
    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();
    }
}
