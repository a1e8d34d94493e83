// Stand-in for Compose's Arrangement.Top; no spacing (r.f_2).
package r;

public final class a_2 extends f_2 {
	public a_2() {
		super(0, false);
	}
}
