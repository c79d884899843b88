/* Stand-in for the AMap SDK (its map is native code): marker settings. */
package com.amap.api.maps.model;

/**
 * Settings of a marker: position, title, snippet, icon, anchor, rotation, alpha, visibility,
 * flat and draggable flags and the info-window offset.
 */
public final class MarkerOptions {

    private LatLng position;
    private String title = "";
    private String snippet = "";
    private BitmapDescriptor icon;
    private float anchorU = 0.5f;
    private float anchorV = 1.0f;
    private float rotateAngle;
    private float alpha = 1.0f;
    private float zIndex;
    private boolean visible = true;
    private boolean flat;
    private boolean draggable;
    private int infoWindowOffsetX;
    private int infoWindowOffsetY;

    public MarkerOptions() {
    }

    /** A copy of the given options. */
    MarkerOptions(MarkerOptions o) {
        position = o.position;
        title = o.title;
        snippet = o.snippet;
        icon = o.icon;
        anchorU = o.anchorU;
        anchorV = o.anchorV;
        rotateAngle = o.rotateAngle;
        alpha = o.alpha;
        zIndex = o.zIndex;
        visible = o.visible;
        flat = o.flat;
        draggable = o.draggable;
        infoWindowOffsetX = o.infoWindowOffsetX;
        infoWindowOffsetY = o.infoWindowOffsetY;
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    /** Anchor as fractions of the icon size; (0.5, 1) is the bottom centre. */
    public MarkerOptions anchor(float u, float v) {
        this.anchorU = u;
        this.anchorV = v;
        return this;
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }

    /** Rotation in degrees, counter-clockwise. */
    public MarkerOptions rotateAngle(float rotateAngle) {
        this.rotateAngle = rotateAngle;
        return this;
    }

    public float getRotateAngle() {
        return rotateAngle;
    }

    public MarkerOptions alpha(float alpha) {
        this.alpha = alpha;
        return this;
    }

    public float getAlpha() {
        return alpha;
    }

    public float getZIndex() {
        return zIndex;
    }

    public boolean isVisible() {
        return visible;
    }

    public MarkerOptions setFlat(boolean flat) {
        this.flat = flat;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    /** Offset of the info window from its default place above the icon, in pixels. */
    public MarkerOptions setInfoWindowOffset(int offsetX, int offsetY) {
        this.infoWindowOffsetX = offsetX;
        this.infoWindowOffsetY = offsetY;
        return this;
    }

    public int getInfoWindowOffsetX() {
        return infoWindowOffsetX;
    }

    public int getInfoWindowOffsetY() {
        return infoWindowOffsetY;
    }
}
