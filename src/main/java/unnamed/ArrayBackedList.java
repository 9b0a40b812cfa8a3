/*
 * Immutable list over the first length slots of an Object array. get, size and copyIntoArray use
 * only that prefix. The array itself is handed out with bounds 0 and length, so callers can read
 * the elements in place without copying. EMPTY is a shared zero-length instance.
 */
package unnamed;

import com.google.common.base.Preconditions;
import java.util.Objects;

public final class ArrayBackedList extends ImmutableListBase {
    public static final ArrayBackedList EMPTY;
    /**
     * Backing array, which may be longer than length; only indices below length belong to the
     * list.
     */
    public final transient Object[] elements;
    public final transient int length;

    static {
        ArrayBackedList arrayBackedList = new ArrayBackedList(0, new Object[0]);
        EMPTY = arrayBackedList;
    }

    /**
     * The array is stored as given, and length is not checked against elements.length.
     */
    public ArrayBackedList(int length, Object[] elements) {
        super(1);
        this.elements = elements;
        this.length = length;
    }

    @Override
    public final Object get(int i) {
        // Throws for i below 0 or at or above length. For example, with length 3, i = 3 is
        // rejected even if the array has a fourth slot.
        IndexChecks.checkElementIndex(i, this.length);
        Object obj = this.elements[i];
        // A null slot inside the range throws NullPointerException instead of being returned.
        Objects.requireNonNull(obj);
        return obj;
    }

    @Override
    public final int copyIntoArray(Object[] target) {
        // target must have at least length slots from index 0; the returned value is the number of
        // elements copied.
        System.arraycopy(this.elements, 0, target, 0, this.length);
        return this.length;
    }

    @Override
    public final int size() {
        return this.length;
    }

    @Override
    public final Object[] internalArray() {
        return this.elements;
    }

    @Override
    public final int internalArrayStart() {
        return 0;
    }

    @Override
    public final int internalArrayEnd() {
        return this.length;
    }

    /** Guava's element index check (Preconditions.checkElementIndex). */
    static final class IndexChecks {
        static int checkElementIndex(int index, int size) {
            return Preconditions.checkElementIndex(index, size);
        }
    }
}
