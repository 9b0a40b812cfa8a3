@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package unnamed

import androidx.datastore.core.Data
import androidx.datastore.core.Final
import androidx.datastore.core.ReadException
import androidx.datastore.core.UnInitialized
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * Holds the current state in a MutableStateFlow.
 */
class ObservableStateHolder {
    val stateFlow: MutableStateFlow<Any>

    constructor() {
        stateFlow = MutableStateFlow(UnInitialized)
    }

    constructor(size: Int) {
        // getStateValue and setState take a value that is no DataState, like this one, as UnInitialized.
        stateFlow = MutableStateFlow(IntArray(size))
    }

    /**
     * A StateFlow collection never completes normally.
     */
    suspend fun collectFrom(collector: FlowCollector<Any>): Nothing = stateFlow.collect(collector)

    fun getStateValue(): DataState = (stateFlow.value as? DataState ?: UnInitialized) as DataState

    /**
     * Idle and stale states are always replaced, a versioned state only by a higher version,
     * and a final state is kept.
     */
    fun setState(state: DataState) {
        // update retries on concurrent change, so the version check is atomic. From version 3,
        // version 3 is ignored and version 4 replaces it.
        stateFlow.update { value ->
            when (val current = (value as? DataState ?: UnInitialized) as DataState) {
                is ReadException<*>, is UnInitialized -> state
                is Data<*> -> if (state.version <= current.version) current else state
                is Final<*> -> current
            }
        }
    }
}
