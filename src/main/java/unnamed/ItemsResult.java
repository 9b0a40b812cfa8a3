/*
 * Immutable pair of an item list and a flag saying more items exist.
 */
package unnamed;

import java.util.List;

public final class ItemsResult {



    public final List items;

    public final boolean hasMore;

    public ItemsResult(List items, boolean hasMore) {

        this.items = items;
        this.hasMore = hasMore;
    }
}
