// Stand-in for Compose's Alignment; field a holds the android.view.Gravity the layout uses.
package P;

import android.view.Gravity;

public final class b_2 {
	public static final b_2 h = new b_2(Gravity.CENTER);
	public static final b_2 o = new b_2(Gravity.START);
	public static final b_2 n = new b_2(Gravity.CENTER_VERTICAL);

	public final int a;

	b_2(int gravity) {
		a = gravity;
	}
}
