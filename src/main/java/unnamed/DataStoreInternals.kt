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
import kotlinx.coroutines.flow.FlowCollector

// DataStoreImpl (datastore-core 1.1.7) keeps the members that the functions of
// FlowCollectCoroutine.kt use private; these reach them through the accessors the Kotlin compiler
// made for DataStoreImpl's own lambdas.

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
suspend fun DataStoreImpl<Any?>.prepareRead() {
    incrementCollector.callSuspend(this)
}

/** DataStoreImpl's one-time initializer. */
fun DataStoreImpl<Any?>.initializer(): RunOnce = readAndInit.call(this) as RunOnce

fun DataStoreImpl<Any?>.coordinator(): InterProcessCoordinator = coordinator.call(this) as InterProcessCoordinator

@Suppress("UNCHECKED_CAST")
val DataStoreImpl<Any?>.cache: DataStoreInMemoryCache<Any?>
    get() = inMemoryCache.call(this) as DataStoreInMemoryCache<Any?>

/** DataStoreImpl.readAndInitOrPropagateAndThrowFailure: runs the initializer, rethrowing its failure. */
suspend fun DataStoreImpl<Any?>.initOrThrow() {
    readAndInitOrPropagateAndThrowFailure.callSuspend(this)
}

/** DataStoreImpl.readDataAndUpdateCache: reads the file and puts the new state in the cache. */
suspend fun DataStoreImpl<Any?>.readAndCache(requireLock: Boolean): DataState =
    readDataAndUpdateCache.callSuspend(this, requireLock) as DataState

/** The collector of DataStoreImpl.incrementCollector: on another process's write, re-reads unless closed. */
class StoreUpdateCollector(private val store: DataStoreImpl<Any?>) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        if (store.cache.currentState !is Final<*>) {
            store.readAndCache(true)
        }
    }
}
