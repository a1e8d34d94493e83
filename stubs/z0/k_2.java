// Stand-in for Compose's FontWeight; android.graphics.Typeface applies the weight.
package z0;

public final class k_2 {
	public static final k_2 h = new k_2(600);
	public static final k_2 i = new k_2(700);

	public final int a;

	k_2(int weight) {
		a = weight;
	}
}
