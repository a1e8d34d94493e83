// Stand-in for kotlin.collections.ArrayDeque; kotlin-stdlib's ArrayDeque holds the elements.
package j1;

import java.util.AbstractCollection;
import java.util.Iterator;

import kotlin.collections.ArrayDeque;

public final class i_2<E> extends AbstractCollection<E> {
	private final ArrayDeque<E> deque = new ArrayDeque<>();

	public void addLast(E element) {
		deque.addLast(element);
	}

	public E removeFirst() {
		return deque.removeFirst();
	}

	public int a() {
		return deque.size();
	}

	@Override
	public int size() {
		return deque.size();
	}

	@Override
	public Iterator<E> iterator() {
		return deque.iterator();
	}
}
