package app.zc.com.commons.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;

/**
 * TextView with an outline around the glyphs, readable over a busy map. The outline is drawn
 * first in the stroke color, then the text itself on top in its normal color.
 */
public class NiceTextView extends AppCompatTextView {

    private int strokeColor = 0xFFFFFFFF;
    private int strokeSize = 0;

    public NiceTextView(Context context) {
        super(context);
    }

    public NiceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NiceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        invalidate();
    }

    /**
     * Outline width in pixels; 0 draws no outline.
     */
    public void setStrokeSize(int strokeSize) {
        this.strokeSize = Math.max(strokeSize, 0);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        if (strokeSize > 0 && layout != null) {
            // The layout draws with the view's own paint, so it is switched to a stroke for one
            // pass and restored before the normal pass.
            TextPaint paint = getPaint();
            int color = paint.getColor();
            Paint.Style style = paint.getStyle();
            float width = paint.getStrokeWidth();
            Paint.Join join = paint.getStrokeJoin();

            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeSize);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setColor(strokeColor);
            int save = canvas.save();
            canvas.translate(getTotalPaddingLeft(), getTotalPaddingTop());
            layout.draw(canvas);
            canvas.restoreToCount(save);

            paint.setStyle(style);
            paint.setStrokeWidth(width);
            paint.setStrokeJoin(join);
            paint.setColor(color);
        }
        super.onDraw(canvas);
    }
}
