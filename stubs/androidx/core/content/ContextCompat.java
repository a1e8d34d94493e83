// Stand-in for androidx.core's ContextCompat.startForegroundService and checkSelfPermission; Context.startForegroundService and Context.checkPermission answer.
package androidx.core.content;

import android.content.Context;
import android.content.Intent;
import android.os.Process;

public final class ContextCompat {
	/**
	 * No startService fallback below API 26, unlike ContextCompat.
	 */
	public static void startForegroundService(Context context, Intent intent) {
		context.startForegroundService(intent);
	}

	public static int checkSelfPermission(Context context, String permission) {
		return context.checkPermission(permission, Process.myPid(), Process.myUid());
	}
}
