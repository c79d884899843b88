/*
 * Callback receiving an edited View along with its two current values.
 */
package app.zc.com.personal.inter;

import android.view.View;

/**
 * 审核信息界面具有输入类型控件的监听接口
 */

public interface OnApproveViewContentChangeListener {
    void onApproveViewContentChange(View approveView, String itemOneValue, String itemTwoValue);
}
