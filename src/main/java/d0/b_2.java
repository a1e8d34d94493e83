package d0;

import android.view.KeyEvent;

import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps an android.view.KeyEvent. Equality is decided by Intrinsics.areEqual on the wrapped events.
 */
public final class b_2 {
    public final KeyEvent a;

    public b_2(KeyEvent a) {
        this.a = a;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof b_2) && Intrinsics.areEqual(this.a, ((b_2) obj).a);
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
