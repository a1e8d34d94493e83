package com.allenia.messenger;

/**
 * index 0 clears the local session and 1 opens notification settings. Every other value opens
 * battery settings, so unknown indices fall through to that action.
 */
public final class VektorBridgeRunnable implements Runnable {
	private final void run$lambda$3() {
		MainActivity.VektorAndroidBridge.clearLocalSession$lambda$3(activity);
	}

	private final void run$lambda$1() {
		MainActivity.VektorAndroidBridge.openNotificationSettings$lambda$1(activity);
	}

	private final void run$lambda$2() {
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
				run$lambda$3();
				break;
			case 1:
				run$lambda$1();
				break;
			default:
				run$lambda$2();
				break;
		}
	}
}
