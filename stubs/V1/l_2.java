// Stand-in for androidx.core's ContextCompat.checkSelfPermission; Context.checkPermission answers.
package V1;

import android.content.Context;
import android.os.Process;

public final class l_2 {
	public static int m(Context context, String permission) {
		return context.checkPermission(permission, Process.myPid(), Process.myUid());
	}
}
