/*
 * Callback passing two flags: a match result and a load-end result.
 */
package app.zc.com.personal.inter;

/**
 * 审核信息界面内容匹配接口
 */

public interface OnApproveViewContentMatchListener {
    void onApproveViewContentMatch(boolean isMatch, boolean isLoadEnd);
}
