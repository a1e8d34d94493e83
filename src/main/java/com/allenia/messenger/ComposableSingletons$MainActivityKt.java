package com.allenia.messenger;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * The fixed pieces of MainActivityKt's screens: the address field's label and the text of five
 * buttons. Each lambda draws one Text and is made once.
 */
public final class ComposableSingletons$MainActivityKt {
	public static final ComposableSingletons$MainActivityKt INSTANCE = new ComposableSingletons$MainActivityKt();

	private static final Function2<D.l_2, Integer, Unit> lambda_1 = (composer, changed) -> text("Адрес сервера", MainActivityKt.MutedText, composer);
	private static final Function3<r.D_2, D.l_2, Integer, Unit> lambda_2 = buttonText("Включить");
	private static final Function3<r.D_2, D.l_2, Integer, Unit> lambda_3 = buttonText("Снять");
	private static final Function3<r.D_2, D.l_2, Integer, Unit> lambda_4 = buttonText("Обновить");
	private static final Function3<r.D_2, D.l_2, Integer, Unit> lambda_5 = buttonText("Повторить");
	private static final Function3<r.D_2, D.l_2, Integer, Unit> lambda_6 = buttonText("Настройки сервера");

	private static final Function3<r.D_2, D.l_2, Integer, Unit> buttonText(String label) {
		// 0 leaves the colour to the button.
		return (scope, composer, changed) -> text(label, 0L, composer);
	}

	private static final Unit text(String text, long color, Object composer) {
		A.i0.b(text, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, (D.l_2) composer, 0, 0, 0);
		return Unit.INSTANCE;
	}

	public final Function2<D.l_2, Integer, Unit> getLambda_1$app_release() {
		return lambda_1;
	}

	public final Function3<r.D_2, D.l_2, Integer, Unit> getLambda_2$app_release() {
		return lambda_2;
	}

	public final Function3<r.D_2, D.l_2, Integer, Unit> getLambda_3$app_release() {
		return lambda_3;
	}

	public final Function3<r.D_2, D.l_2, Integer, Unit> getLambda_4$app_release() {
		return lambda_4;
	}

	public final Function3<r.D_2, D.l_2, Integer, Unit> getLambda_5$app_release() {
		return lambda_5;
	}

	public final Function3<r.D_2, D.l_2, Integer, Unit> getLambda_6$app_release() {
		return lambda_6;
	}
}
