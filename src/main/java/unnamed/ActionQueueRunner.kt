@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.runtime.collection.MutableVector

class ActionQueueRunner {
    val actions = MutableVector<Action>(arrayOfNulls(16), 0)

    /**
     * Dispatches each action for key in list order. An empty list dispatches nothing.
     */
    suspend fun collect(key: Key) {
        val items = actions
        val count = items.size
        if (count > 0) {
            val content = items.content
            var index = 0
            // do-while is reached only after count > 0 was checked.
            do {
                ActionDispatcher.dispatch(content[index] as Action, key)
            } while (++index < count)
        }
    }

    // The action and key types and the dispatcher are not identified in any served library; these
    // are their smallest forms: an action is run with the key it is dispatched for.
    fun interface Action {
        fun run(key: Key)
    }

    interface Key

    object ActionDispatcher {
        fun dispatch(action: Action, key: Key) = action.run(key)
    }
}
