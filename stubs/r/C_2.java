// Stand-in for Compose's Row measure policy; a horizontal LinearLayout (j0.q_2).
package r;

import android.widget.LinearLayout;

public final class C_2 extends j0.q_2 {
	C_2(f_2 arrangement, P.b_2 alignment) {
		super(LinearLayout.HORIZONTAL, alignment.a, arrangement.a, arrangement.b);
	}
}
