// Stand-in for Compose's Column measure policy; a vertical LinearLayout (j0.q_2).
package r;

import android.widget.LinearLayout;

public final class r_2 extends j0.q_2 {
	r_2(f_2 arrangement, P.b_2 alignment) {
		super(LinearLayout.VERTICAL, alignment.a, arrangement.a, arrangement.b);
	}
}
