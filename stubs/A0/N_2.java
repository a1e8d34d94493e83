// Stand-in for OkHttp's "no events" EventListener factory; hands out okhttp3.EventListener.NONE.
package A0;

import okhttp3.Call;
import okhttp3.EventListener;

public final class N_2 implements EventListener.Factory {
    public N_2(int unused) {
    }

    @Override
    public EventListener create(Call call) {
        return EventListener.NONE;
    }
}
