// Stand-in for Guava's singleton iterator (not public in Guava) under the name collect/ uses.
package collect;

import java.util.NoSuchElementException;

public final class SingletonIterator<T> extends UnmodifiableIterator<T> {
    private final T value;
    private boolean done;

    public SingletonIterator(T value) {
        this.value = value;
    }

    @Override
    public boolean hasNext() {
        return !done;
    }

    @Override
    public T next() {
        if (done) throw new NoSuchElementException();
        done = true;
        return value;
    }
}
