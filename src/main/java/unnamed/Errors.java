/*
 * Raises an IndexOutOfBoundsException without a message from one static call.
 */
package unnamed;

public final class Errors {
    public static void throwIndexOutOfBounds() {
        throw new IndexOutOfBoundsException();
    }
}
