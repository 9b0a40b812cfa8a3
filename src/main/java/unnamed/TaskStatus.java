package unnamed;

import kotlinx.coroutines.internal.Symbol;

public abstract class TaskStatus {
    /**
     * Two distinct marker objects built with the same number. Identity, not the number, tells them
     * apart.
     */
    public static final Symbol REMOVED_TASK = new Symbol("REMOVED_TASK");
    public static final Symbol CLOSED_EMPTY = new Symbol("CLOSED_EMPTY");
    public static TaskRef lastTask;

    /** The task that lastTask refers to (its library type is not known). */
    public interface TaskRef {
    }
}
