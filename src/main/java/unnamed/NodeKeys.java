package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/** A facade for the step that stores a new node's compound key hash (see IntConcatHelper). */
public final class NodeKeys {
    private NodeKeys() {
    }

    public static void applyKeyHash(int hash, Composer composer, int value, Function2 setter) {
        IntConcatHelper.applyKeyHash(hash, composer, value, setter);
    }
}
