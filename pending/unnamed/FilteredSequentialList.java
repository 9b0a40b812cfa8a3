package unnamed;

import java.io.Serializable;
import java.util.AbstractSequentialList;
import java.util.List;
import java.util.ListIterator;

/**
 * A view over the delegate. Size, isEmpty and removeRange go straight to it, so the filter never
 * changes the reported size.
 */
public final class FilteredSequentialList extends AbstractSequentialList implements Serializable {
    public final List delegate;
    public final ElementFunction filter;

    public FilteredSequentialList(List list, ElementFunction function) {
        // A null list throws NullPointerException. A null function is accepted.
        list.getClass();
        this.delegate = list;
        this.filter = function;
    }

    @Override
    public final ListIterator listIterator(int i) {
        return new MappedListIterator(this, this.delegate.listIterator(i), 1);
    }

    @Override
    public final boolean isEmpty() {
        return this.delegate.isEmpty();
    }

    @Override
    public final void removeRange(int i, int i2) {
        // Removing a range removes it from the delegate.
        this.delegate.subList(i, i2).clear();
    }

    @Override
    public final int size() {
        return this.delegate.size();
    }
}
