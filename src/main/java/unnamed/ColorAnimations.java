package unnamed;

import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

/** animateColorAsState for the lowered code: the colour is packed. */
public final class ColorAnimations {
    private ColorAnimations() {
    }

    public static State animate(long color, AnimationSpec spec, Composer composer) {
        return RadioButtonAnimations.animateColor(color, spec, composer, 0);
    }
}
