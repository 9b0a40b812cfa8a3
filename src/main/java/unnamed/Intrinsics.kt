package unnamed

/** R8's short name for kotlin.jvm.internal.Intrinsics.areEqual (null-safe equals). */
object Intrinsics {
    @JvmStatic
    fun a(first: Any?, second: Any?): Boolean = first == second
}
