/* Stand-in for the gongwen marquee library (not served on Maven here): a MarqueeView of TextViews. */
package com.gongwen.marqueen;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

/**
 * Marquee of texts (use with {@link SimpleMF}). Optional text colour/size set here are applied to
 * every item view.
 *
 * @param <E> text type
 */
public class SimpleMarqueeView<E extends CharSequence> extends MarqueeView<TextView, E> {

    private Integer textColor;
    private Float textSizePx;

    public SimpleMarqueeView(Context context) {
        super(context);
    }

    public SimpleMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextColor(int color) {
        textColor = color;
        styleChildren();
    }

    /** Text size in scaled pixels (sp). */
    public void setTextSize(float sp) {
        textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                getResources().getDisplayMetrics());
        styleChildren();
    }

    @Override
    void refreshViews() {
        super.refreshViews();
        styleChildren();
    }

    private void styleChildren() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                TextView tv = (TextView) child;
                if (textColor != null) {
                    tv.setTextColor(textColor);
                }
                if (textSizePx != null) {
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
                }
            }
        }
    }
}
