package unnamed;

import androidx.compose.runtime.internal.ComposableLambda;

/**
 * The home screen's exit-dialog texts, held by MathUtils: iconSlot fills the dialog's title
 * ("Exit App"), titleSlot its text (the masks of the Dialogs.show call place them there).
 */
public final class HomeScreenSingletons {
    public static final ComposableLambda iconSlot = MathUtils.dispatcherLambda16;

    public static final ComposableLambda titleSlot = MathUtils.dispatcherLambda17;

    private HomeScreenSingletons() {
    }
}
