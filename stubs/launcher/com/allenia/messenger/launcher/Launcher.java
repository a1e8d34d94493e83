// The host's part only: starts MainActivity in Robolectric, prints its screen, and connects to -Dserver as a user would.
package com.allenia.messenger.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.allenia.messenger.MainActivity;
import java.util.Objects;
import java.util.function.Predicate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Launcher {
	@Test
	public void launch() throws InterruptedException {
		Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		View root = activity.getWindow().getDecorView();
		print(root);
		String server = System.getProperty("server");
		if (server == null) return;
		System.out.println("> typing " + server + " and pressing Подключиться");
		((EditText) find(root, v -> v instanceof EditText)).setText(server);
		shadowOf(Looper.getMainLooper()).idle();
		find(root, v -> isButton(v) && texts(v).contains("Подключиться")).performClick();
		// The probe runs on its own thread; Connect shows progress until its answer is posted back.
		for (int i = 0; i < 250 && find(root, v -> v instanceof ProgressBar && v.isShown()) != null; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		print(root);
	}

	private static void print(View root) {
		StringBuilder out = new StringBuilder("---- screen ----\n");
		describe(root, out);
		System.out.println(out);
	}

	private static void describe(View view, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE) return;
		if (view instanceof WebView) {
			out.append("WebView: ").append(Objects.toString(shadowOf((WebView) view).getLastLoadedUrl(), "(nothing loaded)")).append('\n');
		} else if (view instanceof EditText) {
			out.append("Field: [").append(((EditText) view).getText()).append("]\n");
		} else if (isButton(view)) {
			out.append("Button: [").append(texts(view).trim()).append(view.isEnabled() ? "] enabled\n" : "] disabled\n");
		} else if (view instanceof TextView) {
			out.append(((TextView) view).getText()).append('\n');
		} else if (view instanceof ProgressBar) {
			out.append("(in progress)\n");
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) describe(((ViewGroup) view).getChildAt(i), out);
		}
	}

	private static boolean isButton(View view) {
		return view instanceof ViewGroup && !(view instanceof WebView) && view.isClickable();
	}

	private static String texts(View view) {
		if (view instanceof TextView) return ((TextView) view).getText() + " ";
		StringBuilder all = new StringBuilder();
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
		return all.toString();
	}

	private static View find(View view, Predicate<View> wanted) {
		if (wanted.test(view)) return view;
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), wanted);
			if (found != null) return found;
		}
		return null;
	}
}
