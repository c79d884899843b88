/* Stand-in for the AMap SDK (its map is native code): rotates a marker. */
package com.amap.api.maps.model.animation;

/**
 * Rotates a marker from one angle to another (degrees, counter-clockwise) about a pivot.
 */
public class RotateAnimation extends Animation {

    private final float fromDegrees;
    private final float toDegrees;
    private final float pivotX;
    private final float pivotY;
    private final float pivotZ;

    public RotateAnimation(float fromDegrees, float toDegrees, float pivotX, float pivotY, float pivotZ) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        this.pivotZ = pivotZ;
    }

    public float getToDegrees() {
        return toDegrees;
    }
}
