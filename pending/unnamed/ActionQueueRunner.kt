package unnamed

class ActionQueueRunner {
    val actions = ItemList<Action>(arrayOfNulls(16))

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
}
