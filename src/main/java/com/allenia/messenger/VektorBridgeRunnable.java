/*
 * Wraps three MainActivity.VektorAndroidBridge lambda helpers as a Runnable bound to one activity.
 * The index, fixed at construction, picks the helper: 0 clears the local session, 1 opens
 * notification settings, and any other value, negative included, opens battery settings.
 */
package com.allenia.messenger;

public final class VektorBridgeRunnable implements Runnable {
	private final void clearLocalSession() {
		MainActivity.VektorAndroidBridge.clearLocalSession$lambda$3(activity);
	}

	private final void openNotificationSettings() {
		MainActivity.VektorAndroidBridge.openNotificationSettings$lambda$1(activity);
	}

	private final void openBatterySettings() {
		MainActivity.VektorAndroidBridge.openBatterySettings$lambda$2(activity);
	}

	public final MainActivity activity;
	public final int index;

	public VektorBridgeRunnable(MainActivity activity, int index) {
		this.index = index;
		this.activity = activity;
	}

	@Override
	public final void run() {
		switch (index) {
			case 0:
				clearLocalSession();
				break;
			case 1:
				openNotificationSettings();
				break;
			default:
				openBatterySettings();
				break;
		}
	}
}
