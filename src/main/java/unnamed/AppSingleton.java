/*
 * Lazily creates one AppSingleton per class loader using double-checked locking; because the
 * instance field is volatile, the unlocked first check only ever sees a fully constructed object.
 */
package unnamed;

public final class AppSingleton extends SingletonBase {
    public static final DefaultFactory defaultFactory = new DefaultFactory(0);
    public static volatile AppSingleton instance;
    public final InstanceStore store = new InstanceStore();

    public static AppSingleton getInstance() {
        AppSingleton appSingleton = instance;
        if (appSingleton != null) {
            return appSingleton;
        }
        // Re-reading the field under the class lock stops two racing callers from each building an
        // instance.
        synchronized (AppSingleton.class) {
            AppSingleton current = instance;
            if (current != null) {
                return current;
            }
            AppSingleton created = new AppSingleton();
            instance = created;
            return created;
        }
    }

}
