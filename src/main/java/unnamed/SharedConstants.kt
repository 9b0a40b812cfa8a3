package unnamed

import androidx.compose.ui.Alignment
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

/** Library constants under facade names: the Job context key and two layout alignments. */
object SharedConstants {
    @JvmField
    val JOB_KEY: CoroutineContext.Key<Job> = Job

    @JvmField
    val START_ALIGNMENT: Alignment.Horizontal = Alignment.Start

    @JvmField
    val CENTER_VERTICAL_ALIGNMENT: Alignment.Vertical = Alignment.CenterVertically
}
