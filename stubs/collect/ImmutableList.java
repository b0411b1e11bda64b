// Stand-in base for Guava's ImmutableList (its array internals are package-private in Guava) under the name collect/ uses.
package collect;

import java.util.AbstractList;
import java.util.ListIterator;

/**
 * Extends AbstractList here, unlike Guava's ImmutableList, so add, set and remove throw
 * UnsupportedOperationException from AbstractList's defaults.
 */
public abstract class ImmutableList<E> extends AbstractList<E> {
    public abstract int copyInto(Object[] dst);

    public abstract Object[] internalArray();

    public abstract int length();

    public abstract int offset();

    @SuppressWarnings("unchecked")
    public static <E> ImmutableList<E> asImmutableList(int length, Object[] elements) {
        return length == 0 ? RegularImmutableList.EMPTY : new RegularImmutableList<E>(length, elements);
    }

    @Override
    public UnmodifiableListIterator<E> listIterator(int index) {
        final ListIterator<E> it = super.listIterator(index);
        return new UnmodifiableListIterator<E>() {
            public boolean hasNext() { return it.hasNext(); }
            public E next() { return it.next(); }
            public boolean hasPrevious() { return it.hasPrevious(); }
            public E previous() { return it.previous(); }
            public int nextIndex() { return it.nextIndex(); }
            public int previousIndex() { return it.previousIndex(); }
        };
    }
}
