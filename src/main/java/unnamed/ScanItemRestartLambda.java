/*
 * Keeps a scan and the flags of the call that drew its card, so Compose can call
 * TestHarnessScreen.scanItem again when that card's scope is invalidated.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.talteto.jamiasneetscanpro.data.ScanEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Recomposes one scan's card (TestHarnessScreen.scanItem) with the same scan and flags. */
public final class ScanItemRestartLambda implements Function2<Composer, Integer, Unit> {
    private final ScanEntity scan;
    private final int flags;

    public ScanItemRestartLambda(ScanEntity scan, int flags) {
        this.scan = scan;
        this.flags = flags;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // Setting bit 1 forces the call to run instead of skipping, and updateChangedFlags turns
        // the saved flags into ones valid for a restart.
        TestHarnessScreen.scanItem(scan, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        return Unit.INSTANCE;
    }
}
