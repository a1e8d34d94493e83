// Stand-in for OkHttp's RealWebSocket; a real okhttp3 WebSocket does the work and reports its events to the listener as this socket.
package a2;

import R1.j_2;

import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.internal.concurrent.TaskRunner;

import okio.ByteString;

public final class f_2 extends WebSocketListener implements WebSocket {
    public static final List<Protocol> w = Collections.singletonList(Protocol.HTTP_1_1);

    public final String f;
    public j_2 g;
    private final Request request;
    private final WebSocketListener listener;
    private volatile WebSocket real;
    private boolean closed;

    /**
     * The task runner, ping interval and deflate size are ignored here, and f is not the key
     * okhttp3 sends; newWebSocket makes its own.
     */
    public f_2(TaskRunner taskRunner, Request request, WebSocketListener listener, Random random, int pingIntervalMs, long minimumDeflateSize) {
        this.request = request;
        this.listener = listener;
        byte[] nonce = new byte[16];
        random.nextBytes(nonce);
        f = Base64.getEncoder().encodeToString(nonce);
    }

    /** Called by w.t_2: connects unless the socket was closed first. */
    public synchronized void a(OkHttpClient client, Request request) {
        if (!closed) {
            real = client.newWebSocket(request, this);
        }
    }

    public void c(Exception e, Response response) {
        listener.onFailure(this, e, response);
    }

    @Override
    public Request request() {
        return request;
    }

    @Override
    public long queueSize() {
        WebSocket socket = real;
        return socket == null ? 0 : socket.queueSize();
    }

    /**
     * Before a connects, the message is dropped and false returned, whereas RealWebSocket queues
     * it until the connection opens.
     */
    @Override
    public boolean send(String text) {
        WebSocket socket = real;
        return socket != null && socket.send(text);
    }

    @Override
    public boolean send(ByteString bytes) {
        WebSocket socket = real;
        return socket != null && socket.send(bytes);
    }

    @Override
    public synchronized boolean close(int code, String reason) {
        closed = true;
        return real == null || real.close(code, reason);
    }

    @Override
    public synchronized void cancel() {
        closed = true;
        if (real != null) {
            real.cancel();
        }
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        real = webSocket;
        listener.onOpen(this, response);
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        listener.onMessage(this, text);
    }

    /**
     * The listener never hears onClosing in this stub, unlike RealWebSocket, which forwards it.
     */
    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        webSocket.close(1000, null);
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        listener.onClosed(this, code, reason);
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        listener.onFailure(this, t, response);
    }
}
