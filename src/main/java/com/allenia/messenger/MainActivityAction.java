/*
 * Turns six MainActivity actions into one Function0 type, so a single class can serve as several
 * zero-argument callbacks. Each instance pairs an activity with an index fixed at construction,
 * and invoke forwards to the matching static helper on MainActivity$onCreate$5$1 with that
 * activity, returning that helper's Unit.
 */
package com.allenia.messenger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The index picks the action: 0 probes, 1 hides settings, 2 requests
 * battery exemption, 3 opens notification settings and 4 reloads. Any other value resets server
 * settings.
 */
public final class MainActivityAction implements Function0<Unit> {
	private final Unit reloadActiveServer() {
		return MainActivity$onCreate$5$1.reloadActiveServer(activity);
	}

	private final Unit resetServerSettings() {
		return MainActivity$onCreate$5$1.resetServerSettings(activity);
	}

	private final Unit hideServerSettings() {
		return MainActivity$onCreate$5$1.hideServerSettings(activity);
	}

	private final Unit probeServer() {
		return MainActivity$onCreate$5$1.probeServer(activity);
	}

	private final Unit requestBatteryExemption() {
		return MainActivity$onCreate$5$1.requestBatteryExemption(activity);
	}

	private final Unit openNotificationSettings() {
		return MainActivity$onCreate$5$1.openNotificationSettings(activity);
	}

	public final MainActivity activity;
	public final int index;

	/**
	 * The index is not checked here, so any int is accepted.
	 */
	public MainActivityAction(MainActivity activity, int index) {
		this.index = index;
		this.activity = activity;
	}

	@Override
	public final Unit invoke() {
		switch (index) {
			case 0:
				return probeServer();
			case 1:
				return hideServerSettings();
			case 2:
				return requestBatteryExemption();
			case 3:
				return openNotificationSettings();
			case 4:
				return reloadActiveServer();
			// Negative indices land here as well, so an index out of range resets the settings
			// instead of failing.
			default:
				return resetServerSettings();
		}
	}
}
