/* Stand-in for the me.nice view library (not served on Maven here): the map centre pin with jump and ripple animations. */
package me.nice.view.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

/**
 * A location pin (round head on a short stem) whose tip marks the bottom centre of the view.
 * {@link #startJumpAnimation()} lifts the pin and drops it back; with {@link #waterWave(boolean)}
 * on, expanding rings spread from the tip until it is switched off.
 */
public class NicePointerView extends View {

    private final Paint headPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint stemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int pointerColor = 0xFF2BB15C;
    private float jumpOffset;
    private float wavePhase;
    private boolean waveOn;
    private ValueAnimator jumpAnimator;
    private ValueAnimator waveAnimator;

    public NicePointerView(Context context) {
        this(context, null);
    }

    public NicePointerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NicePointerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        headPaint.setStyle(Paint.Style.FILL);
        innerPaint.setStyle(Paint.Style.FILL);
        innerPaint.setColor(Color.WHITE);
        stemPaint.setStyle(Paint.Style.STROKE);
        stemPaint.setStrokeCap(Paint.Cap.ROUND);
        stemPaint.setStrokeWidth(dp(2.5f));
        shadowPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setColor(0x40000000);
        wavePaint.setStyle(Paint.Style.STROKE);
        wavePaint.setStrokeWidth(dp(1.5f));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /** Turns the ripple around the tip on or off. */
    public void waterWave(boolean on) {
        waveOn = on;
        if (on) {
            if (waveAnimator == null) {
                waveAnimator = ValueAnimator.ofFloat(0f, 1f);
                waveAnimator.setDuration(1500);
                waveAnimator.setRepeatCount(ValueAnimator.INFINITE);
                waveAnimator.setInterpolator(new LinearInterpolator());
                waveAnimator.addUpdateListener(a -> {
                    wavePhase = (float) a.getAnimatedValue();
                    invalidate();
                });
                waveAnimator.start();
            }
        } else {
            if (waveAnimator != null) {
                waveAnimator.cancel();
                waveAnimator = null;
            }
            wavePhase = 0f;
            invalidate();
        }
    }

    /** Lifts the pin and lets it fall back onto its tip. */
    public void startJumpAnimation() {
        if (jumpAnimator != null) {
            jumpAnimator.cancel();
        }
        final float height = dp(14);
        jumpAnimator = ValueAnimator.ofFloat(0f, 1f);
        jumpAnimator.setDuration(500);
        jumpAnimator.setInterpolator(new DecelerateInterpolator());
        jumpAnimator.addUpdateListener(a -> {
            float t = (float) a.getAnimatedValue();
            // Up during the first half, down during the second (a parabola peaking at t = 0.5).
            jumpOffset = height * 4f * t * (1f - t);
            invalidate();
        });
        jumpAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                jumpOffset = 0f;
                invalidate();
            }
        });
        jumpAnimator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = (int) dp(60) + getPaddingLeft() + getPaddingRight();
        int h = (int) dp(60) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float cx = getPaddingLeft() + width / 2f;
        float tipY = getPaddingTop() + height - dp(4);

        if (waveOn) {
            float maxRadius = Math.min(width / 2f, dp(28));
            for (int i = 0; i < 2; i++) {
                float t = (wavePhase + i * 0.5f) % 1f;
                wavePaint.setColor(pointerColor);
                wavePaint.setAlpha((int) (180 * (1f - t)));
                oval.set(cx - maxRadius * t, tipY - maxRadius * t * 0.4f,
                        cx + maxRadius * t, tipY + maxRadius * t * 0.4f);
                canvas.drawOval(oval, wavePaint);
            }
        }

        float shadowScale = 1f - Math.min(0.5f, jumpOffset / dp(28));
        float shadowW = dp(5) * shadowScale;
        oval.set(cx - shadowW, tipY - shadowW * 0.4f, cx + shadowW, tipY + shadowW * 0.4f);
        canvas.drawOval(oval, shadowPaint);

        float headRadius = Math.min(width / 2f, dp(10));
        float stemLength = Math.max(dp(6), Math.min(dp(14), height - 2 * headRadius - dp(18)));
        float baseY = tipY - jumpOffset;
        float headCy = baseY - stemLength - headRadius;
        stemPaint.setColor(pointerColor);
        canvas.drawLine(cx, baseY, cx, headCy + headRadius, stemPaint);
        headPaint.setColor(pointerColor);
        canvas.drawCircle(cx, headCy, headRadius, headPaint);
        canvas.drawCircle(cx, headCy, headRadius * 0.4f, innerPaint);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (waveOn && waveAnimator == null) {
            waterWave(true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (jumpAnimator != null) {
            jumpAnimator.cancel();
            jumpAnimator = null;
        }
        if (waveAnimator != null) {
            waveAnimator.cancel();
            waveAnimator = null;
        }
        jumpOffset = 0f;
        super.onDetachedFromWindow();
    }
}
