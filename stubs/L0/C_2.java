// Stand-in for androidx.core's NotificationManagerCompat; hands on to android.app.NotificationManager.
package L0;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

public class C_2 {
	public final NotificationManager b;

	public C_2(Context context) {
		b = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	public void a(int id) {
		b.cancel(id);
	}

	public void b(int id, Notification notification) {
		b.notify(id, notification);
	}
}
