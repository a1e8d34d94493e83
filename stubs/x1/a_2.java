// Stand-in for Compose's clip(shape); the corners go to the P.o_2's background.
package x1;

import P.o_2;

public final class a_2 {
	public static o_2 u(o_2 modifier, t.e_2 shape) {
		o_2 m = modifier.copy();
		m.radius = Math.max(m.radius, shape.a);
		return m;
	}
}
