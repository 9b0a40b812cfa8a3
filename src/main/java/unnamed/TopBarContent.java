package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The home screen's bar (kind 0). The Scaffold call puts it in the bottom-bar slot: a navigation
 * bar whose items go to their routes through ResetOrInvokeAction kind 0.
 */
public final class TopBarContent implements Function2<Composer, Integer, Unit> {
    public final MutableState currentRoute;
    public final MutableState selectedItem;
    public final MutableState pendingResult;
    public final SnapshotStateList backStack;
    public final int kind;

    public TopBarContent(MutableState currentRoute, MutableState selectedItem, MutableState pendingResult, SnapshotStateList backStack, int kind) {
        this.currentRoute = currentRoute;
        this.selectedItem = selectedItem;
        this.pendingResult = pendingResult;
        this.backStack = backStack;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Composer composer, Integer flags) {
        if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
            HomeRoutesKt.HomeNavigationBar(currentRoute, selectedItem, pendingResult, backStack, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
