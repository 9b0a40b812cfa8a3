/*
 * Holds two shared row contents for the batch screen's buttons: a plain text label and a
 * composable lambda instance built around a handler.
 */
package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

/** The batch screen's fixed button labels. */
object HarnessButtonLabels {
    /**
     * JvmField exposes the label to Java as a static field, with no getter.
     */
    @JvmField
    val databaseButtonContent: @Composable RowScope.() -> Unit = { Text("Clear Database") }

    /** "Stop Processing" (ToolbarButtonHandler 22). */
    @JvmField
    val cancelButtonContent = composableLambdaInstance(-1305400322, false, ToolbarButtonHandler(22))
}
