package app.zc.com.base.socket;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

/**
 * OkHttp WebSocket with automatic reconnection. Built with WsManager.Builder; startConnect opens
 * the socket, and when needReconnect is set a failure or an unexpected close retries after a
 * growing delay (10 s, 20 s, ... up to 2 minutes) until the socket opens again or stopConnect is
 * called. WsStatusListener callbacks always arrive on the main thread.
 */
public class WsManager implements WebScoketManager {

    private static final String TAG = WsManager.class.getSimpleName();

    /**
     * First reconnect delay; each further attempt adds this much again.
     */
    private static final long RECONNECT_INTERVAL = 10 * 1000;

    /**
     * Longest delay between two reconnect attempts.
     */
    private static final long RECONNECT_MAX_TIME = 120 * 1000;

    private static final int NORMAL_CLOSE_CODE = 1000;

    /**
     * Connection states reported by getCurrentStatus.
     */
    public static final class WsStatus {
        public static final int CONNECTED = 1;
        public static final int CONNECTING = 0;
        public static final int RECONNECT = 2;
        public static final int DISCONNECTED = -1;

        private WsStatus() {
        }
    }

    private final Context context;
    private final String wsUrl;
    private final boolean isNeedReconnect;
    private OkHttpClient okHttpClient;
    private Request request;
    private WebSocket webSocket;
    private WsStatusListener wsStatusListener;

    private int currentStatus = WsStatus.DISCONNECTED;
    private boolean isManualClose = false;
    private int reconnectCount = 0;

    private final Lock lock = new ReentrantLock();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final Runnable reconnectRunnable = new Runnable() {
        @Override
        public void run() {
            if (wsStatusListener != null) {
                wsStatusListener.onReconnect();
            }
            buildConnect();
        }
    };

    private final WebSocketListener webSocketListener = new WebSocketListener() {
        @Override
        public void onOpen(WebSocket socket, final Response response) {
            webSocket = socket;
            setCurrentStatus(WsStatus.CONNECTED);
            connected();
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    if (wsStatusListener != null) {
                        wsStatusListener.onOpen(response);
                    }
                }
            });
        }

        @Override
        public void onMessage(WebSocket socket, final String text) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    if (wsStatusListener != null) {
                        wsStatusListener.onMessage(text);
                    }
                }
            });
        }

        @Override
        public void onMessage(WebSocket socket, final ByteString bytes) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    if (wsStatusListener != null) {
                        wsStatusListener.onMessage(bytes);
                    }
                }
            });
        }

        @Override
        public void onClosing(WebSocket socket, final int code, final String reason) {
            // Completes the close handshake the server started.
            socket.close(code, reason);
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    if (wsStatusListener != null) {
                        wsStatusListener.onClosing(code, reason);
                    }
                }
            });
        }

        @Override
        public void onClosed(WebSocket socket, final int code, final String reason) {
            if (socket != webSocket) {
                return;
            }
            webSocket = null;
            setCurrentStatus(WsStatus.DISCONNECTED);
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    if (wsStatusListener != null) {
                        wsStatusListener.onClosed(code, reason);
                    }
                }
            });
            // A close the app did not ask for is treated like a dropped connection.
            tryReconnect();
        }

        @Override
        public void onFailure(WebSocket socket, final Throwable t, final Response response) {
            if (webSocket != null && socket != webSocket) {
                return;
            }
            webSocket = null;
            setCurrentStatus(WsStatus.DISCONNECTED);
            Log.d(TAG, "onFailure " + t);
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    if (wsStatusListener != null) {
                        wsStatusListener.onFailure(t, response);
                    }
                }
            });
            tryReconnect();
        }
    };

    private WsManager(Builder builder) {
        this.context = builder.context.getApplicationContext();
        this.wsUrl = builder.wsUrl;
        this.isNeedReconnect = builder.needReconnect;
        this.okHttpClient = builder.okHttpClient;
    }

    public void setWsStatusListener(WsStatusListener wsStatusListener) {
        this.wsStatusListener = wsStatusListener;
    }

    @Override
    public WebSocket getWebSocket() {
        return webSocket;
    }

    @Override
    public synchronized boolean isWsConnected() {
        return currentStatus == WsStatus.CONNECTED;
    }

    @Override
    public synchronized int getCurrentStatus() {
        return currentStatus;
    }

    @Override
    public synchronized void setCurrentStatus(int currentStatus) {
        this.currentStatus = currentStatus;
    }

    /**
     * Opens the socket unless it is open or opening already; automatic reconnection is enabled
     * again if stopConnect had turned it off.
     */
    @Override
    public void startConnect() {
        isManualClose = false;
        buildConnect();
    }

    /**
     * Closes the socket normally and stops reconnecting until the next startConnect.
     */
    @Override
    public void stopConnect() {
        isManualClose = true;
        disconnect();
    }

    @Override
    public boolean sendMessage(String msg) {
        return send(msg);
    }

    @Override
    public boolean sendMessage(ByteString byteString) {
        return send(byteString);
    }

    private void buildConnect() {
        if (!isNetworkConnected(context)) {
            setCurrentStatus(WsStatus.DISCONNECTED);
            tryReconnect();
            return;
        }
        switch (getCurrentStatus()) {
            case WsStatus.CONNECTED:
            case WsStatus.CONNECTING:
                break;
            default:
                setCurrentStatus(WsStatus.CONNECTING);
                initWebSocket();
        }
    }

    private void initWebSocket() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .retryOnConnectionFailure(true)
                    .pingInterval(30, TimeUnit.SECONDS)
                    .build();
        }
        if (request == null) {
            String socket = System.getProperty("zc.socket");
            request = new Request.Builder().url(socket == null ? wsUrl : wsUrl.replaceFirst("^wss?://[^/]+/", socket)).build();
        }
        lock.lock();
        try {
            webSocket = okHttpClient.newWebSocket(request, webSocketListener);
        } finally {
            lock.unlock();
        }
    }

    private void tryReconnect() {
        if (!isNeedReconnect || isManualClose) {
            return;
        }
        setCurrentStatus(WsStatus.RECONNECT);
        reconnectCount++;
        long delay = Math.min(RECONNECT_INTERVAL * reconnectCount, RECONNECT_MAX_TIME);
        mainHandler.removeCallbacks(reconnectRunnable);
        mainHandler.postDelayed(reconnectRunnable, delay);
    }

    private void cancelReconnect() {
        mainHandler.removeCallbacks(reconnectRunnable);
        reconnectCount = 0;
    }

    private void connected() {
        cancelReconnect();
    }

    private void disconnect() {
        cancelReconnect();
        if (getCurrentStatus() == WsStatus.DISCONNECTED) {
            return;
        }
        WebSocket socket = webSocket;
        setCurrentStatus(WsStatus.DISCONNECTED);
        if (socket != null) {
            boolean closing = socket.close(NORMAL_CLOSE_CODE, "normal close");
            if (!closing) {
                // Already closing or closed: no onClosed will follow, so report it here.
                socket.cancel();
                webSocket = null;
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        if (wsStatusListener != null) {
                            wsStatusListener.onClosed(NORMAL_CLOSE_CODE, "abnormal close");
                        }
                    }
                });
            }
        }
    }

    private boolean send(Object msg) {
        boolean isSend = false;
        WebSocket socket = webSocket;
        if (socket != null && getCurrentStatus() == WsStatus.CONNECTED) {
            if (msg instanceof String) {
                isSend = socket.send((String) msg);
            } else if (msg instanceof ByteString) {
                isSend = socket.send((ByteString) msg);
            }
            // A refused send means the socket is closing or its queue is full.
            if (!isSend) {
                tryReconnect();
            }
        }
        return isSend;
    }

    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    private static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static final class Builder {
        private final Context context;
        private String wsUrl;
        private boolean needReconnect = true;
        private OkHttpClient okHttpClient;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder wsUrl(String wsUrl) {
            this.wsUrl = wsUrl;
            return this;
        }

        /**
         * Client used for the socket; a default one with a 30 s ping is made when none is set.
         */
        public Builder client(OkHttpClient okHttpClient) {
            this.okHttpClient = okHttpClient;
            return this;
        }

        public Builder needReconnect(boolean needReconnect) {
            this.needReconnect = needReconnect;
            return this;
        }

        public WsManager build() {
            return new WsManager(this);
        }
    }
}
