// Stand-in for Compose's Color.White; an ARGB value.
package W;

public final class r_2 {
	public static final long c = 0xFFFFFFFFL;
}
