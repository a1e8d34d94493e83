// Stand-in for kotlin.ResultKt.createFailure and Compose's sp font size; kotlin-stdlib wraps the failure.
package V1;

public final class d_2 {
	private d_2() {
	}

	public static Object v(Throwable exception) {
		return kotlin.ResultKt.createFailure(exception);
	}

	/** A font size in sp; 0 means none was given. */
	public static long N(int sp) {
		return sp;
	}
}
