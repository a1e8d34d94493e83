// Stand-in for Compose Material's Text; draws an android.widget.TextView.
package A;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

public final class i0 {
	/**
	 * Alignment, overflow, line limits and style are ignored in this stub, unlike Compose's Text,
	 * which applies them.
	 */
	public static void b(String text, P.o_2 modifier, long colour, long size, Object style, z0.k_2 weight, Object family,
			long spacing, Object decoration, Object align, long lineHeight, int overflow, boolean softWrap, int maxLines,
			int minLines, Object onLayout, Object textStyle, D.l_2 composer, int changed, int changed1, int defaults) {
		D.p_2 p = (D.p_2) composer;
		TextView view = new TextView(p.top().getContext());
		view.setText(text);
		view.setTextColor(colour != 0 ? (int) colour : p.textColour);
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size != 0 ? size : 14);
		if (weight != null) {
			view.setTypeface(Typeface.create(Typeface.DEFAULT, weight.a, false));
		}
		p.add(view);
		if (modifier != null) {
			modifier.applyTo(view);
		}
	}
}
