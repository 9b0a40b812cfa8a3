package unnamed;

import com.google.common.collect.UnmodifiableListIterator;
import java.util.AbstractList;
import java.util.ListIterator;

/**
 * The list side of ImmutableSetView (Guava's ImmutableList, whose array copy is package-private):
 * an immutable list that copies itself into an array and iterates without changing.
 */
public abstract class ImmutableList extends AbstractList {
    /** Copies the elements into target from index 0 and returns how many were written. */
    public abstract int copyIntoArray(Object[] target);

    @Override
    public UnmodifiableListIterator listIterator() {
        ListIterator backing = super.listIterator();
        return new UnmodifiableListIterator() {
            @Override
            public boolean hasNext() {
                return backing.hasNext();
            }

            @Override
            public Object next() {
                return backing.next();
            }

            @Override
            public boolean hasPrevious() {
                return backing.hasPrevious();
            }

            @Override
            public Object previous() {
                return backing.previous();
            }

            @Override
            public int nextIndex() {
                return backing.nextIndex();
            }

            @Override
            public int previousIndex() {
                return backing.previousIndex();
            }
        };
    }
}
