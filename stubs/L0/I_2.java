// Stand-in for androidx.core's RemoteInput; android.app.RemoteInput.Builder builds it.
package L0;

import android.app.RemoteInput;
import android.os.Bundle;
import java.util.Set;

public class I_2 {
	final RemoteInput remoteInput;

	public I_2(String resultKey, CharSequence label, Bundle extras, Set<String> allowedDataTypes) {
		RemoteInput.Builder builder = new RemoteInput.Builder(resultKey).setLabel(label).addExtras(extras);
		for (String type : allowedDataTypes) {
			builder.setAllowDataType(type, true);
		}
		remoteInput = builder.build();
	}
}
