/*
 * Checks the session store's normalising. With nothing saved there is no server URL, and a fixed
 * default suggestion is returned. Saved values are trimmed, and the URL loses its trailing
 * slashes. A blank user name becomes "Вы" and a blank token is stored as none. Clearing drops the
 * token and user id but keeps the server, and a URL of only a slash and spaces removes it and
 * restores the default suggestion.
 */
package com.allenia.messenger.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SessionStoreTest {
	private static final SessionStore STORE = SessionStore.INSTANCE;

	@Test
	public void valuesAreTrimmedBlankMeansNoneAndClearingKeepsTheServer() {
		Application app = RuntimeEnvironment.getApplication();
		assertNull(STORE.getServerUrl(app));
		assertEquals("http://10.0.2.2:3000", STORE.getSuggestedServerUrl(app));

		STORE.saveSession(app, " http://host:3000// ", " tok ", " u1 ", "  ");
		assertEquals("http://host:3000", STORE.getServerUrl(app));
		assertEquals("http://host:3000", STORE.getSuggestedServerUrl(app));
		assertEquals("tok", STORE.getToken(app));
		assertEquals("u1", STORE.getUserId(app));
		assertEquals("Вы", STORE.getUserName(app));

		STORE.clearSession(app);
		assertNull(STORE.getToken(app));
		assertNull(STORE.getUserId(app));
		assertEquals("http://host:3000", STORE.getServerUrl(app));

		STORE.saveSession(app, "https://b.example/", "  ", "u1", "Анна");
		assertNull(STORE.getToken(app));
		assertEquals("Анна", STORE.getUserName(app));
		STORE.setServerUrl(app, " / ");
		assertNull(STORE.getServerUrl(app));
		assertEquals("http://10.0.2.2:3000", STORE.getSuggestedServerUrl(app));
	}
}
