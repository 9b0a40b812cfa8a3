package unnamed;

import java.util.AbstractList;

/**
 * Guava's ImmutableList in the form ArrayBackedList (its RegularImmutableList) extends: Guava
 * keeps the constructor and the array access package-private. The mutators of AbstractList throw.
 */
public abstract class ImmutableListBase extends AbstractList {
    public final int kind;

    public ImmutableListBase(int kind) {
        this.kind = kind;
    }

    /** Copies the elements into target from index 0 and returns how many were written. */
    public abstract int copyIntoArray(Object[] target);

    public abstract Object[] internalArray();

    public abstract int internalArrayStart();

    public abstract int internalArrayEnd();
}
