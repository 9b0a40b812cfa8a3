package unnamed;

public final class FlowContinuation extends Continuation2 {
  public int label;
  public Object result;
  public final FlowCollector collector;

  public FlowContinuation(FlowCollector flowCollector, Continuation2 continuation) {
    super(continuation);
    this.collector = flowCollector;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // Setting the sign bit flags this call as a resumption before emit runs again with this
    // continuation.
    this.label |= Integer.MIN_VALUE;
    this.collector.emit(null, this);
    return CoroutineState.COROUTINE_SUSPENDED;
  }
}
