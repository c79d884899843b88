/*
 * Receives a clicked child view of a list item with its position.
 */
package app.zc.com.base.inter;

import android.view.View;

/**
 * <p>
 * 列表子布局点击事件
 */
public interface OnItemChildClickListener {
    void onItemChildClick(View view, int position);
}
