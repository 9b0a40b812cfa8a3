@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_RECEIVER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package unnamed

import androidx.datastore.core.DataStoreImpl
import androidx.datastore.core.DataStoreInMemoryCache
import androidx.datastore.core.Final
import androidx.datastore.core.InterProcessCoordinator
import androidx.datastore.core.RunOnce
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.buffer

// DataStoreImpl (datastore-core 1.1.7) keeps the members that the copied functions of
// FlowCollectCoroutine.kt use private; these reach them through the accessors the Kotlin compiler
// made for DataStoreImpl's own lambdas, under the tree's names.

private fun accessor(name: String, vararg types: Class<*>): Method =
    DataStoreImpl::class.java.getMethod("access\$$name", DataStoreImpl::class.java, *types)

private val incrementCollector = accessor("incrementCollector", Continuation::class.java)
private val readAndInit = accessor("getReadAndInit\$p")
private val coordinator = accessor("getCoordinator")
private val inMemoryCache = accessor("getInMemoryCache\$p")
private val readAndInitOrPropagateAndThrowFailure =
    accessor("readAndInitOrPropagateAndThrowFailure", Continuation::class.java)
private val readDataAndUpdateCache =
    accessor("readDataAndUpdateCache", Boolean::class.javaPrimitiveType!!, Continuation::class.java)

private fun Method.call(vararg args: Any?): Any? =
    try {
        invoke(null, *args)
    } catch (e: InvocationTargetException) {
        throw e.targetException
    }

private suspend fun Method.callSuspend(vararg args: Any?): Any? =
    suspendCoroutineUninterceptedOrReturn { continuation -> call(*args, continuation) }

/** DataStoreImpl.incrementCollector: counts a collector of data and starts the update watcher. */
suspend fun StoreImpl.prepareRead() {
    incrementCollector.callSuspend(this)
}

/** Holds DataStoreImpl's one-time initializer (readAndInit) as its job. */
class StoreInitTask(@JvmField val job: RunOnce)

val StoreImpl.initTask: StoreInitTask
    get() = StoreInitTask(readAndInit.call(this) as RunOnce)

/** RunOnce.awaitComplete: waits until the initializer has run. */
suspend fun InitJob.awaitCompletion() = awaitComplete()

fun StoreImpl.coordinator(): InterProcessCoordinator = coordinator.call(this) as InterProcessCoordinator

/** The coordinator's notifications of writes by other processes. */
val InterProcessCoordinator.updates: Flow<Unit>
    get() = updateNotifications

/** flow.buffer(capacity); -1 (Channel.CONFLATED) keeps only the latest value. */
fun <T> withBuffer(flow: Flow<T>, capacity: Int): Flow<T> = flow.buffer(capacity)

@Suppress("UNCHECKED_CAST")
val StoreImpl.cache: DataStoreInMemoryCache<Any?>
    get() = inMemoryCache.call(this) as DataStoreInMemoryCache<Any?>

fun DataStoreInMemoryCache<Any?>.currentState(): StoreState = currentState

/** DataStoreImpl.readAndInitOrPropagateAndThrowFailure: runs the initializer, rethrowing its failure. */
suspend fun StoreImpl.initOrThrow() {
    readAndInitOrPropagateAndThrowFailure.callSuspend(this)
}

/** DataStoreImpl.readDataAndUpdateCache: reads the file and puts the new state in the cache. */
suspend fun StoreImpl.readAndCache(requireLock: Boolean): StoreState =
    readDataAndUpdateCache.callSuspend(this, requireLock) as StoreState

/** The collector of DataStoreImpl.incrementCollector: on another process's write, re-reads unless closed. */
class StoreUpdateCollector(private val store: StoreImpl, @Suppress("UNUSED_PARAMETER") kind: Int) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        if (store.cache.currentState() !is Final) {
            store.readAndCache(true)
        }
    }
}
