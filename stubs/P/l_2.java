// Stand-in for Compose's Modifier companion; the empty P.o_2.
package P;

public final class l_2 {
	public static final o_2 a = new o_2();
}
