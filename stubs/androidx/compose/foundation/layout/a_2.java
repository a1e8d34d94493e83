// Stand-in for Compose's padding(all); added to a copy of the P.o_2.
package androidx.compose.foundation.layout;

import P.o_2;

public final class a_2 {
	public static o_2 d(o_2 modifier, float dp) {
		o_2 m = modifier.copy();
		m.padding += dp;
		return m;
	}
}
