/*
 * Passes ms as dispatch's first argument when shouldDelay, otherwise second.
 */
package unnamed

suspend fun runDelay(shouldDelay: Boolean, source: DispatcherOwner, ms: Long) {
    val s = source.dispatcher
    if (!shouldDelay) s.dispatch(0L, ms)
    else s.dispatch(ms, 0L)
}
