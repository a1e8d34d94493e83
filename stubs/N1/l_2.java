// Stand-in for OkHttp's Headers; the real okhttp3.Headers answers.
package N1;

import okhttp3.Headers;

public final class l_2 {
    private final Headers headers;

    public l_2(Headers headers) {
        this.headers = headers;
    }

    public String a(String name) {
        return headers.get(name);
    }
}
