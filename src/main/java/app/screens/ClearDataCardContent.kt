/*
 * Shows a loading body inside a rounded, raised Material 3 card. The extension can only be called
 * within an animated visibility transition. The same card is also published as a static instance
 * built through plainComposable.
 */
package app.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.unit.dp

/**
 * Only callable inside an AnimatedVisibility content block. The card's body comes from
 * Composables.loadingCardContent, and the surface is drawn at 96% opacity.
 */
@Composable
fun AnimatedVisibilityScope.ClearDataCardContent() {
    Card(
        shape = RoundedCornerShape(28.dp),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surface.copy(alpha = 0.96f)
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 10.dp),
        content = { Composables.loadingCardContent(this, currentComposer, 0) }
    )
}

object ClearDataCardContent {
    @JvmField
    val instance = plainComposable<AnimatedVisibilityScope> { ClearDataCardContent() }
}
