@file:JvmName("ScanRows")

package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.talteto.jamiasneetscanpro.data.ScanEntity

/** A scan's review row (ScanCardContent: name, reason, time); tapping it stores the scan in [selection]. */
@JvmName("row")
@Composable
fun ScanRow(scan: ScanEntity, selection: MutableState<Any?>) {
    val row = remember(scan) { ScanCardContent(scan, 2) }
    Column(Modifier.clickable { selection.value = scan }) {
        row.invoke(this, currentComposer, 0)
    }
}
