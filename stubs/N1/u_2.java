// Stand-in for OkHttp's Response; wraps the real okhttp3.Response of the WebSocket handshake.
package N1;

import okhttp3.Response;

public final class u_2 {
    private final Response response;

    public u_2(Response response) {
        this.response = response;
    }
}
