/* Stand-in for the gongwen marquee library (not served on Maven here): a ViewFlipper that flips through a factory's item views. */
package com.gongwen.marqueen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

/**
 * Vertical marquee: every flip interval the next item slides in from below. Items come from a
 * {@link MarqueeFactory}.
 *
 * @param <T> item view type
 * @param <E> data type
 */
public class MarqueeView<T extends View, E> extends ViewFlipper {

    private static final int DEFAULT_INTERVAL = 3000;
    private static final int DEFAULT_ANIM_DURATION = 500;

    private MarqueeFactory<T, E> factory;
    private int animDuration = DEFAULT_ANIM_DURATION;
    private boolean wantFlipping;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(DEFAULT_INTERVAL);
        applyAnimations();
    }

    private void applyAnimations() {
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        in.setDuration(animDuration);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f);
        out.setDuration(animDuration);
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void setMarqueeFactory(MarqueeFactory<T, E> factory) {
        if (this.factory != null && this.factory != factory) {
            this.factory.detach(this);
        }
        this.factory = factory;
        if (factory != null) {
            factory.attach(this);
        }
        refreshViews();
    }

    void detachFactory(MarqueeFactory<T, E> old) {
        if (factory == old) {
            factory = null;
            refreshViews();
        }
    }

    /** Replaces the children with the factory's current item views. */
    void refreshViews() {
        super.stopFlipping();
        removeAllViews();
        if (factory != null) {
            for (T view : factory.getMarqueeViews()) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
                addView(view);
            }
        }
        if (wantFlipping && getChildCount() > 1) {
            super.startFlipping();
        }
    }

    /**
     * Starts flipping every flip interval. With fewer than two items nothing moves until the
     * factory gets more data.
     */
    @Override
    public void startFlipping() {
        wantFlipping = true;
        if (getChildCount() > 1) {
            super.startFlipping();
        }
    }

    @Override
    public void stopFlipping() {
        wantFlipping = false;
        super.stopFlipping();
    }
}
