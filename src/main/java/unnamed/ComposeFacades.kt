/*
 * Material3 Text, Icon and TopAppBar are called here with colours that arrive as packed Longs and
 * are turned back into Color by the private color helper. ThemeColorTokens reads packed colours
 * from a ColorScheme and keeps BarColors per scheme in a weak map, which stays empty until
 * setBarColors fills it. An icon is made in three steps: path commands on an IconPathBuilder, its
 * nodes passed with a SolidFill to VectorIconBuilder.addPath, then build(). The holder objects
 * give Java a field in which to keep each built icon.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(ExperimentalMaterial3Api::class)

package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import java.util.WeakHashMap

// Java-callable forms of the material3 and ui calls that the lowered Java code makes: Java
// cannot call the real ones, whose JVM names are mangled (Text--4IGK_g, Icon-ww6aTOc, ...).
// Each takes the parameters in the order the Java calls pass them; $default bit i stands for
// parameter i.

private fun color(value: Long) = Color(value.toULong())

object TextRenderer {
    // Every parameter after modifier is passed by name, so Text's parameters that are left out
    // here, such as fontStyle, fontFamily and textAlign, take Text's own defaults; style reads
    // LocalTextStyle.current only when the caller leaves it at its default.
    @JvmStatic
    @JvmName("render")
    @Composable
    fun render(
        text: String,
        modifier: Modifier = Modifier,
        color: Color = Color.Unspecified,
        fontSize: TextUnit = TextUnit.Unspecified,
        fontWeight: FontWeight? = null,
        letterSpacing: TextUnit = TextUnit.Unspecified,
        textDecoration: TextDecoration? = null,
        lineHeight: TextUnit = TextUnit.Unspecified,
        overflow: TextOverflow = TextOverflow.Clip,
        softWrap: Boolean = true,
        maxLines: Int = Int.MAX_VALUE,
        minLines: Int = 1,
        style: TextStyle = LocalTextStyle.current,
    ) = Text(
        text, modifier, color = color, fontSize = fontSize, fontWeight = fontWeight, letterSpacing = letterSpacing,
        textDecoration = textDecoration, lineHeight = lineHeight, overflow = overflow, softWrap = softWrap,
        maxLines = maxLines, minLines = minLines, style = style,
    )
}

object IconRenderer {
    /**
     * Unspecified selects the overload without a tint, so Icon uses its own default tint from the
     * content colour; passing Unspecified on to Icon would instead draw the icon with no tint at
     * all.
     */
    @JvmStatic
    @JvmName("render")
    @Composable
    fun render(icon: ImageVector, contentDescription: String?, modifier: Modifier = Modifier, tint: Color = Color.Unspecified) =
        if (tint == Color.Unspecified) Icon(icon, contentDescription, modifier) else Icon(icon, contentDescription, modifier, tint)
}

/** The five colours of a top app bar: container, scrolled container, navigation icon, title, actions. */
class BarColors(
    @JvmField val container: Long,
    @JvmField val scrolledContainer: Long,
    @JvmField val navigationIcon: Long,
    @JvmField val title: Long,
    @JvmField val action: Long,
)

object TopBars {
    /**
     * colors has no default, so every call must supply it; its five packed colours go positionally
     * into topAppBarColors in BarColors' field order, and TopAppBar's scroll behaviour stays null.
     */
    @JvmStatic
    @JvmName("render")
    @Composable
    fun render(
        title: @Composable () -> Unit,
        modifier: Modifier = Modifier,
        navigationIcon: @Composable () -> Unit = {},
        actions: @Composable RowScope.() -> Unit = {},
        expandedHeight: Dp = TopAppBarDefaults.TopAppBarExpandedHeight,
        windowInsets: WindowInsets = TopAppBarDefaults.windowInsets,
        colors: BarColors,
    ) = TopAppBar(
        title, modifier, navigationIcon, actions, expandedHeight, windowInsets,
        TopAppBarDefaults.topAppBarColors(
            color(colors.container), color(colors.scrolledContainer), color(colors.navigationIcon),
            color(colors.title), color(colors.action),
        ),
    )
}

/** The app's colour scheme as the lowered code reads it: packed colours by role or by token. */
object ThemeColorTokens {
    @JvmField
    val localColors: CompositionLocal<ColorScheme> = LocalColorScheme

    /**
     * Keys are held weakly, so a scheme's entry disappears once nothing else refers to that
     * scheme.
     */
    private val barColors = WeakHashMap<ColorScheme, BarColors>()

    /**
     * value.toLong() keeps all 64 bits of the Color, so the color helper in this file rebuilds the
     * same Color from the result.
     */
    @JvmStatic
    fun mainColor(colors: ColorScheme) = colors.primary.value.toLong()

    @JvmStatic
    fun contentColor(colors: ColorScheme) = colors.onPrimary.value.toLong()

    /** Tokens 35 surface, 37 surface container, 18 on-surface, 19 on-surface variant. */
    @JvmStatic
    fun fromToken(colors: ColorScheme, token: Int) = when (token) {
        // Any other token falls through to Color.Unspecified's bits; for example, 37 yields
        // surfaceContainer and 36 yields Unspecified.
        35 -> colors.surface
        37 -> colors.surfaceContainer
        18 -> colors.onSurface
        19 -> colors.onSurfaceVariant
        else -> Color.Unspecified
    }.value.toLong()

    /**
     * Null until setBarColors has stored colours for this scheme.
     */
    @JvmStatic
    fun barColors(colors: ColorScheme): BarColors? = barColors[colors]

    @JvmStatic
    fun setBarColors(colors: ColorScheme, defaults: BarColors) {
        barColors[colors] = defaults
    }
}

object ColorValues {
    @JvmField
    val defaultFill = Color.Black.value.toLong()

    /** Icons and the bar's icons over the primary colour. */
    @JvmField
    val accentTint = Color.White.value.toLong()

    @JvmField
    val overrideColor = Color.White.value.toLong()
}

object TextWeights {
    @JvmField
    val strong = FontWeight.Bold
}

object PathFillDefaults {
    /** PathFillType.NonZero, the default fill type of vector paths. */
    @JvmField
    val fillType = 0
}

class SolidFill(@JvmField val color: Long)

/** A path under construction; [nodes] is the real builder's node list. */
class IconPathBuilder(@Suppress("UNUSED_PARAMETER") mask: Int, @Suppress("UNUSED_PARAMETER") marker: Boolean) {
    private val builder = PathBuilder()

    /**
     * The cast makes no copy; it throws ClassCastException if the builder's list is not a
     * MutableList.
     */
    @JvmField
    val nodes: MutableList<PathNode> = builder.nodes as MutableList<PathNode>

    /**
     * Each command forwards to PathBuilder and returns whatever PathBuilder returns; the relative
     * forms measure their offsets from the current point, as in SVG path data.
     */
    fun moveTo(x: Float, y: Float) = builder.moveTo(x, y)
    fun lineTo(x: Float, y: Float) = builder.lineTo(x, y)
    fun lineToRelative(dx: Float, dy: Float) = builder.lineToRelative(dx, dy)
    fun horizontalLineToRelative(dx: Float) = builder.horizontalLineToRelative(dx)
    fun verticalLineToRelative(dy: Float) = builder.verticalLineToRelative(dy)
    fun curveToRelative(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) =
        builder.curveToRelative(dx1, dy1, dx2, dy2, dx3, dy3)
    /**
     * As with SVG's S command, the first control point is the reflection of the previous curve's
     * second control point, so only the second control point and the end point are given.
     */
    fun reflectiveCurveTo(x1: Float, y1: Float, x2: Float, y2: Float) = builder.reflectiveCurveTo(x1, y1, x2, y2)
    fun reflectiveCurveToRelative(dx1: Float, dy1: Float, dx2: Float, dy2: Float) =
        builder.reflectiveCurveToRelative(dx1, dy1, dx2, dy2)
    fun close() = builder.close()
}

/** A material icon: 24 dp on a 24 x 24 viewport, its paths filled with one colour. */
class VectorIconBuilder(name: String) {
    /**
     * autoMirror false keeps the icon unflipped in right-to-left layouts; path coordinates run
     * from 0 to 24 on both axes.
     */
    private val builder = ImageVector.Builder(name, 24.dp, 24.dp, 24f, 24f, autoMirror = false)

    fun build() = builder.build()

    companion object {
        // Paths are drawn in the order they are added, each one filled with the non-zero rule and
        // drawn with no stroke.
        @JvmStatic
        fun addPath(builder: VectorIconBuilder, nodes: List<PathNode>, fill: SolidFill) {
            builder.builder.addPath(nodes, DefaultFillType, fill = SolidColor(color(fill.color)))
        }
    }
}

/**
 * Starts as null; whatever ImageVector a caller stores here is shared by every later read.
 */
object RefreshIconHolder {
    @JvmField
    var cached: ImageVector? = null
}

object SearchIconHolder {
    @JvmField
    var cached: ImageVector? = null
}

object PersonIconHolder {
    @JvmField
    var cached: ImageVector? = null
}

object PhoneIconHolder {
    @JvmField
    var cached: ImageVector? = null
}

object LockIconHolder {
    @JvmField
    var cached: ImageVector? = null
}

/** The home bar's title, "NEETScan Pro" (dispatcher case 4). */
object BarTitles {
    /**
     * An untracked composable lambda, created once when this object is first loaded; the cast only
     * views it as a no-argument composable, which on the JVM is a Function2 of composer and flags.
     */
    @JvmField
    val header = composableLambdaInstance(-1458412338, false, ComposeLambdaDispatcher(4)) as @Composable () -> Unit
}
