package unnamed

/**
 * Flow collector that forwards a value only when it differs, according to [Any.equals],
 * from the previously emitted value kept in [state].
 */
class DistinctFlowCollector(
    private val downstream: EventEmitter,
    private val state: NullableHolder,
) : EventEmitter {
    override suspend fun emit(value: Any?) {
        if (state.value === NoValue.marker || state.value != value) {
            state.value = value
            downstream.emit(value)
        }
    }
}

/**
 * Flow collector that forwards values downstream and records in [error] anything
 * the downstream emit throws before rethrowing it.
 */
class ErrorTrackingCollector(
    private val downstream: EventEmitter,
    private val error: NullableHolder,
) : EventEmitter {
    override suspend fun emit(value: Any?) {
        try {
            downstream.emit(value)
        } catch (e: Throwable) {
            error.value = e
            throw e
        }
    }
}
