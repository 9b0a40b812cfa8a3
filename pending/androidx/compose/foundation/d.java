package androidx.compose.foundation;

import unnamed.Composer;
import unnamed.Function3;
import unnamed.Lambda;
import unnamed.Modifier;
import unnamed.Orientation;
import unnamed.ScrollState;
import unnamed.ScrollableKt;

/**
 * Composed factory for vertical scrolling. One ScrollState drives semantics, scrolling and layout,
 * so all three read the same position.
 */
public final class d extends Lambda implements Function3 {
    public final ScrollState a;

    public d(ScrollState scrollState) {
        super(3);
        this.a = scrollState;
    }

    @Override
    public final Object invoke(Object modifierArg, Object composerArg, Object changedArg) {
        Modifier modifier = (Modifier) modifierArg;
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();

        // The group key must stay stable across recompositions; endGroup below closes this group.
        composer.startReplaceGroup(1478351300);

        // Create the semantics modifier for scrolling
        Modifier scrollSemantics = new ScrollSemanticsElement(this.a);

        // Apply scrollable + semantics
        Modifier scrollableModifier = ScrollableKt.scrollableSemantics(
                scrollSemantics,
                this.a,
                Orientation.Vertical,
                true,
                null,
                this.a.interactionSource,
                composer
        );

        // Add ScrollingLayoutElement
        Modifier finalModifier = scrollableModifier.then(
                new ScrollingLayoutElement(this.a)
        );

        // Must pair with startReplaceGroup above, including on every added return path.
        composer.endGroup(false);
        return finalModifier;
    }
}
