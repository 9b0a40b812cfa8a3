package unnamed;

/** A handle that cancels something it was given for. */
public interface CancelHandle {
    void cancel();
}
