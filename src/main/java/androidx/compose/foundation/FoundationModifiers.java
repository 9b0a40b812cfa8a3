/*
 * Static helpers that append Foundation modifiers to a chain. clickable picks one of three routes
 * by indication type. A node-factory indication or none at all goes straight into the click
 * element. Any other indication is combined with the click element eagerly when a source is given,
 * or through a composed factory when it is not. The clickableDefault overloads fill in omitted
 * arguments from a bit mask and then delegate.
 */
package androidx.compose.foundation;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.ui.graphics.Brush;
import unnamed.ComposedModifierKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import androidx.compose.foundation.Indication;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.semantics.Role;
import unnamed.ClickableElements;
import unnamed.SemanticsClickModifier;

public abstract class FoundationModifiers {
    /**
     * The element comes from ClickableElements.background with the given colour and brush and is
     * appended after the existing modifiers.
     */
    public static final Modifier background(Modifier modifier, long color, Brush brush) {
        return modifier.then(ClickableElements.background(color, brush));
    }

    public static final Modifier clickable(
            Modifier modifier,
            MutableInteractionSource channel,
            Indication indication,
            boolean enabled,
            String onClickLabel,
            Role role,
            Function0 function0
    ) {
        Modifier element;
        // A node-factory indication is handed to the click element itself, which then needs no
        // composition step and works even when channel is null.
        if (indication instanceof IndicationNodeFactory) {
            IndicationNodeFactory nodeFactory = (IndicationNodeFactory) indication;
            element = ClickableElements.create(channel, nodeFactory, enabled, onClickLabel, role, function0);
        } else if (indication == null) {
            // With no indication, only the click element is added; the channel may be null here.
            element = ClickableElements.create(channel, null, enabled, onClickLabel, role, function0);
        } else {
            Modifier.Companion companion = Modifier.Companion;
            // indication() never returns null for a non-null indication, so indicationModifier is null
            // exactly when channel is null.
            Modifier indicationModifier = channel != null ? IndicationModifiers.indication(companion, channel, indication) : null;
            if (indicationModifier != null) {
                element = indicationModifier.then(ClickableElements.create(channel, null, enabled, onClickLabel, role, function0));
            } else {
                // With no channel from the caller, the composed factory creates and remembers one,
                // so the indication and the click share it.
                Function3 composable = new ClickableComposedFactory(indication, enabled, onClickLabel, role, function0);
                element = ComposedModifierKt.composed(companion, composable);
            }
        }
        return modifier.then(element);
    }

    /**
     * Bit 0x10 of mask marks role as omitted and resets it to null; onClickLabel is always passed
     * as null. For example, mask 0x10 with any role yields role null.
     */
    public static Modifier clickableDefault(
            Modifier modifier,
            MutableInteractionSource channel,
            Indication indication,
            boolean enabled,
            Role role,
            Function0 function0,
            int mask
    ) {
        if ((mask & 0x10) != 0) role = null;
        return clickable(modifier, channel, indication, enabled, null, role, function0);
    }

    /**
     * Bit 1 restores enabled to true and bit 2 restores the label to null. For example, mask 3
     * forces both defaults, and mask 0 keeps both arguments.
     */
    public static Modifier clickableDefault(
            Modifier modifier,
            boolean enabled,
            String onClickLabel,
            Function0 function0,
            int mask
    ) {
        if ((mask & 1) != 0) enabled = true;
        if ((mask & 2) != 0) onClickLabel = null;
        return ComposedModifierKt.composed(
                modifier,
                new SemanticsClickModifier(enabled, onClickLabel, function0)
        );
    }

    /**
     * When disabled, Modifier.Companion is appended, which leaves the chain unchanged.
     */
    public static final Modifier focusable(Modifier modifier, boolean enabled, MutableInteractionSource channel) {
        Modifier focusableElement = enabled ? new FocusableElement(channel) : Modifier.Companion;
        return modifier.then(focusableElement);
    }
}
