/*
 * Applies an indication to a modifier chain. A null indication leaves the chain untouched. A node
 * factory becomes a plain modifier element. Any other indication is wrapped in a composed modifier
 * built with the given interaction source.
 */
package androidx.compose.foundation;

import unnamed.ComposedModifierKt;
import unnamed.DefaultValueLambdas;
import androidx.compose.foundation.Indication;
import unnamed.IndicationComposable;
import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.Modifier;

public abstract class IndicationModifiers {
    /**
     * Assigned once in the static initializer from IndicationKt.getLocalIndication.
     */
    public static final ProvidableCompositionLocal LocalIndication;

    static {
        DefaultValueLambdas defaultValue = DefaultValueLambdas.INDICATION;
        LocalIndication = IndicationKt.getLocalIndication();
    }

    public static final Modifier indication(Modifier modifier, InteractionSource interactionSource, Indication indication) {
        // Returning the input unchanged lets callers pass a null indication without checking
        // first.
        if (indication == null) {
            return modifier;
        }
        if (indication instanceof IndicationNodeFactory) {
            IndicationNodeFactory factory = (IndicationNodeFactory) indication;
            return modifier.then(new IndicationModifierElement(interactionSource, factory));
        }
        // A non-factory indication needs composition to draw, so it goes through a composed
        // modifier.
        return ComposedModifierKt.composed(modifier, new IndicationComposable(2, indication, interactionSource));
    }
}
