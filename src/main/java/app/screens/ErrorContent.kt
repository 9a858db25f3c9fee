/*
 * Shows a recoverable load-error panel: a warning icon, a fixed heading, the caller's message
 * centred below it, and a full-width retry button. The retry button passes the shared WebView
 * holder to WebNavigationAction with the argument 4 and invokes that action. Because the function
 * extends ColumnScope, it can only be called inside a caller's Column, and its own padded Column
 * nests there.
 */
package app.screens

import android.webkit.WebView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * محتوای خطا قابل بازیابی با دکمهٔ تلاش مجدد
 */
@Composable
fun ColumnScope.ErrorContent(
    message: String,
    retryState: MutableState<WebView?>
) {
    Column(
        modifier = Modifier.padding(32.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null contentDescription makes screen readers skip the icon, so the heading text alone
        // announces the error.
        Icon(
            imageVector = Icons.Default.Warning,
            contentDescription = null,
            modifier = Modifier.size(64.dp),
            tint = MaterialTheme.colorScheme.error
        )

        Text(
            text = "خطا در بارگذاری",
            style = MaterialTheme.typography.headlineSmall,
            color = MaterialTheme.colorScheme.onErrorContainer
        )

        // Centre alignment matters only when the message wraps, because the Column already centres
        // each child's box.
        Text(
            text = message,
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onErrorContainer,
            textAlign = TextAlign.Center
        )

        // Each click builds a new action and invokes it at once, so nothing is kept between
        // clicks.
        Button(
            onClick = { WebNavigationAction(retryState, 4).invoke() },
            modifier = Modifier.fillMaxWidth()
        ) {
            Text("تلاش مجدد")
        }
    }
}
