package unnamed

import androidx.compose.foundation.MutatePriority
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Mutex

// foundation's MutatorMutex keeps its running mutator and its lock private, and its Mutator class
// is private too; these are the smallest forms of them that MutateCoroutine.kt's mutateWith reads.

/** The mutex mutateWith runs under: the mutator now running, and the lock the mutations hold. */
class MutatorMutex {
    @JvmField
    val currentMutator = AtomicReference<Mutator?>(null)

    @JvmField
    val mutex = Mutex()
}

/** One running mutation: its priority, and the job that runs it. */
class Mutator(@JvmField val priority: MutatePriority, @JvmField val job: Job)
