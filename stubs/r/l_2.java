// Stand-in for Compose's Box measure policy; a vertical LinearLayout with the alignment as gravity (j0.q_2).
package r;

import android.widget.LinearLayout;

public final class l_2 {
	public static j0.q_2 d(P.b_2 alignment, boolean propagateMinConstraints) {
		return new j0.q_2(LinearLayout.VERTICAL, alignment.a, 0, false);
	}
}
