// Stand-in for Compose's compositeKeyHash setter and its key-code helper; D.d_2 and d0.c_2 do the work.
package A0;

public final class t_2 {
	public static void j(int hash, D.p_2 composer, int key, l0.d_2 setter) {
		D.d_2.L(composer, key, setter);
	}

	public static void i(int a, int b, int c, int d, int e) {
		d0.c_2.c(a);
		d0.c_2.c(b);
		d0.c_2.c(c);
		d0.c_2.c(d);
		d0.c_2.c(e);
	}
}
