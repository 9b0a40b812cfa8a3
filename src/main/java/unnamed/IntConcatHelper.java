package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/** The tree's name for the inlined step of lowered layouts that stores a node's composite key hash. */
public final class IntConcatHelper {
    private IntConcatHelper() {
    }

    /** Remembers hash and applies setter(node, hash) to the current node. */
    public static void updateInt(int hash, Composer composer, int value, Function2 setter) {
        composer.updateRememberedValue(Integer.valueOf(hash));
        composer.apply(Integer.valueOf(value), setter);
    }
}
