package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/** The key-hash step of the lowered layout code, under the name TestResultScreens calls it by. */
public final class CompositionHelpers {
    private CompositionHelpers() {
    }

    public static void updateKeyHash(int hash, Composer composer, int value, Function2 setter) {
        IntConcatHelper.updateKeyHash(hash, composer, value, setter);
    }
}
