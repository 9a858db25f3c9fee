/*
 * Styles a Material 3 snackbar with padding, 16 dp rounded corners and primary-container colors,
 * and keeps that content in a static field built with plainComposable, taking SnackbarData as the
 * lambda receiver.
 */
package app.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun SnackbarContent(data: SnackbarData) {
    Snackbar(
        snackbarData = data,
        modifier = Modifier.padding(16.dp),
        shape = RoundedCornerShape(16.dp),
        containerColor = MaterialTheme.colorScheme.primaryContainer,
        contentColor = MaterialTheme.colorScheme.onPrimaryContainer
    )
}

object SnackbarContent {
    /**
     * Inside the lambda, this is the SnackbarData receiver, which is forwarded as the data
     * parameter.
     */
    @JvmField
    val instance = plainComposable<SnackbarData> { SnackbarContent(this) }
}
