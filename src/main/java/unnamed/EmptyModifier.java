package unnamed;

import androidx.compose.ui.Modifier;

/** A facade for the empty modifier, Modifier.Companion. */
public final class EmptyModifier {
    public static final Modifier INSTANCE = Modifier.Companion;

    private EmptyModifier() {
    }
}
