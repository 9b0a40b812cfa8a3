package unnamed

import com.talteto.jamiasneetscanpro.data.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The batch screen's database button (kind 14): removes every stored scan, so that the next batch
 * grades the folder's images again (the worker skips images already stored).
 */
class ScopedActionLambda(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val scope: CoroutineScope,
    private val database: AppDatabase,
) : () -> Unit {
    override fun invoke() {
        scope.launch { database.scanDao().clearAllScans() }
    }
}
