package unnamed;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/** The tree's name for kotlinx's distinctUntilChanged, as WorkManager dedups its WorkInfo flows. */
public final class FlowOps {
    private FlowOps() {
    }

    public static Flow wrap(Flow flow) {
        return FlowKt.distinctUntilChanged(flow);
    }
}
