/* Stand-in for the Baidu map SDK (not served on Maven here; the real one is native code): screen/geo conversion. */
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.graphics.PointF;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

/**
 * Converts between view pixels and coordinates with a Web-Mercator projection (256 px world at
 * zoom 0, doubling per level) centred on the map's current target.
 */
public final class Projection {

    private static final double TILE = 256.0;

    private final BaiduMap map;

    Projection(BaiduMap map) {
        this.map = map;
    }

    /** Coordinate under a view pixel. */
    public LatLng fromScreenLocation(Point point) {
        if (point == null) {
            return null;
        }
        return fromScreen(map.getMapStatus(), map.viewWidth(), map.viewHeight(), point.x, point.y);
    }

    /** View pixel of a coordinate. */
    public Point toScreenLocation(LatLng latLng) {
        if (latLng == null) {
            return null;
        }
        PointF p = toScreen(map.getMapStatus(), map.viewWidth(), map.viewHeight(), latLng);
        return new Point(Math.round(p.x), Math.round(p.y));
    }

    static double worldSize(float zoom) {
        return TILE * Math.pow(2, zoom);
    }

    static double metersPerPixel(double latitude, float zoom) {
        return 2 * Math.PI * 6378137.0 * Math.cos(Math.toRadians(latitude)) / worldSize(zoom);
    }

    /** World pixel x, y of a coordinate at a zoom level. */
    static double[] world(LatLng p, float zoom) {
        double size = worldSize(zoom);
        double x = (p.longitude + 180.0) / 360.0 * size;
        double s = Math.sin(Math.toRadians(p.latitude));
        s = Math.max(-0.9999, Math.min(0.9999, s));
        double y = (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * size;
        return new double[] {x, y};
    }

    static LatLng fromWorld(double x, double y, float zoom) {
        double size = worldSize(zoom);
        double lng = x / size * 360.0 - 180.0;
        double n = Math.PI - 2 * Math.PI * y / size;
        double lat = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(lat, lng);
    }

    static PointF toScreen(MapStatus status, int width, int height, LatLng p) {
        double[] c = world(status.target, status.zoom);
        double[] w = world(p, status.zoom);
        double dx = w[0] - c[0];
        double size = worldSize(status.zoom);
        if (dx > size / 2) {
            dx -= size;
        } else if (dx < -size / 2) {
            dx += size;
        }
        double dy = w[1] - c[1];
        double t = Math.toRadians(status.rotate);
        double rx = dx * Math.cos(t) + dy * Math.sin(t);
        double ry = -dx * Math.sin(t) + dy * Math.cos(t);
        return new PointF((float) (width / 2.0 + rx), (float) (height / 2.0 + ry));
    }

    static LatLng fromScreen(MapStatus status, int width, int height, float sx, float sy) {
        double rx = sx - width / 2.0;
        double ry = sy - height / 2.0;
        double t = Math.toRadians(status.rotate);
        double dx = rx * Math.cos(t) - ry * Math.sin(t);
        double dy = rx * Math.sin(t) + ry * Math.cos(t);
        double[] c = world(status.target, status.zoom);
        double size = worldSize(status.zoom);
        double x = ((c[0] + dx) % size + size) % size;
        return fromWorld(x, c[1] + dy, status.zoom);
    }

    /** Largest zoom (capped to the map's range) at which the bounds fit in a view of w x h. */
    static float zoomToFit(LatLngBounds bounds, int width, int height) {
        int w = width > 0 ? width : 512;
        int h = height > 0 ? height : 512;
        double[] ne = world(bounds.northeast, 0);
        double[] sw = world(bounds.southwest, 0);
        double spanX = Math.abs(ne[0] - sw[0]);
        double spanY = Math.abs(sw[1] - ne[1]);
        double zx = spanX <= 0 ? BaiduMap.MAX_ZOOM : Math.log(w * 0.9 / spanX) / Math.log(2);
        double zy = spanY <= 0 ? BaiduMap.MAX_ZOOM : Math.log(h * 0.9 / spanY) / Math.log(2);
        return (float) Math.max(BaiduMap.MIN_ZOOM, Math.min(BaiduMap.MAX_ZOOM, Math.min(zx, zy)));
    }
}
