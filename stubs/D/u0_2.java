// Stand-in for Compose's RecomposeScope; holds the restart lambda, the activity redraws instead.
package D;

public final class u0_2 {
	public u1.e_2 d;
}
