// Stand-in for the WebSocket's upgrade callback; the real okhttp3.OkHttpClient.newWebSocket connects here.
package w;

import R1.j_2;

import a2.f_2;

import okhttp3.Request;

public final class t_2 {
    private final f_2 socket;
    private final Request request;

    public t_2(f_2 socket, int unused, Request request) {
        this.socket = socket;
        this.request = request;
    }

    public void a(j_2 call) {
        // okhttp3 adds Sec-WebSocket-Extensions itself and refuses a request that already has it.
        socket.a(call.a.a, request.newBuilder().removeHeader("Sec-WebSocket-Extensions").build());
    }
}
