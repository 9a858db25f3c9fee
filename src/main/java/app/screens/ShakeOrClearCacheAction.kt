package app.screens

import android.webkit.CookieManager
import android.webkit.WebStorage
import android.webkit.WebView
import androidx.compose.runtime.MutableState

/**
 * Action triggered by a shake gesture (mode 0) or by the clear cache dialog (any other mode).
 *
 * Mode 0: [primaryState] and [secondaryState] are the shake readiness flags; when both are set,
 * [resultState] (the clear cache dialog flag) is raised.
 *
 * Other modes: [primaryState] holds the WebView, [secondaryState] the clear cache dialog flag
 * and [resultState] the success message flag. Performs the following operations:
 * 1. Clears WebView cache, history, and form data
 * 2. Removes all cookies
 * 3. Deletes all storage data
 * 4. Reloads the current page
 */
class ShakeOrClearCacheAction(
    private val primaryState: MutableState<*>,
    private val secondaryState: MutableState<Boolean>,
    private val resultState: MutableState<Boolean>,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                // primaryState must hold a Boolean here, or the cast throws.
                if (primaryState.value as Boolean && secondaryState.value) resultState.value = true
            }
            else -> {
                // With no WebView the clearing is skipped, but the dialog still closes and success
                // is still reported.
                val webView = primaryState.value as WebView?
                if (webView != null) {
                    webView.clearCache(true)
                    webView.clearHistory()
                    webView.clearFormData()
                    // A null callback means the result of cookie removal is not awaited.
                    CookieManager.getInstance().removeAllCookies(null)
                    // Persists the cookie store change.
                    CookieManager.getInstance().flush()
                    webView.clearMatches()
                    WebStorage.getInstance().deleteAllData()
                    // Reload last, so the page loads against emptied cache and storage.
                    webView.reload()
                }
                // Close the dialog before showing the success message.
                secondaryState.value = false
                resultState.value = true
            }
        }
    }
}
