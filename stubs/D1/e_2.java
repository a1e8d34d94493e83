// Stand-in for Kotlin's StringsKt; kotlin-stdlib's kotlin.text.StringsKt does the work.
package D1;

import kotlin.text.StringsKt;

public final class e_2 {
	private e_2() {
	}

	public static CharSequence e0(CharSequence text) {
		return StringsKt.trim(text);
	}

	public static String f0(String text, char trailing) {
		return StringsKt.trimEnd(text, trailing);
	}

	public static boolean U(CharSequence text) {
		return StringsKt.isBlank(text);
	}
}
