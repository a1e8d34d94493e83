// Stand-in for OkHttp's RealWebSocket; a real okhttp3 WebSocket does the work and reports its events to the listener as this socket.
package a2;

import N1.u_2;
import N1.y_2;
import N1.z_2;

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

public final class f_2 extends WebSocketListener implements y_2 {
    public static final List<Protocol> w = Collections.singletonList(Protocol.HTTP_1_1);

    public final String f;
    public j_2 g;
    private final z_2 listener;
    private volatile WebSocket real;
    private boolean closed;

    public f_2(TaskRunner taskRunner, Request request, z_2 listener, Random random, int pingIntervalMs, long minimumDeflateSize) {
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

    public void c(Exception e, u_2 response) {
        listener.onFailure(this, e, response);
    }

    @Override
    public boolean g(String text) {
        WebSocket socket = real;
        return socket != null && socket.send(text);
    }

    @Override
    public synchronized boolean b(String reason, int code) {
        closed = true;
        return real == null || real.close(code, reason);
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        real = webSocket;
        listener.onOpen(this, new u_2(response));
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        listener.onMessage(this, text);
    }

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
        listener.onFailure(this, t, response == null ? null : new u_2(response));
    }
}
