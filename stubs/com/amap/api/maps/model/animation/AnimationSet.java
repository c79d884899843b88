/* Stand-in for the AMap SDK (its map is native code): animations run together. */
package com.amap.api.maps.model.animation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Several animations run together; the set lasts as long as its longest part.
 */
public class AnimationSet extends Animation {

    private final boolean shareInterpolator;
    private final List<Animation> animations = new ArrayList<>();

    public AnimationSet(boolean shareInterpolator) {
        this.shareInterpolator = shareInterpolator;
        setDuration(0);
    }

    public void addAnimation(Animation animation) {
        if (animation != null) {
            animations.add(animation);
            if (!shareInterpolator || getInterpolator() == null) {
                return;
            }
            animation.setInterpolator(getInterpolator());
        }
    }

    public List<Animation> getAnimations() {
        return Collections.unmodifiableList(animations);
    }

    @Override
    public boolean isInfinite() {
        if (super.isInfinite()) {
            return true;
        }
        for (Animation a : animations) {
            if (a.isInfinite()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public long getTotalDuration() {
        if (isInfinite()) {
            return Long.MAX_VALUE;
        }
        long longest = super.getTotalDuration();
        for (Animation a : animations) {
            longest = Math.max(longest, a.getTotalDuration());
        }
        return longest;
    }
}
