/*
 * Runs a block under a MutatorMutex, letting a new mutation displace a running one of equal or
 * lower priority. The new mutation is published atomically before it waits for the mutex, and it
 * is cleared before the mutex is released.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.MutationInterruptedException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

suspend fun CoroutineScope.mutateWith(
    priority: MutatePriority,
    mutatorMutex: MutatorMutex,
    block: suspend (Any?) -> Any?,
    receiver: Any?
): Any? {
    // The caller's Job is stored so a later, stronger mutation can cancel this one.
    val mutator = Mutator(priority, coroutineContext[Job]!!)
    val currentMutator = mutatorMutex.currentMutator
    // Replace the running mutation unless it has a higher priority, cancelling the one replaced
    while (true) {
        val oldMutator = currentMutator.get()
        // The comparison is strict, so equal priority replaces.
        if (oldMutator != null && mutator.priority < oldMutator.priority) {
            throw CancellationException("Current mutation had a higher priority")
        }
        // A failed swap means another mutator got in first, so the loop re-reads and retries.
        if (currentMutator.compareAndSet(oldMutator, mutator)) {
            oldMutator?.job?.cancel(MutationInterruptedException())
            break
        }
    }
    val mutex = mutatorMutex.mutex
    mutex.lock()
    try {
        try {
            return block(receiver)
        } finally {
            // Cleared only if still current, so a newer mutator that displaced this one stays
            // registered.
            currentMutator.compareAndSet(mutator, null)
        }
    } finally {
        mutex.unlock(null)
    }
}
