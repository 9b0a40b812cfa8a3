package unnamed

import android.database.SQLException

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
            execute.withTransaction(TransactionMode.IMMEDIATE) { scope -> checkAndQueryCreate(scope) } as Set<*>
        } catch (e: SQLException) {
            emptySet<Any?>()
        }
    }
}
