/*
 * Draws a thin, fully rounded progress bar from a float State. The Box supplies both the rounded
 * shape and the translucent track colour, and the indicator inside draws only the primary-coloured
 * fill over a transparent track. Progress is read inside a lambda, so value changes redraw the bar
 * without recomposing the Box. The AnimatedVisibilityScope receiver means it is called from
 * AnimatedVisibility content.
 */
package app.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * مؤلفهٔ نوار پیشرفت
 */
@Composable
fun AnimatedVisibilityScope.LoadingIndicator(progressState: State<Float>) {
    // The radius is far above half of the 6.dp height, so the corners clamp to round pill ends.
    val shape = RoundedCornerShape(999.dp)
    // Padding comes before clip and background, so the rounded track is inset by the padding
    // rather than filling it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 8.dp)
            .clip(shape)
            .background(MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.65f))
            .height(6.dp)
    ) {
        // The value is expected in the 0 to 1 range, for example 0.4f fills 40 percent.
        LinearProgressIndicator(
            progress = { progressState.value },
            modifier = Modifier.fillMaxSize(),
            color = MaterialTheme.colorScheme.primary,
            trackColor = Color.Transparent
        )
    }
}
