// Stand-in for Compose's rememberComposableLambda; the lambda itself is the content.
package L;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class f_2 {
	public static Function3<r.D_2, D.l_2, Integer, Unit> b(int key, Function3<r.D_2, D.l_2, Integer, Unit> lambda, D.l_2 composer) {
		return lambda;
	}
}
