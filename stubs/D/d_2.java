// Stand-in for Compose's Updater.set and updateChangedFlags; the setter works on the composer's open view.
package D;

public final class d_2 {
	public static void L(l_2 composer, Object value, l0.d_2 setter) {
		setter.a(((p_2) composer).top(), value);
	}

	public static int O(int flags) {
		return flags;
	}
}
