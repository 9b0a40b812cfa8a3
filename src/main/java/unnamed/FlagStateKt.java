/*
 * Remembers a boolean state that starts false and survives recompositions, then launches an effect
 * keyed on the interaction source and given that state; LaunchedEffect restarts it whenever the
 * key changes.
 */
package unnamed;

import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import kotlin.jvm.functions.Function2;

public abstract class FlagStateKt {
    public static final MutableState rememberFlag(InteractionSource key, Composer $composer, int $changed) {
        Object value$iv = $composer.rememberedValue();
        Object empty = Composer.Companion.getEmpty();
        if (value$iv == empty) {
            value$iv = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            $composer.updateRememberedValue(value$iv);
        }
        MutableState flag = (MutableState) value$iv;
        // Trace: $changed 0 gives 0^6 = 6 > 4, so the composer is asked whether key changed;
        // $changed 4 gives 2, but 4&6 == 4 marks it changed; $changed 2 gives 4, not above 4, and
        // 2&6 is 2, so it counts as unchanged.
        int keyChanged = (($changed & 14) ^ 6) > 4 ? 1 : 0;
        keyChanged = ((keyChanged != 0 && $composer.changed(key)) || ($changed & 6) == 4) ? 1 : 0;
        Object value$iv2 = $composer.rememberedValue();
        if (keyChanged != 0 || value$iv2 == empty) {
            value$iv2 = new FlagEffect(key, flag, null, 0);
            $composer.updateRememberedValue(value$iv2);
        }
        EffectsKt.LaunchedEffect(key, (Function2) value$iv2, $composer, 0);
        return flag;
    }
}
