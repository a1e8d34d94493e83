// Stand-in for OkHttp's duration check; okhttp3.internal.Util.checkDuration does the work.
package O1;

import java.util.concurrent.TimeUnit;

import okhttp3.internal.Util;

public final class b_2 {
    private b_2() {
    }

    public static int b(String name, long duration, TimeUnit unit) {
        return Util.checkDuration(name, duration, unit);
    }
}
