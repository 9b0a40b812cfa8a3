package unnamed;

public abstract class SavedStateHelper {

    /**
     * Attaches the controller stored under the saved-state tag in the model's closeables. Does
     * nothing when there is none or it is already attached.
     */
    public static final void registerSavedStateProvider(ScopedModel model, final StateRegistry registry, final LifecycleSource lifecycle) {
        registry.getClass();
        lifecycle.getClass();
        CloseableRegistry closeables = model.closeables;
        AutoCloseable autoCloseable = null;
        if (closeables != null) {
            synchronized (closeables.lock) {
                autoCloseable = (AutoCloseable) closeables.entries.get("androidx.lifecycle.savedstate.vm.tag");
            }
        }
        final SavedStateController controller = (SavedStateController) autoCloseable;
        if (controller == null || controller.attached) {
            return;
        }
        controller.attach(lifecycle, registry);
        LifecycleState state = ((LifecycleTracker) lifecycle).state;
        // When INITIALIZED or at least STARTED, recreation is scheduled now; otherwise an observer
        // defers it.
        if (state == LifecycleState.INITIALIZED || state.compareTo(LifecycleState.STARTED) >= 0) {
            registry.scheduleRecreation();
        } else {
            lifecycle.addObserver(new DeferredRestoreObserver(lifecycle, registry));
        }
    }
}
