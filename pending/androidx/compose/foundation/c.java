package androidx.compose.foundation;

import unnamed.ComposedModifierKt;
import unnamed.DefaultValueLambdas;
import androidx.compose.foundation.Indication;
import unnamed.IndicationComposable;
import unnamed.IndicationNodeFactory;
import unnamed.InteractionSource;
import unnamed.Modifier;
import unnamed.ProvidableCompositionLocal;

public abstract class c {
    /**
     * Composition local whose default value comes from DefaultValueLambdas.INDICATION.
     */
    public static final ProvidableCompositionLocal a;

    static {
        DefaultValueLambdas defaultValue = DefaultValueLambdas.INDICATION;
        a = new ProvidableCompositionLocal(defaultValue);
    }

    public static final Modifier a(Modifier modifier, InteractionSource interactionSource, Indication indication) {
        // A null indication returns the modifier unchanged.
        if (indication == null) {
            return modifier;
        }
        if (indication instanceof IndicationNodeFactory) {
            IndicationNodeFactory factory = (IndicationNodeFactory) indication;
            return modifier.then(new IndicationModifierElement(interactionSource, factory));
        }
        // Any other indication needs composition, so it is wrapped in composed with the same
        // interaction source.
        return ComposedModifierKt.composed(modifier, new IndicationComposable(2, indication, interactionSource));
    }
}
