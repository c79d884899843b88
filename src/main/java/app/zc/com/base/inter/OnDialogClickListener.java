/*
 * Receives the clicked View when a dialog button is pressed.
 */
package app.zc.com.base.inter;

import android.view.View;

/**
 * <p>
 * 弹窗按钮点击监听
 */
public interface OnDialogClickListener {
    void onClick(View view);
}
