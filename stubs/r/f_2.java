// Stand-in for Compose's Arrangement; spacing in dp and "space between", used by j0.q_2's layout.
package r;

public class f_2 {
	public final float a;
	public final boolean b;

	public f_2(float spacing, boolean between) {
		a = spacing;
		b = between;
	}
}
