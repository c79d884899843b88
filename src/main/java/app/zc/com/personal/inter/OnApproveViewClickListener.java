/*
 * Callback receiving the clicked View from an approval-screen control.
 */
package app.zc.com.personal.inter;

import android.view.View;

/**
 * 审核信息界面具有点击类型控件的监听接口
 */

public interface OnApproveViewClickListener {
    void onApproveViewClick(View approveView);
}
