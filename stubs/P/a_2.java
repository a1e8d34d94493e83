// Stand-in for Compose's materializeModifier; the P.o_2 is already complete and is returned as is.
package P;

public final class a_2 {
	public static o_2 d(D.l_2 composer, o_2 modifier) {
		return modifier;
	}
}
