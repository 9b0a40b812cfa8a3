package unnamed;

public final class SuspendContinuation extends Continuation2 {
    public SuspendOwner owner;
    public Object result;
    public int label;

    public SuspendContinuation(CallerContinuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.result = outcome;
        // Keeps the outcome, then sets the sign bit so label reads negative while its lower bits
        // keep the state.
        this.label |= Integer.MIN_VALUE;
        return ResumableCall.call(null, this);
    }
}
