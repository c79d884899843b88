/*
 * Adapter contract that reports whether a given item position is a header.
 */
package app.zc.com.base.sticky;

import android.support.v7.widget.RecyclerView;

public interface StickyHeaderAdapter<T extends RecyclerView.ViewHolder> {
    boolean isHeader(int itemPosition);
}
