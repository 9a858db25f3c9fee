/*
 * Draws a check icon, an 8 dp gap and a fixed text label in a row, and keeps that content in a
 * static field built with plainComposable for callers outside Compose code.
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
fun RowScope.ConfirmButtonContent() {
    // A null contentDescription leaves the icon unlabeled for accessibility, so the Text below
    // carries the meaning.
    Icon(imageVector = Icons.Default.Check, contentDescription = null)
    Spacer(Modifier.size(8.dp))
    Text(text = "بله، پاک شود")
}

object ConfirmButtonContent {
    @JvmField
    val instance = plainComposable<RowScope> { ConfirmButtonContent() }
}
