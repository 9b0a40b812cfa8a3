@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.NULL

/**
 * Flow collector that forwards a value only when it differs, according to [Any.equals],
 * from the previously emitted value kept in [state].
 */
class DistinctFlowCollector(
    private val downstream: FlowCollector<Any?>,
    private val state: Ref.ObjectRef<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (state.element === NULL || state.element != value) {
            state.element = value
            downstream.emit(value)
        }
    }
}

/**
 * Flow collector that forwards values downstream and records in [error] anything
 * the downstream emit throws before rethrowing it.
 */
class ErrorTrackingCollector(
    private val downstream: FlowCollector<Any?>,
    private val error: Ref.ObjectRef<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        try {
            downstream.emit(value)
        } catch (e: Throwable) {
            error.element = e
            throw e
        }
    }
}
