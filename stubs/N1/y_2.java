// Stand-in for OkHttp's WebSocket; a2.f_2 implements it on a real okhttp3.WebSocket.
package N1;

public interface y_2 {
    boolean g(String text);

    boolean b(String reason, int code);
}
