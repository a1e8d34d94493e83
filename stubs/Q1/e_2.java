// Stand-in for OkHttp's TaskRunner; the real okhttp3 WebSocket runs its tasks on okhttp3's own TaskRunner.
package Q1;

public final class e_2 {
    public static final e_2 h = new e_2();

    private e_2() {
    }
}
