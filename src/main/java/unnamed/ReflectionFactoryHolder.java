/*
 * Chooses the Kotlin reflection factory once, when the class loads. The full reflection
 * implementation is used if it is on the classpath and can be instantiated; otherwise the basic
 * ReflectionFactory is used.
 */
package unnamed;

import kotlin.jvm.internal.ClassReference;
import kotlin.jvm.internal.ReflectionFactory;

public abstract class ReflectionFactoryHolder {
    public static final ReflectionFactory factory;

    static {
        ReflectionFactory reflectionFactory;
        try {
            reflectionFactory = (ReflectionFactory) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException unused) {
            reflectionFactory = null;
        }
        // Falls back to the basic factory when full reflection is not available
        factory = reflectionFactory == null ? new ReflectionFactory() : reflectionFactory;
    }

    /**
     * Wraps a Java class in a Kotlin class reference directly, without going through factory.
     */
    public static ClassReference createKotlinClass(Class c) {
        return new ClassReference(c);
    }
}
