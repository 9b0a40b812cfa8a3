@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.room.PooledConnection
import androidx.room.TriggerBasedInvalidationTracker
import java.lang.reflect.InvocationTargetException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// Room keeps TriggerBasedInvalidationTracker.checkInvalidatedTables private; its compiler-made
// accessor is the way in for the tracker code of DatabaseCheckAndQuery.kt.
private val checkInvalidatedTables = TriggerBasedInvalidationTracker::class.java.getMethod(
    "access\$checkInvalidatedTables",
    TriggerBasedInvalidationTracker::class.java,
    PooledConnection::class.java,
    Continuation::class.java,
)

/** Room's checkInvalidatedTables: the ids of the tables invalidated since the last check. */
internal suspend fun TriggerBasedInvalidationTracker.queryChanges(connection: PooledConnection): Any? =
    suspendCoroutineUninterceptedOrReturn { continuation ->
        try {
            checkInvalidatedTables.invoke(null, this, connection, continuation)
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
    }
