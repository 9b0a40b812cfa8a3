package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.talteto.jamiasneetscanpro.data.ScanEntity
import java.io.File

// The batch screen's (TestHarnessScreen) own small composables, which its Java lambdas call.

/** A button label. */
@Composable
fun LabelText(text: String) = Text(text)

/** One stored scan: the student (or "FAILED"), the roll, the image file, and the review reason if flagged. */
@Composable
fun ScanItemDetails(scan: ScanEntity) {
    Column(Modifier.padding(12.dp)) {
        Text(scan.studentName ?: "Unknown", style = MaterialTheme.typography.titleMedium)
        Text("Roll: ${scan.studentRoll ?: "-"}")
        Text(File(scan.imagePath).name, style = MaterialTheme.typography.bodySmall)
        if (scan.needsReview) {
            Text("Review: ${scan.reviewReason ?: "-"}", style = MaterialTheme.typography.bodySmall)
        }
    }
}

/** Button colours from packed colours; [defaultContent] keeps the default content colour. */
@Composable
fun buttonColorsOf(containerColor: Long, contentColor: Long, defaultContent: Boolean): ButtonColors =
    if (defaultContent) {
        ButtonDefaults.buttonColors(containerColor = Color(containerColor.toULong()))
    } else {
        ButtonDefaults.buttonColors(containerColor = Color(containerColor.toULong()), contentColor = Color(contentColor.toULong()))
    }
