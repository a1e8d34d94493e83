// Stand-in for androidx.core's RemoteInput.getResultsFromIntent; android.app.RemoteInput reads the results.
package L0;

import android.app.RemoteInput;
import android.content.Intent;
import android.os.Bundle;

public final class F_2 {
	public static Bundle b(Intent intent) {
		return RemoteInput.getResultsFromIntent(intent);
	}
}
