// Stand-in for Guava's AbstractIterator (its state is private in Guava) under the name collect/ uses.
package collect;

import java.util.NoSuchElementException;

/**
 * Lacks Guava's peek(), and state is protected here where Guava keeps it private.
 */
public abstract class AbstractIterator<T> extends UnmodifiableIterator<T> {
    public enum State { READY, NOT_READY, DONE, FAILED }

    protected State state = State.NOT_READY;
    private T next;

    protected abstract T computeNext();

    protected final T endOfData() {
        state = State.DONE;
        return null;
    }

    @Override
    public final boolean hasNext() {
        if (state == State.FAILED) throw new IllegalStateException();
        if (state == State.DONE) return false;
        if (state == State.READY) return true;
        state = State.FAILED;
        next = computeNext();
        if (state == State.DONE) return false;
        state = State.READY;
        return true;
    }

    @Override
    public final T next() {
        if (!hasNext()) throw new NoSuchElementException();
        state = State.NOT_READY;
        T result = next;
        next = null;
        return result;
    }
}
