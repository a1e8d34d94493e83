// Stand-in for Compose Material's ButtonColors; field a is the container ARGB that A.V_2 paints.
package A;

public final class a_2 {
	public final long a;

	a_2(long container) {
		a = container;
	}
}
