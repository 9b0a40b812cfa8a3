package unnamed

// LayoutWrapper is a copied Compose UI node whose library class is not identified (a delegating
// node that measures, takes pointer events and follows focus). The real node interfaces have
// value-class member names Java cannot implement, so these are the smallest forms its lines use.

/** Measures a child inside a measure scope. */
interface MeasuringNode {
    fun measure(measureScope: MeasureScope, measurableChild: MeasurableChild, constraints: Long): MeasureResult
}

/** Takes pointer events (in a context, on a pass, within bounds) and their cancellation. */
interface PointerInputNode {
    fun attachLayout(context: LayoutWrapper.Context, pass: PointerEventPass, bounds: Long)

    fun reset()
}

/** Follows the focus state. */
interface FocusEventNode {
    fun setActive(activeState: ActiveState)
}

/** A focus state. */
fun interface ActiveState {
    fun isActive(): Boolean
}

/** The pass a pointer event is dispatched in. */
interface PointerEventPass

/** The scope a node measures in: a density, and the layout it reports. */
interface MeasureScope : UnitConverter {
    fun layout(width: Int, height: Int, alignmentLines: Map<*, *>, placement: PlacementBlock): MeasureResult
}

/** A child that can be measured. */
fun interface MeasurableChild {
    fun measure(constraints: Long): Placeable
}

/** A measured child. */
open class Placeable(@JvmField val width: Int, @JvmField val height: Int)

/** A measured size and how to place the children in it. */
class MeasureResult(@JvmField val width: Int, @JvmField val height: Int, @JvmField val placement: PlacementBlock)

/** Places a measured child at x, y (kind is not read). */
class PlacementBlock(
    @JvmField val placeable: Placeable,
    @JvmField val x: Int,
    @JvmField val y: Int,
    @JvmField val kind: Int,
)

/** The alignment lines a layout reports: none. */
object Alignments {
    @JvmField
    val EMPTY: Map<Any, Int> = emptyMap()
}

/** The inner pointer input node a LayoutWrapper delegates to; it keeps the last event it was given. */
class InnerLayoutNode(@JvmField val key1: Any?, @JvmField val key2: Any?, @JvmField val handler: Any?) : NodeBase() {
    @JvmField
    var modifier: Any? = null

    @JvmField
    var lastEvent: Any? = null

    fun attachLayout(context: LayoutWrapper.Context, pass: PointerEventPass, bounds: Long) {
        lastEvent = context
    }

    fun reset() {
        lastEvent = null
    }
}

/** The pointer input handler bound to a LayoutWrapper (kind is not read). */
class ModifierBinding(@JvmField val wrapper: LayoutWrapper, @JvmField val scope: Any?, @JvmField val kind: Int)

/** The default handler of an InnerLayoutNode. */
object LayoutDefaults {
    @JvmField
    val DEFAULT: Any = Any()
}

/** The empty pointer event context. */
object LayoutConstants {
    @JvmField
    val DEFAULT_CONTEXT = LayoutWrapper.Context()
}
