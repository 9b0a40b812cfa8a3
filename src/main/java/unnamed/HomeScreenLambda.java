package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Two lambdas of the home screen: the exit dialog's confirm button ("Logout", which calls
 * onAction), and the screen's restart lambda, which composes HomeScreen again.
 */
public final class HomeScreenLambda implements Function2<Composer, Integer, Unit> {
    public final Function0 onAction;
    public final int changed;
    public final boolean restart;

    /** The confirm button. */
    public HomeScreenLambda(Function0 onAction, int kind, byte marker) {
        this.onAction = onAction;
        this.changed = kind;
        this.restart = false;
    }

    /** The restart lambda, with the changed mask HomeScreen was first called with. */
    public HomeScreenLambda(int changed, Function0 onAction) {
        this.onAction = onAction;
        this.changed = changed;
        this.restart = true;
    }

    @Override
    public Unit invoke(Composer composer, Integer flags) {
        if (restart) {
            HomeScreenKt.HomeScreen(onAction, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        } else if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
            HomeRoutesKt.DialogButton(onAction, (Function3) MathUtils.toolbarButtonLambda3, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
