package unnamed

import androidx.work.WorkInfo
import androidx.work.impl.model.WorkSpec
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * WorkManager's `map` step of its WorkInfo flows (kind 4, the only one used): each list of
 * stored work rows becomes the list of their WorkInfos.
 */
class MappedFlow(
    private val source: Flow<List<WorkSpec.WorkInfoPojo>>,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : Flow<List<WorkInfo>> {
    override suspend fun collect(collector: FlowCollector<List<WorkInfo>>) =
        source.collect { rows -> collector.emit(rows.map { it.toWorkInfo() }) }
}
