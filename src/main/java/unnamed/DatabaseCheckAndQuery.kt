@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package unnamed

import android.database.SQLException
import androidx.room.Transactor

// The tree's names for Room's invalidation tracker and transaction types (file-private: other files use these names otherwise).
private typealias Repository = androidx.room.TriggerBasedInvalidationTracker
private typealias TransactionContext = androidx.room.TransactionScope<Any?>
private typealias DatabaseConnection = androidx.room.Transactor

class DatabaseCheckAndQuery(
    private val repository: Repository,
) {
    suspend fun checkAndQueryCreate(execute: TransactionContext): Any? = repository.queryChanges(execute)

    // Empty when a transaction is already open or the transaction fails.
    suspend fun checkAndQueryIsSet(execute: DatabaseConnection): Set<*> {
        // A nested transaction is never opened. An open one yields an empty set.
        if (execute.inTransaction()) {
            return emptySet<Any?>()
        }
        return try {
            // Only SQLException maps to empty. A result that is not a Set fails the cast.
            execute.withTransaction(Transactor.SQLiteTransactionType.IMMEDIATE) { checkAndQueryCreate(this) } as Set<*>
        } catch (e: SQLException) {
            emptySet<Any?>()
        }
    }
}
