/* Stand-in for the Baidu map SDK (not served on Maven here; the real one is native code): shared map view code. */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Plain view behind {@link MapView} and {@link TextureMapView}: draws a grid, polylines, markers,
 * the location layer and a scale bar from its {@link BaiduMap}, places info-window views as
 * children, and turns drag / pinch / double-tap / tap into camera changes and marker clicks.
 */
abstract class MapViewBase extends FrameLayout {

    private static final String STATE_LAT = "com.baidu.mapapi.map.lat";
    private static final String STATE_LNG = "com.baidu.mapapi.map.lng";
    private static final String STATE_ZOOM = "com.baidu.mapapi.map.zoom";
    private static final String STATE_ROTATE = "com.baidu.mapapi.map.rotate";

    private final BaiduMap map;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final List<View> infoViews = new ArrayList<>();
    private final float density;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;

    private boolean gestureActive;
    private boolean scaling;
    private boolean scaleControlShown = true;
    private boolean resumed;
    private boolean destroyed;
    private MapCustomStyleOptions customStyleOptions;
    private String customStylePath;
    private boolean customStyleEnabled;

    MapViewBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        setClickable(true);
        density = context.getResources().getDisplayMetrics().density;
        map = new BaiduMap(this);
        BitmapDescriptorFactory.rememberContext(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (scaling || !map.getUiSettings().isScrollGesturesEnabled()) {
                    return false;
                }
                ensureGesture();
                map.panByPixels(dx, dy);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!map.getUiSettings().isZoomGesturesEnabled()) {
                    return false;
                }
                ensureGesture();
                if (map.getUiSettings().isEnlargeCenterWithDoubleClickEnable()) {
                    map.zoomAround(1f, getWidth() / 2f, getHeight() / 2f);
                } else {
                    map.zoomAround(1f, e.getX(), e.getY());
                }
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                if (!map.getUiSettings().isZoomGesturesEnabled()) {
                    return false;
                }
                scaling = true;
                ensureGesture();
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                if (factor > 0) {
                    map.zoomAround((float) (Math.log(factor) / Math.log(2)), detector.getFocusX(),
                            detector.getFocusY());
                }
                return true;
            }
        });
    }

    /** The map drawn by this view. */
    public BaiduMap getMap() {
        return map;
    }

    /** Restores the camera saved by {@link #onSaveInstanceState(Bundle)}. */
    public void onCreate(Context context, Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(STATE_LAT)) {
            map.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                    .target(new LatLng(savedInstanceState.getDouble(STATE_LAT),
                            savedInstanceState.getDouble(STATE_LNG)))
                    .zoom(savedInstanceState.getFloat(STATE_ZOOM))
                    .rotate(savedInstanceState.getFloat(STATE_ROTATE))
                    .build()));
        }
    }

    public void onResume() {
        resumed = true;
        invalidate();
    }

    public void onPause() {
        resumed = false;
    }

    /** Releases the map: overlays are removed and animations stop. */
    public void onDestroy() {
        destroyed = true;
        resumed = false;
        map.stopAnimations();
        map.clear();
        for (View v : new ArrayList<>(infoViews)) {
            removeView(v);
        }
        infoViews.clear();
    }

    /** Saves the camera into {@code outState}. */
    public void onSaveInstanceState(Bundle outState) {
        if (outState == null) {
            return;
        }
        MapStatus s = map.getMapStatus();
        outState.putDouble(STATE_LAT, s.target.latitude);
        outState.putDouble(STATE_LNG, s.target.longitude);
        outState.putFloat(STATE_ZOOM, s.zoom);
        outState.putFloat(STATE_ROTATE, s.rotate);
    }

    public void showScaleControl(boolean show) {
        scaleControlShown = show;
        invalidate();
    }

    /**
     * Keeps the style choice. Online style ids cannot be fetched here, so with a callback the
     * result is reported on the main thread: success when a local style file exists, else failure.
     */
    public void setMapCustomStyle(MapCustomStyleOptions options, final MapView.CustomMapStyleCallBack callBack) {
        customStyleOptions = options;
        if (options == null) {
            return;
        }
        String local = options.getLocalCustomStyleFilePath();
        if (local != null && !local.isEmpty()) {
            customStylePath = local;
        }
        if (callBack != null) {
            final String path = customStylePath;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (path != null && new File(path).isFile()) {
                        callBack.onCustomMapStyleLoadSuccess(false, path);
                    } else {
                        callBack.onCustomMapStyleLoadFailed(-1, "custom style could not be loaded", path);
                    }
                }
            });
        }
    }

    /** Path of a local custom style file. */
    public void setMapCustomStylePath(String path) {
        customStylePath = path;
    }

    public void setMapCustomStyleEnable(boolean enable) {
        customStyleEnabled = enable;
        invalidate();
    }

    // ---- touch ----

    private void ensureGesture() {
        if (!gestureActive) {
            gestureActive = true;
            map.beginGesture();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        map.dispatchTouch(event);
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            scaling = false;
            if (gestureActive) {
                gestureActive = false;
                map.endGesture();
            }
        }
        return true;
    }

    // ---- refresh and info windows ----

    void scheduleRefresh(final boolean layout) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            applyRefresh(layout);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    applyRefresh(layout);
                }
            });
        }
    }

    private void applyRefresh(boolean layout) {
        if (layout) {
            syncInfoViews();
            placeInfoViews();
        }
        invalidate();
    }

    private void syncInfoViews() {
        List<View> wanted = new ArrayList<>();
        for (InfoWindow w : map.getAllInfoWindows()) {
            if (w.view != null) {
                wanted.add(w.view);
            }
        }
        for (View v : new ArrayList<>(infoViews)) {
            if (!wanted.contains(v)) {
                infoViews.remove(v);
                removeView(v);
            }
        }
        for (View v : wanted) {
            if (!infoViews.contains(v) && v.getParent() == null) {
                infoViews.add(v);
                addView(v, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    private void placeInfoViews() {
        MapStatus s = map.getMapStatus();
        for (InfoWindow w : map.getAllInfoWindows()) {
            View v = w.view;
            if (v == null || v.getParent() != this || !infoViews.contains(v)) {
                continue;
            }
            LatLng anchor = map.infoWindowAnchor(w);
            if (anchor == null) {
                continue;
            }
            PointF p = Projection.toScreen(s, getWidth(), getHeight(), anchor);
            int vw = v.getMeasuredWidth();
            int vh = v.getMeasuredHeight();
            int left = Math.round(p.x - vw / 2f);
            int top = Math.round(p.y - vh / 2f - w.yOffset);
            v.layout(left, top, left + vw, top + vh);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        placeInfoViews();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        placeInfoViews();
    }

    // ---- drawing ----

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (destroyed) {
            return;
        }
        int w = getWidth();
        int h = getHeight();
        MapStatus s = map.getMapStatus();
        long now = SystemClock.uptimeMillis();
        canvas.drawColor(customStyleEnabled ? 0xffe8ecf0 : 0xfff3f1ec);
        drawGrid(canvas, s, w, h);
        boolean animate = false;
        for (Overlay o : map.overlaysInDrawOrder()) {
            if (!o.visible) {
                continue;
            }
            if (o instanceof Polyline) {
                drawPolyline(canvas, (Polyline) o, s, w, h);
            } else if (o instanceof Marker) {
                Marker m = (Marker) o;
                drawMarker(canvas, m, s, w, h, now);
                animate |= m.isAnimating(now) || m.hasFrames();
            }
        }
        drawMyLocation(canvas, s, w, h);
        if (scaleControlShown) {
            drawScaleBar(canvas, s, h);
        }
        if (animate) {
            postInvalidateOnAnimation();
        }
    }

    private void drawGrid(Canvas canvas, MapStatus s, int w, int h) {
        paint.reset();
        paint.setColor(0xffdedad2);
        paint.setStrokeWidth(1);
        double[] c = Projection.world(s.target, s.zoom);
        float step = 256f;
        float offX = (float) (w / 2.0 - (c[0] % step));
        float offY = (float) (h / 2.0 - (c[1] % step));
        int reach = (int) Math.ceil(Math.hypot(w, h) / step) + 1;
        canvas.save();
        canvas.rotate(-s.rotate, w / 2f, h / 2f);
        for (int i = -reach; i <= reach; i++) {
            float x = offX + i * step;
            float y = offY + i * step;
            canvas.drawLine(x, -h, x, 2 * h, paint);
            canvas.drawLine(-w, y, 2 * w, y, paint);
        }
        canvas.restore();
    }

    private void drawPolyline(Canvas canvas, Polyline line, MapStatus s, int w, int h) {
        List<LatLng> pts = line.getPoints();
        if (pts == null || pts.size() < 2) {
            return;
        }
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(line.getWidth());
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        if (line.isDottedLine()) {
            paint.setPathEffect(new DashPathEffect(new float[] {line.getWidth() * 2f, line.getWidth() * 1.5f}, 0));
        }
        PointF prev = Projection.toScreen(s, w, h, pts.get(0));
        for (int i = 1; i < pts.size(); i++) {
            PointF next = Projection.toScreen(s, w, h, pts.get(i));
            paint.setColor(line.segmentColor(i - 1));
            canvas.drawLine(prev.x, prev.y, next.x, next.y, paint);
            prev = next;
        }
    }

    private void drawMarker(Canvas canvas, Marker m, MapStatus s, int w, int h, long now) {
        Bitmap bm = m.currentBitmap(now);
        LatLng pos = m.getPosition();
        if (bm == null || bm.isRecycled() || pos == null) {
            return;
        }
        PointF p = Projection.toScreen(s, w, h, pos);
        float scale = m.animationScale(now);
        float alpha = Math.max(0f, Math.min(1f, m.getAlpha() * m.animationAlpha(now)));
        paint.reset();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setAlpha(Math.round(alpha * 255));
        canvas.save();
        canvas.translate(p.x, p.y);
        float rotation = -m.getRotate();
        if (m.isFlat()) {
            rotation -= s.rotate;
        }
        canvas.rotate(rotation);
        canvas.scale(scale, scale);
        canvas.drawBitmap(bm, -m.getAnchorX() * bm.getWidth(), -m.getAnchorY() * bm.getHeight(), paint);
        canvas.restore();
    }

    private void drawMyLocation(Canvas canvas, MapStatus s, int w, int h) {
        MyLocationData data = map.getLocationData();
        if (!map.isMyLocationEnabled() || data == null) {
            return;
        }
        MyLocationConfiguration config = map.getLocationConfiguration();
        PointF p = Projection.toScreen(s, w, h, new LatLng(data.latitude, data.longitude));
        float radius = (float) (data.accuracy / Projection.metersPerPixel(data.latitude, s.zoom));
        paint.reset();
        paint.setAntiAlias(true);
        if (radius > 1) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(config != null ? config.accuracyCircleFillColor : 0x4d1a8cff);
            canvas.drawCircle(p.x, p.y, radius, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(density);
            paint.setColor(config != null ? config.accuracyCircleStrokeColor : 0x801a8cff);
            canvas.drawCircle(p.x, p.y, radius, paint);
        }
        Bitmap icon = config != null && config.customMarker != null ? config.customMarker.getBitmap() : null;
        canvas.save();
        canvas.translate(p.x, p.y);
        if (config != null && config.enableDirection) {
            canvas.rotate(data.direction - s.rotate);
        }
        if (icon != null && !icon.isRecycled()) {
            paint.reset();
            paint.setFilterBitmap(true);
            canvas.drawBitmap(icon, -icon.getWidth() / 2f, -icon.getHeight() / 2f, paint);
        } else {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xffffffff);
            canvas.drawCircle(0, 0, 8 * density, paint);
            paint.setColor(0xff1a8cff);
            canvas.drawCircle(0, 0, 6 * density, paint);
        }
        canvas.restore();
    }

    private void drawScaleBar(Canvas canvas, MapStatus s, int h) {
        double mpp = Projection.metersPerPixel(s.target.latitude, s.zoom);
        double maxMeters = 80 * density * mpp;
        double unit = Math.pow(10, Math.floor(Math.log10(maxMeters)));
        double meters = unit;
        if (unit * 5 <= maxMeters) {
            meters = unit * 5;
        } else if (unit * 2 <= maxMeters) {
            meters = unit * 2;
        }
        float length = (float) (meters / mpp);
        float x = 12 * density;
        float y = h - 12 * density;
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(0xff333333);
        paint.setStrokeWidth(2 * density);
        canvas.drawLine(x, y, x + length, y, paint);
        canvas.drawLine(x, y, x, y - 4 * density, paint);
        canvas.drawLine(x + length, y, x + length, y - 4 * density, paint);
        paint.setTextSize(11 * density);
        String label = meters >= 1000 ? Math.round(meters / 1000) + "公里" : Math.round(meters) + "米";
        canvas.drawText(label, x, y - 6 * density, paint);
    }
}
