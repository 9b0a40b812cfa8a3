/*
 * Draws one scan as a Material list item, with an optional 48 dp thumbnail, the title and
 * subtitle, and sync and delete buttons at the end. Tapping anywhere else on the item calls
 * onClick. Because sync and delete are suspend functions, each button launches its action in a
 * scope owned by this item's composition.
 */
@file:JvmName("ScanItemViews")

package unnamed

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CloudUpload
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.dp
import com.talteto.jamiasneetscanpro.data.ScanEntity
import kotlinx.coroutines.launch

/**
 * A scan's list item, as ScanItemContent replays it (no other file holds it): the sheet's
 * thumbnail, [title] and [subtitle]; tapping the item calls [onClick], and its two buttons run
 * [onSync] and [onDelete] for the scan.
 */
@JvmName("scanItem")
@Composable
fun ScanItem(
    scan: ScanEntity,
    thumbnail: Bitmap?,
    title: String,
    subtitle: String,
    onSync: suspend (ScanEntity) -> Unit,
    onDelete: suspend (ScanEntity) -> Unit,
    onClick: () -> Unit,
) {
    // The scope lives as long as the item stays in the composition, and it is cancelled when the
    // item leaves, which also cancels a sync or delete still running.
    val scope = rememberCoroutineScope()
    // A null thumbnail makes leadingContent null, so no space is kept for an image.
    ListItem(
        headlineContent = { Text(title) },
        supportingContent = { Text(subtitle) },
        leadingContent = thumbnail?.let { { Image(it.asImageBitmap(), null, Modifier.size(48.dp)) } },
        trailingContent = {
            IconButton(onClick = { scope.launch { onSync(scan) } }) { Icon(Icons.Default.CloudUpload, contentDescription = "Sync") }
            IconButton(onClick = { scope.launch { onDelete(scan) } }) { Icon(Icons.Default.Delete, contentDescription = "Delete") }
        },
        modifier = Modifier.clickable(onClick = onClick),
    )
}
