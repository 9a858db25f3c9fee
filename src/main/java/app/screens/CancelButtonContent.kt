/*
 * Draws a button body inside a Row: a close icon, an 8 dp gap and a Persian label. It also
 * publishes that body as a value built through plainComposable.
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
fun RowScope.CancelButtonContent() {
    // A null contentDescription marks the icon as decorative, so accessibility services announce
    // only the label.
    Icon(
        Icons.Default.Close,
        contentDescription = null
    )
    Spacer(Modifier.size(8.dp))
    Text("انصراف")
}

object CancelButtonContent {
    @JvmField
    val instance = plainComposable<RowScope> { CancelButtonContent() }
}
