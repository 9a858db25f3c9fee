/*
 * Runs as a callback: when mode is 2 it finishes the context's Activity, and for every other mode
 * it does nothing.
 */
package actions

import android.app.Activity
import android.content.Context

/**
 * Action on the screen's Context, selected by [mode]: 2 closes the app by finishing the Activity
 * that the context is.
 */
class ContextAction(
    private val context: Context,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        if (mode == 2) (context as Activity).finish()
    }
}
