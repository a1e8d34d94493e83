// Stand-in for OkHttp's Dispatcher: a ready queue whose calls run on the executor of a real okhttp3.Dispatcher.
package N1;

import R1.g_2;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import okhttp3.Dispatcher;

public final class n_2 {
    public final Dispatcher a = new Dispatcher();
    public final ArrayDeque<g_2> f = new ArrayDeque<>();

    public ExecutorService e() {
        return a.executorService();
    }

    public void o() {
        List<g_2> ready;
        synchronized (this) {
            ready = new ArrayList<>(f);
            f.clear();
        }
        for (g_2 call : ready) {
            e().execute(call);
        }
    }
}
