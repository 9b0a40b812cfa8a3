@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.foundation.DefaultDebugIndication
import androidx.compose.foundation.Indication
import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.scrollingContainer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.Role

// Pieces that the copied foundation internals (FoundationModifiers, ClickableComposedFactory,
// IndicationModifiers and VerticalScrollComposedFactory in androidx.compose.foundation) call.
// foundation keeps ClickableElement and BackgroundElement private, and their constructors take
// value classes, so these reach them through the public modifiers.

object ClickableElements {
    /** What ClickableElement(...) gives: clickable with a node-factory indication or none. */
    @JvmStatic
    @JvmName("create")
    fun create(
        interactionSource: MutableInteractionSource?,
        indication: IndicationNodeFactory?,
        enabled: Boolean,
        onClickLabel: String?,
        role: Role?,
        onClick: () -> Unit,
    ): Modifier = Modifier.clickable(interactionSource, indication, enabled, onClickLabel, role, onClick)

    /** What BackgroundElement(color, brush) draws: the colour, then the brush, over a rectangle. */
    @JvmStatic
    fun background(color: Long, brush: Brush?): Modifier {
        val filled = Modifier.background(Color(color.toULong()), RectangleShape)
        return if (brush == null) filled else filled.background(brush, RectangleShape)
    }
}

/** Modifier.composed without inspector info. */
object ComposedModifierKt {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun composed(modifier: Modifier, factory: Function3<Modifier, Composer, Int, Modifier>): Modifier =
        modifier.composed(factory = factory as @Composable Modifier.() -> Modifier)
}

/** The value Composer.Empty, which marks an empty slot. */
class ComposerEmpty private constructor() {
    companion object {
        @JvmField
        val INSTANCE: Any = Composer.Empty
    }
}

/**
 * The composed factory of clickable(enabled, onClickLabel, onClick): takes the indication from
 * LocalIndication and remembers an interaction source unless it is a node factory.
 */
class SemanticsClickModifier(
    private val enabled: Boolean,
    private val onClickLabel: String?,
    private val onClick: () -> Unit,
) : Function3<Modifier, Composer, Int, Modifier> {
    @OptIn(InternalComposeApi::class)
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        composer.startReplaceGroup(-756081143)
        val indication = composer.consume(LocalIndication)
        val interactionSource = if (indication is IndicationNodeFactory) {
            null
        } else {
            var remembered = composer.rememberedValue()
            if (remembered === Composer.Empty) {
                remembered = MutableInteractionSource()
                composer.updateRememberedValue(remembered)
            }
            remembered as MutableInteractionSource
        }
        val result = Modifier.clickable(interactionSource, indication, enabled, onClickLabel, null, onClick)
        composer.endReplaceGroup()
        return result
    }
}

/** The default of LocalIndication: foundation's debug indication. */
class DefaultValueLambdas private constructor() : () -> Indication {
    override fun invoke(): Indication = DefaultDebugIndication

    companion object {
        @JvmField
        val INDICATION = DefaultValueLambdas()
    }
}

/** The composed factory of indication() for an indication that is not a node factory (selector 2). */
class IndicationComposable(
    @Suppress("UNUSED_PARAMETER") selector: Int,
    private val indication: Indication,
    private val interactionSource: InteractionSource,
) : Function3<Modifier, Composer, Int, Modifier> {
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier =
        Modifier.indication(interactionSource, indication)
}

object ScrollableKt {
    /** The scrolling container of Modifier.verticalScroll: semantics, scrolling and overscroll. */
    @JvmStatic
    fun scrollableSemantics(
        modifier: Modifier,
        state: ScrollState,
        orientation: Orientation,
        enabled: Boolean,
        flingBehavior: FlingBehavior?,
        interactionSource: MutableInteractionSource?,
        @Suppress("UNUSED_PARAMETER") composer: Composer,
    ): Modifier = modifier.scrollingContainer(
        state, orientation, enabled, reverseScrolling = false, flingBehavior = flingBehavior,
        interactionSource = interactionSource, useLocalOverscrollFactory = false, overscrollEffect = null,
    )
}
