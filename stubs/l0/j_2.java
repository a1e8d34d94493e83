// Stand-in for Compose's node factory (ComposeUiNode.Constructor); makes a LinearLayout per node.
package l0;

import android.content.Context;
import android.widget.LinearLayout;

public final class j_2 {
	public LinearLayout a(Context context) {
		return new LinearLayout(context);
	}
}
