package com.allenia.messenger;

/**
 * The fixed pieces of MainActivityKt's screens: the address field's label and the text of five
 * buttons. Each lambda draws one Text and is made once.
 */
public final class ComposableSingletons$MainActivityKt {
	public static final ComposableSingletons$MainActivityKt INSTANCE = new ComposableSingletons$MainActivityKt();

	private static final u1.e_2 lambda_1 = (composer, changed) -> text("Адрес сервера", MainActivityKt.MutedText, composer);
	private static final u1.f_2 lambda_2 = buttonText("Включить");
	private static final u1.f_2 lambda_3 = buttonText("Снять");
	private static final u1.f_2 lambda_4 = buttonText("Обновить");
	private static final u1.f_2 lambda_5 = buttonText("Повторить");
	private static final u1.f_2 lambda_6 = buttonText("Настройки сервера");

	private static final u1.f_2 buttonText(String label) {
		// 0 leaves the colour to the button.
		return (scope, composer, changed) -> text(label, 0L, composer);
	}

	private static final i1.l_2 text(String text, long color, Object composer) {
		A.i0.b(text, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, (D.l_2) composer, 0, 0, 0);
		return i1.l_2.a;
	}

	public final u1.e_2 getLambda_1$app_release() {
		return lambda_1;
	}

	public final u1.f_2 getLambda_2$app_release() {
		return lambda_2;
	}

	public final u1.f_2 getLambda_3$app_release() {
		return lambda_3;
	}

	public final u1.f_2 getLambda_4$app_release() {
		return lambda_4;
	}

	public final u1.f_2 getLambda_5$app_release() {
		return lambda_5;
	}

	public final u1.f_2 getLambda_6$app_release() {
		return lambda_6;
	}
}
