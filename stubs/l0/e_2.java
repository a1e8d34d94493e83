// Stand-in for ComposeUiNode's factory and setters; the modifier (P.o_2) and layout policy (j0.q_2) set the View.
package l0;

public final class e_2 {
	public static final j_2 b = new j_2();
	public static final d_2 c = (node, value) -> ((P.o_2) value).applyTo(node);
	public static final d_2 d = (node, value) -> { };
	public static final d_2 e = (node, value) -> ((j0.q_2) value).apply(node);
	public static final d_2 f = (node, value) -> { };
}
