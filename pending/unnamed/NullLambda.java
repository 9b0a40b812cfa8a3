package unnamed;

/**
 * Ignores all three arguments and always returns null.
 */
public final class NullLambda implements TriFunction {
    public static final NullLambda INSTANCE = new NullLambda();

    @Override // unnamed.TriFunction
    public final Object invoke(Object first, Object second, Object third) {
        return null;
    }
}
