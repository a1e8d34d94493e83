// Stand-in for Compose Material's Button, OutlinedButton and TextButton; a clickable LinearLayout holds the content's views.
package A;

import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class V_2 {
	public static void a(Function0<Unit> onClick, P.o_2 modifier, boolean enabled, Object shape, a_2 colours, Object elevation,
			Object border, Object padding, Object source, Function3<r.D_2, D.l_2, Integer, Unit> content, D.l_2 composer, int changed, int defaults) {
		// Bit 2 (value 4) of defaults is enabled's slot: set, the caller left it out and it is true.
		draw(onClick, modifier, (defaults & 4) != 0 || enabled, colours.a, 0, content, composer);
	}

	public static void b(Function0<Unit> onClick, P.o_2 modifier, boolean enabled, Object shape, a_2 colours, Object elevation,
			Object border, Object padding, Object source, Function3<r.D_2, D.l_2, Integer, Unit> content, D.l_2 composer, int changed) {
		// enabled is ignored, so the button is always drawn enabled, unlike Compose's buttons,
		// which honour it.
		draw(onClick, modifier, true, 0, 0xFF5C6B7AL, content, composer);
	}

	public static void c(Function0<Unit> onClick, P.o_2 modifier, boolean enabled, Object shape, a_2 colours, Object elevation,
			Object border, Object padding, Object source, Function3<r.D_2, D.l_2, Integer, Unit> content, D.l_2 composer, int changed) {
		// enabled is ignored here too; shape, elevation and padding are ignored by every variant,
		// unlike Compose.
		draw(onClick, modifier, true, 0, 0, content, composer);
	}

	private static void draw(Function0<Unit> onClick, P.o_2 modifier, boolean enabled, long fill, long stroke,
			Function3<r.D_2, D.l_2, Integer, Unit> content, D.l_2 composer) {
		D.p_2 p = (D.p_2) composer;
		LinearLayout button = new LinearLayout(p.top().getContext());
		button.setGravity(Gravity.CENTER);
		button.setOnClickListener(v -> {
			if (v.isEnabled()) {
				onClick.invoke();
			}
		});
		button.setEnabled(enabled);
		button.setAlpha(enabled ? 1f : 0.4f);
		p.add(button);
		if (modifier != null) {
			modifier.applyTo(button);
		}
		int h = P.o_2.px(button, 16);
		int v = P.o_2.px(button, 8);
		button.setPadding(h, v, h, v);
		GradientDrawable background = new GradientDrawable();
		background.setCornerRadius(P.o_2.px(button, 24));
		background.setColor((int) fill);
		if (stroke != 0) {
			background.setStroke(P.o_2.px(button, 1), (int) stroke);
		}
		button.setBackground(background);
		int textColour = p.textColour;
		p.textColour = fill != 0 ? 0xFFFFFFFF : 0xFF8AB4F8;
		p.push(button);
		content.invoke(new r.D_2(), p, 0);
		p.q(true);
		p.textColour = textColour;
	}
}
