package unnamed;

import java.util.AbstractCollection;

/**
 * Guava's ImmutableCollection in the form ImmutableSetView extends (Guava keeps its constructor
 * and copyIntoArray package-private): the mutators throw.
 */
public abstract class ImmutableCollection extends AbstractCollection {
    public final int kind;

    public ImmutableCollection(int kind) {
        this.kind = kind;
    }

    /** Copies the elements into target from index 0 and returns how many were written. */
    public abstract int copyIntoArray(Object[] target);

    @Override
    public final boolean add(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean remove(Object element) {
        throw new UnsupportedOperationException();
    }
}
