/*
 * Opens one OkHttp WebSocket connection and passes each of its six callbacks unchanged to a single
 * WebScoketHelperListener. Callers get the shared instance from getHelper(), register a listener,
 * then call init(). The listener must be set before init(), because the forwarding callbacks call
 * it directly once the connection starts. Each init() replaces the client and opens a new
 * connection. The returned WebSocket is not kept, so callers reach the socket only through the
 * callback arguments.
 */
package app.zc.com.base.socket;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

/**
 * 网络请求工具类
 */
public class WebScoketHelper {
    private WebScoketHelperListener helperListener;
    /**
     * Reassigned on every init(); it holds null until init() runs.
     */
    public OkHttpClient client;
    public interface WebScoketHelperListener{
        void onOpen(WebSocket webSocket, Response response);
        void onMessage(WebSocket webSocket, String text);
        void onMessage(WebSocket webSocket, ByteString bytes);
        void onClosing(WebSocket webSocket, int code, String reason);
        void onClosed(WebSocket webSocket, int code, String reason);
        void onFailure(WebSocket webSocket, Throwable t, Response response);
    }

    private static WebScoketHelper helper;
    /**
     * Created on the first call and reused after that, so all callers share one listener and
     * client.
     */
    public static WebScoketHelper getHelper(){
        if (null==helper){
            helper=new WebScoketHelper();
        }
        return helper;
    }
    /**
     * The socket argument is sent as the Sec-WebSocket-Key request header on the handshake
     * request.
     */
    public void init(String url,String socket){
        client = new OkHttpClient();
        Request request = new Request.Builder().url(url)
                .get()
                .header("Sec-WebSocket-Key",socket)
                .build();
        // Connecting runs asynchronously, and OkHttp delivers these callbacks on its own threads
        // rather than the caller's.
        client.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                helperListener.onOpen(webSocket,response);
            }
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                helperListener.onMessage(webSocket,text);
            }
            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                helperListener.onMessage(webSocket,bytes);
            }
            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                helperListener.onClosing(webSocket,code,reason);
            }
            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                helperListener.onClosed(webSocket,code,reason);
            }
            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                helperListener.onFailure(webSocket,t,response);
            }
        });
    }

    /**
     * Despite its name, it returns the registered listener, not a helper.
     */
    public WebScoketHelperListener getWebScoketHelper() {
        return helperListener;
    }

    public void setWebScoketHelperListener(WebScoketHelperListener helperListener) {
        this.helperListener = helperListener;
    }
}
