/* Stand-in for the gongwen marquee library (not served on Maven here): turns a data list into the item views of a MarqueeView. */
package com.gongwen.marqueen;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builds one item view per data entry. Setting new data rebuilds the views and refreshes the
 * MarqueeView the factory is attached to.
 *
 * @param <T> item view type
 * @param <E> data type
 */
public abstract class MarqueeFactory<T extends View, E> {

    protected final Context mContext;
    protected List<T> mViews = new ArrayList<>();
    protected List<E> datas = new ArrayList<>();
    private MarqueeView<T, E> marqueeView;

    public MarqueeFactory(Context context) {
        this.mContext = context;
    }

    /** Creates the view that shows {@code data}. */
    public abstract T generateMarqueeItemView(E data);

    public void setData(List<E> datas) {
        this.datas = datas == null ? new ArrayList<E>() : new ArrayList<>(datas);
        mViews = new ArrayList<>();
        for (E data : this.datas) {
            mViews.add(generateMarqueeItemView(data));
        }
        if (marqueeView != null) {
            marqueeView.refreshViews();
        }
    }

    public List<T> getMarqueeViews() {
        return Collections.unmodifiableList(mViews);
    }

    void attach(MarqueeView<T, E> view) {
        if (marqueeView != null && marqueeView != view) {
            marqueeView.detachFactory(this);
        }
        marqueeView = view;
    }

    void detach(MarqueeView<T, E> view) {
        if (marqueeView == view) {
            marqueeView = null;
        }
    }
}
