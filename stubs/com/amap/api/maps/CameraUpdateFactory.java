/* Stand-in for the AMap SDK (its map is native code): builds camera changes. */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

/**
 * Builds {@link CameraUpdate}s: a whole camera position, a new centre, a new zoom, or bounds
 * fitted into the view minus padding (web-Mercator maths).
 */
public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return new CameraUpdate((current, width, height, tile) -> position);
    }

    public static CameraUpdate newLatLng(final LatLng target) {
        return new CameraUpdate((current, width, height, tile) ->
                new CameraPosition(target, current.zoom, current.tilt, current.bearing));
    }

    public static CameraUpdate zoomTo(final float zoom) {
        return new CameraUpdate((current, width, height, tile) ->
                new CameraPosition(current.target, zoom, current.tilt, current.bearing));
    }

    /**
     * Centres and zooms so that the bounds fill the view less the given padding in pixels; tilt
     * and bearing are reset to 0.
     */
    public static CameraUpdate newLatLngBoundsRect(final LatLngBounds bounds, final int paddingLeft,
                                                   final int paddingRight, final int paddingTop,
                                                   final int paddingBottom) {
        return new CameraUpdate((current, width, height, tile) -> {
            double availableWidth = Math.max(1, width - paddingLeft - paddingRight);
            double availableHeight = Math.max(1, height - paddingTop - paddingBottom);
            double west = Mercator.x(bounds.southwest.longitude);
            double east = Mercator.x(bounds.northeast.longitude);
            double north = Mercator.y(bounds.northeast.latitude);
            double south = Mercator.y(bounds.southwest.latitude);
            double spanX = Math.abs(east - west) * tile;
            double spanY = Math.abs(south - north) * tile;
            double zoomX = spanX > 0 ? log2(availableWidth / spanX) : Mercator.MAX_ZOOM;
            double zoomY = spanY > 0 ? log2(availableHeight / spanY) : Mercator.MAX_ZOOM;
            float zoom = Mercator.clampZoom((float) Math.min(zoomX, zoomY));
            double scale = tile * Math.pow(2, zoom);
            // the bounds' centre goes to the centre of the padded area, not of the view
            double dx = (paddingLeft + availableWidth / 2.0) - width / 2.0;
            double dy = (paddingTop + availableHeight / 2.0) - height / 2.0;
            double centerX = (west + east) / 2.0 - dx / scale;
            double centerY = (north + south) / 2.0 - dy / scale;
            LatLng target = new LatLng(Mercator.latitude(centerY), Mercator.longitude(centerX));
            return new CameraPosition(target, zoom, 0f, 0f);
        });
    }

    private static double log2(double v) {
        return Math.log(v) / Math.log(2);
    }
}
