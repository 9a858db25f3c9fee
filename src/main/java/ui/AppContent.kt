/*
 * Exposes the main screen as a composable value that Java reads as a static field.
 */
package ui

import androidx.compose.runtime.Composable
import main.screen

/**
 * The content that MainActivity sets on its ComposeView: the app's main screen.
 */
object AppContent {
    @JvmField
    val content: @Composable () -> Unit = { screen() }
}
