package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/**
 * kotlinx-coroutines flow operators under facade names: distinctUntilChanged (wrap, as
 * WorkManager dedups its WorkInfo flows, and distinctValues), buffer, and first with an explicit
 * continuation for the hand-written bodies of CoroutineBlock.
 */
public final class FlowOps {
    private FlowOps() {
    }

    public static Flow wrap(Flow flow) {
        return FlowKt.distinctUntilChanged(flow);
    }

    public static Flow<Object> distinctValues(Flow<Object> flow) {
        return FlowKt.distinctUntilChanged(flow);
    }

    public static Flow<Object> buffered(Flow<Object> flow, int capacity) {
        return FlowKt.buffer(flow, capacity, BufferOverflow.SUSPEND);
    }

    /** The first value the suspend predicate accepts; COROUTINE_SUSPENDED while it waits. */
    @SuppressWarnings("unchecked")
    public static Object first(Flow<Object> flow, Object predicate, Continuation<?> completion) {
        return FlowKt.first(flow, (Function2) predicate, (Continuation) completion);
    }
}
