/*
 * Walks a SetUnion lazily: first all of setA, then only the setB members that setA lacks, so
 * shared elements come once.
 */
package collect;

import java.util.Iterator;

public final class UnionIterator extends AbstractIterator<Object> {
    public final SetUnion union;
    public final Iterator<Object> setAIterator;
    public final Iterator<Object> setBIterator;

    public UnionIterator(SetUnion setUnion) {
        this.union = setUnion;
        this.state = AbstractIterator.State.NOT_READY;
        this.setAIterator = setUnion.setA.iterator();
        this.setBIterator = setUnion.setB.iterator();
    }

    @Override
    protected final Object computeNext() {
        if (setAIterator.hasNext()) return setAIterator.next();
        while (setBIterator.hasNext()) {
            Object element = setBIterator.next();
            // Checks the live setA on every step, so changes to setA during iteration change what
            // is skipped.
            if (!union.setA.contains(element)) return element;
        }
        return endOfData();
    }
}
