// Stand-in for Compose's RecomposeScope; holds the restart lambda, the activity redraws instead.
package D;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class u0_2 {
	public Function2<D.l_2, Integer, Unit> d;
}
