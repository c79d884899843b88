/* Stand-in for the me.nice view library (not served on Maven here): three pulsing dots shown while loading. */
package me.nice.view.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Row of three dots whose size and opacity pulse one after another while animating.
 * {@link #startAnim()} / {@link #stopAnim()} control the animation; it also stops when the view
 * leaves the window.
 */
public class NiceDotLoadingView extends View {

    private static final int DOTS = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float phase;
    private int dotColor = 0xFF9E9E9E;

    public NiceDotLoadingView(Context context) {
        this(context, null);
    }

    public NiceDotLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NiceDotLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public void startAnim() {
        if (animator != null && animator.isRunning()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(900);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            phase = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stopAnim() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        phase = 0f;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = (int) dp(40) + getPaddingLeft() + getPaddingRight();
        int h = (int) dp(12) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float width = getWidth() - left - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float cy = getPaddingTop() + height / 2f;
        float cell = width / DOTS;
        float maxRadius = Math.min(cell, height) / 2f * 0.8f;
        for (int i = 0; i < DOTS; i++) {
            // Each dot peaks a third of a cycle after the previous one.
            float t = (phase - i / (float) DOTS + 1f) % 1f;
            float pulse = animator == null ? 0.6f : (float) (0.5 + 0.5 * Math.cos(t * 2 * Math.PI));
            float radius = maxRadius * (0.5f + 0.5f * pulse);
            paint.setColor(dotColor);
            paint.setAlpha((int) (255 * (0.35f + 0.65f * pulse)));
            canvas.drawCircle(left + cell * i + cell / 2f, cy, radius, paint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }
}
