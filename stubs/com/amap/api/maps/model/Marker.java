/* Stand-in for the AMap SDK (its map is native code): a marker on the map. */
package com.amap.api.maps.model;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.animation.AlphaAnimation;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.AnimationSet;
import com.amap.api.maps.model.animation.RotateAnimation;
import com.amap.api.maps.model.animation.ScaleAnimation;

/**
 * A marker, created by {@code AMap.addMarker}. It keeps its own copy of the options (position,
 * title, snippet, icon, rotation, visibility ...), the info-window state and
 * an animation; remove() takes it off the map.
 */
public final class Marker {

    private final String id;
    private final Runnable onChange;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MarkerOptions options;
    private boolean removed;
    private boolean infoWindowShown;
    private float scaleX = 1f;
    private float scaleY = 1f;
    private Animation animation;
    private Runnable pendingAnimationEnd;

    /** Created by the map; onChange tells the map to redraw (and, after remove(), to drop it). */
    public Marker(String id, MarkerOptions options, Runnable onChange) {
        this.id = id;
        this.options = new MarkerOptions(options != null ? options : new MarkerOptions());
        this.onChange = onChange;
    }

    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public void setPosition(LatLng position) {
        options.position(position);
        changed();
    }

    public String getTitle() {
        return options.getTitle();
    }

    public void setTitle(String title) {
        options.title(title);
        changed();
    }

    public String getSnippet() {
        return options.getSnippet();
    }

    public void setIcon(BitmapDescriptor icon) {
        options.icon(icon);
        changed();
    }

    public void setAnchor(float u, float v) {
        options.anchor(u, v);
        changed();
    }

    /** Rotation in degrees, counter-clockwise. */
    public void setRotateAngle(float rotateAngle) {
        options.rotateAngle(rotateAngle);
        changed();
    }

    public float getRotateAngle() {
        return options.getRotateAngle();
    }

    public void setAlpha(float alpha) {
        options.alpha(alpha);
        changed();
    }

    public float getAlpha() {
        return options.getAlpha();
    }

    public boolean isVisible() {
        return options.isVisible();
    }

    /** Horizontal icon scale set by a finished scale animation (1 by default). */
    public float getScaleX() {
        return scaleX;
    }

    /** Vertical icon scale set by a finished scale animation (1 by default). */
    public float getScaleY() {
        return scaleY;
    }

    /** Shows this marker's info window (the map hides any other one). */
    public void showInfoWindow() {
        if (!removed) {
            infoWindowShown = true;
            changed();
        }
    }

    public void hideInfoWindow() {
        if (infoWindowShown) {
            infoWindowShown = false;
            changed();
        }
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    /** The marker's live options. */
    public MarkerOptions getOptions() {
        return options;
    }

    /** Replaces all settings with a copy of the given options. */
    public void setMarkerOptions(MarkerOptions markerOptions) {
        if (markerOptions != null) {
            options = new MarkerOptions(markerOptions);
            changed();
        }
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    /**
     * Starts the animation: its listener hears the start at once; unless it repeats forever, the
     * marker takes the end state (kept with FILL_MODE_FORWARDS) and the listener hears the end
     * after the total duration, on the main looper. Returns false without an animation.
     */
    public boolean startAnimation() {
        final Animation a = animation;
        if (a == null || removed) {
            return false;
        }
        if (pendingAnimationEnd != null) {
            handler.removeCallbacks(pendingAnimationEnd);
            pendingAnimationEnd = null;
        }
        final Animation.AnimationListener listener = a.getAnimationListener();
        if (listener != null) {
            listener.onAnimationStart();
        }
        if (a.isInfinite()) {
            return true;
        }
        pendingAnimationEnd = () -> {
            pendingAnimationEnd = null;
            if (a.getFillMode() == Animation.FILL_MODE_FORWARDS && !removed) {
                applyEndState(a);
                changed();
            }
            if (listener != null) {
                listener.onAnimationEnd();
            }
        };
        handler.postDelayed(pendingAnimationEnd, a.getTotalDuration());
        return true;
    }

    private void applyEndState(Animation a) {
        if (a instanceof AlphaAnimation) {
            options.alpha(((AlphaAnimation) a).getToAlpha());
        } else if (a instanceof RotateAnimation) {
            options.rotateAngle(((RotateAnimation) a).getToDegrees());
        } else if (a instanceof ScaleAnimation) {
            scaleX = ((ScaleAnimation) a).getToX();
            scaleY = ((ScaleAnimation) a).getToY();
        } else if (a instanceof AnimationSet) {
            for (Animation part : ((AnimationSet) a).getAnimations()) {
                applyEndState(part);
            }
        }
    }

    /** Takes the marker off the map; later calls do nothing. */
    public void remove() {
        if (!removed) {
            removed = true;
            infoWindowShown = false;
            if (pendingAnimationEnd != null) {
                handler.removeCallbacks(pendingAnimationEnd);
                pendingAnimationEnd = null;
            }
            changed();
        }
    }

    public boolean isRemoved() {
        return removed;
    }

    /** Removes the marker and drops its animation. */
    public void destroy() {
        remove();
        animation = null;
    }

    private void changed() {
        if (onChange != null) {
            onChange.run();
        }
    }

    @Override
    public String toString() {
        return id + " " + options.getPosition();
    }
}
