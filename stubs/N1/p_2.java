// Stand-in for OkHttp's OkHttpClient.Builder: OkHttp's defaults in public fields; N1.q_2 hands them to okhttp3.
package N1;

import java.net.Proxy;
import java.net.ProxySelector;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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
import okhttp3.Protocol;
import okhttp3.internal.Util;
import okhttp3.internal.tls.OkHostnameVerifier;

public final class p_2 {
    public n_2 a = new n_2();
    public ConnectionPool b = new ConnectionPool();
    public final List<Interceptor> c = new ArrayList<>();
    public final List<Interceptor> d = new ArrayList<>();
    public EventListener.Factory e = Util.asFactory(EventListener.NONE);
    public boolean f = true;
    public Authenticator g = Authenticator.NONE;
    public boolean h = true;
    public boolean i = true;
    public CookieJar j = CookieJar.NO_COOKIES;
    public Cache k;
    public Dns l = Dns.SYSTEM;
    public Proxy m;
    public ProxySelector n;
    public Authenticator o = Authenticator.NONE;
    public SocketFactory p = SocketFactory.getDefault();
    public List<ConnectionSpec> q = Arrays.asList(ConnectionSpec.MODERN_TLS, ConnectionSpec.CLEARTEXT);
    public List<Protocol> r = Arrays.asList(Protocol.HTTP_2, Protocol.HTTP_1_1);
    public HostnameVerifier s = OkHostnameVerifier.INSTANCE;
    public CertificatePinner t = CertificatePinner.DEFAULT;
    /**
     * These public fields take any value without a check, unlike OkHttpClient.Builder's setters; a
     * negative timeout only fails when N1.q_2 hands it to okhttp3's builder.
     */
    public int u;
    public int v = 10_000;
    public int w = 10_000;
    public int x = 10_000;
    public int y;
    public long z = 1024L;
    public Object A;
}
