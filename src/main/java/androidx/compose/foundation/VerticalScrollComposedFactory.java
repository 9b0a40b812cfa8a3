/*
 * Builds, during composition, a vertical scroll modifier for the captured ScrollState. It first
 * adds scroll semantics and behaviour through ScrollableKt, using the state's internal interaction
 * source in vertical orientation. It then appends a ScrollingLayoutElement tied to the same state.
 * The work is wrapped in a replace group.
 */
package androidx.compose.foundation;

import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import unnamed.ScrollableKt;

public final class VerticalScrollComposedFactory extends Lambda implements Function3 {
    /**
     * The same state drives both the scrollable semantics and the layout element, so they stay in
     * step.
     */
    public final ScrollState scrollState;

    public VerticalScrollComposedFactory(ScrollState scrollState) {
        super(3);
        this.scrollState = scrollState;
    }

    @Override
    public final Object invoke(Object modifierArg, Object composerArg, Object changedArg) {
        Modifier modifier = (Modifier) modifierArg;
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();

        composer.startReplaceGroup(1478351300);

        // Create the semantics modifier for scrolling
        Modifier scrollSemantics = modifier;

        // Apply scrollable + semantics
        Modifier scrollableModifier = ScrollableKt.scrollableSemantics(
                scrollSemantics,
                this.scrollState,
                Orientation.Vertical,
                true,
                null,
                this.scrollState.getInternalInteractionSource$foundation_release(),
                composer
        );

        // Add ScrollingLayoutElement
        Modifier finalModifier = scrollableModifier.then(
                new ScrollingLayoutElement(this.scrollState, false, true)
        );

        // Must match the startReplaceGroup call before the result is returned.
        composer.endReplaceGroup();
        return finalModifier;
    }
}
