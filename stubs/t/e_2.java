// Stand-in for Compose's RoundedCornerShape (and, with radius 0, RectangleShape); field a is the radius in dp.
package t;

public final class e_2 {
	public final float a;

	e_2(float dp) {
		a = dp;
	}

	public static e_2 a(int dp) {
		return new e_2(dp);
	}
}
