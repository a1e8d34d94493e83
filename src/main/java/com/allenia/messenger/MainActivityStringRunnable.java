/*
 * Lets one of two MainActivity callbacks that take a string run later as a Runnable, with the
 * activity and text captured at construction. Index 0 loads the server from settings, and any
 * other value, negative included, shows the download toast.
 */
package com.allenia.messenger;

public final class MainActivityStringRunnable implements Runnable {
	private final void loadServerFromSettings() {
		MainActivity.loadServerFromSettings(activity, this.text);
	}

	private final void showDownloadToast() {
		MainActivity.showDownloadToast(activity, this.text);
	}

	public final MainActivity activity;
	public final String text;
	public final int index;

	public MainActivityStringRunnable(MainActivity activity, String text, int index) {
		this.index = index;
		this.activity = activity;
		this.text = text;
	}

	@Override
	public final void run() {
		switch (index) {
			case 0:
				loadServerFromSettings();
				break;
			default:
				showDownloadToast();
				break;
		}
	}
}
