package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** The batch screen's fixed button labels. */
object HarnessButtonLabels {
    @JvmField
    val databaseButtonContent: @Composable RowScope.() -> Unit = { Text("Clear Database") }

    @JvmField
    val cancelButtonContent: @Composable RowScope.() -> Unit = { Text("Cancel Batch") }
}
