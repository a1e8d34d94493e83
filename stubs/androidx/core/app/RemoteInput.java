// Stand-in for androidx.core's RemoteInput and its getResultsFromIntent; android.app.RemoteInput builds it and reads the results.
package androidx.core.app;

import android.content.Intent;
import android.os.Bundle;
import java.util.Set;

public class RemoteInput {
	final android.app.RemoteInput remoteInput;

	/**
	 * Takes no choices and leaves free-form input on, the platform builder's default.
	 */
	public RemoteInput(String resultKey, CharSequence label, Bundle extras, Set<String> allowedDataTypes) {
		android.app.RemoteInput.Builder builder = new android.app.RemoteInput.Builder(resultKey).setLabel(label).addExtras(extras);
		for (String type : allowedDataTypes) {
			builder.setAllowDataType(type, true);
		}
		remoteInput = builder.build();
	}

	public static Bundle getResultsFromIntent(Intent intent) {
		return android.app.RemoteInput.getResultsFromIntent(intent);
	}
}
