// Stand-in for androidx.core's ContextCompat.startForegroundService; Context.startForegroundService starts it.
package M0;

import android.content.Context;
import android.content.Intent;

public final class a_2 {
	public static void b(Context context, Intent intent) {
		context.startForegroundService(intent);
	}
}
