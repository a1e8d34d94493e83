// Stand-in for OkHttp's Platform; okhttp3.internal.platform.Platform makes the call-site trace.
package V1;

import okhttp3.internal.platform.Platform;

public final class n_2 {
    public static final n_2 a = new n_2();

    private n_2() {
    }

    public Object g() {
        return Platform.get().getStackTraceForCloseable("response.body().close()");
    }
}
