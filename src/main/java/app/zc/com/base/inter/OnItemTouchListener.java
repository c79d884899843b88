/*
 * Receives a MotionEvent on a list item together with its holder, view and position, and returns a
 * boolean to its caller.
 */
package app.zc.com.base.inter;

import android.view.MotionEvent;
import android.view.View;

import app.zc.com.base.holder.BaseViewHolder;

/**
 * <p>
 * 列表布局触摸事件
 */
public interface OnItemTouchListener {
    boolean onItemTouch(BaseViewHolder viewHolder, View view, MotionEvent event, int position);
}
