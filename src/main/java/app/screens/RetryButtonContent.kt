/*
 * Draws a Row button body made of a refresh icon, an 8 dp gap and a Persian label. It is exposed
 * as a static instance built through plainComposable.
 */
package app.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun RowScope.RetryButtonContent() {
    // The null contentDescription leaves the text as the only thing accessibility services
    // announce.
    Icon(
        Icons.Default.Refresh,
        contentDescription = null
    )
    Spacer(Modifier.size(8.dp))
    Text("تلاش مجدد")
}

object RetryButtonContent {
    @JvmField
    val instance = plainComposable<RowScope> { RetryButtonContent() }
}
