package unnamed;

/**
 * Label 0 runs the function once, label 1 completes with the resumed result, and any other label
 * means it already finished.
 */
public final class SuspendWrapper extends BaseContinuation {
    public final Continuation continuation;
    public int label;
    public final BinaryFunction function;

    public SuspendWrapper(Continuation completion, CoroutineContext context, BinaryFunction function, Continuation continuation) {
        super(completion, context);
        this.function = function;
        this.continuation = continuation;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int currentLabel = this.label;
        if (currentLabel != 0) {
            if (currentLabel == 1) {
                this.label = 2;
                ResultKt.throwOnFailure(result);
                return result;
            }
            ErrorUtils.error("This coroutine had already completed");
            return null;
        }
        this.label = 1;
        ResultKt.throwOnFailure(result);
        BinaryFunction binaryFunction = this.function;
        // The function's arity is checked to be two before it is invoked with the continuation and
        // this wrapper.
        TypeChecks.checkArity(2, binaryFunction);
        return binaryFunction.invoke(this.continuation, this);
    }
}
