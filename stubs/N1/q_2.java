// Stand-in for OkHttp's OkHttpClient: keeps the builder's values and builds the real okhttp3.OkHttpClient from them.
package N1;

import java.net.Proxy;
import java.net.ProxySelector;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;

import okhttp3.Authenticator;
import okhttp3.Cache;
import okhttp3.CertificatePinner;
import okhttp3.ConnectionPool;
import okhttp3.ConnectionSpec;
import okhttp3.CookieJar;
import okhttp3.Dns;
import okhttp3.EventListener;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;

public final class q_2 {
    public final OkHttpClient a;
    public final n_2 d;
    public final ConnectionPool e;
    public final List<Interceptor> f;
    public final List<Interceptor> g;
    public final EventListener.Factory h;
    public final boolean i;
    public final Authenticator j;
    public final boolean k;
    public final boolean l;
    public final CookieJar m;
    public final Cache n;
    public final Dns o;
    public final Proxy p;
    /**
     * May stay null in this stub, whereas OkHttpClient.proxySelector falls back to the system
     * default or a no-proxy selector and is never null.
     */
    public final ProxySelector q;
    public final Authenticator r;
    public final SocketFactory s;
    public final List<ConnectionSpec> t;
    public final List<Protocol> u;
    public final HostnameVerifier v;
    public final CertificatePinner w;
    public final int x;
    public final int y;
    public final int z;
    public final int A;
    public final int B;
    public final long C;
    public final Object D;

    public q_2(p_2 builder) {
        d = builder.a;
        e = builder.b;
        // Kept as mutable copies in this stub; OkHttpClient's interceptor lists are unmodifiable.
        f = new ArrayList<>(builder.c);
        g = new ArrayList<>(builder.d);
        h = builder.e;
        i = builder.f;
        j = builder.g;
        k = builder.h;
        l = builder.i;
        m = builder.j;
        n = builder.k;
        o = builder.l;
        p = builder.m;
        q = builder.n;
        r = builder.o;
        s = builder.p;
        t = builder.q;
        u = builder.r;
        v = builder.s;
        w = builder.t;
        x = builder.u;
        y = builder.v;
        z = builder.w;
        A = builder.x;
        B = builder.y;
        C = builder.z;
        D = builder.A;
        OkHttpClient.Builder real = new OkHttpClient.Builder()
                .dispatcher(d.a)
                .connectionPool(e)
                .eventListenerFactory(h)
                .retryOnConnectionFailure(i)
                .authenticator(j)
                .followRedirects(k)
                .followSslRedirects(l)
                .cookieJar(m)
                .cache(n)
                .dns(o)
                .proxy(p)
                .proxyAuthenticator(r)
                .socketFactory(s)
                .connectionSpecs(t)
                .protocols(u)
                .hostnameVerifier(v)
                .certificatePinner(w)
                .callTimeout(x, TimeUnit.MILLISECONDS)
                .connectTimeout(y, TimeUnit.MILLISECONDS)
                .readTimeout(z, TimeUnit.MILLISECONDS)
                .writeTimeout(A, TimeUnit.MILLISECONDS)
                .pingInterval(B, TimeUnit.MILLISECONDS)
                .minWebSocketMessageToCompress(C);
        // okhttp3's proxySelector setter rejects null, so a null selector is skipped and okhttp3
        // picks its own.
        if (q != null) {
            real.proxySelector(q);
        }
        real.interceptors().addAll(f);
        real.networkInterceptors().addAll(g);
        a = real.build();
    }
}
