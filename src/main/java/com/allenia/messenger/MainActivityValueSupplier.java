package com.allenia.messenger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Callback indices do not follow the lambda suffixes. 0 probes, 1 hides settings, 2 requests
 * battery exemption, 3 opens notification settings and 4 reloads. Any other value resets server
 * settings.
 */
public final class MainActivityValueSupplier implements Function0<Unit> {
	private final Unit invoke$lambda$4() {
		return MainActivity$onCreate$5$1.reloadActiveServer(activity);
	}

	private final Unit invoke$lambda$3() {
		return MainActivity$onCreate$5$1.resetServerSettings(activity);
	}

	private final Unit invoke$lambda$2() {
		return MainActivity$onCreate$5$1.hideServerSettings(activity);
	}

	private final Unit invoke$lambda$1() {
		return MainActivity$onCreate$5$1.probeServer(activity);
	}

	private final Unit invoke$lambda$0() {
		return MainActivity$onCreate$5$1.requestBatteryExemption(activity);
	}

	private final Unit invoke$lambda$5() {
		return MainActivity$onCreate$5$1.openNotificationSettings(activity);
	}

	public final MainActivity activity;
	public final int index;

	public MainActivityValueSupplier(MainActivity activity, int index) {
		this.index = index;
		this.activity = activity;
	}

	@Override
	public final Unit invoke() {
		switch (index) {
			case 0:
				return invoke$lambda$1();
			case 1:
				return invoke$lambda$2();
			case 2:
				return invoke$lambda$0();
			case 3:
				return invoke$lambda$5();
			case 4:
				return invoke$lambda$4();
			default:
				return invoke$lambda$3();
		}
	}
}
