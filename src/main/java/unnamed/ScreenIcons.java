package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

/**
 * The icon slots of the synced-results bar (ComposeLambdaDispatcher 19, 21, 22): back "⬅️", the
 * text export "📱" and the PDF export "📄".
 */
public final class ScreenIcons {
    public static final Function2 LEADING_ICON = ComposableLambdaKt.composableLambdaInstance(-1650913219, false, new ComposeLambdaDispatcher(19));
    public static final Function2 FIRST_ACTION_ICON = ComposableLambdaKt.composableLambdaInstance(-1650913218, false, new ComposeLambdaDispatcher(21));
    public static final Function2 SECOND_ACTION_ICON = ComposableLambdaKt.composableLambdaInstance(-1650913217, false, new ComposeLambdaDispatcher(22));

    private ScreenIcons() {
    }
}
