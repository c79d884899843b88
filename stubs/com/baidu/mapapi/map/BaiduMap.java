/* Stand-in for the Baidu map SDK (not served on Maven here; the real one is native code): the map controller. */
package com.baidu.mapapi.map;

import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Map controller of a {@link MapView}: keeps the overlays, info windows, camera status, location
 * layer and listeners, and tells the view to redraw. Status listeners and the loaded callback are
 * called on the main thread.
 */
public class BaiduMap {

    /** Status change caused by a user gesture. */
    public static final int REASON_GESTURE = 1;
    /** Status change caused by the SDK itself (e.g. following the location). */
    public static final int REASON_API_ANIMATION = 2;
    /** Status change asked for by the app (setMapStatus / animateMapStatus). */
    public static final int REASON_DEVELOPER_ANIMATION = 3;

    static final float MIN_ZOOM = 4f;
    static final float MAX_ZOOM = 21f;

    private static final int DEFAULT_ANIMATION_MS = 300;
    private static final long FRAME_MS = 16;

    /**
     * Called around camera changes: start (both variants), change (repeatedly while moving) and
     * finish.
     */
    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    /** Called once the map is ready to draw. */
    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    /** Receives every touch event of the map view. */
    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    private final MapViewBase view;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final UiSettings uiSettings = new UiSettings();

    private final List<Overlay> overlays = new ArrayList<>();

    private volatile MapStatus status = new MapStatus(new LatLng(39.915119, 116.403963), 12f, 0f, 0f);

    private volatile InfoWindow mapInfoWindow;

    private volatile boolean myLocationEnabled;

    private volatile MyLocationData myLocationData;

    private volatile MyLocationConfiguration myLocationConfiguration;

    private volatile OnMapStatusChangeListener statusListener;

    private volatile OnMapTouchListener touchListener;

    private volatile OnMapLoadedCallback loadedCallback;

    /** Bumped by every camera change; a running animation stops when it no longer matches. */
    private int animationToken;

    /** Where the running animation ends; null when none runs. */
    private MapStatus animationTarget;

    BaiduMap(MapViewBase view) {
        this.view = view;
    }

    // ---- settings and listeners ----

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        this.statusListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        this.touchListener = listener;
    }

    /** Registers the callback and calls it on the main thread right after (the map is always ready). */
    public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        this.loadedCallback = callback;
        if (callback != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (loadedCallback == callback) {
                        callback.onMapLoaded();
                    }
                }
            });
        }
    }

    // ---- camera ----

    public MapStatus getMapStatus() {
        return status;
    }

    public Projection getProjection() {
        return new Projection(this);
    }

    /** Applies the update at once; listeners hear start, change and finish on the main thread. */
    public void setMapStatus(MapStatusUpdate update) {
        if (update == null) {
            return;
        }
        applyNow(update, REASON_DEVELOPER_ANIMATION);
    }

    /** Animates to the update over 300 ms. */
    public void animateMapStatus(MapStatusUpdate update) {
        animateMapStatus(update, DEFAULT_ANIMATION_MS);
    }

    /** Animates to the update over {@code durationMs}, reporting each frame as a change. */
    public void animateMapStatus(final MapStatusUpdate update, final int durationMs) {
        if (update == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            startAnimation(update, durationMs);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    startAnimation(update, durationMs);
                }
            });
        }
    }

    private void applyNow(MapStatusUpdate update, int reason) {
        final MapStatus before;
        final MapStatus after;
        synchronized (this) {
            stopAnimationLocked();
            before = status;
            after = clamp(update.applyTo(before, viewWidth(), viewHeight()));
            status = after;
        }
        refresh(true);
        final OnMapStatusChangeListener l = statusListener;
        if (l != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    l.onMapStatusChangeStart(before);
                    l.onMapStatusChangeStart(before, reason);
                    l.onMapStatusChange(after);
                    l.onMapStatusChangeFinish(after);
                }
            });
        }
    }

    /**
     * Stops a running animation. It reports no finish of its own: the change that takes over
     * reports the finish where the camera ends.
     */
    private void stopAnimationLocked() {
        animationToken++;
        animationTarget = null;
    }

    private void startAnimation(MapStatusUpdate update, int durationMs) {
        final MapStatus from;
        final MapStatus to;
        final int token;
        synchronized (this) {
            // an update that follows a running animation applies to where that one was going (a
            // move then a zoom ends moved and zoomed)
            MapStatus base = animationTarget != null ? animationTarget : status;
            stopAnimationLocked();
            from = status;
            to = clamp(update.applyTo(base, viewWidth(), viewHeight()));
            token = animationToken;
            animationTarget = to;
        }
        OnMapStatusChangeListener l = statusListener;
        if (l != null) {
            l.onMapStatusChangeStart(from);
            l.onMapStatusChangeStart(from, REASON_DEVELOPER_ANIMATION);
        }
        final long start = SystemClock.uptimeMillis();
        final long duration = Math.max(0, durationMs);
        Runnable frame = new Runnable() {
            @Override
            public void run() {
                float f = duration == 0 ? 1f
                        : Math.min(1f, (SystemClock.uptimeMillis() - start) / (float) duration);
                float eased = (float) ((1 - Math.cos(Math.PI * f)) / 2);
                MapStatus s = f >= 1f ? to : interpolate(from, to, eased);
                synchronized (BaiduMap.this) {
                    if (token != animationToken) {
                        return;
                    }
                    status = s;
                    if (f >= 1f) {
                        animationTarget = null;
                    }
                }
                refresh(true);
                OnMapStatusChangeListener listener = statusListener;
                if (listener != null) {
                    listener.onMapStatusChange(s);
                    if (f >= 1f) {
                        listener.onMapStatusChangeFinish(s);
                    }
                }
                if (f < 1f) {
                    mainHandler.postDelayed(this, FRAME_MS);
                }
            }
        };
        mainHandler.postDelayed(frame, duration == 0 ? 0 : FRAME_MS);
    }

    private static MapStatus interpolate(MapStatus a, MapStatus b, float t) {
        double dLng = b.target.longitude - a.target.longitude;
        if (dLng > 180) {
            dLng -= 360;
        } else if (dLng < -180) {
            dLng += 360;
        }
        double lng = a.target.longitude + dLng * t;
        if (lng > 180) {
            lng -= 360;
        } else if (lng < -180) {
            lng += 360;
        }
        LatLng target = new LatLng(a.target.latitude + (b.target.latitude - a.target.latitude) * t, lng);
        float dRot = b.rotate - a.rotate;
        if (dRot > 180) {
            dRot -= 360;
        } else if (dRot < -180) {
            dRot += 360;
        }
        return new MapStatus(target, a.zoom + (b.zoom - a.zoom) * t, a.rotate + dRot * t,
                a.overlook + (b.overlook - a.overlook) * t);
    }

    private static MapStatus clamp(MapStatus s) {
        float zoom = Float.isNaN(s.zoom) ? 12f : Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, s.zoom));
        double lat = Math.max(-85, Math.min(85, s.target.latitude));
        double lng = s.target.longitude;
        if (lng > 180 || lng < -180) {
            lng = ((lng + 180) % 360 + 360) % 360 - 180;
        }
        float rotate = Float.isNaN(s.rotate) ? 0f : s.rotate % 360;
        float overlook = Float.isNaN(s.overlook) ? 0f : Math.max(-45f, Math.min(0f, s.overlook));
        return new MapStatus(new LatLng(lat, lng), zoom, rotate, overlook);
    }

    // ---- gestures (called by the map view on the main thread) ----

    void beginGesture() {
        MapStatus s;
        synchronized (this) {
            stopAnimationLocked();
            s = status;
        }
        OnMapStatusChangeListener l = statusListener;
        if (l != null) {
            l.onMapStatusChangeStart(s);
            l.onMapStatusChangeStart(s, REASON_GESTURE);
        }
    }

    /** Moves the camera so the content shifts by (-dx, -dy) pixels. */
    void panByPixels(float dx, float dy) {
        MapStatus s = status;
        LatLng target = Projection.fromScreen(s, viewWidth(), viewHeight(),
                viewWidth() / 2f + dx, viewHeight() / 2f + dy);
        gestureStatus(new MapStatus(target, s.zoom, s.rotate, s.overlook));
    }

    /** Changes the zoom by {@code levels}, keeping the coordinate under (focusX, focusY) in place. */
    void zoomAround(float levels, float focusX, float focusY) {
        MapStatus s = status;
        int w = viewWidth();
        int h = viewHeight();
        LatLng focus = Projection.fromScreen(s, w, h, focusX, focusY);
        float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, s.zoom + levels));
        MapStatus zoomed = new MapStatus(s.target, zoom, s.rotate, s.overlook);
        PointF p = Projection.toScreen(zoomed, w, h, focus);
        LatLng target = Projection.fromScreen(zoomed, w, h, w / 2f + (p.x - focusX), h / 2f + (p.y - focusY));
        gestureStatus(new MapStatus(target, zoom, s.rotate, s.overlook));
    }

    private void gestureStatus(MapStatus next) {
        MapStatus s = clamp(next);
        synchronized (this) {
            status = s;
        }
        refresh(true);
        OnMapStatusChangeListener l = statusListener;
        if (l != null) {
            l.onMapStatusChange(s);
        }
    }

    void endGesture() {
        OnMapStatusChangeListener l = statusListener;
        if (l != null) {
            l.onMapStatusChangeFinish(status);
        }
    }

    void dispatchTouch(MotionEvent event) {
        OnMapTouchListener l = touchListener;
        if (l != null) {
            l.onTouch(event);
        }
    }

    // ---- overlays ----

    /** Adds the described overlay (a Marker for MarkerOptions, a Polyline for PolylineOptions). */
    public Overlay addOverlay(OverlayOptions options) {
        if (options == null) {
            return null;
        }
        Overlay o = options.createOverlay();
        synchronized (this) {
            o.map = this;
            overlays.add(o);
        }
        refresh(true);
        return o;
    }

    void removeOverlay(Overlay overlay) {
        synchronized (this) {
            overlays.remove(overlay);
        }
        overlay.markRemoved();
        refresh(true);
    }

    /** Removes every overlay and info window. */
    public void clear() {
        List<Overlay> removed;
        synchronized (this) {
            removed = new ArrayList<>(overlays);
            overlays.clear();
            mapInfoWindow = null;
        }
        for (Overlay o : removed) {
            o.markRemoved();
        }
        refresh(true);
    }

    /** Shows an info window at its own position (replacing the previous one shown this way). */
    public void showInfoWindow(InfoWindow window) {
        if (window != null) {
            mapInfoWindow = window;
            refresh(true);
        }
    }

    /** Hides every info window, including those of markers. */
    public void hideInfoWindow() {
        mapInfoWindow = null;
        for (Overlay o : overlaysInDrawOrder()) {
            if (o instanceof Marker) {
                ((Marker) o).hideInfoWindow();
            }
        }
        refresh(true);
    }

    /** Info windows on screen: the map's own one and those of visible markers. */
    public List<InfoWindow> getAllInfoWindows() {
        List<InfoWindow> result = new ArrayList<>();
        InfoWindow own = mapInfoWindow;
        if (own != null) {
            result.add(own);
        }
        for (Overlay o : overlaysInDrawOrder()) {
            if (o instanceof Marker && o.visible) {
                Marker m = (Marker) o;
                InfoWindow w = m.getInfoWindow();
                if (w != null && m.isInfoWindowShown() && !result.contains(w)) {
                    result.add(w);
                }
            }
        }
        return result;
    }

    /** Where an info window is pinned: its marker's position when attached, else its own. */
    LatLng infoWindowAnchor(InfoWindow window) {
        Marker owner = window.owner;
        if (owner != null && owner.getInfoWindow() == window && owner.getPosition() != null
                && window != mapInfoWindow) {
            return owner.getPosition();
        }
        return window.position;
    }

    /** Overlays sorted by z-index (lines below markers at equal index). */
    List<Overlay> overlaysInDrawOrder() {
        List<Overlay> copy;
        synchronized (this) {
            copy = new ArrayList<>(overlays);
        }
        Collections.sort(copy, (a, b) -> {
            if (a.zIndex != b.zIndex) {
                return a.zIndex < b.zIndex ? -1 : 1;
            }
            int ta = a instanceof Marker ? 1 : 0;
            int tb = b instanceof Marker ? 1 : 0;
            return ta - tb;
        });
        return copy;
    }

    // ---- location layer ----

    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
        refresh(false);
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        this.myLocationConfiguration = configuration;
        refresh(false);
    }

    public MyLocationConfiguration getLocationConfiguration() {
        return myLocationConfiguration;
    }

    /** Sets the location drawn by the layer; in FOLLOWING / COMPASS mode the camera centres on it. */
    public void setMyLocationData(MyLocationData data) {
        this.myLocationData = data;
        MyLocationConfiguration config = myLocationConfiguration;
        if (data != null && myLocationEnabled && config != null
                && config.locationMode != MyLocationConfiguration.LocationMode.NORMAL) {
            MapStatus.Builder b = new MapStatus.Builder().target(new LatLng(data.latitude, data.longitude));
            if (config.locationMode == MyLocationConfiguration.LocationMode.COMPASS) {
                b.rotate(data.direction);
            }
            applyNow(MapStatusUpdateFactory.newMapStatus(b.build()), REASON_API_ANIMATION);
        } else {
            refresh(false);
        }
    }

    public MyLocationData getLocationData() {
        return myLocationData;
    }

    // ---- view link ----

    int viewWidth() {
        return view == null ? 0 : view.getWidth();
    }

    int viewHeight() {
        return view == null ? 0 : view.getHeight();
    }

    /** Asks the view to redraw; {@code layout} also re-places the info windows. */
    void refresh(boolean layout) {
        if (view != null) {
            view.scheduleRefresh(layout);
        }
    }

    /** Stops animations (used when the view is destroyed). */
    synchronized void stopAnimations() {
        stopAnimationLocked();
    }
}
