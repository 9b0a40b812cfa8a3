package unnamed;

public abstract class TaskStatus {
    /**
     * Two distinct marker objects built with the same number. Identity, not the number, tells them
     * apart.
     */
    public static final NamedSymbol REMOVED_TASK = new NamedSymbol("REMOVED_TASK", 7);
    public static final NamedSymbol CLOSED_EMPTY = new NamedSymbol("CLOSED_EMPTY", 7);
    public static TaskRef lastTask;
}
