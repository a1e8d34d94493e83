// Stand-in for androidx.core's NotificationManagerCompat.areNotificationsEnabled; android.app.NotificationManager answers.
package L0;

import android.app.NotificationManager;

public final class x_2 {
	public static boolean a(NotificationManager manager) {
		return manager.areNotificationsEnabled();
	}
}
