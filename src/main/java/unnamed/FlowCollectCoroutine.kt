@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package unnamed

suspend fun collectAndEmit(
    store: StoreImpl
) {
    store.prepareRead()
}

suspend fun collectBuffered(
    store: StoreImpl
) {
    // Waits for initialization, then hands every update notification to the collector
    (store.initTask.job as InitJob).awaitCompletion()

    withBuffer(store.coordinator().updates, -1).collect(StoreUpdateCollector(store, 2))
}

suspend fun observeState(
    store: StoreImpl
): StoreState? {
    val cache = store.cache

    if (cache.currentState() is FinalState) return cache.currentState()
    try {
        store.initOrThrow()
    } catch (e: Throwable) {
        return ReadFailure(
            e,
            -1
        )
    }

    return store.readAndCache(false)
}
