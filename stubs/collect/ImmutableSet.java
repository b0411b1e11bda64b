// Stand-in base for Guava's ImmutableSet (its array internals are package-private in Guava) under the name collect/ uses.
package collect;

import java.util.AbstractSet;

/**
 * Extends AbstractSet here, unlike Guava's ImmutableSet, so add throws
 * UnsupportedOperationException through AbstractCollection's default.
 */
public abstract class ImmutableSet<E> extends AbstractSet<E> {
    private transient ImmutableList<E> asList;

    public abstract int copyInto(Object[] dst);

    public Object[] internalArray() {
        return null;
    }

    public int length() {
        throw new UnsupportedOperationException();
    }

    public int offset() {
        throw new UnsupportedOperationException();
    }

    public abstract UnmodifiableIterator<E> unmodifiableIterator();

    public ImmutableList<E> asList() {
        ImmutableList<E> list = asList;
        return list == null ? (asList = createAsList()) : list;
    }

    public ImmutableList<E> createAsList() {
        Object[] elements = new Object[size()];
        return ImmutableList.asImmutableList(copyInto(elements), elements);
    }
}
