package d0;

import android.view.KeyEvent;

import v1.j_2;

/**
 * Wraps an android.view.KeyEvent. Equality is decided by j_2.a on the wrapped events.
 */
public final class b_2 {
    public final KeyEvent a;

    public b_2(KeyEvent a) {
        this.a = a;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof b_2) && j_2.a(this.a, ((b_2) obj).a);
    }

    @Override
    public final int hashCode() {
        // A null KeyEvent makes this throw NullPointerException.
        return this.a.hashCode();
    }

    @Override
    public final String toString() {
        return "KeyEvent(nativeKeyEvent=" + this.a + ")";
    }
}
