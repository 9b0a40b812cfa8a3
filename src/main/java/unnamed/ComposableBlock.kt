package unnamed

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * A composable lambda held once for the whole app (a ComposableSingletons entry): the runtime's
 * composableLambdaInstance(key, tracked, block), taking the block before the tracked flag.
 */
class ComposableBlock(key: Int, block: Any, tracked: Boolean) :
    ComposableLambda by composableLambdaInstance(key, tracked, block)
