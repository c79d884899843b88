/*
 * Called for a dialog's left button with a typed value and the clicked View.
 */
package app.zc.com.base.inter;

import android.view.View;

/**
 * <p>
 * 提示框中泛型左按钮点击触发
 */
public interface OnNegativeClickListener<T> {
    void onClick(T t, View view);
}
