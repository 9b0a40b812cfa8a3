package unnamed;

import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

/** animateDpAsState for the lowered code: the target is in dp. */
public final class FloatAnimations {
    private FloatAnimations() {
    }

    public static State animate(float target, AnimationSpec spec, Composer composer) {
        return RadioButtonAnimations.animateDp(target, spec, composer, 0);
    }
}
