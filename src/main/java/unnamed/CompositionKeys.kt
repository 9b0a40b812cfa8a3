package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi

/** The runtime's currentCompositeKeyHash, as the lowered code reads it before emitting a layout node. */
object CompositionKeys {
    @OptIn(InternalComposeApi::class)
    @JvmStatic
    fun currentKeyHash(composer: Composer): Int = composer.compoundKeyHash
}
