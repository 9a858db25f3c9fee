/*
 * Builds the body text of a clear-cache confirmation: a centred question, a muted note that the
 * user must log in again, and a start-aligned bulleted list of what gets wiped (Cache, Cookies,
 * History, Form Data). It takes no parameters, so it always shows the same text.
 */
package app.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
fun ClearDataInfoContent() {
    // The outer column centres each child and puts 8 dp between them.
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(
            text = "آیا می‌خواهید کش برنامه پاک شود؟",
            textAlign = TextAlign.Center
        )

        // The onSurfaceVariant colour and labelMedium style set this note apart from the question
        // above it.
        Text(
            text = "این عملیات شامل موارد زیر می‌شود و همچنین نیاز به ورود مجدد هست:",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelMedium
        )

        // The bullets are aligned to the start edge so they line up under each other. The top
        // padding adds to the outer 8 dp spacing, giving 16 dp above the first bullet.
        Column(
            modifier = Modifier.padding(top = 8.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "• حافظه موقت (Cache)",
                style = MaterialTheme.typography.bodySmall
            )
            Text(
                text = "• کوکی‌ها (Cookies)",
                style = MaterialTheme.typography.bodySmall
            )
            Text(
                text = "• تاریخچه (History)",
                style = MaterialTheme.typography.bodySmall
            )
            Text(
                text = "• داده‌های فرم (Form Data)",
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}

object ClearDataInfoContent {
    /**
     * This composable has no receiver, so its type is written out and it is not wrapped in
     * plainComposable.
     */
    @JvmField
    val instance: @Composable () -> Unit = { ClearDataInfoContent() }
}
