/*
 * Stores the onSelect callback and the change mask from one call, so Compose can run
 * TestResultScreens.showSelectTestList again with them when that call's scope recomposes.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The restart lambda of TestResultScreens.showSelectTestList; kind is the lambda id (2). */
public final class SelectListRestart implements Function2<Composer, Integer, Unit> {
    public final Function2 onSelect;
    public final int changed;
    public final int kind;

    public SelectListRestart(Function2 onSelect, int changed, int kind) {
        this.onSelect = onSelect;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Composer composer, Integer flags) {
        // ORing in 1 forces the rerun, which uses the stored mask rather than the flags passed in.
        TestResultScreens.showSelectTestList(onSelect, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
