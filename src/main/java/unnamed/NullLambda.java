/*
 * A shared three-argument function that ignores its arguments and always returns null.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

public final class NullLambda implements Function3 {
    public static final NullLambda INSTANCE = new NullLambda();

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object first, Object second, Object third) {
        return null;
    }
}
