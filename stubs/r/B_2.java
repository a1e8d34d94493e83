// Stand-in for Compose's rowMeasurePolicy; gives r.C_2.
package r;

public final class B_2 {
	public static C_2 a(f_2 arrangement, P.b_2 alignment, D.l_2 composer, int changed) {
		return new C_2(arrangement, alignment);
	}
}
