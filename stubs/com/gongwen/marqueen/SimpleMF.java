/* Stand-in for the gongwen marquee library (not served on Maven here): a marquee factory that shows each text in a TextView. */
package com.gongwen.marqueen;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

/**
 * One single-line TextView per text entry. Text colour and size follow those set on the
 * {@link SimpleMarqueeView} it is attached to (when set there) or the platform defaults.
 *
 * @param <E> text type
 */
public class SimpleMF<E extends CharSequence> extends MarqueeFactory<TextView, E> {

    public SimpleMF(Context context) {
        super(context);
    }

    @Override
    public TextView generateMarqueeItemView(E data) {
        TextView textView = new TextView(mContext);
        textView.setText(data);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        return textView;
    }
}
