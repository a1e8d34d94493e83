// Stand-in for Compose's MeasurePolicy (Box, and base of Column/Row); a LinearLayout's orientation, gravity and margins lay out.
package j0;

import android.view.View;
import android.widget.LinearLayout;

public class q_2 {
	final int orientation;
	final int gravity;
	final float spacing;
	final boolean between;

	public q_2(int orientation, int gravity, float spacing, boolean between) {
		this.orientation = orientation;
		this.gravity = gravity;
		this.spacing = spacing;
		this.between = between;
	}

	public void apply(View node) {
		LinearLayout layout = (LinearLayout) node;
		layout.setOrientation(orientation);
		layout.setGravity(gravity);
		layout.setTag(this);
	}

	/** Spaces child number index from the one before; in a row with space between, the first child takes the free width. */
	public void place(View child, int index) {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
		int space = P.o_2.px(child, spacing);
		if (index > 0 && orientation == LinearLayout.VERTICAL) {
			params.topMargin = space;
		} else if (index > 0) {
			params.leftMargin = space;
		}
		if (between && index == 0) {
			params.width = 0;
			params.weight = 1;
		}
		child.setLayoutParams(params);
	}
}
