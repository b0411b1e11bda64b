/*
 * Read-only iterator over an array, front to back; w is the next index, and next() past the end
 * throws NoSuchElementException with w unchanged.
 */
package kotlin.jvm.internal

class a_2<T>(val v: Array<T>) :
    MutableIterator<T> {
    var w = 0
    override fun hasNext(): Boolean {
        return w < v.size
    }

    override fun next(): T {
        try {
            return v[w++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            w--
            throw NoSuchElementException(e.message)
        }
    }

    override fun remove() {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }
}
