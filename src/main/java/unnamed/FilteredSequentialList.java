/*
 * A live view of a list that hands out each element after passing it through a Guava Function.
 * Size, emptiness and range removal go straight to the delegate. Element access goes through
 * listIterator, whose MappedListIterator applies the function on every next or previous call.
 * Results are therefore never cached, and changes to the delegate show through.
 */
package unnamed;

import com.google.common.base.Function;
import java.io.Serializable;
import java.util.AbstractSequentialList;
import java.util.List;
import java.util.ListIterator;

public final class FilteredSequentialList extends AbstractSequentialList implements Serializable {
    public final List delegate;
    public final Function filter;

    public FilteredSequentialList(List list, Function function) {
        // A null list fails fast here with NullPointerException; the function is not checked.
        list.getClass();
        this.delegate = list;
        this.filter = function;
    }

    @Override
    public final ListIterator listIterator(int i) {
        // AbstractSequentialList builds get on this method. For example, get(1) on [1, 2, 3] with
        // x -> x * 10 opens the delegate iterator at 1 and returns 20.
        return new MappedListIterator(this, this.delegate.listIterator(i), 1);
    }

    @Override
    public final boolean isEmpty() {
        return this.delegate.isEmpty();
    }

    @Override
    public final void removeRange(int i, int i2) {
        // Clearing the delegate's subList removes the whole range in one call, rather than element
        // by element through the mapped iterator.
        this.delegate.subList(i, i2).clear();
    }

    @Override
    public final int size() {
        return this.delegate.size();
    }

    /**
     * The list iterator of such a view: it walks the delegate's iterator and hands out each
     * element through the function (Guava's TransformedListIterator, package-private there).
     * Elements cannot be set or added through it.
     */
    static final class MappedListIterator implements ListIterator {
        private final FilteredSequentialList owner;
        private final ListIterator backing;

        MappedListIterator(FilteredSequentialList owner, ListIterator backing, int kind) {
            this.owner = owner;
            this.backing = backing;
        }

        @Override
        public boolean hasNext() {
            return backing.hasNext();
        }

        @Override
        public Object next() {
            return owner.filter.apply(backing.next());
        }

        @Override
        public boolean hasPrevious() {
            return backing.hasPrevious();
        }

        @Override
        public Object previous() {
            return owner.filter.apply(backing.previous());
        }

        @Override
        public int nextIndex() {
            return backing.nextIndex();
        }

        @Override
        public int previousIndex() {
            return backing.previousIndex();
        }

        @Override
        public void remove() {
            backing.remove();
        }

        @Override
        public void set(Object element) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void add(Object element) {
            throw new UnsupportedOperationException();
        }
    }
}
