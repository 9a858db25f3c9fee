/*
 * Draws the same Row button body as CancelButtonContent: a close icon, an 8 dp gap and the same
 * Persian label. It is exposed as a static instance built through plainComposable.
 */
package app.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun RowScope.DismissButtonContent() {
    // The null contentDescription leaves the label as the only text that accessibility services
    // announce.
    Icon(
        Icons.Default.Close,
        contentDescription = null
    )
    Spacer(Modifier.size(8.dp))
    Text("انصراف")
}

object DismissButtonContent {
    @JvmField
    val instance = plainComposable<RowScope> { DismissButtonContent() }
}
