/*
 * Checks that buttons on notifications posted by the helper reach VektorConnectionService, through
 * the receiver, as start commands. Each test posts a notification and fires one of its actions the
 * way the system would. It then reads the next intent Robolectric recorded as a started service.
 * assertService checks that intent's component, action and one extra.
 */
package com.allenia.messenger.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.RemoteInput;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.allenia.messenger.notifications.NotificationHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationActionReceiverTest {
	private Application app;
	private ShadowApplication shadowApp;
	private ShadowNotificationManager posted;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		shadowApp = shadowOf(app);
		shadowApp.grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
		posted = shadowOf((NotificationManager) app.getSystemService(NotificationManager.class));
		NotificationHelper.INSTANCE.cancelAll(app);
	}

	/** Taps a notification button as the system does: its PendingIntent, filled in, is broadcast to the receiver. */
	private void tap(Notification.Action action, Intent fillIn) throws Exception {
		// Sending the PendingIntent only queues the broadcast; idling the main looper delivers it
		// to the receiver before the test asserts.
		action.actionIntent.send(app, 0, fillIn);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Notification postMessage(String chat, String messageId) {
		NotificationHelper.INSTANCE.showMessageNotification(app, chat, "Команда", true, messageId, "u1", "Анна", "привет", 1);
		return posted.getNotification(id(chat));
	}

	/**
	 * The same per-chat id the helper uses: the low 16 bits of the hash plus 10 000.
	 */
	private static int id(String chat) {
		return (chat.hashCode() & 0xFFFF) + 10_000;
	}

	private static void assertService(Intent started, String action, String key, String value) {
		assertEquals(VektorConnectionService.class.getName(), started.getComponent().getClassName());
		assertEquals(action, started.getAction());
		assertEquals(value, started.getStringExtra(key));
	}

	@Test
	public void typedReplyReachesTheServiceTrimmedAndBlankOneDoesNot() throws Exception {
		Notification.Action reply = postMessage("c1", "m1").actions[0];
		// The same reply button is tapped twice, once with padded text and once with only spaces.
		for (String typed : new String[] {"  ок  ", "   "}) {
			Intent fillIn = new Intent();
			Bundle results = new Bundle();
			results.putCharSequence(NotificationHelper.KEY_TEXT_REPLY, typed);
			// Packs the typed text into the fill-in intent under the reply key, as the system does
			// for an inline reply.
			RemoteInput.addResultsToIntent(reply.getRemoteInputs(), fillIn, results);
			tap(reply, fillIn);
		}
		// Only the first tap starts the service, with the text trimmed to "ок"; the blank reply
		// starts nothing, so the queue is then empty.
		Intent started = shadowApp.getNextStartedService();
		assertService(started, "com.allenia.messenger.action.DIRECT_REPLY", "extra_reply_text", "ок");
		assertEquals("c1", started.getStringExtra("extra_chat_id"));
		assertNull(shadowApp.getNextStartedService());
	}

	@Test
	public void markReadCancelsThatChatAndSendsTheMessageId() throws Exception {
		// A second chat is posted to show that mark-read cancels only the tapped chat's
		// notification.
		postMessage("c2", "m9");
		tap(postMessage("c1", "m5").actions[1], new Intent());
		assertNull(posted.getNotification(id("c1")));
		assertNotNull(posted.getNotification(id("c2")));
		Intent started = shadowApp.getNextStartedService();
		assertService(started, "com.allenia.messenger.action.MARK_READ", "extra_message_id", "m5");
		assertEquals("c1", started.getStringExtra("extra_chat_id"));
	}

	@Test
	public void declineCancelsTheCallAndSendsOnlyWithACallId() throws Exception {
		// An empty call id still cancels the call notification but must not start the service, so
		// only call7 is sent.
		for (String callId : new String[] {"", "call7"}) {
			NotificationHelper.INSTANCE.showIncomingCallNotification(app, callId, "c1", "Анна", "audio");
			tap(posted.getNotification(NotificationHelper.CALL_NOTIFICATION_ID).actions[1], new Intent());
			assertNull(posted.getNotification(NotificationHelper.CALL_NOTIFICATION_ID));
		}
		assertService(shadowApp.getNextStartedService(), "com.allenia.messenger.action.DECLINE_CALL", "extra_call_id", "call7");
		assertNull(shadowApp.getNextStartedService());
	}
}
