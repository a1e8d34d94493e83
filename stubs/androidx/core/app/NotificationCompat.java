// Stand-in for androidx.core's NotificationCompat (Builder, Action, MessagingStyle and its Message); android.app.Notification.Builder builds the notification.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import java.util.ArrayList;

public class NotificationCompat {
	public static class Builder {
		public final Notification t = new Notification();
		public final ArrayList<Action> b = new ArrayList<>();
		public CharSequence mContentTitle;
		public CharSequence mContentText;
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
		private MessagingStyle style;

		public Builder(Context context, String channelId) {
			this.context = context;
			this.channelId = channelId;
		}

		public static CharSequence limitCharSequenceLength(CharSequence text) {
			return text != null && text.length() > 5120 ? text.subSequence(0, 5120) : text;
		}

		public void d(int flag, boolean on) {
			t.flags = on ? t.flags | flag : t.flags & ~flag;
		}

		/**
		 * Adds an action with no icon, unlike NotificationCompat.Builder.addAction, which takes an
		 * icon resource.
		 */
		public Builder a(CharSequence title, PendingIntent intent) {
			b.add(new Action(null, title, intent, new Bundle(), null, null));
			return this;
		}

		public Builder e(MessagingStyle style) {
			this.style = style;
			return this;
		}

		/**
		 * Always goes through Notification.Builder(context, channelId), which needs API 26;
		 * NotificationCompat.Builder also builds on older releases.
		 */
		public Notification build() {
			Notification.Builder nb = new Notification.Builder(context, channelId)
					.setSmallIcon(t.icon)
					.setContentTitle(mContentTitle)
					.setContentText(mContentText)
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
			for (Action action : b) {
				nb.addAction(action.action);
			}
			if (style != null) {
				Notification.MessagingStyle ms = new Notification.MessagingStyle(person(style.d))
						.setConversationTitle(style.e);
				if (style.f != null) {
					ms.setGroupConversation(style.f);
				}
				for (MessagingStyle.Message message : style.b) {
					ms.addMessage(new Notification.MessagingStyle.Message(message.text, message.timestamp, person(message.sender)));
				}
				for (MessagingStyle.Message message : style.c) {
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

		private static android.app.Person person(Person p) {
			return p == null ? null : new android.app.Person.Builder().setName(p.a).setIcon(p.b).setUri(p.c).setKey(p.d)
					.setBot(p.e).setImportant(p.f).build();
		}
	}

	/**
	 * Keeps only the built platform action; unlike NotificationCompat.Action, its icon, title,
	 * intent and inputs can't be read back.
	 */
	public static class Action {
		final Notification.Action action;

		public Action(Icon icon, CharSequence title, PendingIntent intent, Bundle extras, RemoteInput[] remoteInputs, RemoteInput[] dataOnlyRemoteInputs) {
			Notification.Action.Builder builder = new Notification.Action.Builder(icon, Builder.limitCharSequenceLength(title), intent);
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

	/**
	 * Holds fields only; NotificationCompat.MessagingStyle's builder methods such as addMessage
	 * are absent, so callers fill b and c directly.
	 */
	public static class MessagingStyle {
		public ArrayList<Message> b = new ArrayList<>();
		public ArrayList<Message> c = new ArrayList<>();
		public Person d;
		public CharSequence e;
		public Boolean f;

		public static class Message {
			final CharSequence text;
			final long timestamp;
			final Person sender;

			public Message(CharSequence text, long timestamp, Person sender) {
				this.text = text;
				this.timestamp = timestamp;
				this.sender = sender;
			}
		}
	}
}
