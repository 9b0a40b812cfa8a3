/*
 * Asks a trigger-based invalidation tracker which tables changed and runs that query inside its
 * own IMMEDIATE transaction on a Room Transactor.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")

package unnamed

import android.database.SQLException
import androidx.room.TransactionScope
import androidx.room.Transactor
import androidx.room.TriggerBasedInvalidationTracker

class DatabaseCheckAndQuery(
    private val tracker: TriggerBasedInvalidationTracker,
) {
    /**
     * The tracker's queryChanges runs within the given transaction scope.
     */
    suspend fun checkInvalidatedTables(transaction: TransactionScope<Any?>): Any? = tracker.queryChanges(transaction)

    // Empty when a transaction is already open or the transaction fails.
    suspend fun invalidatedTables(connection: Transactor): Set<*> {
        if (connection.inTransaction()) {
            return emptySet<Any?>()
        }
        return try {
            // The result of checkInvalidatedTables comes back untyped and is cast to a set here.
            connection.withTransaction(Transactor.SQLiteTransactionType.IMMEDIATE) { checkInvalidatedTables(this) } as Set<*>
        } catch (e: SQLException) {
            emptySet<Any?>()
        }
    }
}
