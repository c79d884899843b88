package app.zc.com.base.socket;

import okhttp3.Response;

import okio.ByteString;

/**
 * Every callback has an empty body, so subclasses override only the events they need. Unlike
 * WebScoketHelperListener, these omit the WebSocket argument and add onReconnect.
 */
public abstract class WsStatusListener {
    /**
     * WebSocket 连接成功
     *
     * @param response 服务器响应信息
     */
    public void onOpen(Response response) {
    }

    /**
     * 接收文本消息
     *
     * @param text WebSocket 发来的文本消息
     */
    public void onMessage(String text) {
    }

    /**
     * 接收字节消息
     *
     * @param bytes WebSocket 发来的字节消息
     */
    public void onMessage(ByteString bytes) {
    }

    /**
     * 断开连接中
     *
     * @param code   返回码
     * @param reason 原因
     */
    public void onClosing(int code, String reason) {
    }

    /**
     * 正在进行断线重连
     */
    public void onReconnect() {
    }

    /**
     * 断开连接
     *
     * @param code   返回码
     * @param reason 原因
     */
    public void onClosed(int code, String reason) {
    }

    /**
     * 连接失败回调
     */
    public void onFailure(Throwable e, Response response) {
    }
}
