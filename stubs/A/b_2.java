// Stand-in for Compose Material's ButtonDefaults.buttonColors and the text field defaults; plain holders.
package A;

public final class b_2 {
	public static final r.x_2 a = new r.x_2();

	public static a_2 a(long container, D.l_2 composer) {
		return new a_2(container);
	}
}
