package com.allenia.messenger;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppResourcesTest {
	@Test
	public void everyIdResolvesToTheResourceOfItsName() {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		Object[][] expected = {
				{AppResources.drawable.ic_launcher_background, "drawable/ic_launcher_background"},
				{AppResources.drawable.ic_launcher_foreground, "drawable/ic_launcher_foreground"},
				{AppResources.drawable.ic_notification, "drawable/ic_notification"},
				{AppResources.mipmap.ic_launcher, "mipmap/ic_launcher"},
				{AppResources.mipmap.ic_launcher_round, "mipmap/ic_launcher_round"},
				{AppResources.string.app_name, "string/app_name"},
				{AppResources.style.Theme_VektorMessenger, "style/Theme.VektorMessenger"},
				{AppResources.xml.network_security_config, "xml/network_security_config"},
		};
		for (Object[] row : expected) {
			int id = (Integer) row[0];
			assertEquals(row[1], res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id));
		}
		assertEquals("Vektor", res.getString(AppResources.string.app_name));
	}
}
