/*
 * Contract for an object that owns one WebSocket. It starts and stops the connection, reads and
 * sets an integer status, reports whether it is connected, sends text or binary messages, and
 * exposes the socket.
 */
package app.zc.com.base.socket;

import okhttp3.WebSocket;

import okio.ByteString;

/**
 * 管理只想websocket
 */
public interface WebScoketManager {
    /**
     * 开启连接
     */
    void startConnect();

    /**
     * 关闭连接
     */
    void stopConnect();

    /**
     * 返回连接状态
     */
    int getCurrentStatus();

    /**
     * 修改连接状态
     */
    void setCurrentStatus(int currentStatus);

    /**
     * 判断是否已经连接
     */
    boolean isWsConnected();

    /**
     * 发送消息
     */
    boolean sendMessage(String msg);
    boolean sendMessage(ByteString byteString);

    /**
     *返回WebSocket
     */
    WebSocket getWebSocket();
}
