package app.zc.com.commons.inter;

/**
 * Receives the unread total after the change, not the difference.
 */
public interface OnIMMessageListener {
    /**
     * 消息数量变化回调
     *
     * @param unReadMsgCount 未读消息
     */
    void onIMMessageCountChange(int unReadMsgCount);
}
