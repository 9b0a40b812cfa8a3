package unnamed;

/**
 * A ValueHolder that also exposes an AttributeMap through getAttributes.
 */
public interface AttributeHolder extends ValueHolder {
    AttributeMap getAttributes();
}
