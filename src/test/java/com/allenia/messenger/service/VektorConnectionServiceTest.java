/*
 * Drives the connection service against a local messenger server and checks three things: what it
 * sends, how it turns incoming frames into notifications, and when it ends the session. setUp
 * starts the server and saves a session pointing at it with token "tok" and user "me". It also
 * marks the app as in the background with no open chat. Tests push frames from the server, then
 * poll with await until the service's work shows up in the notification manager, the store or the
 * server's received frames. The controller field holds the running service so tearDown can destroy
 * it before the server shuts down.
 */
package com.allenia.messenger.service;

import static com.allenia.messenger.service.VektorConnectionService.*;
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
import android.content.Intent;

import com.allenia.messenger.notifications.NotificationHelper;
import com.allenia.messenger.storage.SessionStore;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

import stubserver.MessengerStubServer;

@RunWith(RobolectricTestRunner.class)
public class VektorConnectionServiceTest {
	private static final SessionStore STORE = SessionStore.INSTANCE;
	private final MessengerStubServer server = new MessengerStubServer(0, List.of("tok"));
	private Application app;
	private ShadowApplication shadowApp;
	private ShadowNotificationManager posted;
	private ServiceController<VektorConnectionService> controller;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		shadowApp = shadowOf(app);
		shadowApp.grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
		posted = shadowOf(app.getSystemService(NotificationManager.class));
		server.start();
		STORE.saveSession(app, server.url(), "tok", "me", "Я");
		STORE.setAppInForeground(false);
		STORE.setActiveChatId(null);
		NotificationHelper.INSTANCE.cancelAll(app);
	}

	@After
	public void tearDown() {
		if (controller != null) controller.destroy();
		server.shutdown();
	}

	/**
	 * Lets JSON be written with single quotes: every ' becomes a double quote, so no test text can
	 * contain an apostrophe.
	 */
	private static String q(String json) {
		return json.replace('\'', '"');
	}

	/**
	 * Builds a message:new frame for message m1; extra must start with a comma, e.g. msg("c",
	 * "u2", ",'silent':true") adds "silent":true right after senderName.
	 */
	private static String msg(String chat, String sender, String extra) {
		return q("{'type':'message:new','message':{'id':'m1','chatId':'" + chat + "','senderId':'" + sender + "','senderName':'Анна'" + extra + "}}");
	}

	/**
	 * Polls up to 100 times, 50 ms apart (about 5 s), running queued main-thread work each round;
	 * the final assert fails the test instead of hanging when the condition never holds.
	 */
	private static void await(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(50);
		}
		assertTrue(condition.getAsBoolean());
	}

	private Notification chat(String chatId) {
		// The same per-chat id as the helper: the low 16 bits of the hash plus 10 000.
		return posted.getNotification((chatId.hashCode() & 0xFFFF) + 10_000);
	}

	private String lastText(String chatId) {
		List<Notification.MessagingStyle.Message> messages = ((Notification.MessagingStyle) Notification.Builder
				.recoverBuilder(app, chat(chatId)).getStyle()).getMessages();
		return messages.get(messages.size() - 1).getText().toString();
	}

	/**
	 * Text of notification 1001, the connection status, or null when it is not posted.
	 */
	private String status() {
		Notification n = posted.getNotification(1001);
		return n == null ? null : String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT));
	}

	private VektorConnectionService service(Intent intent) {
		// Keeps the controller in the field so tearDown can destroy the service.
		controller = Robolectric.buildService(VektorConnectionService.class, intent).create();
		return controller.get();
	}

	/** Starts the service as the app does, and waits for its auth to be answered. */
	private VektorConnectionService connect() throws InterruptedException {
		// Counts earlier auths, so the wait needs a new one rather than one left from a previous
		// connection.
		int auths = server.authCount();
		VektorConnectionService.Companion.start(app);
		// start only asks for the service; Robolectric records the intent, which is then used to
		// create the service and deliver its start command.
		VektorConnectionService svc = service(shadowApp.getNextStartedService());
		controller.startCommand(0, 1);
		await(() -> server.authCount() > auths && "На связи".equals(status()));
		return svc;
	}

	@Test
	public void framesQueuedBeforeAuthGoOutInOrderAfterItAndChatsAreCached() throws Exception {
		// Pushed before the service exists; message frames carry no title, so this chat:created is
		// what later gives g1 its group title.
		server.push(q("{'type':'chat:created','chat':{'id':'g1','title':'Команда','type':'group'}}"));
		// The service is created with no intent and never sent ACTION_START; the reply and
		// mark-read commands arrive before auth is answered, yet both must reach the server.
		VektorConnectionService svc = service(null);
		svc.onStartCommand(new Intent(ACTION_DIRECT_REPLY).putExtra(EXTRA_CHAT_ID, "g1").putExtra(EXTRA_REPLY_TEXT, " один "), 0, 1);
		svc.onStartCommand(new Intent(ACTION_MARK_READ).putExtra(EXTRA_CHAT_ID, "g1").putExtra(EXTRA_MESSAGE_ID, "m5"), 0, 2);
		await(() -> server.received().size() == 2);
		assertEquals("На связи", status());
		svc.onStartCommand(new Intent(ACTION_DECLINE_CALL).putExtra(EXTRA_CALL_ID, "k1"), 0, 3);
		await(() -> server.received().size() == 3);
		// The reply text is trimmed, and the two frames queued before auth keep their order ahead
		// of the later decline.
		assertEquals(List.of(q("{'type':'message:send','chatId':'g1','text':'один'}"),
				q("{'type':'message:read','chatId':'g1','messageIds':['m5']}"),
				q("{'type':'call:decline','callId':'k1'}")), server.received());

		server.push(msg("g1", "u2", ",'text':'привет'"));
		await(() -> chat("g1") != null);
		Notification.MessagingStyle style = (Notification.MessagingStyle) Notification.Builder.recoverBuilder(app, chat("g1")).getStyle();
		assertEquals("Команда", style.getConversationTitle().toString());
		assertTrue(style.isGroupConversation());
	}

	@Test
	public void messagesNotifyExceptOwnSystemSilentAndOpenChatAndOwnReadCancels() throws Exception {
		connect();
		// own comes from "me", the saved user; sys is a system message; silent is flagged silent;
		// and open is the chat open in the foreground. None of them may notify.
		server.push(msg("own", "me", ""));
		server.push(msg("sys", "u2", ",'kind':'system'"));
		server.push(msg("silent", "u2", ",'silent':true"));
		STORE.setAppInForeground(true);
		STORE.setActiveChatId("open");
		server.push(msg("open", "u2", ""));
		server.push(msg("other", "u2", ""));
		// The test relies on frames being handled in order: once "other" shows, the four frames
		// before it have been processed, so their missing notifications mean something.
		await(() -> chat("other") != null);
		assertNull(chat("own"));
		assertNull(chat("sys"));
		assertNull(chat("silent"));
		assertNull(chat("open"));

		STORE.setAppInForeground(false);
		server.push(msg("open", "u2", ""));
		// A read by another user leaves open's notification in place, while a read by "me" in
		// other cancels that one.
		server.push(q("{'type':'message:read','chatId':'open','userId':'u2'}"));
		server.push(q("{'type':'message:read','chatId':'other','userId':'me'}"));
		await(() -> chat("other") == null);
		assertNotNull(chat("open"));
	}

	@Test
	public void previewsDescribeEncryptedTextFirstAttachmentOrFallbackAndChatsAreSummed() throws Exception {
		connect();
		String[][] cases = {
				{"e", ",'encrypted':{},'text':'x'", "🔐 Зашифрованное сообщение (E2EE)"},
				{"t", ",'text':'привет'", "привет"},
				{"i", ",'text':' ','attachments':[{'kind':'image'},{'kind':'file','name':'a.pdf'}]", "📷 Фото"},
				{"f", ",'attachments':[{'kind':'file','name':'a.pdf'}]", "📎 a.pdf"},
				{"n", ",'text':'null'", "Новое сообщение"}};
		for (String[] c : cases) server.push(msg(c[0], "u2", c[1]));
		await(() -> chat("n") != null);
		for (String[] c : cases) assertEquals(c[2], lastText(c[0]));
		// Five chats each hold a notification, so the summary counts 5.
		assertEquals("Новые сообщения в 5 чатах",
				posted.getNotification(1003).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
	}

	@Test
	public void callRingingShowsOnlyInBackgroundAndEndedCancels() throws Exception {
		connect();
		String ring = q("{'type':'call:ringing','callerName':'Борис','call':{'callId':'k1','chatId':'c1','mode':'video'}}");
		STORE.setAppInForeground(true);
		server.push(ring);
		// Waiting for this later message proves the foreground ring was handled and posted
		// nothing.
		server.push(msg("after", "u2", ""));
		await(() -> chat("after") != null);
		assertNull(posted.getNotification(1002));
		STORE.setAppInForeground(false);
		server.push(ring);
		await(() -> posted.getNotification(1002) != null);
		assertEquals("Борис", posted.getNotification(1002).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		// call:ended names no call, yet the ringing notification must go.
		server.push(q("{'type':'call:ended'}"));
		await(() -> posted.getNotification(1002) == null);
	}

	@Test
	public void authErrorRevokedAndClose4001Or4003EndTheSessionButKeepTheServer() throws Exception {
		// Four ways the session can end: a refused auth with a wrong token, a session:revoked
		// frame, and closes with codes 4001 and 4003.
		for (String end : new String[] {"auth:error", "session:revoked", "4001", "4003"}) {
			STORE.saveSession(app, server.url(), end.equals("auth:error") ? "wrong" : "tok", "me", "Я");
			int auths = server.authCount();
			VektorConnectionService svc = service(new Intent(ACTION_START));
			controller.startCommand(0, 1);
			// A refused auth has no accepted auth to wait for, so only the other three cases wait
			// and then end the session from the server side.
			if (!end.equals("auth:error")) {
				await(() -> server.authCount() > auths);
				if (end.startsWith("4")) server.closeAll(Integer.parseInt(end));
				else server.push(q("{'type':'session:revoked'}"));
			}
			// Each case must clear the token and user id, keep the server URL and make the service
			// stop itself.
			await(() -> STORE.getToken(app) == null && shadowOf(svc).isStoppedBySelf());
			assertNull(STORE.getUserId(app));
			assertEquals(server.url(), STORE.getServerUrl(app));
			controller.destroy();
			// Set to null so tearDown doesn't destroy it a second time.
			controller = null;
		}
	}

	@Test
	public void anotherCloseReconnects() throws Exception {
		VektorConnectionService svc = connect();
		// Code 4000 does not end the session: the service must authenticate again, a second auth
		// on this test's fresh server, and keep the token.
		server.closeAll(4000);
		await(() -> server.authCount() == 2);
		assertEquals("tok", STORE.getToken(app));
		assertFalse(shadowOf(svc).isStoppedBySelf());
	}

	@Test
	public void startAndReconnectNeedTokenAndServerWhileStopAlwaysStops() throws Exception {
		VektorConnectionService.Companion.start(app);
		VektorConnectionService.Companion.reconnect(app);
		assertEquals(ACTION_START, shadowApp.getNextStartedService().getAction());
		assertEquals(ACTION_RECONNECT, shadowApp.getNextStartedService().getAction());
		// With no session, start and reconnect send nothing.
		STORE.clearSession(app);
		VektorConnectionService.Companion.start(app);
		VektorConnectionService.Companion.reconnect(app);
		// A server URL of " / " trims to nothing, so again nothing is sent.
		STORE.saveSession(app, " / ", "tok", "me", "Я");
		VektorConnectionService.Companion.start(app);
		VektorConnectionService.Companion.reconnect(app);
		assertNull(shadowApp.getNextStartedService());

		VektorConnectionService.Companion.stop(app);
		assertEquals(VektorConnectionService.class.getName(), shadowApp.getNextStoppedService().getComponent().getClassName());
		VektorConnectionService svc = service(new Intent(ACTION_START));
		controller.startCommand(0, 1);
		assertTrue(shadowOf(svc).isStoppedBySelf());
	}
}
