/* Stand-in for the AMap SDK (its map is native code): fades a marker. */
package com.amap.api.maps.model.animation;

/**
 * Fades a marker from one alpha to another (0 transparent, 1 opaque).
 */
public class AlphaAnimation extends Animation {

    private final float fromAlpha;
    private final float toAlpha;

    public AlphaAnimation(float fromAlpha, float toAlpha) {
        this.fromAlpha = fromAlpha;
        this.toAlpha = toAlpha;
    }

    public float getToAlpha() {
        return toAlpha;
    }
}
