package app.zc.com.commons.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;

/**
 * Map centre pointer: a pin whose tip marks the centre of the view's bottom edge. startJumpAnimation
 * bounces the pin once (after the map stops moving); waterWave(true) sends rings out from the tip
 * until waterWave(false).
 */
public class NicePointerView extends View {

    private static final long JUMP_DURATION = 500;
    private static final long WAVE_DURATION = 1500;
    private static final int WAVE_COUNT = 2;

    private final Paint headPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint stickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF shadowRect = new RectF();

    private float jumpOffset = 0;
    private float waveProgress = 0;
    private boolean waving = false;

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
        int pinColor = Color.parseColor("#2BB673");
        headPaint.setColor(pinColor);
        centerPaint.setColor(Color.WHITE);
        stickPaint.setColor(pinColor);
        stickPaint.setStrokeCap(Paint.Cap.ROUND);
        shadowPaint.setColor(Color.argb(70, 0, 0, 0));
        wavePaint.setColor(pinColor);
        wavePaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Lifts the pin and drops it back once.
     */
    public void startJumpAnimation() {
        if (jumpAnimator != null) {
            jumpAnimator.cancel();
        }
        final float height = getPinHeight() * 0.4f;
        jumpAnimator = ValueAnimator.ofFloat(0f, 1f, 0f);
        jumpAnimator.setDuration(JUMP_DURATION);
        jumpAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        jumpAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                jumpOffset = (float) animation.getAnimatedValue() * height;
                invalidate();
            }
        });
        jumpAnimator.start();
    }

    /**
     * Starts or stops the rings around the tip, for example while an address is being looked up.
     */
    public void waterWave(boolean start) {
        if (start == waving) {
            return;
        }
        waving = start;
        if (start) {
            waveAnimator = ValueAnimator.ofFloat(0f, 1f);
            waveAnimator.setDuration(WAVE_DURATION);
            waveAnimator.setRepeatCount(ValueAnimator.INFINITE);
            waveAnimator.setInterpolator(new LinearInterpolator());
            waveAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    waveProgress = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            waveAnimator.start();
        } else {
            if (waveAnimator != null) {
                waveAnimator.cancel();
                waveAnimator = null;
            }
            waveProgress = 0;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = resolveSize(Math.round(48 * density), widthMeasureSpec);
        int height = resolveSize(Math.round(64 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (jumpAnimator != null) {
            jumpAnimator.cancel();
        }
        if (waveAnimator != null) {
            waveAnimator.cancel();
            waveAnimator = null;
        }
        waving = false;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float centerX = getPaddingLeft() + contentWidth / 2f;
        float tipY = getHeight() - getPaddingBottom() - getShadowRadiusY();
        float headRadius = Math.min(contentWidth / 2f, getPinHeight() / 4f);

        if (waving) {
            float maxRadius = contentWidth / 2f;
            wavePaint.setStrokeWidth(headRadius / 4f);
            for (int i = 0; i < WAVE_COUNT; i++) {
                float progress = (waveProgress + (float) i / WAVE_COUNT) % 1f;
                wavePaint.setAlpha(Math.round(255 * (1 - progress)));
                canvas.drawCircle(centerX, tipY, maxRadius * progress, wavePaint);
            }
        }

        // Shadow shrinks while the pin is in the air.
        float lift = getPinHeight() == 0 ? 0 : jumpOffset / getPinHeight();
        float shadowRx = headRadius * 0.6f * (1 - lift * 0.5f);
        float shadowRy = getShadowRadiusY() * (1 - lift * 0.5f);
        shadowRect.set(centerX - shadowRx, tipY - shadowRy, centerX + shadowRx, tipY + shadowRy);
        canvas.drawOval(shadowRect, shadowPaint);

        float pinTip = tipY - jumpOffset;
        float headCenterY = pinTip - getPinHeight() + headRadius;
        stickPaint.setStrokeWidth(Math.max(headRadius / 4f, 2f));
        canvas.drawLine(centerX, headCenterY, centerX, pinTip, stickPaint);
        canvas.drawCircle(centerX, headCenterY, headRadius, headPaint);
        canvas.drawCircle(centerX, headCenterY, headRadius * 0.4f, centerPaint);
    }

    /**
     * Pin height from head top to tip: the view height less padding, shadow and jump room.
     */
    private float getPinHeight() {
        float available = getHeight() - getPaddingTop() - getPaddingBottom() - getShadowRadiusY();
        return Math.max(available * 0.7f, 0);
    }

    private float getShadowRadiusY() {
        return 3 * getResources().getDisplayMetrics().density;
    }
}
