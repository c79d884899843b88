/*
 * Stand-in for the app's socket server (the real one can't be had here): WebSockets on 127.0.0.1
 * through OkHttp's MockWebServer. It serves every path /ws/<kind>?id=<id> the app opens
 * (passenger, nearDriver, frPassenger), keeps each open socket by its kind and id, hands what
 * the app sends to the listener of that kind, and sends what the stand-in's other people do.
 * The system property zc.socket ("ws://127.0.0.1:PORT/") points the app's socket URLs here.
 */
package app.zc.com.server;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The open sockets of the app, by kind ("passenger", "nearDriver", "frPassenger") and id. */
public final class Sockets {

    /** What the app sends on a socket of one kind. */
    interface Listener {
        void onMessage(String id, String text);
    }

    private final MockWebServer server = new MockWebServer();
    private final Map<String, WebSocket> open = new ConcurrentHashMap<>();
    private final Map<String, Listener> listeners = new ConcurrentHashMap<>();

    Sockets() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                HttpUrl url = request.getRequestUrl();
                if (url.pathSize() != 2 || !"ws".equals(url.pathSegments().get(0))) {
                    return new MockResponse().setResponseCode(404);
                }
                return new MockResponse().withWebSocketUpgrade(new Session(url.pathSegments().get(1), url.queryParameter("id")));
            }
        });
        server.start(InetAddress.getLoopbackAddress(), 0);
    }

    /** "ws://127.0.0.1:PORT/". */
    String url() {
        return "ws://127.0.0.1:" + server.getPort() + "/";
    }

    void listen(String kind, Listener listener) {
        listeners.put(kind, listener);
    }

    /** Whether the app has the socket of this kind and id open. */
    public boolean isOpen(String kind, String id) {
        return open.containsKey(kind + "?" + id);
    }

    /** Sends the text on the app's socket of this kind and id; false when it is not open. */
    boolean send(String kind, String id, String text) {
        WebSocket socket = open.get(kind + "?" + id);
        return socket != null && socket.send(text);
    }

    private final class Session extends WebSocketListener {
        private final String kind;
        private final String key;

        Session(String kind, String id) {
            this.kind = kind;
            this.key = kind + "?" + id;
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            open.put(key, webSocket);
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            Listener listener = listeners.get(kind);
            if (listener != null) {
                listener.onMessage(key.substring(kind.length() + 1), text);
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            open.remove(key, webSocket);
            webSocket.close(1000, null);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            open.remove(key, webSocket);
        }
    }
}
