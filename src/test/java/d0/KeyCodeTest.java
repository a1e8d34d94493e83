/*
 * Checks the value semantics the test requires of a_2 and b_2. Two a_2 built from the same
 * constant must be equal, hash alike and print as "Key code: " plus the value, yet differ from one
 * built from another constant or from a bare Long. Two b_2 must be equal only for equal KeyEvents,
 * share the event's hash and print the event inside "KeyEvent(nativeKeyEvent=...)".
 */
package d0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeyCodeTest {
	@Test
	public void keyCodesCompareHashAndPrintByTheirValue() {
		a_2 enter = new a_2(a_2.i);
		assertEquals(new a_2(a_2.i), enter);
		assertEquals(new a_2(a_2.i).hashCode(), enter.hashCode());
		assertNotEquals(new a_2(a_2.h), enter);
		assertNotEquals(Long.valueOf(a_2.i), enter);
		assertTrue(a_2.a(a_2.i, enter.a));
		assertEquals("Key code: " + a_2.i, enter.toString());

		KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER);
		b_2 wrapped = new b_2(event);
		assertEquals(new b_2(event), wrapped);
		assertNotEquals(new b_2(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_TAB)), wrapped);
		assertEquals(event.hashCode(), wrapped.hashCode());
		assertEquals("KeyEvent(nativeKeyEvent=" + event + ")", wrapped.toString());
	}
}
