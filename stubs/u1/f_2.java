// Stand-in for Kotlin's Function3: a callback with three arguments.
package u1;

public interface f_2 {
	Object invoke(Object p1, Object p2, Object p3);
}
