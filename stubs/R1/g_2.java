// Stand-in for OkHttp's AsyncCall: N1.n_2 runs it, and it hands its call to the w.t_2 callback.
package R1;

import w.t_2;

public final class g_2 implements Runnable {
    private final j_2 call;
    private final t_2 callback;

    public g_2(j_2 call, t_2 callback) {
        this.call = call;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.a(call);
    }
}
