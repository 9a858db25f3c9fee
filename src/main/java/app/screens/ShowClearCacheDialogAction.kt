package app.screens

import androidx.compose.runtime.MutableState

/**
 * Action that closes the exit dialog and opens the clear cache dialog.
 */
class ShowClearCacheDialogAction(
    private val showExitDialog: MutableState<Boolean>,
    private val showClearCacheDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Both flags change in one call, so this action never leaves both dialogs shown.
        showExitDialog.value = false
        showClearCacheDialog.value = true
    }
}
