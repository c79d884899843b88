/*
 * Receives a long-pressed list item's holder, view and position, and returns a boolean to its
 * caller.
 */
package app.zc.com.base.inter;

import android.view.View;

import app.zc.com.base.holder.BaseViewHolder;

/**
 * <p>
 * 列表布局长按事件
 */
public interface OnItemLongClickListener {
    boolean onItemLongClick(BaseViewHolder viewHolder, View view, int position);
}
