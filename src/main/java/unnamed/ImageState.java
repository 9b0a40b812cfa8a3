package unnamed;

import androidx.compose.runtime.saveable.SaveableStateRegistry;
import androidx.compose.runtime.saveable.Saver;
import androidx.compose.runtime.saveable.SaverScope;

/**
 * A facade for compose-runtime-saveable's SaveableHolder (package-private there, so Java
 * cannot use it): a rememberSaveable value, registered under name with the registry (key) through
 * its saver (source). SaveImageTask kind 1 is its update.
 */
public final class ImageState implements SaverScope {
    public SaveableStateRegistry key;
    public String name;
    public Saver source;
    public Object holder;
    public Object[] args;
    public SaveableStateRegistry.Entry job;

    public ImageState(Saver source, SaveableStateRegistry key, String name, Object holder, Object[] args) {
        this.source = source;
        this.key = key;
        this.name = name;
        this.holder = holder;
        this.args = args;
    }

    /** Registers the current value's saver with the registry, as SaveableHolder.register does. */
    @SuppressWarnings("unchecked")
    public void restart() {
        if (key != null) {
            job = key.registerProvider(name, () -> source.save(this, holder));
        }
    }

    @Override
    public boolean canBeSaved(Object value) {
        return key == null || key.canBeSaved(value);
    }
}
