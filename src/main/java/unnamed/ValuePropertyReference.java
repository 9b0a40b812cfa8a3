/*
 * Kotlin property reference bound to a Compose State receiver; reading it through get or invoke
 * returns that state's current value.
 */
package unnamed;

import androidx.compose.runtime.State;
import kotlin.jvm.internal.PropertyReference0;
import kotlin.reflect.KCallable;
import kotlin.reflect.KProperty0;

public final class ValuePropertyReference extends PropertyReference0 implements KProperty0 {
    @Override
    public final KCallable computeReflected() {
        // Calling getClass on the factory throws if the factory is null; the reference then
        // reports itself as its own reflected form.
        ReflectionFactoryHolder.factory.getClass();
        return this;
    }

    @Override
    public final Object get() {
        return ((State) this.receiver).getValue();
    }

    @Override
    public final Object invoke() {
        return get();
    }

    public ValuePropertyReference(int flags, Class owner, Object receiver, String name, String signature) {
        super(receiver, owner, name, signature, flags);
    }
}
