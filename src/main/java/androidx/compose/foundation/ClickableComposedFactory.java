/*
 * Builds a clickable modifier inside composition for an indication that is not a node factory,
 * when the caller supplied no interaction source. The constructor captures the click settings.
 * Each invoke runs inside a replace group and remembers one MutableInteractionSource across
 * recompositions. It passes that same source to both the indication modifier and the click
 * element, so the indication sees the presses the click element reports.
 */
package androidx.compose.foundation;

import androidx.compose.foundation.interaction.InteractionSourceKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import unnamed.ComposerEmpty;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import androidx.compose.foundation.Indication;
import kotlin.jvm.internal.Lambda;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.semantics.Role;
import unnamed.ClickableElements;

/**
 * Composed factory that FoundationModifiers.clickable uses when the indication is not a node
 * factory and the caller passed no channel.
 */
public final class ClickableComposedFactory extends Lambda implements Function3 {
    public final Indication indication;
    public final boolean enabled;
    public final String onClickLabel;
    public final Role role;
    public final Function0 onClick;

    public ClickableComposedFactory(Indication indication, boolean enabled, String onClickLabel, Role role, Function0 onClick) {
        super(3);
        this.indication = indication;
        this.enabled = enabled;
        this.onClickLabel = onClickLabel;
        this.role = role;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object modifierArg, Object composerArg, Object changedArg) {
        Modifier modifier = (Modifier) modifierArg;
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Start and end calls must pair within invoke; the key marks this group in the slot table.
        composer.startReplaceGroup(-1525724089);
        Object object = composer.rememberedValue();
        // On first composition the remembered slot holds the empty marker, so a new source is
        // created and stored; later recompositions read back that same instance.
        if (object == ComposerEmpty.INSTANCE) {
            Object channel = InteractionSourceKt.MutableInteractionSource();
            composer.updateRememberedValue(channel);
            object = channel;
        }
        MutableInteractionSource channel = (MutableInteractionSource) object;
        Modifier indicationModifier = IndicationModifiers.indication(Modifier.Companion, channel, this.indication);

        Modifier clickableElement =
                ClickableElements.create(channel, null, this.enabled, this.onClickLabel, this.role, this.onClick);

        // The indication modifier comes first in the chain and the click element after it, both
        // bound to the shared source.
        Modifier result = indicationModifier.then(clickableElement);
        composer.endReplaceGroup();
        return result;
    }
}
