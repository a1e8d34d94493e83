// Stand-in for ComposeUiNode.Companion; only touched, l0.e_2 holds the factory and setters.
package l0;

public final class f_2 {
	public static final f_2 c = new f_2();
}
