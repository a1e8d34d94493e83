// Stand-in for OkHttp's Request.Builder; hands on to the real okhttp3.Request.Builder.
package N1;

import okhttp3.Request;

public final class j_2 {
    private final Request.Builder builder;

    public j_2(int unused) {
        this(new Request.Builder());
    }

    j_2(Request.Builder builder) {
        this.builder = builder;
    }

    public j_2 p(String url) {
        builder.url(url);
        return this;
    }

    public j_2 m(String name, String value) {
        builder.header(name, value);
        return this;
    }

    public s_2 c() {
        return new s_2(builder.build());
    }
}
