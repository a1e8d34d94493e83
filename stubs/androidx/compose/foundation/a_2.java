// Stand-in for Compose's background(colour, shape); P.o_2 draws it as a GradientDrawable.
package androidx.compose.foundation;

import P.o_2;

public final class a_2 {
	public static o_2 a(o_2 modifier, long colour, t.e_2 shape) {
		o_2 m = modifier.copy();
		m.colour = colour;
		m.radius = Math.max(m.radius, shape.a);
		return m;
	}
}
