/* Stand-in for the gongwen marquee library (not served on Maven here): click callback of a marquee item. */
package com.gongwen.marqueen.util;

import android.view.View;

/**
 * Called when the currently shown marquee item is clicked.
 *
 * @param <V> item view type
 * @param <E> data type
 */
public interface OnItemClickListener<V extends View, E> {
    void onItemClickListener(V mView, E mData, int mPosition);
}
