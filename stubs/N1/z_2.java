// Stand-in for OkHttp's WebSocketListener; a2.f_2 forwards the real okhttp3.WebSocketListener events to it.
package N1;

public class z_2 {
    public void onOpen(y_2 webSocket, u_2 response) {
    }

    public void onMessage(y_2 webSocket, String text) {
    }

    public void onFailure(y_2 webSocket, Throwable t, u_2 response) {
    }

    public void onClosed(y_2 webSocket, int code, String reason) {
    }
}
