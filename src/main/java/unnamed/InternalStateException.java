package unnamed;

/**
 * Unchecked exception carrying only a message and no cause.
 */
public final class InternalStateException extends RuntimeException {
    public InternalStateException(String message) {
        super(message);
    }
}
