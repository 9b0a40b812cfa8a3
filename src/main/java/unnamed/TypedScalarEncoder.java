package unnamed;

import org.codehaus.stax2.ri.typed.AsciiValueEncoder;

/**
 * isCompleted is final and always true for every subclass.
 */
public abstract class TypedScalarEncoder extends AsciiValueEncoder {
    @Override
    public final boolean isCompleted() {
        return true;
    }
}
