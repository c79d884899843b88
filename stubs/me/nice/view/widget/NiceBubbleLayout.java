/* Stand-in for the me.nice view library (not served on Maven here): a FrameLayout drawn as a speech bubble. */
package me.nice.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

/**
 * Container painted as a rounded bubble with a small arrow centred on its bottom edge (pointing
 * at whatever sits below, e.g. a map pin). The arrow height is added to the bottom padding so the
 * children stay inside the bubble body.
 */
public class NiceBubbleLayout extends FrameLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF body = new RectF();
    private int bubbleColor = Color.WHITE;
    private float cornerRadius;
    private float arrowWidth;
    private float arrowHeight;
    private int basePaddingBottom;

    public NiceBubbleLayout(Context context) {
        this(context, null);
    }

    public NiceBubbleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NiceBubbleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        cornerRadius = dp(6);
        arrowWidth = dp(12);
        arrowHeight = dp(6);
        paint.setStyle(Paint.Style.FILL);
        paint.setShadowLayer(dp(2), 0, dp(1), 0x33000000);
        setLayerType(LAYER_TYPE_SOFTWARE, paint);
        basePaddingBottom = getPaddingBottom();
        applyPadding();
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    private void applyPadding() {
        super.setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(),
                basePaddingBottom + (int) arrowHeight);
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        basePaddingBottom = bottom;
        super.setPadding(left, top, right, bottom + (int) arrowHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = dp(2);
        float w = getWidth();
        float h = getHeight();
        body.set(inset, inset, w - inset, h - arrowHeight - inset);
        path.reset();
        path.addRoundRect(body, cornerRadius, cornerRadius, Path.Direction.CW);
        float cx = w / 2f;
        Path arrow = new Path();
        arrow.moveTo(cx - arrowWidth / 2f, body.bottom - 1);
        arrow.lineTo(cx, body.bottom + arrowHeight);
        arrow.lineTo(cx + arrowWidth / 2f, body.bottom - 1);
        arrow.close();
        path.addPath(arrow);
        paint.setColor(bubbleColor);
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }
}
