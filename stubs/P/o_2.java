// Stand-in for Compose's Modifier; its size, padding, background colour and corners are set on the node's android.view.View.
package P;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

public class o_2 implements Cloneable {
	/** Width and height in dp; -1 fills the parent, -2 wraps the content. */
	public float width = -2;
	public float height = -2;
	public float padding;
	public float radius;
	/** Background ARGB; 0 is none. */
	public long colour;

	public static int px(View view, float dp) {
		return Math.round(dp * view.getResources().getDisplayMetrics().density);
	}

	public o_2 copy() {
		try {
			return (o_2) clone();
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}

	public void applyTo(View view) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		if (width != -2) {
			params.width = width < 0 ? -1 : px(view, width);
		}
		if (height != -2) {
			params.height = height < 0 ? -1 : px(view, height);
		}
		view.setLayoutParams(params);
		if (padding != 0) {
			int p = px(view, padding);
			view.setPadding(p, p, p, p);
		}
		if (colour != 0) {
			GradientDrawable background = new GradientDrawable();
			background.setColor((int) colour);
			background.setCornerRadius(px(view, radius));
			view.setBackground(background);
		}
	}
}
