package unnamed

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.talteto.jamiasneetscanpro.vision.BatchProcessingWorker

/**
 * The batch screen's work buttons: kind 1 starts the batch (BatchProcessingWorker as unique work;
 * a batch already queued or running is kept), kind 2 cancels it.
 */
class WorkActionLambda(private val workManager: WorkManager, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 1) {
            workManager.enqueueUniqueWork(
                BatchProcessingWorker.WORK_NAME, ExistingWorkPolicy.KEEP, OneTimeWorkRequest.from(BatchProcessingWorker::class.java),
            )
        } else {
            workManager.cancelUniqueWork(BatchProcessingWorker.WORK_NAME)
        }
    }
}
