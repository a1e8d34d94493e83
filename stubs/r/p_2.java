// Stand-in for Compose's columnMeasurePolicy; gives r.r_2.
package r;

public final class p_2 {
	public static r_2 a(f_2 arrangement, P.b_2 alignment, D.l_2 composer, int changed) {
		return new r_2(arrangement, alignment);
	}
}
