// Stand-in for the WebSocket's upgrade callback; the real okhttp3.OkHttpClient.newWebSocket connects here.
package w;

import N1.s_2;

import R1.j_2;

import a2.f_2;

public final class t_2 {
    private final f_2 socket;
    private final s_2 request;

    public t_2(f_2 socket, int unused, s_2 request) {
        this.socket = socket;
        this.request = request;
    }

    public void a(j_2 call) {
        // okhttp3 adds Sec-WebSocket-Extensions itself and refuses a request that already has it.
        socket.a(call.a.a, request.a.newBuilder().removeHeader("Sec-WebSocket-Extensions").build());
    }
}
