/*
 * Immutable set of exactly one element: size is fixed at 1, and membership, hash code and text all
 * come from that element.
 */
package collect;

import java.util.Iterator;

public final class SingletonImmutableSet<E> extends ImmutableSet<E> {
    public final transient E element;

    public SingletonImmutableSet(E e) {
        this.element = e;
    }

    @Override
    public final int copyInto(Object[] objArr) {
        // objArr must have at least one slot.
        objArr[0] = this.element;
        return 1;
    }

    @Override
    public final boolean contains(Object obj) {
        // Calls equals on the stored element, so a null element throws NullPointerException here.
        return this.element.equals(obj);
    }

    @Override
    public final int hashCode() {
        return this.element.hashCode();
    }

    @Override
    public final UnmodifiableIterator<E> unmodifiableIterator() {
        return new SingletonIterator<>(this.element);
    }

    @Override
    public final Iterator iterator() {
        return unmodifiableIterator();
    }

    @Override
    public final int size() {
        return 1;
    }

    @Override
    public final String toString() {
        String text = this.element.toString();
        int length = String.valueOf(text).length();
        // Capacity is the text length plus two brackets; "ab" gives 4 and the result [ab].
        StringBuilder sb = new StringBuilder(length + 2);
        sb.append('[');
        sb.append(text);
        sb.append(']');
        return sb.toString();
    }
}
