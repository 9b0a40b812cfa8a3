@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.Indication
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import java.util.WeakHashMap

// The pieces of the copied material3 RadioButton (RadioButtonKt), doing their work through material3,
// foundation and animation.

/** The four colours of the radio dot, by enabled and selected state, cached per colour scheme. */
class SelectionColors(
    @JvmField val selectedColor: Long,
    @JvmField val unselectedColor: Long,
    @JvmField val disabledSelectedColor: Long,
    @JvmField val disabledUnselectedColor: Long,
) {
    companion object {
        private val cached = WeakHashMap<ColorScheme, SelectionColors>()

        @JvmStatic
        fun cachedFor(colors: ColorScheme): SelectionColors? = cached[colors]

        @JvmStatic
        fun cache(colors: ColorScheme, selected: Long, unselected: Long, disabledSelected: Long, disabledUnselected: Long) =
            SelectionColors(selected, unselected, disabledSelected, disabledUnselected).also { cached[colors] = it }
    }
}

/** Packed colours. */
object ColorValue {
    @JvmStatic
    fun withAlpha(color: Long, alpha: Float): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()

    @JvmStatic
    @JvmName("box")
    fun box(color: Long): Color = Color(color.toULong())
}

/** The composables behind the Java facades FloatAnimations and ColorAnimations. */
object RadioButtonAnimations {
    @JvmStatic
    @Composable
    fun animateDp(target: Float, spec: AnimationSpec<Dp>): State<Dp> = animateDpAsState(target.dp, spec)

    @JvmStatic
    @Composable
    fun animateColor(color: Long, spec: AnimationSpec<Color>): State<Color> = animateColorAsState(Color(color.toULong()), spec)
}

object Indications {
    /** The radio button's unbounded ripple, 20 dp in radius. */
    @JvmStatic
    fun rememberRipple(@Suppress("UNUSED_PARAMETER") composer: Composer, changed: Int, mask: Int): Indication =
        ripple(bounded = false, radius = 20.dp)
}

/** The radio button's modifiers: selectable with the radio role, and the 20 dp dot area with 2 dp padding. */
object RadioLayout {
    @JvmStatic
    fun selectable(modifier: Modifier, selected: Boolean, indication: Indication, enabled: Boolean, onClick: () -> Unit): Modifier =
        modifier.selectable(selected, null, indication, enabled, Role.RadioButton, onClick)

    @JvmStatic
    fun requiredIconSize(modifier: Modifier): Modifier = modifier.requiredSize(20.dp)

    @JvmStatic
    fun padding(modifier: Modifier, padding: Float): Modifier = modifier.padding(padding.dp)

    @JvmStatic
    fun wrapContentCenter(modifier: Modifier): Modifier = modifier.wrapContentSize(Alignment.Center)
}

/**
 * The radio button's draw block (kind 21): a 2 dp ring of radius 10 dp in the current colour,
 * and the dot when its animated radius is above zero.
 */
class DrawAction(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val color: State<Color>,
    private val dotRadius: State<Dp>,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) = with(scope) {
        val strokeWidth = 2.dp.toPx()
        drawCircle(color.value, radius = 10.dp.toPx() - strokeWidth / 2, style = Stroke(strokeWidth))
        if (dotRadius.value > 0.dp) {
            drawCircle(color.value, radius = dotRadius.value.toPx() - strokeWidth / 2, style = Fill)
        }
    }
}

/** Recomposes the radio button with the values it resolved. */
class RadioButtonRestart(
    private val selected: Boolean,
    private val onClick: (() -> Unit)?,
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val colors: SelectionColors,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) =
        RadioButtonKt.RadioButton(selected, onClick, modifier, enabled, colors, composer, updateChangedFlags(changed or 1))
}
