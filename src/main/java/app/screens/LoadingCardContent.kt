/*
 * Draws a small loading badge: a padded, centered column holding one rounded square with a faint
 * two-color gradient and a spinner centered on it. The same content is kept in a static field
 * built with plainComposable.
 */
package app.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp

@Composable
fun ColumnScope.LoadingCardContent() {
    Column(
        modifier = Modifier.padding(horizontal = 26.dp, vertical = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(14.dp)
    ) {
        // The alphas of .18 and .12 keep the primary-to-tertiary gradient a light tint, so the
        // spinner stays visible on top of it.
        val colors = arrayOf(
            MaterialTheme.colorScheme.primary.copy(alpha = .18f),
            MaterialTheme.colorScheme.tertiary.copy(alpha = .12f)
        )
        // The clip comes before the background, so the gradient is painted inside the 12 dp
        // rounded corners rather than as a square.
        Box(
            modifier = Modifier
                .size(34.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(
                    brush = Brush.linearGradient(colors.toList()),
                ),
            contentAlignment = Alignment.Center
        ) {
            // No progress value is passed, so the spinner runs indeterminately, with a thin 1 dp
            // stroke to fit the 34 dp box.
            CircularProgressIndicator(strokeWidth = 1.dp)
        }
    }
}

object LoadingCardContent {
    @JvmField
    val instance = plainComposable<ColumnScope> { LoadingCardContent() }
}
