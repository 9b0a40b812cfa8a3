package unnamed;

import org.codehaus.stax2.ri.typed.AsciiValueEncoder;

/**
 * isSet is final and always true for every subclass.
 */
public abstract class AbstractBooleanFlag extends AsciiValueEncoder {
    @Override
    public final boolean isCompleted() {
        return true;
    }
}
