/* Stand-in for the Baidu map SDK (not served on Maven here; the real one is native code): overlay description. */
package com.baidu.mapapi.map;

/**
 * Description of an overlay; {@link BaiduMap#addOverlay} turns it into the matching {@link Overlay}.
 */
public abstract class OverlayOptions {

    int zIndex;

    boolean visible = true;

    /** Creates the overlay this describes. */
    abstract Overlay createOverlay();

    /** Copies the common fields onto a new overlay. */
    <T extends Overlay> T fillCommon(T overlay) {
        overlay.zIndex = zIndex;
        overlay.visible = visible;
        return overlay;
    }
}
