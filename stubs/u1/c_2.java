// Stand-in for Kotlin's Function1: a callback with one argument.
package u1;

public interface c_2 {
	Object c(Object p1);
}
