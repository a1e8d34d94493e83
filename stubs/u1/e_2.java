// Stand-in for Kotlin's Function2: a callback with two arguments (composer and change flags).
package u1;

public interface e_2 {
	Object invoke(Object p1, Object p2);
}
