/*
 * Exercises the notification helper's public calls under Robolectric and reads back what it posted
 * through the shadow notification manager. Each test calls the shared INSTANCE, then looks
 * notifications up by the ids the helper is expected to use: the per-chat id in chatId, the group
 * summary at 1003, CALL_NOTIFICATION_ID, and the download id built from the file name. Message
 * notifications are inspected by rebuilding their MessagingStyle. Action targets are checked by
 * reading the intents saved in their PendingIntents. setUp grants the notification permission and
 * cancels everything, so each test starts with nothing posted.
 */
package com.allenia.messenger.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationHelperTest {
	private static final NotificationHelper H = NotificationHelper.INSTANCE;
	private Application app;
	private ShadowNotificationManager posted;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
		posted = shadowOf((NotificationManager) app.getSystemService(NotificationManager.class));
		H.cancelAll(app);
	}

	/**
	 * Mirrors the helper's per-chat id: the low 16 bits of the hash plus 10 000, so ids fall
	 * between 10 000 and 75 535; for "c1" the hash is 3118, giving 13118.
	 */
	static int chatId(String chat) {
		return (chat.hashCode() & 0xFFFF) + 10_000;
	}

	/**
	 * Returns the Intent a PendingIntent would deliver, as recorded by Robolectric, so its extras
	 * can be checked without firing it.
	 */
	static Intent saved(PendingIntent pi) {
		return shadowOf(pi).getSavedIntent();
	}

	/**
	 * Rebuilds the chat's posted notification into a builder to get its MessagingStyle back, so
	 * the chat must have a notification posted.
	 */
	private Notification.MessagingStyle style(String chat) {
		return (Notification.MessagingStyle) Notification.Builder.recoverBuilder(app, posted.getNotification(chatId(chat))).getStyle();
	}

	@Test
	public void messageNotificationShowsLastSixMessagesWithReplyAndMarkRead() {
		// Seven messages are posted but only the last six must remain; the seventh has a blank
		// sender name, which must fall back to the chat title, and every text carries HTML tags
		// that must not appear in the shown text.
		for (int i = 1; i <= 7; i++) {
			H.showMessageNotification(app, "c1", "Команда", true, "m" + i, "u" + i, i == 7 ? " " : "Анна", "<b>текст " + i + "</b>", i);
		}
		Notification n = posted.getNotification(chatId("c1"));
		assertEquals(NotificationHelper.CHANNEL_MESSAGES, n.getChannelId());
		List<String> texts = new ArrayList<>();
		for (Notification.MessagingStyle.Message m : style("c1").getMessages()) {
			texts.add(m.getText() + "/" + m.getSenderPerson().getName());
		}
		assertEquals("[текст 2/Анна, текст 3/Анна, текст 4/Анна, текст 5/Анна, текст 6/Анна, текст 7/Команда]", texts.toString());
		assertEquals("Ответить", n.actions[0].title);
		assertEquals(NotificationHelper.KEY_TEXT_REPLY, n.actions[0].getRemoteInputs()[0].getResultKey());
		assertEquals("c1", saved(n.actions[0].actionIntent).getStringExtra("extra_chat_id"));
		assertEquals("Прочитано", n.actions[1].title);
		// Mark-read must target the newest message, m7, not an earlier one.
		assertEquals("m7", saved(n.actions[1].actionIntent).getStringExtra("extra_message_id"));
		assertEquals("c1", saved(n.contentIntent).getStringExtra("extra_open_chat_id"));
	}

	@Test
	public void conversationTitleOnlyForGroupsAndSummaryWhileTwoChatsHaveHistory() {
		// With empty sender and text, the text falls back to the generic preview; with only one
		// chat notified, no summary (id 1003) exists yet.
		H.showMessageNotification(app, "g", "Команда", true, "m1", "u1", "", "", 1);
		assertEquals("Команда", style("g").getConversationTitle());
		assertEquals("Новое сообщение", style("g").getMessages().get(0).getText());
		assertNull(posted.getNotification(1003));
		H.showMessageNotification(app, "p", "Борис", false, "m2", "u2", "Борис", "привет", 2);
		// A private chat gets no conversation title and is not a group conversation.
		assertNull(style("p").getConversationTitle());
		assertFalse(style("p").isGroupConversation());
		Notification summary = posted.getNotification(1003);
		assertEquals("Новые сообщения в 2 чатах", summary.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertTrue(summary.isGroupSummary());
		assertEquals(summary.getGroup(), posted.getNotification(chatId("p")).getGroup());

		// Cancelling one of the two chats keeps the summary, and cancelling the last one leaves no
		// notification at all.
		H.cancelChatNotification(app, "g");
		assertNull(posted.getNotification(chatId("g")));
		assertNotNull(posted.getNotification(1003));
		H.cancelChatNotification(app, "p");
		assertEquals(0, posted.size());
	}

	@Test
	public void callNotificationLabelsAndActionsFollowTheMode() {
		// Each row is mode, expected text and accept action: a conference uses the audio accept,
		// and only video gets accept_video.
		String[][] cases = {{"video", "Входящий видеозвонок", "accept_video"},
				{"conference", "Групповая конференция", "accept_audio"},
				{"audio", "Входящий аудиозвонок", "accept_audio"}};
		for (String[] c : cases) {
			H.showIncomingCallNotification(app, "call1", "c1", "Анна", c[0]);
			Notification n = posted.getNotification(NotificationHelper.CALL_NOTIFICATION_ID);
			assertEquals(c[1], n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
			assertEquals("Анна", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
			assertEquals(c[2], saved(n.actions[0].actionIntent).getStringExtra("extra_call_action"));
			assertEquals("call1", saved(n.actions[1].actionIntent).getStringExtra("extra_call_id"));
			assertEquals("call1", saved(n.fullScreenIntent).getStringExtra("extra_call_id"));
			// Masking with both flags checks that ongoing is set and auto-cancel is clear, so
			// tapping the call notification does not dismiss it.
			assertEquals(Notification.FLAG_ONGOING_EVENT, n.flags & (Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL));
		}
		// A blank caller name falls back to the title Vektor.
		H.showIncomingCallNotification(app, "call2", "c1", " ", "audio");
		assertEquals("Vektor", posted.getNotification(NotificationHelper.CALL_NOTIFICATION_ID).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
	}

	@Test
	public void downloadAndServiceNotifications() {
		// The download id is 2000 plus the low 15 bits of the name's hash; for "a.pdf" that is
		// 2000 + 485 = 2485.
		int id = 2000 + ("a.pdf".hashCode() & 0x7FFF);
		// With the permission denied, nothing may be posted.
		shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
		H.showDownloadCompleteNotification(app, "a.pdf", Uri.parse("content://d/1"), "");
		assertEquals(0, posted.size());
		shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
		H.showDownloadCompleteNotification(app, "a.pdf", Uri.parse("content://d/1"), "");
		Intent open = saved(posted.getNotification(id).contentIntent);
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals("content://d/1", open.getDataString());
		assertEquals("*/*", open.getType());
		assertEquals("a.pdf", posted.getNotification(id).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// Without a Uri the notification has no tap target; it reuses the same id, so it replaces
		// the earlier one.
		H.showDownloadCompleteNotification(app, "a.pdf", null, "application/pdf");
		assertNull(posted.getNotification(id).contentIntent);

		// The built service notification must sit on the connection channel, show the given text
		// and be ongoing.
		Notification s = H.buildServiceNotification(app, "Подключено");
		assertEquals(NotificationHelper.CHANNEL_CONNECTION, s.getChannelId());
		assertEquals("Подключено", s.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertTrue((s.flags & Notification.FLAG_ONGOING_EVENT) != 0);
	}
}
