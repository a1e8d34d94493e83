// Stand-in for Compose Material's CircularProgressIndicator; draws an indeterminate android.widget.ProgressBar.
package A;

import android.content.res.ColorStateList;
import android.widget.ProgressBar;

public final class T_2 {
	/**
	 * strokeWidth, trackColour and cap are ignored here, unlike Compose.
	 */
	public static void a(P.o_2 modifier, long colour, float strokeWidth, long trackColour, int cap, D.l_2 composer,
			int changed, int defaults) {
		D.p_2 p = (D.p_2) composer;
		ProgressBar bar = new ProgressBar(p.top().getContext());
		bar.setIndeterminate(true);
		bar.setIndeterminateTintList(ColorStateList.valueOf((int) colour));
		p.add(bar);
		modifier.applyTo(bar);
	}
}
