package unnamed;

import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/** A facade for foundation-layout's Spacer, called with the composer first. */
public final class Spacers {
    private Spacers() {
    }

    public static void Spacer(Composer composer, Modifier modifier) {
        SpacerKt.Spacer(modifier, composer, 0);
    }

    /** The same, under the name TestResultScreens and TestHarnessScreen call it by. */
    public static void spacer(Composer composer, Modifier modifier) {
        Spacer(composer, modifier);
    }
}
