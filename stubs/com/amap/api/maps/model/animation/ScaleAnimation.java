/* Stand-in for the AMap SDK (its map is native code): scales a marker. */
package com.amap.api.maps.model.animation;

/**
 * Scales a marker's icon from one factor to another on each axis.
 */
public class ScaleAnimation extends Animation {

    private final float fromX;
    private final float toX;
    private final float fromY;
    private final float toY;

    public ScaleAnimation(float fromX, float toX, float fromY, float toY) {
        this.fromX = fromX;
        this.toX = toX;
        this.fromY = fromY;
        this.toY = toY;
    }

    public float getToX() {
        return toX;
    }

    public float getToY() {
        return toY;
    }
}
