package com.allenia.messenger;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.POST_NOTIFICATIONS;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static android.webkit.PermissionRequest.RESOURCE_AUDIO_CAPTURE;
import static android.webkit.PermissionRequest.RESOURCE_VIDEO_CAPTURE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import com.allenia.messenger.notifications.NotificationHelper;
import com.allenia.messenger.service.VektorConnectionService;
import com.allenia.messenger.storage.SessionStore;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubserver.MessengerStubServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private static final String SERVER = "http://127.0.0.1:1";
	private final Application app = RuntimeEnvironment.getApplication();
	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	private void launch(Intent intent) {
		controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
		activity = controller.get();
	}

	private static <T> List<T> find(View view, Class<T> type, List<T> found) {
		if (type.isInstance(view)) {
			found.add(type.cast(view));
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			find(((ViewGroup) view).getChildAt(i), type, found);
		}
		return found;
	}

	private WebView web() {
		return find(activity.getWindow().getDecorView(), WebView.class, new ArrayList<>()).get(0);
	}

	private ViewGroup overlay() {
		return (ViewGroup) ((ViewGroup) web().getParent()).getChildAt(1);
	}

	private TextView text(String start) {
		for (TextView view : find(overlay(), TextView.class, new ArrayList<>())) {
			if (view.getText().toString().startsWith(start)) {
				return view;
			}
		}
		return null;
	}

	private View button(String label) {
		View view = text(label);
		while (!view.isClickable()) {
			view = (View) view.getParent();
		}
		return view;
	}

	private EditText field() {
		return find(overlay(), EditText.class, new ArrayList<>()).get(0);
	}

	private String loaded() {
		return shadowOf(web()).getLastLoadedUrl();
	}

	/** Answers the last permission request the way the system does, so the activity may ask again. */
	private String[] answer(int... results) {
		ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
		Intent data = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked.requestedPermissions).putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
		shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", asked.requestCode, Activity.RESULT_OK, data);
		return asked.requestedPermissions;
	}

	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	@Test
	public void startShowsSettingsWithoutServerElseLoadsItAndStartsService() {
		launch(null);
		assertEquals("http://10.0.2.2:3000", field().getText().toString());
		assertNull(loaded());
		assertNull(shadowOf(app).getNextStartedService());

		SessionStore.INSTANCE.saveSession(app, SERVER, "tok", "u1", "Ann");
		launch(null);
		assertEquals(SERVER, loaded());
		assertEquals(0, overlay().getChildCount());
		assertEquals(VektorConnectionService.ACTION_START, shadowOf(app).getNextStartedService().getAction());
	}

	@Test
	public void connectStoresAndLoadsAnsweringServerOnly() throws Exception {
		MessengerStubServer server = new MessengerStubServer(0, List.of("tok"));
		server.start();
		try {
			launch(null);
			field().setText("  ");
			shadowOf(Looper.getMainLooper()).idle();
			assertFalse(button("Подключиться").isEnabled());

			int closed;
			try (ServerSocket socket = new ServerSocket(0)) {
				closed = socket.getLocalPort();
			}
			field().setText(" 127.0.0.1:" + closed + "/");
			shadowOf(Looper.getMainLooper()).idle();
			button("Подключиться").performClick();
			waitFor(() -> text("Сервер не отвечает") != null);
			assertEquals("https://127.0.0.1:" + closed, field().getText().toString());
			assertTrue(button("Подключиться").isEnabled());
			assertNull(SessionStore.INSTANCE.getServerUrl(app));

			field().setText(server.url() + "/");
			button("Подключиться").performClick();
			waitFor(() -> server.url().equals(loaded()));
			assertEquals(server.url(), SessionStore.INSTANCE.getServerUrl(app));
			assertEquals(0, overlay().getChildCount());
		} finally {
			server.shutdown();
		}
	}

	private static WebResourceRequest request(boolean mainFrame) {
		return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(), new Class<?>[] {WebResourceRequest.class}, (proxy, method, args) -> method.getName().equals("isForMainFrame") ? mainFrame : null);
	}

	private static final WebResourceError REFUSED = new WebResourceError() {
		@Override
		public int getErrorCode() {
			return -6;
		}

		@Override
		public CharSequence getDescription() {
			return "net::ERR_CONNECTION_REFUSED";
		}
	};

	@Test
	public void errorScreenRetriesAndReopensSettings() {
		SessionStore.INSTANCE.setServerUrl(app, SERVER);
		launch(null);
		WebViewClient client = shadowOf(web()).getWebViewClient();
		client.onReceivedError(web(), request(false), REFUSED);
		assertEquals(0, overlay().getChildCount());
		client.onReceivedError(web(), request(true), REFUSED);
		assertNotNull(text("net::ERR_CONNECTION_REFUSED"));

		web().loadUrl("about:blank");
		button("Повторить").performClick();
		assertEquals(SERVER, loaded());
		assertEquals(0, overlay().getChildCount());

		client.onReceivedError(web(), request(true), REFUSED);
		button("Настройки сервера").performClick();
		assertEquals(SERVER, field().getText().toString());
		web().loadUrl("about:blank");
		button("Обновить").performClick();
		assertEquals(SERVER, loaded());
		assertEquals(0, overlay().getChildCount());
	}

	@Test
	public void statusRowsFollowPermissionAndBatteryAndOpenSettings() {
		launch(null);
		assertTrue(SessionStore.INSTANCE.getAppInForeground());
		ShadowActivity shadow = shadowOf(activity);
		button("Включить").performClick();
		assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadow.getNextStartedActivity().getAction());
		button("Снять").performClick();
		Intent exemption = shadow.getNextStartedActivity();
		assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, exemption.getAction());
		assertEquals("package:" + app.getPackageName(), exemption.getDataString());

		shadowOf(app).grantPermissions(POST_NOTIFICATIONS);
		assertArrayEquals(new String[] {POST_NOTIFICATIONS}, answer(PERMISSION_GRANTED));
		assertNotNull(text("Уведомления: включены"));
		assertNull(text("Включить"));

		shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
		controller.pause();
		assertFalse(SessionStore.INSTANCE.getAppInForeground());
		controller.resume();
		assertNotNull(text("Ограничения батареи: сняты"));
		assertNull(text("Снять"));
	}

	@Test
	public void bridgeKeepsSessionAndOpensSettings() {
		SessionStore.INSTANCE.setServerUrl(app, SERVER);
		launch(null);
		MainActivity.VektorAndroidBridge bridge = (MainActivity.VektorAndroidBridge) shadowOf(web()).getJavascriptInterface("VektorAndroid");
		bridge.saveSession("tok", "u1", "Ann");
		assertEquals("tok", SessionStore.INSTANCE.getToken(app));
		assertEquals(VektorConnectionService.ACTION_START, shadowOf(app).getNextStartedService().getAction());
		bridge.setActiveChat("c1");
		assertEquals("c1", SessionStore.INSTANCE.getActiveChatId());
		bridge.setActiveChat(" ");
		assertNull(SessionStore.INSTANCE.getActiveChatId());

		NotificationManager manager = app.getSystemService(NotificationManager.class);
		manager.notify(7, new Notification.Builder(app, "c").setSmallIcon(1).build());
		bridge.clearLocalSession();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(SessionStore.INSTANCE.getToken(app));
		assertEquals(SERVER, SessionStore.INSTANCE.getServerUrl(app));
		assertEquals(VektorConnectionService.ACTION_STOP, shadowOf(app).getNextStoppedService().getAction());
		assertEquals(0, manager.getActiveNotifications().length);
		bridge.openNotificationSettings();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
		bridge.openBatterySettings();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
	}

	@Test
	public void fileChooserGetsPickedUrisOrNull() {
		SessionStore.INSTANCE.setServerUrl(app, SERVER);
		launch(null);
		WebChromeClient chrome = shadowOf(web()).getWebChromeClient();
		List<Uri[]> answers = new ArrayList<>();
		Uri one = Uri.parse("content://media/1");
		Uri two = Uri.parse("content://media/2");
		Intent many = new Intent();
		many.setClipData(ClipData.newRawUri("", one));
		many.getClipData().addItem(new ClipData.Item(two));
		int[] codes = {Activity.RESULT_OK, Activity.RESULT_OK, Activity.RESULT_CANCELED};
		Intent[] results = {new Intent().setData(one), many, null};
		for (int i = 0; i < codes.length; i++) {
			assertTrue(chrome.onShowFileChooser(web(), answers::add, null));
			Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
			assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
			shadowOf(activity).receiveResult(picker, codes[i], results[i]);
		}
		assertArrayEquals(new Uri[] {one}, answers.get(0));
		assertArrayEquals(new Uri[] {one, two}, answers.get(1));
		assertNull(answers.get(2));
	}

	@Test
	public void pageMediaRequestGrantsAllowedOrDenies() {
		SessionStore.INSTANCE.setServerUrl(app, SERVER);
		launch(null);
		List<String> answers = new ArrayList<>();
		PermissionRequest request = new PermissionRequest() {
			public Uri getOrigin() {
				return Uri.parse(SERVER);
			}

			public String[] getResources() {
				return new String[] {RESOURCE_VIDEO_CAPTURE, RESOURCE_AUDIO_CAPTURE};
			}

			public void grant(String[] resources) {
				answers.add(String.join(",", resources));
			}

			public void deny() {
				answers.add("deny");
			}
		};
		answer(PERMISSION_DENIED); // the notification request made at start
		shadowOf(app).grantPermissions(CAMERA);
		for (int[] results : new int[][] {{PERMISSION_GRANTED, PERMISSION_DENIED}, {PERMISSION_DENIED, PERMISSION_DENIED}}) {
			shadowOf(web()).getWebChromeClient().onPermissionRequest(request);
			assertArrayEquals(new String[] {CAMERA, RECORD_AUDIO}, answer(results));
		}
		assertEquals(List.of(RESOURCE_VIDEO_CAPTURE, "deny"), answers);
	}

	@Test
	public void downloadLandsInDownloadsWithNotificationAndToast() throws Exception {
		byte[] body = "report body".getBytes();
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		http.start();
		try {
			shadowOf(app).grantPermissions(POST_NOTIFICATIONS);
			SessionStore.INSTANCE.setServerUrl(app, SERVER);
			launch(null);
			ByteArrayOutputStream saved = new ByteArrayOutputStream();
			shadowOf(app.getContentResolver()).registerOutputStream(Uri.parse(MediaStore.Downloads.EXTERNAL_CONTENT_URI + "/1"), saved);
			String url = "http://127.0.0.1:" + http.getAddress().getPort() + "/files/report.txt";
			shadowOf(web()).getDownloadListener().onDownloadStart(url, "ua", null, "text/plain", body.length);
			waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
			assertTrue(ShadowToast.getTextOfLatestToast().contains("report.txt"));
			assertEquals("report body", saved.toString());
			Notification posted = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
			assertEquals("report.txt", String.valueOf(posted.extras.getCharSequence(Notification.EXTRA_TEXT)));
		} finally {
			http.stop(0);
		}
	}

	@Test
	public void callNotificationOpensChatAndCallInPage() {
		shadowOf(app).grantPermissions(POST_NOTIFICATIONS);
		SessionStore.INSTANCE.setServerUrl(app, SERVER);
		NotificationHelper.INSTANCE.showIncomingCallNotification(app, "k9", "c2", "Ann", "video");
		Notification call = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(NotificationHelper.CALL_NOTIFICATION_ID);
		launch(shadowOf(call.contentIntent).getSavedIntent());
		assertEquals(SERVER + "?chat=c2&call=k9", loaded());
		controller.newIntent(shadowOf(call.actions[0].actionIntent).getSavedIntent());
		assertEquals(SERVER + "?chat=c2&call=k9&action=accept_video", loaded());
		controller.newIntent(new Intent(app, MainActivity.class));
		assertEquals(SERVER + "?chat=c2&call=k9&action=accept_video", loaded());
	}
}
