// Stand-in for Kotlin's DefaultConstructorMarker: a type that only marks the synthetic constructor.
package v1;

public final class e_2 {
	private e_2() {
	}
}
