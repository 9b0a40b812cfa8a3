package unnamed;

public abstract class ReflectionFactoryHolder {
    public static final KotlinReflectionFactory factory;

    static {
        KotlinReflectionFactory reflectionFactory;
        try {
            reflectionFactory = (KotlinReflectionFactory) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException unused) {
            reflectionFactory = null;
        }
        // Falls back to the basic factory when full reflection is not available
        factory = reflectionFactory == null ? new KotlinReflectionFactory() : reflectionFactory;
    }

    /**
     * A new reference on each call; nothing is cached.
     */
    public static KotlinClassReference createKotlinClass(Class c) {
        return new KotlinClassReference(c);
    }
}
