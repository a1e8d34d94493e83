// Stand-in for Kotlin's Intrinsics; kotlin-stdlib's kotlin.jvm.internal.Intrinsics does the work.
package v1;

import kotlin.jvm.internal.Intrinsics;

public final class j_2 {
	private j_2() {
	}

	public static boolean a(Object first, Object second) {
		return Intrinsics.areEqual(first, second);
	}

	public static void d(Object value, String expression) {
		Intrinsics.checkNotNullExpressionValue(value, expression);
	}

	public static void e(Object value, String paramName) {
		Intrinsics.checkNotNullParameter(value, paramName);
	}
}
