/*
 * Stand-in for WebLogic Server's weblogic.utils.collections.CombinedIterator
 * (the host program, which no registry serves): only the members this project calls or implements.
 */
package weblogic.utils.collections;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates over the elements of each given iterator in turn.
 */
public class CombinedIterator implements Iterator {

	private final Iterator<Iterator> iterators;
	private Iterator current = Collections.emptyIterator();

	public CombinedIterator(Collection<Iterator> iterators) {
		this.iterators = iterators.iterator();
	}

	public boolean hasNext() {
		while (!current.hasNext() && iterators.hasNext()) {
			current = iterators.next();
		}
		return current.hasNext();
	}

	public Object next() {
		if (!hasNext()) {
			throw new NoSuchElementException();
		}
		return current.next();
	}
}
