// Stand-in for Compose's fillMaxWidth/fillMaxSize/height/size; set on a copy of the P.o_2.
package androidx.compose.foundation.layout;

import P.o_2;

public final class b_2 {
	public static final o_2 a = new o_2();
	public static final o_2 b = new o_2();

	static {
		a.width = -1;
		b.width = -1;
		b.height = -1;
	}

	public static o_2 b(o_2 modifier, float dp) {
		o_2 m = modifier.copy();
		m.height = dp;
		return m;
	}

	public static o_2 e(o_2 modifier, float dp) {
		o_2 m = b(modifier, dp);
		m.width = dp;
		return m;
	}
}
