// Stand-in for androidx.core's NotificationCompat.Action; android.app.Notification.Action.Builder builds it.
package L0;

import android.app.Notification;
import android.app.PendingIntent;
import android.graphics.drawable.Icon;
import android.os.Bundle;
import androidx.core.app.RemoteInput;

public class f_2 {
	final Notification.Action action;

	public f_2(Icon icon, CharSequence title, PendingIntent intent, Bundle extras, RemoteInput[] remoteInputs, RemoteInput[] dataOnlyRemoteInputs) {
		Notification.Action.Builder builder = new Notification.Action.Builder(icon, g_2.c(title), intent);
		builder.addExtras(extras);
		for (RemoteInput[] inputs : new RemoteInput[][] {remoteInputs, dataOnlyRemoteInputs}) {
			if (inputs != null) {
				for (RemoteInput input : inputs) {
					builder.addRemoteInput(input.remoteInput);
				}
			}
		}
		action = builder.build();
	}
}
