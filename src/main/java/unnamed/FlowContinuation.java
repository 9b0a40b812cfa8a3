/*
 * Resumption state for a suspending FlowCollector.emit call. When the coroutine machinery resumes
 * it, invokeSuspend stores the resumed value and re-enters emit with a null value and this
 * continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class FlowContinuation extends ContinuationImpl {
  public int label;
  public Object result;
  public final FlowCollector collector;

  public FlowContinuation(FlowCollector flowCollector, Continuation continuation) {
    super(continuation);
    this.collector = flowCollector;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // Sets the sign bit of label, the Kotlin state-machine flag that tells the callee it is being
    // resumed rather than called fresh.
    this.label |= Integer.MIN_VALUE;
    return this.collector.emit(null, this);
  }

  /** Holds Kotlin's COROUTINE_SUSPENDED marker. */
  static final class CoroutineState {
    static final Object COROUTINE_SUSPENDED = IntrinsicsKt.getCOROUTINE_SUSPENDED();
  }
}
