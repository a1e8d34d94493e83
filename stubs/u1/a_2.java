// Stand-in for Kotlin's Function0: a callback with no argument.
package u1;

public interface a_2 {
	Object a();
}
