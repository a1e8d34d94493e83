// Stand-in for kotlinx.coroutines' Dispatchers; kotlinx-coroutines' IO dispatcher runs the jobs.
package E1;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class G_2 {
	public static final CoroutineDispatcher b = Dispatchers.getIO();

	private G_2() {
	}
}
