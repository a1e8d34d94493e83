// Stand-in for a Compose node setter (ComposeUiNode property); each one sets a value on the node's View.
package l0;

import android.view.View;

public interface d_2 {
	void a(View node, Object value);
}
