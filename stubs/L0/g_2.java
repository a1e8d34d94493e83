// Stand-in for androidx.core's NotificationCompat.Builder; android.app.Notification.Builder builds the notification.
package L0;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Person;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import java.util.ArrayList;

public class g_2 {
	public final Notification t = new Notification();
	public final ArrayList<f_2> b = new ArrayList<>();
	public CharSequence e;
	public CharSequence f;
	public PendingIntent g;
	public PendingIntent h;
	public int i;
	public String l;
	public boolean m;
	public String n;
	public int p;
	public int q;
	public boolean u;
	private final Context context;
	private final String channelId;
	private n_2 style;

	public g_2(Context context, String channelId) {
		this.context = context;
		this.channelId = channelId;
	}

	public static CharSequence c(CharSequence text) {
		return text != null && text.length() > 5120 ? text.subSequence(0, 5120) : text;
	}

	public void d(int flag, boolean on) {
		t.flags = on ? t.flags | flag : t.flags & ~flag;
	}

	public g_2 a(CharSequence title, PendingIntent intent) {
		b.add(new f_2(null, title, intent, new Bundle(), null, null));
		return this;
	}

	public g_2 e(n_2 style) {
		this.style = style;
		return this;
	}

	public Notification b() {
		Notification.Builder nb = new Notification.Builder(context, channelId)
				.setSmallIcon(t.icon)
				.setContentTitle(e)
				.setContentText(f)
				.setContentIntent(g)
				.setFullScreenIntent(h, (t.flags & Notification.FLAG_HIGH_PRIORITY) != 0)
				.setOngoing((t.flags & Notification.FLAG_ONGOING_EVENT) != 0)
				.setAutoCancel((t.flags & Notification.FLAG_AUTO_CANCEL) != 0)
				.setPriority(i)
				.setCategory(n)
				.setColor(p)
				.setVisibility(q)
				.setGroup(l)
				.setGroupSummary(m)
				.setDefaults(t.defaults);
		for (f_2 action : b) {
			nb.addAction(action.action);
		}
		if (style != null) {
			Notification.MessagingStyle ms = new Notification.MessagingStyle(person(style.d))
					.setConversationTitle(style.e);
			if (style.f != null) {
				ms.setGroupConversation(style.f);
			}
			for (m_2 message : style.b) {
				ms.addMessage(new Notification.MessagingStyle.Message(message.text, message.timestamp, person(message.sender)));
			}
			for (m_2 message : style.c) {
				ms.addHistoricMessage(new Notification.MessagingStyle.Message(message.text, message.timestamp, person(message.sender)));
			}
			nb.setStyle(ms);
		}
		if (u && Build.VERSION.SDK_INT >= 31) {
			nb.setSilent(true);
		} else if (u) {
			// What setSilent does from API 31 on.
			nb.setGroupAlertBehavior(m ? Notification.GROUP_ALERT_CHILDREN : Notification.GROUP_ALERT_SUMMARY)
					.setGroup(l != null ? l : "silent").setSound(null).setVibrate(null)
					.setDefaults(t.defaults & ~(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE));
		}
		Notification notification = nb.build();
		notification.flags |= t.flags;
		return notification;
	}

	private static Person person(androidx.core.app.Person p) {
		return p == null ? null : new Person.Builder().setName(p.a).setIcon(p.b).setUri(p.c).setKey(p.d)
				.setBot(p.e).setImportant(p.f).build();
	}
}
