// Stand-in for Guava's Sets.SetView (its constructor is private in Guava) under the name collect/ uses.
package collect;

import java.util.AbstractSet;

/**
 * Lacks Guava SetView's immutableCopy and copyInto.
 */
public abstract class SetView<E> extends AbstractSet<E> {
}
