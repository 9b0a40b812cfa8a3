/*
 * Key that pairs another key with an integer index; two keys are equal only when both parts match.
 */
package unnamed;

public final class IndexedKey extends KeyDescriptor {

    public final KeyDescriptor key;

    public final int index;

    public IndexedKey(KeyDescriptor key, int index) {
        this.key = key;
        this.index = index;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof IndexedKey) {
            final IndexedKey indexedKey = (IndexedKey) other;
            return indexedKey.key.equals(key) && indexedKey.index == index;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Index is multiplied by 31 before the base hash is added. For example, index 0 and index
        // 1 on the same base key give hashes that differ by 31.
        return 31 * index + key.hashCode();
    }
}
