/*
 * A hand-built continuation that calls a two-argument function once, passing a stored continuation
 * and itself, then returns whatever value it is resumed with. label 0 means not started, 1 means
 * the function suspended and a resume is expected, and 2 means done.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.TypeIntrinsics;

public final class SuspendWrapper extends ContinuationImpl {
    public final Continuation continuation;
    public int label;
    public final Function2 function;

    public SuspendWrapper(Continuation completion, CoroutineContext context, Function2 function, Continuation continuation) {
        super(completion, context);
        this.function = function;
        this.continuation = continuation;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int currentLabel = this.label;
        // On a resume at label 1, the result is the function's outcome: a failure is rethrown and
        // a value is returned.
        if (currentLabel != 0) {
            if (currentLabel == 1) {
                this.label = 2;
                ResultKt.throwOnFailure(result);
                return result;
            }
            // Any resume after completion lands here and throws IllegalStateException.
            ErrorUtils.error("This coroutine had already completed");
            return null;
        }
        // The label is set before the call, so if the function suspends, the next resume takes the
        // label 1 branch.
        this.label = 1;
        ResultKt.throwOnFailure(result);
        Function2 binaryFunction = this.function;
        // Verifies the function object accepts two arguments before it is invoked.
        TypeIntrinsics.beforeCheckcastToFunctionOfArity(binaryFunction, 2);
        // If the function suspends, it returns the suspension marker, which passes straight up to
        // the caller. Otherwise its value completes this continuation at once.
        return binaryFunction.invoke(this.continuation, this);
    }

    /** Kotlin's error(): throws IllegalStateException with the message. */
    static final class ErrorUtils {
        static void error(String message) {
            throw new IllegalStateException(message);
        }
    }
}
