/*
 * Immutable hash set that keeps its members twice: elements holds them in order for copying and
 * iteration, and table is an open-addressed hash table probed by contains. The hash code is
 * computed elsewhere and passed in. mask picks table slots, and iteration runs through the list
 * view that createAsList builds over the same elements array.
 */
package collect;

import java.util.Iterator;

public final class RegularImmutableSet<E> extends ImmutableSet<E> {
    public static final Object[] EMPTY_ARRAY = null;
    public static final RegularImmutableSet<Object> EMPTY;
    public final transient Object[] elements;
    public final transient int hash;
    public final transient Object[] table;
    public final transient int mask;
    public final transient int size;

    static {
        Object[] objArr = new Object[0];
        // The empty set shares one zero-length array as both elements and table, so contains
        // returns false at its length check.
        EMPTY = new RegularImmutableSet<>(0, 0, 0, objArr, objArr);
    }

    public RegularImmutableSet(int hash, int mask, int size, Object[] elements, Object[] table) {
        this.elements = elements;
        this.hash = hash;
        this.table = table;
        this.mask = mask;
        this.size = size;
    }

    @Override
    public final int copyInto(Object[] objArr) {
        Object[] objArr2 = this.elements;
        int i = this.size;
        System.arraycopy(objArr2, 0, objArr, 0, i);
        return i;
    }

    @Override
    public final Object[] internalArray() {
        return this.elements;
    }

    @Override
    public final boolean contains(Object obj) {
        Object[] objArr;
        // Null and an empty table give false at once; otherwise the loop ends only on a match or a
        // null slot, so table must keep at least one null slot.
        if (obj != null && (objArr = this.table).length != 0) {
            int g = hashing.HashMixer.smearedHash(obj);
            // open addressing: probe slots until the element or an empty slot is found
            while (true) {
                // The index stays in range while mask is at most table.length - 1. For example,
                // with mask 7 a smeared hash of 13 probes slot 5, then 6 and 7, then 8 & 7 = 0
                // wraps to the start.
                int i = g & this.mask;
                Object obj2 = objArr[i];
                if (obj2 == null) {
                    return false;
                }
                if (obj2.equals(obj)) {
                    return true;
                }
                g = i + 1;
            }
        }
        return false;
    }

    @Override
    public final int length() {
        return this.size;
    }

    @Override
    public final int offset() {
        return 0;
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    @Override
    public final UnmodifiableIterator<E> unmodifiableIterator() {
        // Iteration follows the order of elements, through the list view.
        return asList().listIterator(0);
    }

    @Override
    public final Iterator iterator() {
        return unmodifiableIterator();
    }

    @Override
    public final ImmutableList<E> createAsList() {
        Object[] objArr = this.elements;
        return ImmutableList.asImmutableList(this.size, objArr);
    }

    @Override
    public final int size() {
        return this.size;
    }
}
