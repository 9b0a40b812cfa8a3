/*
 * Replays TestResultScreens.showSyncedResults when its recompose scope restarts. The constructor
 * keeps the call's arguments and its changed flags, and invoke passes them back with the composer
 * the runtime supplies.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** The restart lambda of TestResultScreens.showSyncedResults. */
public final class SyncedResultsRestart implements Function2<Composer, Integer, Unit> {
    public final long testId;
    public final String testName;
    public final Function0 onBack;
    public final Function1 onResult;
    public final int changed;

    public SyncedResultsRestart(long testId, String testName, Function0 onBack, Function1 onResult, int changed) {
        this.testId = testId;
        this.testName = testName;
        this.onBack = onBack;
        this.onResult = onResult;
        this.changed = changed;
    }

    @Override
    public Unit invoke(Composer composer, Integer flags) {
        // The flags argument is not read; the saved changed word, with its low bit set and passed
        // through updateChangedFlags, is what the restarted call receives.
        TestResultScreens.showSyncedResults(testId, testName, onBack, onResult, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
