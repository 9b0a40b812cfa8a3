/*
 * Suspend helpers around a DataStoreImpl: one starts a read, one waits for initialization and then
 * forwards update notifications to a StoreUpdateCollector, and one returns the current state.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package unnamed

import androidx.datastore.core.DataStoreImpl
import androidx.datastore.core.Final
import androidx.datastore.core.ReadException
import androidx.datastore.core.RunOnce
import kotlinx.coroutines.flow.conflate

suspend fun collectAndEmit(
    store: DataStoreImpl<Any?>
) {
    store.prepareRead()
}

suspend fun collectBuffered(
    store: DataStoreImpl<Any?>
) {
    // Waits for initialization, then hands every update notification to the collector
    (store.initializer() as RunOnce).awaitComplete()

    // With conflate, notifications arriving while the collector is busy collapse to the latest
    // one.
    store.coordinator().updateNotifications.conflate().collect(StoreUpdateCollector(store))
}

suspend fun observeState(
    store: DataStoreImpl<Any?>
): DataState? {
    val cache = store.cache

    // A Final cached state is returned as is, without initializing or reading.
    if (cache.currentState is Final<*>) return cache.currentState
    try {
        store.initOrThrow()
    } catch (e: Throwable) {
        // Initialization failures are returned as a ReadException instead of being thrown.
        return ReadException(
            e,
            -1
        )
    }

    return store.readAndCache(false)
}
