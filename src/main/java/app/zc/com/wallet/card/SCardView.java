package app.zc.com.wallet.card;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;

/**
 * Card that frames the wallet balance details. It is a plain CardView that keeps its content
 * clear of the rounded corners on every API level, so the text inside is never clipped.
 */
public class SCardView extends CardView {

    public SCardView(Context context) {
        this(context, null);
    }

    public SCardView(Context context, AttributeSet attrs) {
        this(context, attrs, android.support.v7.cardview.R.attr.cardViewStyle);
    }

    public SCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Pre-Lollipop cards already add the corner inset; this makes newer ones do the same.
        setPreventCornerOverlap(true);
        setUseCompatPadding(true);
    }
}
