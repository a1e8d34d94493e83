// Stand-in for Compose's Arrangement.spacedBy; children spaced by dp (r.f_2).
package r;

public final class e_2 extends f_2 {
	public e_2(int dp) {
		super(dp, false);
	}
}
