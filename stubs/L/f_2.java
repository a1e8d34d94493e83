// Stand-in for Compose's rememberComposableLambda; the lambda itself is the content.
package L;

public final class f_2 {
	public static u1.f_2 b(int key, u1.f_2 lambda, D.l_2 composer) {
		return lambda;
	}
}
