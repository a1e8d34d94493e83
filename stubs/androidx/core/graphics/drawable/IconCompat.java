// Stand-in for androidx.core's IconCompat.createWithResource; android.graphics.drawable.Icon is the icon (empty package = the app's own).
package androidx.core.graphics.drawable;

import android.graphics.drawable.Icon;

public final class IconCompat {
	public static Icon createWithResource(String pkg, int resId) {
		return Icon.createWithResource(pkg, resId);
	}
}
