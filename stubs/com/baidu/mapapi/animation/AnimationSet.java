/* Stand-in for the Baidu map SDK (not served on Maven here; the real one is native code): combined marker animations. */
package com.baidu.mapapi.animation;

import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs several animations together: scales and alphas multiply; the set's interpolator, when set,
 * replaces the children's.
 */
public class AnimationSet extends Animation {

    private final List<Animation> animations = new ArrayList<>();

    public void addAnimation(Animation animation) {
        if (animation != null && animation != this) {
            animations.add(animation);
        }
    }

    @Override
    public boolean hasEndedAt(long elapsedMs) {
        for (Animation a : animations) {
            if (!a.hasEndedAt(elapsedMs)) {
                return false;
            }
        }
        return true;
    }

    @Override
    float scaleAt(long elapsedMs, Interpolator override) {
        Interpolator in = override != null ? override : interpolator;
        float s = 1f;
        for (Animation a : animations) {
            s *= a.scaleAt(elapsedMs, in);
        }
        return s;
    }

    @Override
    float alphaAt(long elapsedMs, Interpolator override) {
        Interpolator in = override != null ? override : interpolator;
        float v = 1f;
        for (Animation a : animations) {
            v *= a.alphaAt(elapsedMs, in);
        }
        return v;
    }
}
