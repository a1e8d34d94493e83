// Stand-in for Compose's Color(long) and RectangleShape; a colour is its ARGB value, a shape a t.e_2.
package W;

public final class G_2 {
	public static final t.e_2 a_3 = t.e_2.a(0);

	public static long c(long argb) {
		return argb;
	}
}
