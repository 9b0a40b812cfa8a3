package unnamed

import kotlin.coroutines.CoroutineContext

/** kotlinx's flowOn check, under a facade name: a flow context holding a Job is refused. */
object ErrorMessages {
    @JvmStatic
    fun failWith(context: CoroutineContext, message: String): Nothing = throw IllegalArgumentException(message + context)
}
