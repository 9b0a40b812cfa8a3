/*
 * Composable lambda that renders LoginScreenKt.AppRoot with the SharedPreferences it captured, or
 * skips when Compose's change bits allow it.
 */
package unnamed;

import android.content.SharedPreferences;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The activity's root content (kind 0): the app in its theme, behind the login gate. */
public final class PackageVersionName implements Function2<Composer, Integer, Unit> {
    public final Object captured;
    public final int kind;

    public PackageVersionName(Object captured, int kind) {
        this.captured = captured;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // When (changed & 3) == 2 the caller reports unchanged inputs, so if the composer also
        // permits skipping, the earlier output is kept.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // captured must be a SharedPreferences, or this cast throws ClassCastException.
            LoginScreenKt.AppRoot((SharedPreferences) captured, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
