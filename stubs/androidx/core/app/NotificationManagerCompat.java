// Stand-in for androidx.core's NotificationManagerCompat and its areNotificationsEnabled; hands on to android.app.NotificationManager.
package androidx.core.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

/**
 * Passes calls to NotificationManager; areNotificationsEnabled is static, taking the manager,
 * unlike androidx's instance method.
 */
public class NotificationManagerCompat {
	public final NotificationManager mNotificationManager;

	private NotificationManagerCompat(Context context) {
		mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	public static NotificationManagerCompat from(Context context) {
		return new NotificationManagerCompat(context);
	}

	public static boolean areNotificationsEnabled(NotificationManager manager) {
		return manager.areNotificationsEnabled();
	}

	public void cancel(int id) {
		mNotificationManager.cancel(id);
	}

	public void notify(int id, Notification notification) {
		mNotificationManager.notify(id, notification);
	}
}
