/*
 * Receives a clicked list item's BaseViewHolder, its view and its position.
 */
package app.zc.com.base.inter;

import android.view.View;

import app.zc.com.base.holder.BaseViewHolder;

/**
 * <p>
 * 列表布局单击事件
 */
public interface OnItemClickListener {
    void onItemClick(BaseViewHolder viewHolder, View view, int position);
}
