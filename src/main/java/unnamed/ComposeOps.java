package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * Another name for InteropDispatcher, its merged two-argument Compose lambdas: the
 * empty composable bodies of opcodes 13 to 16 are the same objects under these names.
 */
public interface ComposeOps extends Function2 {
    ComposeOps SKIP_CHECK_C = InteropDispatcher.SKIP_CHECK_C;
    ComposeOps SKIP_CHECK_D = InteropDispatcher.SKIP_CHECK_D;
    ComposeOps SKIP_CHECK_E = InteropDispatcher.SKIP_CHECK_E;
    ComposeOps SKIP_CHECK_F = InteropDispatcher.SKIP_CHECK_F;
}
