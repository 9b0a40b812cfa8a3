package unnamed;

/**
 * Property reference whose get reads the receiver, which is expected to be a MutableHolder.
 * computeReflected returns the reference itself.
 */
public final class ValuePropertyReference extends PropertyReferenceBase implements PropertyGetter {
    @Override
    public final ReflectedProperty computeReflected() {
        ReflectionFactoryHolder.factory.getClass();
        return this;
    }

    @Override
    public final Object get() {
        return ((MutableHolder) this.receiver).getValue();
    }

    @Override
    public final Object invoke() {
        return get();
    }

    public ValuePropertyReference(int i, Class cls, Object obj, String str, String str2) {
        super(i, cls, obj, str, str2);
    }
}
