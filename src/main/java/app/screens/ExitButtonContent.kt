/*
 * Draws a Row button body made of a check icon, an 8 dp gap and a Persian label. It is exposed as
 * a static instance built through plainComposable.
 */
package app.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun RowScope.ExitButtonContent() {
    // This uses a check mark, while the cancel and dismiss bodies use a close icon.
    Icon(
        Icons.Default.Check,
        contentDescription = null
    )
    Spacer(Modifier.size(8.dp))
    Text("خروج")
}

object ExitButtonContent {
    @JvmField
    val instance = plainComposable<RowScope> { ExitButtonContent() }
}
