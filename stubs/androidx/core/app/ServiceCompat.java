// Stand-in for androidx.core's ServiceCompat.startForeground; Service.startForeground with NotificationHelper.SERVICE_NOTIFICATION_ID and the manifest's dataSync type.
package androidx.core.app;

import android.app.Notification;
import android.app.Service;
import android.content.pm.ServiceInfo;

import com.allenia.messenger.notifications.NotificationHelper;

public final class ServiceCompat {
	public static void startForeground(Service service, Notification notification) {
		service.startForeground(NotificationHelper.SERVICE_NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
	}
}
