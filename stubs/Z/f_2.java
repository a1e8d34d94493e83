// Stand-in for androidx.core's ServiceCompat.startForeground; Service.startForeground with id 1001 and the manifest's dataSync type.
package Z;

import android.app.Notification;
import android.app.Service;
import android.content.pm.ServiceInfo;

public final class f_2 {
	public static void k(Service service, Notification notification) {
		service.startForeground(1001, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
	}
}
