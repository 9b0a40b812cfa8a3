/*
 * A coroutine continuation for DistinctFlowCollector.emit: it stores the resumed result and calls
 * emit again with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowEmitContinuation extends ContinuationImpl {
    public int label;
    public final DistinctFlowCollector collector;
    public Object result;

    public FlowEmitContinuation(DistinctFlowCollector distinctFlowCollector, Continuation continuation) {
        super(continuation);
        this.collector = distinctFlowCollector;
    }

    @Override
    // unnamed.Continuation2
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, which marks that emit is being resumed rather than started
        // fresh.
        this.label |= Integer.MIN_VALUE;
        DistinctFlowCollector distinctFlowCollector = this.collector;
        return distinctFlowCollector.emit(null, this);
    }
}
