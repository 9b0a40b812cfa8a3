/*
 * Read-only collection view over a hash index and a list: contains and size go through the index,
 * while iteration and array copying go through the list.
 */
package unnamed;

import com.google.common.collect.UnmodifiableIterator;
import java.util.Iterator;

public final class ImmutableSetView extends ImmutableCollection {
    public final transient HashIndex index;
    public final transient ImmutableList list;

    public ImmutableSetView(HashIndex hashIndex, ImmutableList immutableList) {
        super(2);
        this.index = hashIndex;
        this.list = immutableList;
    }

    @Override
    public final int copyIntoArray(Object[] objArr) {
        return this.list.copyIntoArray(objArr);
    }

    @Override
    public final boolean contains(Object obj) {
        // An element counts as present when the index maps it to a non-null entry.
        return this.index.get(obj) != null;
    }

    @Override
    public final Iterator iterator() {
        return (UnmodifiableIterator) this.list.listIterator();
    }

    @Override
    public final int size() {
        return this.index.size;
    }
}
