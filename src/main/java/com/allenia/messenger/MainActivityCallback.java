package com.allenia.messenger;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.util.Map;

/**
 * The result type must match index: 0 takes ActivityResult, 1 takes a Map and anything else takes Boolean.
 * A mismatch throws ClassCastException, and a null Boolean fails when unboxed.
 */
public final class MainActivityCallback implements ActivityResultCallback<Object> {
	private final void onMediaPermissionResult(Map it) {
		MainActivity.onMediaPermissionResult(activity, it);
	}

	private final void onFilePickerResult(ActivityResult it) {
		MainActivity.onFilePickerResult(activity, it);
	}

	private final void onNotificationPermissionResult(boolean it) {
		MainActivity.onNotificationPermissionResult(activity, it);
	}

	public final MainActivity activity;
	public final int index;

	public MainActivityCallback(MainActivity activity, int index) {
		this.index = index;
		this.activity = activity;
	}

	@Override
	public final void onActivityResult(Object result) {
		switch (index) {
			case 0:
				onFilePickerResult((ActivityResult) result);
				break;
			case 1:
				onMediaPermissionResult((Map) result);
				break;
			default:
				onNotificationPermissionResult(((Boolean) result).booleanValue());
				break;
		}
	}
}
