/*
 * Shows a short success snackbar once when the flag is set, then clears the flag so a later call
 * does nothing.
 */
package app.screens

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState

suspend fun ShowSnackbarEffect(
    hostState: SnackbarHostState,
    shownFlag: MutableState<Boolean>
) {
    if (shownFlag.value) {
        hostState.showSnackbar(
            message = "✅ کش با موفقیت پاک شد",
            withDismissAction = false,
            duration = SnackbarDuration.Short
        )
        // showSnackbar suspends until the snackbar goes away. If the coroutine is cancelled first,
        // the flag is never cleared.
        shownFlag.value = false
    }
}
