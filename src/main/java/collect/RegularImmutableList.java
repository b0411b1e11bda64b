/*
 * Immutable list over the first elementCount slots of the elements array. The offset is always
 * zero, and every read uses that count, so slots past it are never seen.
 */
package collect;

import java.util.Objects;

public final class RegularImmutableList<E> extends ImmutableList<E> {
    public static final RegularImmutableList EMPTY = new RegularImmutableList(0, new Object[0]);
    public final transient Object[] elements;
    public final transient int elementCount;

    /**
     * Keeps the given array itself, so later writes to it show through the list; elementCount must
     * not exceed elements.length.
     */
    public RegularImmutableList(int elementCount, Object[] elements) {
        this.elements = elements;
        this.elementCount = elementCount;
    }

    @Override
    public final int copyInto(Object[] objArr) {
        Object[] objArr2 = this.elements;
        int i = this.elementCount;
        System.arraycopy(objArr2, 0, objArr, 0, i);
        return i;
    }

    @Override
    public final Object[] internalArray() {
        return this.elements;
    }

    @Override
    public final int length() {
        return this.elementCount;
    }

    @Override
    public final int offset() {
        return 0;
    }

    @Override
    public final E get(int i) {
        com.google.common.base.Preconditions.checkElementIndex(i, this.elementCount);
        E e = (E) this.elements[i];
        // A null slot inside the range throws NullPointerException instead of being returned.
        Objects.requireNonNull(e);
        return e;
    }

    @Override
    public final int size() {
        return this.elementCount;
    }
}
