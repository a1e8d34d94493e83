// Stand-in for Compose's sp font size: the size in sp is the value.
package V1;

public final class d_2 {
	private d_2() {
	}

	/** A font size in sp; 0 means none was given. */
	public static long N(int sp) {
		return sp;
	}
}
