// Stand-in for Compose's ComposerImpl; draws each node as an Android LinearLayout pushed on a stack of ViewGroups.
package D;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayDeque;

public final class p_2 implements l_2 {
	public int N_3;
	public boolean M = true;
	/** Colour of texts that give none (ARGB); buttons set their content colour here. */
	public int textColour = 0xFFFFFFFF;
	private final ArrayDeque<ViewGroup> stack = new ArrayDeque<>();

	public p_2(ViewGroup root) {
		stack.push(root);
	}

	public ViewGroup top() {
		return stack.peek();
	}

	/** Adds a view to the open node, wrapping its content, placed by the node's layout policy. */
	public void add(View view) {
		ViewGroup parent = top();
		int index = parent.getChildCount();
		parent.addView(view, new ViewGroup.LayoutParams(-2, -2));
		if (parent.getTag() instanceof j0.q_2) {
			((j0.q_2) parent.getTag()).place(view, index);
		}
	}

	public void push(ViewGroup group) {
		stack.push(group);
	}

	public void R(int key) {
	}

	public void Q(int key) {
	}

	public void S() {
	}

	public void L() {
	}

	public void b0() {
	}

	public boolean y() {
		return false;
	}

	public boolean f(Object value) {
		return true;
	}

	public boolean g(boolean value) {
		return true;
	}

	public boolean h(Object value) {
		return true;
	}

	public Object H() {
		return null;
	}

	public q0_2 m() {
		return new q0_2();
	}

	public u0_2 s() {
		return new u0_2();
	}

	public void l(l0.j_2 factory) {
		ViewGroup node = factory.a(top().getContext());
		add(node);
		push(node);
	}

	public void q(boolean node) {
		if (node) {
			stack.pop();
		}
	}
}
