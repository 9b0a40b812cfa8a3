package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;

/**
 * A facade for rememberCoroutineScope's remembered value: a scope bound to the composition
 * (cancelled when the calling composable leaves it).
 */
public final class ScopeFactory {
    private ScopeFactory() {
    }

    public static CoroutineScope createScope(Composer composer) {
        return EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer);
    }
}
