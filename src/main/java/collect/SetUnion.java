/*
 * Live, read-only view of the union of two sets. contains and isEmpty check both sets, iteration
 * goes through UnionIterator, and size is recomputed on each call.
 */
package collect;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class SetUnion extends SetView<Object> {
    public final Set setA;
    public final Set setB;

    public SetUnion(HashSet setA, Set setB) {
        this.setA = setA;
        this.setB = setB;
    }

    @Override
    public final boolean contains(Object obj) {
        return this.setA.contains(obj) || this.setB.contains(obj);
    }

    @Override
    public final boolean isEmpty() {
        return this.setA.isEmpty() && this.setB.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return new UnionIterator(this);
    }

    @Override
    public final int size() {
        Set set = this.setA;
        int size = set.size();
        // Counts only members of setB absent from setA. For example, setA {1,2} and setB {2,3}
        // give 2 + 1 = 3.
        for (Object obj : this.setB) {
            if (!set.contains(obj)) {
                size++;
            }
        }
        return size;
    }
}
