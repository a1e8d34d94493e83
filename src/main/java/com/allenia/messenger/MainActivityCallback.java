package com.allenia.messenger;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.util.Map;

/**
 * The result type must match index: 0 takes ActivityResult, 1 takes a Map and anything else takes Boolean.
 * A mismatch throws ClassCastException, and a null Boolean fails when unboxed.
 */
public final class MainActivityCallback implements ActivityResultCallback<Object> {
	private final void onResult$lambda$3(Map it) {
		MainActivity.onMediaPermissionResult(activity, it);
	}

	private final void onResult$lambda$1(ActivityResult it) {
		MainActivity.onFilePickerResult(activity, it);
	}

	private final void onResult$lambda$2(boolean it) {
		MainActivity.onNotificationPermissionResult(activity, it);
	}

	public final MainActivity activity;
	public final int index;

	public MainActivityCallback(MainActivity activity, int index) {
		this.index = index;
		this.activity = activity;
	}

	@Override
	public final void a(Object result) {
		switch (index) {
			case 0:
				onResult$lambda$1((ActivityResult) result);
				break;
			case 1:
				onResult$lambda$3((Map) result);
				break;
			default:
				onResult$lambda$2(((Boolean) result).booleanValue());
				break;
		}
	}
}
