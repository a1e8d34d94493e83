// Stand-in for OkHttp's Request; wraps the real okhttp3.Request.
package N1;

import okhttp3.Request;

public final class s_2 {
    public final Request a;
    public final l_2 d;

    public s_2(Request request) {
        a = request;
        d = new l_2(request.headers());
    }

    public j_2 j() {
        return new j_2(a.newBuilder());
    }
}
