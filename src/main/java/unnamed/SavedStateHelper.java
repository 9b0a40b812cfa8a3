/*
 * Attaches a ViewModel's saved-state controller to a registry and a lifecycle. Recreation handling
 * is then registered on the registry either at once or after the lifecycle's first ON_START. The
 * controller is looked up under a fixed tag among the model's closeables.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LegacySavedStateHandleController;
import androidx.lifecycle.SavedStateHandleController;
import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistry;

public abstract class SavedStateHelper {

    public static final void registerSavedStateProvider(ViewModel model, final SavedStateRegistry registry, final Lifecycle lifecycle) {
        registry.getClass();
        lifecycle.getClass();
        AutoCloseable autoCloseable = null;
        autoCloseable = model.getCloseable("androidx.lifecycle.savedstate.vm.tag");
        final SavedStateHandleController controller = (SavedStateHandleController) autoCloseable;
        // Returns without doing anything when the model has no controller under the tag or the
        // controller is already attached, so a second call never attaches twice.
        if (controller == null || controller.isAttached()) {
            return;
        }
        controller.attachToLifecycle(registry, lifecycle);
        Lifecycle.State state = lifecycle.getCurrentState();
        // INITIALIZED, STARTED and RESUMED register at once; CREATED and DESTROYED wait for
        // ON_START through the observer.
        if (state == Lifecycle.State.INITIALIZED || state.compareTo(Lifecycle.State.STARTED) >= 0) {
            registry.runOnNextRecreation(LegacySavedStateHandleController.OnRecreation.class);
        } else {
            lifecycle.addObserver(new DeferredRestoreObserver(lifecycle, registry));
        }
    }

    /**
     * Waits for ON_START, then schedules the recreation once (the library's own observer is
     * package-private).
     */
    static final class DeferredRestoreObserver implements LifecycleEventObserver {
        private final Lifecycle lifecycle;
        private final SavedStateRegistry registry;

        DeferredRestoreObserver(Lifecycle lifecycle, SavedStateRegistry registry) {
            this.lifecycle = lifecycle;
            this.registry = registry;
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_START) {
                // The observer removes itself before registering, so registration happens only on
                // the first ON_START it sees.
                lifecycle.removeObserver(this);
                registry.runOnNextRecreation(LegacySavedStateHandleController.OnRecreation.class);
            }
        }
    }
}
