/*
 * Scaffold content lambda that forwards the home screen's shared state holders, together with the
 * Scaffold's padding, to HomeBody. It recomposes only when the padding changed or the composer
 * cannot skip.
 */
package unnamed;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** The home screen's Scaffold content: the screen of the current route (HomeRoutesKt.HomeBody). */
public final class BodyContent implements Function3<PaddingValues, Composer, Integer, Unit> {
    public final MutableState currentRoute;
    public final MutableState selectedItem;
    public final MutableState inputText;
    public final MutableState pendingResult;
    public final SnapshotStateList backStack;
    public final MutableState permissionsGranted;

    public BodyContent(MutableState currentRoute, MutableState selectedItem, MutableState inputText, MutableState pendingResult,
            SnapshotStateList backStack, MutableState permissionsGranted) {
        this.currentRoute = currentRoute;
        this.selectedItem = selectedItem;
        this.inputText = inputText;
        this.pendingResult = pendingResult;
        this.backStack = backStack;
        this.permissionsGranted = permissionsGranted;
    }

    @Override
    public Unit invoke(PaddingValues padding, Composer composer, Integer flags) {
        int dirty = flags;
        // If bits 1 and 2 (mask 6) are both zero, the caller sent no change info for padding, so
        // it is compared here: 4 marks it changed, 2 marks it the same.
        if ((flags & 6) == 0) {
            dirty |= composer.changed(padding) ? 4 : 2;
        }
        // Mask 19 keeps bits 0, 1 and 4; the result 18 means the padding is the same (bit 1) with
        // bit 4 set and bit 0 clear, the only case where the body may be skipped.
        if (composer.shouldExecute((dirty & 19) != 18, dirty & 1)) {
            HomeRoutesKt.HomeBody(currentRoute, selectedItem, inputText, pendingResult, backStack, permissionsGranted, padding, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
