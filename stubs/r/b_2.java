// Stand-in for Compose's Spacer; an empty android.view.View sized by the modifier.
package r;

import android.view.View;

public final class b_2 {
	public static void a(D.l_2 composer, P.o_2 modifier) {
		D.p_2 p = (D.p_2) composer;
		View spacer = new View(p.top().getContext());
		p.add(spacer);
		modifier.applyTo(spacer);
	}
}
