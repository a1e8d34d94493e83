// Stand-in for OkHttp's RealCall: the upgrade call and its client; w.t_2 makes the real connection when it runs.
package R1;

import N1.q_2;

import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Request;

public final class j_2 {
    public final q_2 a;
    public final AtomicBoolean i = new AtomicBoolean();
    public Object j;

    public j_2(q_2 client, Request request, boolean forWebSocket) {
        a = client;
    }
}
