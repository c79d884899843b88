/* Stand-in for the AMap SDK (its map is native code): the map controller of the stand-in map
 * view, which keeps overlays and camera in memory and draws them without base-map tiles. */
package com.amap.api.maps;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.PoiData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The map of a {@link MapView}: camera (moved by camera updates and by drag and pinch gestures,
 * reported to the camera-change listener), markers and polylines (drawn by the view in
 * web-Mercator projection; bearing and tilt are kept but not drawn), marker taps (marker-click
 * listener, then the info window from the info-window adapter), the own-position dot at the
 * zc.location position, and the UI settings.
 */
public class AMap {

    private static final float DEFAULT_ZOOM = 10f;
    private static final long DEFAULT_ANIMATION_MS = 250;
    private static final float MY_LOCATION_ACCURACY_METRES = 30f;
    private static final double EARTH_CIRCUMFERENCE_METRES = 2 * Math.PI * 6378137.0;

    private final MapView mapView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private CameraPosition camera;
    private OnCameraChangeListener onCameraChangeListener;
    private OnMarkerClickListener onMarkerClickListener;
    private InfoWindowAdapter infoWindowAdapter;
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private boolean myLocationEnabled;
    private CustomMapStyleOptions customMapStyle;
    private int nextId;
    private Marker infoWindowMarker;
    private View infoWindowView;
    private Runnable pendingFinish;
    private CancelableCallback pendingCallback;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    AMap(MapView mapView) {
        this.mapView = mapView;
        double[] start = PoiData.currentLocation();
        camera = new CameraPosition(new LatLng(start[0], start[1]), DEFAULT_ZOOM, 0f, 0f);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    /** Applies the update at once; the camera listener hears of it on the main looper. */
    public void moveCamera(CameraUpdate update) {
        changeCamera(update, 0, null);
    }

    /** Applies the update; the listener's change-finished call follows after 250 ms. */
    public void animateCamera(CameraUpdate update) {
        changeCamera(update, DEFAULT_ANIMATION_MS, null);
    }

    /**
     * Applies the update; after durationMs the camera listener hears that the change finished
     * and the callback's onFinish runs. A later camera change first cancels it (onCancel).
     */
    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        changeCamera(update, Math.max(0, durationMs), callback);
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.onCameraChangeListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.onMarkerClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        this.infoWindowAdapter = adapter;
        if (infoWindowMarker != null) {
            showInfoWindowView(infoWindowMarker);
        }
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        this.myLocationStyle = style != null ? style : new MyLocationStyle();
        mapView.invalidate();
    }

    /** Shows or hides the own-position dot (the camera is not moved to it). */
    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
        mapView.invalidate();
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /** Keeps the custom style; the stand-in draws no base map to apply it to. */
    public void setCustomMapStyle(CustomMapStyleOptions options) {
        this.customMapStyle = options;
    }

    public Marker addMarker(MarkerOptions options) {
        final Marker[] ref = new Marker[1];
        Marker marker = new Marker("Marker" + (++nextId), options, () -> markerChanged(ref[0]));
        ref[0] = marker;
        markers.add(marker);
        refresh();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        final Polyline[] ref = new Polyline[1];
        Polyline polyline = new Polyline("Polyline" + (++nextId), options != null ? options : new PolylineOptions(),
                () -> polylineChanged(ref[0]));
        ref[0] = polyline;
        polylines.add(polyline);
        refresh();
        return polyline;
    }

    /** Camera listener. */
    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    /** Marker tap listener; returning true suppresses the default (showing the info window). */
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    /** Supplies info-window views; getInfoContents is asked when getInfoWindow returns null. */
    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    /** Hears the end of an animated camera change. */
    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    // ---- camera ----

    private void changeCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        if (update == null) {
            return;
        }
        cancelPendingAnimation();
        setCamera(update.apply(camera, width(), height(), tileSize()));
        final CameraPosition position = camera;
        handler.post(() -> {
            if (onCameraChangeListener != null) {
                onCameraChangeListener.onCameraChange(position);
            }
        });
        pendingCallback = callback;
        pendingFinish = () -> {
            pendingFinish = null;
            CancelableCallback done = pendingCallback;
            pendingCallback = null;
            if (onCameraChangeListener != null) {
                onCameraChangeListener.onCameraChangeFinish(position);
            }
            if (done != null) {
                done.onFinish();
            }
        };
        handler.postDelayed(pendingFinish, durationMs);
    }

    private void cancelPendingAnimation() {
        if (pendingFinish != null) {
            handler.removeCallbacks(pendingFinish);
            pendingFinish = null;
            CancelableCallback cancelled = pendingCallback;
            pendingCallback = null;
            if (cancelled != null) {
                cancelled.onCancel();
            }
        }
    }

    private void setCamera(CameraPosition position) {
        if (position == null || position.target == null) {
            return;
        }
        camera = new CameraPosition(position.target, Mercator.clampZoom(position.zoom),
                Math.max(0f, Math.min(45f, position.tilt)), ((position.bearing % 360f) + 360f) % 360f);
        refresh();
    }

    void restoreCamera(double latitude, double longitude, float zoom) {
        setCamera(new CameraPosition(new LatLng(latitude, longitude), zoom, 0f, 0f));
    }

    /** Moves the camera centre by the given screen distance (a drag), telling the listener. */
    void panBy(float dxPx, float dyPx) {
        cancelPendingAnimation();
        double scale = scale();
        double x = Mercator.x(camera.target.longitude) + dxPx / scale;
        double y = Mercator.y(camera.target.latitude) + dyPx / scale;
        y = Math.max(0, Math.min(1, y));
        setCamera(new CameraPosition(new LatLng(Mercator.latitude(y), Mercator.longitude(x)), camera.zoom,
                camera.tilt, camera.bearing));
        if (onCameraChangeListener != null) {
            onCameraChangeListener.onCameraChange(camera);
        }
    }

    /** Changes the zoom by delta levels, keeping the focus point (or the centre) in place. */
    void zoomBy(float delta, float focusX, float focusY) {
        cancelPendingAnimation();
        LatLng focus = uiSettings.isZoomInByScreenCenter() ? camera.target : fromScreen(focusX, focusY);
        double focusWorldX = Mercator.x(focus.longitude);
        double focusWorldY = Mercator.y(focus.latitude);
        float zoom = Mercator.clampZoom(camera.zoom + delta);
        double scale = tileSize() * Math.pow(2, zoom);
        double offsetX = uiSettings.isZoomInByScreenCenter() ? 0 : focusX - width() / 2.0;
        double offsetY = uiSettings.isZoomInByScreenCenter() ? 0 : focusY - height() / 2.0;
        double x = focusWorldX - offsetX / scale;
        double y = Math.max(0, Math.min(1, focusWorldY - offsetY / scale));
        setCamera(new CameraPosition(new LatLng(Mercator.latitude(y), Mercator.longitude(x)), zoom,
                camera.tilt, camera.bearing));
        if (onCameraChangeListener != null) {
            onCameraChangeListener.onCameraChange(camera);
        }
    }

    /** Ends a drag or pinch: the listener hears that the change finished. */
    void gestureFinished() {
        if (onCameraChangeListener != null) {
            onCameraChangeListener.onCameraChangeFinish(camera);
        }
    }

    // ---- projection ----

    private float tileSize() {
        return 256f * mapView.getResources().getDisplayMetrics().density;
    }

    private double scale() {
        return tileSize() * Math.pow(2, camera.zoom);
    }

    private int width() {
        int w = mapView.getWidth();
        if (w > 0) {
            return w;
        }
        DisplayMetrics dm = mapView.getResources().getDisplayMetrics();
        return dm.widthPixels > 0 ? dm.widthPixels : 1080;
    }

    private int height() {
        int h = mapView.getHeight();
        if (h > 0) {
            return h;
        }
        DisplayMetrics dm = mapView.getResources().getDisplayMetrics();
        return dm.heightPixels > 0 ? dm.heightPixels : 1920;
    }

    /** Screen position (pixels in the map view) of a point. */
    PointF toScreen(LatLng point) {
        double scale = scale();
        double x = (Mercator.x(point.longitude) - Mercator.x(camera.target.longitude)) * scale + width() / 2.0;
        double y = (Mercator.y(point.latitude) - Mercator.y(camera.target.latitude)) * scale + height() / 2.0;
        return new PointF((float) x, (float) y);
    }

    /** The point shown at a screen position. */
    LatLng fromScreen(float x, float y) {
        double scale = scale();
        double wx = Mercator.x(camera.target.longitude) + (x - width() / 2.0) / scale;
        double wy = Math.max(0, Math.min(1, Mercator.y(camera.target.latitude) + (y - height() / 2.0) / scale));
        return new LatLng(Mercator.latitude(wy), Mercator.longitude(wx));
    }

    // ---- overlays ----

    private void markerChanged(Marker marker) {
        if (marker == null) {
            return;
        }
        if (marker.isRemoved()) {
            markers.remove(marker);
            if (infoWindowMarker == marker) {
                hideInfoWindowView();
            }
        } else if (marker.isInfoWindowShown()) {
            if (infoWindowMarker != marker) {
                Marker previous = infoWindowMarker;
                infoWindowMarker = marker;
                if (previous != null) {
                    previous.hideInfoWindow();
                }
            }
            showInfoWindowView(marker);
        } else if (infoWindowMarker == marker) {
            hideInfoWindowView();
        }
        refresh();
    }

    private void polylineChanged(Polyline polyline) {
        if (polyline != null && polyline.isRemoved()) {
            polylines.remove(polyline);
        }
        refresh();
    }

    private void showInfoWindowView(Marker marker) {
        View view = null;
        if (infoWindowAdapter != null) {
            view = infoWindowAdapter.getInfoWindow(marker);
            if (view == null) {
                view = infoWindowAdapter.getInfoContents(marker);
            }
        }
        if (view == null && marker.getTitle() != null && !marker.getTitle().isEmpty()) {
            TextView text = new TextView(mapView.getContext());
            String snippet = marker.getSnippet();
            text.setText(snippet == null || snippet.isEmpty() ? marker.getTitle() : marker.getTitle() + "\n" + snippet);
            text.setBackgroundColor(Color.WHITE);
            int pad = Math.round(8 * mapView.getResources().getDisplayMetrics().density);
            text.setPadding(pad, pad, pad, pad);
            view = text;
        }
        infoWindowMarker = marker;
        if (view != infoWindowView) {
            mapView.setInfoWindowView(view);
            infoWindowView = view;
        }
        positionInfoWindow();
    }

    private void hideInfoWindowView() {
        infoWindowMarker = null;
        if (infoWindowView != null) {
            mapView.setInfoWindowView(null);
            infoWindowView = null;
        }
    }

    /** Places the info window above its marker's icon. */
    void positionInfoWindow() {
        if (infoWindowView == null || infoWindowMarker == null || infoWindowMarker.getPosition() == null) {
            return;
        }
        MarkerOptions o = infoWindowMarker.getOptions();
        PointF p = toScreen(o.getPosition());
        int w = infoWindowView.getWidth();
        int h = infoWindowView.getHeight();
        if (w == 0 || h == 0) {
            int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            infoWindowView.measure(unspecified, unspecified);
            w = infoWindowView.getMeasuredWidth();
            h = infoWindowView.getMeasuredHeight();
        }
        float iconHeight = iconSize(o.getIcon(), false) * infoWindowMarker.getScaleY();
        infoWindowView.setTranslationX(p.x - w / 2f + o.getInfoWindowOffsetX());
        infoWindowView.setTranslationY(p.y - iconHeight * o.getAnchorV() - h + o.getInfoWindowOffsetY());
    }

    /** Redraws the map and moves the info window along. */
    void refresh() {
        positionInfoWindow();
        mapView.invalidate();
    }

    /** A tap at a screen position: the top-most marker there gets the click. */
    void handleTap(float x, float y) {
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            if (marker.isVisible() && marker.getPosition() != null && iconBounds(marker).contains(x, y)) {
                boolean consumed = onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker);
                if (!consumed && !marker.isRemoved()) {
                    marker.showInfoWindow();
                }
                return;
            }
        }
        if (infoWindowMarker != null) {
            infoWindowMarker.hideInfoWindow();
        }
    }

    private RectF iconBounds(Marker marker) {
        MarkerOptions o = marker.getOptions();
        PointF p = toScreen(o.getPosition());
        float w = iconSize(o.getIcon(), true) * marker.getScaleX();
        float h = iconSize(o.getIcon(), false) * marker.getScaleY();
        float left = p.x - w * o.getAnchorU();
        float top = p.y - h * o.getAnchorV();
        return new RectF(left, top, left + w, top + h);
    }

    private float iconSize(BitmapDescriptor icon, boolean horizontal) {
        Bitmap bitmap = icon != null ? icon.getBitmap() : null;
        if (bitmap == null) {
            return 24 * mapView.getResources().getDisplayMetrics().density;
        }
        return horizontal ? bitmap.getWidth() : bitmap.getHeight();
    }

    // ---- drawing ----

    void draw(Canvas canvas) {
        canvas.drawColor(0xFFF2EFE9);
        for (Polyline polyline : polylines) {
            if (polyline.isVisible()) {
                drawPolyline(canvas, polyline.getOptions());
            }
        }
        if (myLocationEnabled) {
            drawMyLocation(canvas);
        }
        List<Marker> ordered = new ArrayList<>(markers);
        Collections.sort(ordered, (a, b) -> Float.compare(a.getOptions().getZIndex(), b.getOptions().getZIndex()));
        for (Marker marker : ordered) {
            if (marker.isVisible() && marker.getPosition() != null) {
                drawMarker(canvas, marker);
            }
        }
    }

    private void drawPolyline(Canvas canvas, PolylineOptions o) {
        List<LatLng> points = o.getPoints();
        if (points.size() < 2) {
            return;
        }
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            PointF p = toScreen(points.get(i));
            if (i == 0) {
                path.moveTo(p.x, p.y);
            } else {
                path.lineTo(p.x, p.y);
            }
        }
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(o.getWidth());
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        Bitmap texture = o.getCustomTexture() != null ? o.getCustomTexture().getBitmap() : null;
        if (texture != null) {
            paint.setShader(new BitmapShader(texture, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        } else {
            paint.setColor(o.getColor());
        }
        canvas.drawPath(path, paint);
        paint.setShader(null);
    }

    private void drawMyLocation(Canvas canvas) {
        double[] pos = PoiData.currentLocation();
        LatLng here = new LatLng(pos[0], pos[1]);
        PointF p = toScreen(here);
        double metresPerPixel = EARTH_CIRCUMFERENCE_METRES * Math.cos(Math.toRadians(here.latitude)) / scale();
        float radius = (float) (MY_LOCATION_ACCURACY_METRES / metresPerPixel);
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(myLocationStyle.getRadiusFillColor());
        canvas.drawCircle(p.x, p.y, radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2f);
        paint.setColor(myLocationStyle.getStrokeColor());
        canvas.drawCircle(p.x, p.y, radius, paint);
        Bitmap icon = myLocationStyle.getMyLocationIcon() != null ? myLocationStyle.getMyLocationIcon().getBitmap() : null;
        if (icon != null) {
            canvas.drawBitmap(icon, p.x - icon.getWidth() / 2f, p.y - icon.getHeight() / 2f, null);
        } else {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFF1E90FF);
            canvas.drawCircle(p.x, p.y, 8 * mapView.getResources().getDisplayMetrics().density, paint);
        }
    }

    private void drawMarker(Canvas canvas, Marker marker) {
        MarkerOptions o = marker.getOptions();
        RectF bounds = iconBounds(marker);
        PointF anchor = toScreen(o.getPosition());
        canvas.save();
        canvas.rotate(-o.getRotateAngle(), anchor.x, anchor.y);
        paint.reset();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setAlpha(Math.round(Math.max(0f, Math.min(1f, o.getAlpha())) * 255));
        Bitmap bitmap = o.getIcon() != null ? o.getIcon().getBitmap() : null;
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, null, bounds, paint);
        } else {
            int alpha = paint.getAlpha();
            paint.setColor(0xFFE53935);
            paint.setAlpha(alpha);
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), bounds.width() / 2f, paint);
        }
        canvas.restore();
    }

    /** Drops everything when the view is destroyed. */
    void destroy() {
        cancelPendingAnimation();
        handler.removeCallbacksAndMessages(null);
        hideInfoWindowView();
        for (Marker marker : new ArrayList<>(markers)) {
            marker.remove();
        }
        for (Polyline polyline : new ArrayList<>(polylines)) {
            polyline.remove();
        }
        markers.clear();
        polylines.clear();
    }
}
