/*
 * Holds ComposeUiNode's node factory and property setters as plain function objects. They are
 * fetched from its companion once, when the class loads, so Java code can hand them around.
 */
package unnamed;

import androidx.compose.ui.node.ComposeUiNode;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Facades for ComposeUiNode's constructor and setters that lowered layouts apply. */
public final class UiNodeOps {
    /**
     * Creates an empty node for the setters to fill.
     */
    public static final Function0 Constructor = ComposeUiNode.Companion.getConstructor();

    public static final Function2 SetMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();

    public static final Function2 SetResolvedCompositionLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();

    public static final Function2 SetCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();

    public static final Function2 SetModifier = ComposeUiNode.Companion.getSetModifier();

    private UiNodeOps() {
    }
}
