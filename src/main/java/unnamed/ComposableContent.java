/*
 * Composable slot lambda that hands the stored SnackbarHostState to UiFactory.showContent, or
 * skips its group when Compose reports nothing to do. Both kinds run identical code, so the kind
 * value does not change behaviour.
 */
package unnamed;

import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableContent implements Function2 {
    public final int kind;
    public final SnackbarHostState content;

    public ComposableContent(SnackbarHostState messenger, int i) {
        this.kind = i;
        this.content = messenger;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        SnackbarHostState messenger = this.content;
        Composer composer = (Composer) obj;
        int changed = (Integer) obj2;
        switch (i) {
            case 0:
                // shouldExecute receives whether the low two change bits differ from 2, plus the
                // lowest bit. When it returns false, the whole group is skipped instead of being
                // recomposed.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    UiFactory.showContent(messenger, null, null, composer, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            default:
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    UiFactory.showContent(messenger, null, null, composer, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
        }
    }
}
