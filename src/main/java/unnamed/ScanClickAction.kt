package unnamed

import androidx.compose.runtime.MutableState
import com.talteto.jamiasneetscanpro.data.ScanEntity

/** A scan list card's tap (ScanListItems): stores the scan in the list's selection. */
class ScanClickAction(
    private val scan: ScanEntity,
    private val selection: MutableState<Any?>,
    @JvmField val kind: Int,
) : () -> Unit {
    override fun invoke() {
        selection.value = scan
    }
}
