/*
 * Gets the WorkbookEvaluator that a ForkedEvaluator keeps in its private _evaluator field, using
 * reflection.
 */
package unnamed;

import java.lang.reflect.Field;

import org.apache.poi.ss.formula.WorkbookEvaluator;
import org.apache.poi.ss.formula.eval.forked.ForkedEvaluator;

/** Reads ForkedEvaluator's private evaluator, as POI's own setupEnvironment lambda does. */
public final class ForkedEvaluatorAccess {
    private ForkedEvaluatorAccess() {
    }

    public static WorkbookEvaluator evaluator(ForkedEvaluator forked) {
        try {
            Field field = ForkedEvaluator.class.getDeclaredField("_evaluator");
            // The field is private, so it must be made accessible before it is read; any
            // reflection failure is rethrown unchecked.
            field.setAccessible(true);
            return (WorkbookEvaluator) field.get(forked);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
