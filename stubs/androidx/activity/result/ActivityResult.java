// Stand-in for androidx.activity's ActivityResult: the result code and data Intent handed to onActivityResult.
package androidx.activity.result;

import android.content.Intent;

public final class ActivityResult {
	private final int mResultCode;
	private final Intent mData;

	public ActivityResult(int resultCode, Intent data) {
		this.mResultCode = resultCode;
		this.mData = data;
	}

	public int getResultCode() {
		return mResultCode;
	}

	public Intent getData() {
		return mData;
	}
}
