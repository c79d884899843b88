/* Stand-in for the AMap SDK (its map is native code, so custom styles are only kept): custom map
 * style settings. */
package com.amap.api.maps.model;

/**
 * A custom map style: enabled flag, style id and style data.
 */
public final class CustomMapStyleOptions {

    private boolean enable;
    private String styleId;
    private byte[] styleData;
    private byte[] styleExtraData;

    public CustomMapStyleOptions setEnable(boolean enable) {
        this.enable = enable;
        return this;
    }

    public CustomMapStyleOptions setStyleId(String styleId) {
        this.styleId = styleId;
        return this;
    }

    public CustomMapStyleOptions setStyleData(byte[] styleData) {
        this.styleData = styleData;
        return this;
    }

    public CustomMapStyleOptions setStyleExtraData(byte[] styleExtraData) {
        this.styleExtraData = styleExtraData;
        return this;
    }
}
