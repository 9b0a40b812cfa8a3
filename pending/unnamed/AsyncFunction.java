package unnamed;

import java.util.concurrent.ExecutionException;

public interface AsyncFunction {

    /**
     * Maps an input to a result that may still be pending.
     */
    ListenableResult apply(Object input) throws InterruptedException, ExecutionException;
}
