/*
 * Turns an input into a future of the output, which lets FutureHelpers.transform chain one future
 * onto another.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;
import java.util.concurrent.ExecutionException;

public interface AsyncFunction {

    ListenableFuture apply(Object input) throws InterruptedException, ExecutionException;
}
