package app.zc.com.commons.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

/**
 * Unread badge: white count on a red dot that widens into a pill for longer numbers. Counts over
 * 99 show as "99+".
 */
public class NiceDotView extends AppCompatTextView {

    private static final int MAX_COUNT = 99;

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF dotRect = new RectF();

    public NiceDotView(Context context) {
        this(context, null);
    }

    public NiceDotView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NiceDotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dotPaint.setColor(Color.parseColor("#F44336"));
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        setIncludeFontPadding(false);
        int padding = Math.round(4 * getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        int minSize = Math.round(16 * getResources().getDisplayMetrics().density);
        setMinWidth(minSize);
        setMinHeight(minSize);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(limit(text), type);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Never narrower than tall, so a single digit sits in a round dot.
        int height = getMeasuredHeight();
        if (getMeasuredWidth() < height) {
            setMeasuredDimension(height, height);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        dotRect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(dotRect, radius, radius, dotPaint);
        super.onDraw(canvas);
    }

    private static CharSequence limit(CharSequence text) {
        if (text == null) {
            return "";
        }
        try {
            int count = Integer.parseInt(text.toString().trim());
            return count > MAX_COUNT ? MAX_COUNT + "+" : text;
        } catch (NumberFormatException e) {
            return text;
        }
    }
}
