@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * Holds the current state in a MutableStateFlow.
 */
class ObservableStateHolder {
    val stateFlow: MutableStateFlow<Any>

    constructor() {
        stateFlow = MutableStateFlow(IdleState)
    }

    constructor(size: Int) {
        // getStateValue and setState take a value that is no HolderState, like this one, as IdleState.
        stateFlow = MutableStateFlow(IntArray(size))
    }

    /**
     * A StateFlow collection never completes normally.
     */
    suspend fun collectFrom(collector: StateCollector): Nothing = stateFlow.collect(collector)

    fun getStateValue(): HolderState = (stateFlow.value as? HolderState ?: IdleState) as HolderState

    /**
     * Idle and stale states are always replaced, a versioned state only by a higher version,
     * and a final state is kept.
     */
    fun setState(state: HolderState) {
        // update retries on concurrent change, so the version check is atomic. From version 3,
        // version 3 is ignored and version 4 replaces it.
        stateFlow.update { value ->
            when (val current = (value as? HolderState ?: IdleState) as HolderState) {
                is StaleState, is IdleState -> state
                is VersionedState -> if (state.version <= current.version) current else state
                is FinalState -> current
            }
        }
    }
}
