/* Stand-in for the Baidu map SDK (not served on Maven here; the real one is native code): a map marker. */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.os.SystemClock;

import com.baidu.mapapi.animation.Animation;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;

/**
 * Icon at a coordinate, with anchor, rotation, title, optional frame icons, info window and
 * animation.
 */
public final class Marker extends Overlay {

    /** Milliseconds per frame used with {@link #getPeriod()}. */
    static final long FRAME_MS = 16;

    private volatile LatLng position;
    private volatile BitmapDescriptor icon;
    private volatile ArrayList<BitmapDescriptor> icons;
    private volatile int period = 20;
    private volatile float anchorX = 0.5f;
    private volatile float anchorY = 1f;
    private volatile float rotate;
    private volatile boolean flat;
    private volatile float alpha = 1f;
    private volatile String title;
    private volatile InfoWindow infoWindow;
    private volatile boolean infoWindowShown;
    private volatile Animation animation;
    private volatile long animationStart = -1;

    Marker() {
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        if (position == null) {
            throw new IllegalArgumentException("position must not be null");
        }
        this.position = position;
        changed(infoWindowShown);
    }

    public void setIcon(BitmapDescriptor icon) {
        if (icon == null) {
            throw new IllegalArgumentException("icon must not be null");
        }
        this.icon = icon;
        this.icons = null;
        changed(false);
    }

    public void setIcons(ArrayList<BitmapDescriptor> icons) {
        this.icons = icons == null || icons.isEmpty() ? null : new ArrayList<>(icons);
        if (this.icons != null) {
            this.icon = this.icons.get(0);
        }
        changed(false);
    }

    public void setPeriod(int period) {
        this.period = Math.max(1, period);
    }

    /** Rotation in degrees, counter-clockwise. */
    public float getRotate() {
        return rotate;
    }

    public void setRotate(float rotate) {
        this.rotate = rotate;
        changed(false);
    }

    /** Anchor as fractions of the icon size (0.5, 1 = bottom centre, the default). */
    public void setAnchor(float anchorX, float anchorY) {
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        changed(false);
    }

    public float getAnchorX() {
        return anchorX;
    }

    public float getAnchorY() {
        return anchorY;
    }

    public boolean isFlat() {
        return flat;
    }

    public void setFlat(boolean flat) {
        this.flat = flat;
        changed(false);
    }

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = Math.max(0f, Math.min(1f, alpha));
        changed(false);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** Attaches and shows an info window that follows this marker. */
    public void showInfoWindow(InfoWindow window) {
        if (window == null) {
            return;
        }
        InfoWindow old = infoWindow;
        if (old != null && old != window) {
            old.owner = null;
        }
        window.owner = this;
        infoWindow = window;
        infoWindowShown = true;
        changed(true);
    }

    /** Hides the attached info window. */
    public void hideInfoWindow() {
        if (infoWindowShown) {
            infoWindowShown = false;
            changed(true);
        }
    }

    public InfoWindow getInfoWindow() {
        return infoWindow;
    }

    /** Sets the animation run by {@link #startAnimation()}. */
    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    /** Starts (or restarts) the animation set with {@link #setAnimation}. */
    public void startAnimation() {
        if (animation != null) {
            animationStart = SystemClock.uptimeMillis();
            changed(false);
        }
    }

    @Override
    void markRemoved() {
        animationStart = -1;
        super.markRemoved();
    }

    boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    /** Icon to draw at {@code now} (frame icons advance every period frames). */
    Bitmap currentBitmap(long now) {
        ArrayList<BitmapDescriptor> frames = icons;
        BitmapDescriptor d = icon;
        if (frames != null && frames.size() > 1) {
            long frame = (now / (FRAME_MS * period)) % frames.size();
            d = frames.get((int) frame);
        }
        return d == null ? null : d.getBitmap();
    }

    boolean hasFrames() {
        ArrayList<BitmapDescriptor> frames = icons;
        return frames != null && frames.size() > 1;
    }

    boolean isAnimating(long now) {
        Animation a = animation;
        long start = animationStart;
        return a != null && start >= 0 && !a.hasEndedAt(now - start);
    }

    float animationScale(long now) {
        Animation a = animation;
        long start = animationStart;
        return a == null || start < 0 ? 1f : a.getScaleAt(now - start);
    }

    float animationAlpha(long now) {
        Animation a = animation;
        long start = animationStart;
        return a == null || start < 0 ? 1f : a.getAlphaAt(now - start);
    }
}
