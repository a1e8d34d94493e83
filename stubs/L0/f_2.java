// Stand-in for androidx.core's NotificationCompat.Action; android.app.Notification.Action.Builder builds it.
package L0;

import android.app.Notification;
import android.app.PendingIntent;
import android.graphics.drawable.Icon;
import android.os.Bundle;

public class f_2 {
	final Notification.Action action;

	public f_2(Icon icon, CharSequence title, PendingIntent intent, Bundle extras, I_2[] remoteInputs, I_2[] dataOnlyRemoteInputs) {
		Notification.Action.Builder builder = new Notification.Action.Builder(icon, g_2.c(title), intent);
		builder.addExtras(extras);
		for (I_2[] inputs : new I_2[][] {remoteInputs, dataOnlyRemoteInputs}) {
			if (inputs != null) {
				for (I_2 input : inputs) {
					builder.addRemoteInput(input.remoteInput);
				}
			}
		}
		action = builder.build();
	}
}
