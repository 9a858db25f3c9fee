package app.screens

import android.webkit.WebView
import androidx.compose.runtime.MutableState

/**
 * Action whose effect is selected by [mode]:
 * 0 goes back in the WebView, 4 reloads it, 3 shows the exit dialog,
 * 1 and 5 hide the clear cache dialog, the rest hide the exit dialog.
 */
class WebNavigationAction(
    private val state: MutableState<*>,
    private val mode: Int
) : () -> Unit {
    /**
     * Unchecked: modes 0 and 4 need a MutableState<WebView?>, the others a MutableState<Boolean>.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (mode) {
            // A null WebView makes this a no-op.
            0 -> {
                (state.value as WebView?)?.goBack()
            }
            // Modes 1, 2, 5 and any other value all set the flag to false.
            1 -> {
                (state as MutableState<Boolean>).value = false
            }
            2 -> {
                (state as MutableState<Boolean>).value = false
            }
            3 -> {
                (state as MutableState<Boolean>).value = true
            }
            4 -> {
                (state.value as WebView?)?.reload()
            }
            5 -> {
                (state as MutableState<Boolean>).value = false
            }
            else -> {
                (state as MutableState<Boolean>).value = false
            }
        }
    }
}
