package unnamed;

/**
 * isSet is final and always true for every subclass.
 */
public abstract class AbstractBooleanFlag extends FlagBase {
    @Override
    public final boolean isSet() {
        return true;
    }
}
